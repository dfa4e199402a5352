// Stand-in for RongCloud's ParcelUtils (io.rong.common): a nullable Parcelable in a Parcel.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readParcelable(cls.getClassLoader());
    }

    public static void writeToParcel(Parcel out, Parcelable model) {
        out.writeParcelable(model, 0);
    }
}
