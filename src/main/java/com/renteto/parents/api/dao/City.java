/*
 * Region rows that can travel between Android components: CityDao fills the package-private fields
 * from cursor rows, and the Parcel constructor and writeToParcel copy the same four strings in one
 * fixed order.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/** A province or city of the region table (greenDAO entity); parentId links a city to its province. */
public class City implements Parcelable {
    String id;
    String name;
    String parentId;
    String level;

    public City() {
    }

    public String getId() { return id; }
    public String getName() { return name; }

    /**
     * Reads must follow writeToParcel's order (id, name, parentId, level); a swapped pair would
     * silently exchange field values.
     */
    protected City(Parcel in) {
        id = in.readString();
        name = in.readString();
        parentId = in.readString();
        level = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
