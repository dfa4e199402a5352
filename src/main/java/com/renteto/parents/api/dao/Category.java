/*
 * Holds one category as three strings and lets it pass between Android components as a Parcelable.
 * The fields are package-private so CategoryDao can read and write them directly.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/** A course category (greenDAO entity); the nodes of CategoryResponse's tree are Categories too. */
public class Category implements Parcelable {
    String id;
    String name;
    String level;

    public Category() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }

    /**
     * Reads in the same order that writeToParcel writes: id, name, level. Changing one order
     * without the other shifts values between fields.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        level = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Category objects from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
