/*
 * Holds a trade number and lets it travel between Android components as a Parcelable, writing and
 * reading that single string in matching order.
 */
package com.renteto.parents.app.api.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易信息
 */

public class Trade implements Parcelable
{
    private String tradeNo;

    public Trade()
    {
    }

    public Trade(String tradeNo)
    {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo()
    {
        return tradeNo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes only tradeNo; the Parcel constructor must read fields in exactly this order, so any
     * new field needs adding to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.tradeNo);
    }

    /**
     * Rebuilds the object by reading back the one string that writeToParcel wrote; a null tradeNo
     * round-trips as null.
     */
    protected Trade(Parcel in)
    {
        this.tradeNo = in.readString();
    }

    /**
     * Lets Android rebuild Trade objects and typed arrays from a Parcel.
     */
    public static final Creator<Trade> CREATOR = new Creator<Trade>()
    {
        @Override
        public Trade createFromParcel(Parcel source)
        {
            return new Trade(source);
        }

        @Override
        public Trade[] newArray(int size)
        {
            return new Trade[size];
        }
    };
}
