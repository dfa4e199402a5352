/*
 * Profile of the signed-in parent, stored in the PARENT table by ParentDao, which reads and writes
 * the nine package-private fields directly.
 */
package com.renteto.parents.api.dao;

/** The logged-in parent: a greenDAO entity (one row) and the Gson model of the login reply. */
public class Parent {
    String id;
    String phone;
    String username;
    String name;
    String avatar;
    String sex;
    String birthday;
    String address;
    String industry;

    /**
     * id and phone have getters but no setters, so code outside this package cannot change them
     * through this class; the other seven profile fields can be edited through setters.
     */
    public String getId() { return id; }
    public String getPhone() { return phone; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIndustry() { return industry; }
    public void setIndustry(String industry) { this.industry = industry; }
}
