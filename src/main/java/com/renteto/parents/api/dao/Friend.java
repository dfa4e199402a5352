/*
 * An IM contact record shared by the database layer and by Parcel-based hand-off between
 * components. FriendDao writes and reads the six package-private fields directly; the
 * five-argument constructor covers all of them except isSelect, which is set afterwards through
 * setIsSelect or the Parcel constructor.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/** An IM contact (greenDAO entity, Parcelable); userType "1" parent, "2" teacher. */
public class Friend implements Parcelable {
    String id;
    String name;
    String portraitUri;
    String displayName;
    String userType;
    String isSelect;

    public Friend() {
    }

    public Friend(String id, String name, String portraitUri, String displayName, String userType) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.userType = userType;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPortraitUri() { return portraitUri; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getUserType() { return userType; }
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }

    protected Friend(Parcel in) {
        // Java evaluates constructor arguments left to right, so the five reads land in id, name,
        // portraitUri, displayName, userType order, matching writeToParcel; isSelect is read last
        // because it is written last.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        isSelect = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(portraitUri);
        dest.writeString(displayName);
        dest.writeString(userType);
        dest.writeString(isSelect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
