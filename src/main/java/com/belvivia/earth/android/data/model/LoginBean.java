/*
 * Holds the tokens and user profile from the login response, and can be written to and read from a
 * Parcel. writeToParcel and the Parcel constructor must use the same order (access token, refresh
 * token, then user info), or the fields come back in the wrong places.
 */
package com.belvivia.earth.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login (token) response. Parcelable because MMKVUtils caches it; the JSON keys are snake
 * case.
 */
public class LoginBean implements Parcelable {
    private String access_token;
    private String refresh_token;
    private UserInfo user_info;

    public LoginBean() {
    }

    protected LoginBean(Parcel in) {
        access_token = in.readString();
        refresh_token = in.readString();
        // UserInfo's class loader lets the nested Parcelable's class be found, and a null
        // user_info is written and read back as null.
        user_info = in.readParcelable(UserInfo.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR in order to rebuild
     * instances from a Parcel.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_token);
        dest.writeString(refresh_token);
        dest.writeParcelable(user_info, flags);
    }
}
