package com.renteto.parents.api.dao;

/** A city where the merchant has campuses (item of CampusCityResponse). */
public class CampusCity {
    private String id;
    private String name;

    public CampusCity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
