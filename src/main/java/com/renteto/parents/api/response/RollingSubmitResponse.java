/*
 * The order built from a rolling-course submission: course, images, purchase number, total price
 * and unit price. It implements Parcelable so it can be carried in a Bundle to another screen and
 * rebuilt there.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RollingSubmitResponse extends BaseResponse {
    public RollingOrder result;

    public static class RollingOrder implements Parcelable {
        public String course_id;
        public String course_imgs;
        public String course_name;
        public String purchase_number;
        public String total_price;
        public String unit_price;

        /**
         * Reads the six strings in the order writeToParcel writes them; reordering either side
         * swaps values between fields.
         */
        protected RollingOrder(Parcel in) {
            course_id = in.readString();
            course_imgs = in.readString();
            course_name = in.readString();
            purchase_number = in.readString();
            total_price = in.readString();
            unit_price = in.readString();
        }

        /**
         * Writes course_id first and unit_price last, and this order is the parcel's format.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(course_id);
            dest.writeString(course_imgs);
            dest.writeString(course_name);
            dest.writeString(purchase_number);
            dest.writeString(total_price);
            dest.writeString(unit_price);
        }

        /**
         * Returns 0, meaning the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The factory Android uses to rebuild a RollingOrder from a Parcel through the protected
         * constructor, and to make arrays of them.
         */
        public static final Creator<RollingOrder> CREATOR = new Creator<RollingOrder>() {
            @Override
            public RollingOrder createFromParcel(Parcel in) {
                return new RollingOrder(in);
            }

            @Override
            public RollingOrder[] newArray(int size) {
                return new RollingOrder[size];
            }
        };
    }
}
