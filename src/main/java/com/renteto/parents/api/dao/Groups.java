/*
 * IM group record holding only an id and a display name, kept in the GROUPS table by GroupsDao and
 * passed between components as a Parcel.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/** An IM group of the parent (greenDAO entity, Parcelable for the conversation screen). */
public class Groups implements Parcelable {
    /**
     * The fields are public, so code anywhere can fill in a Groups before inserting it.
     */
    public String id;
    public String group_name;

    public Groups() {
    }

    /**
     * Reads in the same order writeToParcel writes: id first, then group_name.
     */
    protected Groups(Parcel in) {
        id = in.readString();
        group_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Groups> CREATOR = new Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel in) {
            return new Groups(in);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };
}
