/*
 * Holds three strings and carries them through a Parcel: writeToParcel writes createTime, idCard,
 * then name, and the Parcel constructor reads them back in that order.
 */
package com.belvivia.earth.android.me.login.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's real-name verification. Parcelable because MMKVUtils caches it.
 */
public class RealNameResult implements Parcelable {
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String createTime;
    private String idCard;
    private String name;

    public RealNameResult() {
    }

    /**
     * Swapping two reads would put each value into the wrong field with no error, since all three
     * are strings.
     */
    protected RealNameResult(Parcel in) {
        createTime = in.readString();
        idCard = in.readString();
        name = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<RealNameResult> CREATOR = new Creator<RealNameResult>() {
        @Override
        public RealNameResult createFromParcel(Parcel in) {
            return new RealNameResult(in);
        }

        @Override
        public RealNameResult[] newArray(int size) {
            return new RealNameResult[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(idCard);
        dest.writeString(name);
    }
}
