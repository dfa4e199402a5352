/*
 * Campus detail reply: name, contact, position, counts and a list of media. Media is Parcelable so
 * an entry can pass between Android components; its parcel form is the type int followed by the
 * url string.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CampusDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String name;
        public String address;
        public String telephone;
        /** "1": the telephone may be dialled. */
        public String can_dial;
        public String lng;
        public String lat;
        public String goods_number;
        public String student_number;
        public List<Media> campus_imgs;

        /** An image (type 1) or video of a campus. */
        public static class Media implements Parcelable {
            public int type;
            public String url;

            /**
             * Reads in the same order writeToParcel writes, int then string; swapping either side
             * would misread every parcel.
             */
            protected Media(Parcel in) {
                type = in.readInt();
                url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                // Returns 0 because the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android looks up this CREATOR field by name to rebuild Media from a parcel; newArray
             * sizes the arrays used for typed array reads.
             */
            public static final Creator<Media> CREATOR = new Creator<Media>() {
                @Override
                public Media createFromParcel(Parcel in) {
                    return new Media(in);
                }

                @Override
                public Media[] newArray(int size) {
                    return new Media[size];
                }
            };
        }
    }
}
