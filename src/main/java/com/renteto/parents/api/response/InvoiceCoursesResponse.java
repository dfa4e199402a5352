package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class InvoiceCoursesResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceCourse> data;

        public static class InvoiceCourse implements Parcelable {
            public String amount;
            public String goods_name;

            protected InvoiceCourse(Parcel in) {
                amount = in.readString();
                goods_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(amount);
                dest.writeString(goods_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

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
