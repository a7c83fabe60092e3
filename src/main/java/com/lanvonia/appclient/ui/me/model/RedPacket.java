/*
 * Lets a coupon travel between Android components as a Parcelable. Only couponId is written and
 * read back, and writeToParcel and createFromParcel have to keep the same order of fields, so a
 * new field has to be added to both.
 */
package com.lanvonia.appclient.ui.me.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名: RedPacket<br/>
 * 功能: 红包<br/>
 */
public class RedPacket implements Parcelable
{
    public static final Parcelable.Creator<RedPacket> CREATOR = new Parcelable.Creator<RedPacket>()
    {
        @Override
        public RedPacket createFromParcel(Parcel source)
        {
            RedPacket redPacket = new RedPacket();
            // Reads back the one int that writeToParcel wrote, in the same position.
            redPacket.couponId = source.readInt();
            return redPacket;
        }

        @Override
        public RedPacket[] newArray(int size)
        {
            return new RedPacket[size];
        }
    };

    /**
     * 红包编号
     */
    private int couponId;

    public int getCouponId()
    {
        return couponId;
    }

    public void setCouponId(int couponId)
    {
        this.couponId = couponId;
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(couponId);
    }
}
