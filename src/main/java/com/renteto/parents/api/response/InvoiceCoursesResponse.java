/*
 * Courses that can be invoiced, plus a notice string. Each InvoiceCourse implements Parcelable, so
 * it can be put in a Bundle or Intent and rebuilt on the other side.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class InvoiceCoursesResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceCourse> data;
        /** Said when the child has nothing to invoice under the filters. */
        public String notice;

        public static class InvoiceCourse implements Parcelable {
            /** The sub-order the course was bought in. */
            public String id;
            public String amount;
            public String goods_name;
            public String campus_name;

            /**
             * Rebuilds a course from a Parcel by reading the four strings in the same order
             * writeToParcel wrote them. Changing one order without the other mixes up the fields.
             * The constructor is protected, so outside code goes through CREATOR.
             */
            protected InvoiceCourse(Parcel in) {
                id = in.readString();
                amount = in.readString();
                goods_name = in.readString();
                campus_name = in.readString();
            }

            /**
             * Writes id, amount, goods_name and campus_name in that order; Parcel keeps null
             * strings as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(amount);
                dest.writeString(goods_name);
                dest.writeString(campus_name);
            }

            /**
             * Returns 0, meaning the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The factory Android requires for unparceling. createFromParcel calls the protected
             * constructor, and newArray returns an array of the requested size with every slot
             * null.
             */
            public static final Creator<InvoiceCourse> CREATOR = new Creator<InvoiceCourse>() {
                @Override
                public InvoiceCourse createFromParcel(Parcel in) {
                    return new InvoiceCourse(in);
                }

                @Override
                public InvoiceCourse[] newArray(int size) {
                    return new InvoiceCourse[size];
                }
            };
        }
    }
}
