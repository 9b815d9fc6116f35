/*
 * Holds a user's profile as fifteen strings, with a getter for every field and a setter only for
 * phone. As a Parcelable it writes the fields in one fixed order and reads them back in that same
 * order; as a Serializable it relies on Java's default field serialization. A new field must be
 * added to both the Parcel constructor and writeToParcel at the same position, or every later
 * field is read back shifted by one.
 */
package com.belvivia.earth.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The profile of a user. The editors are launched with it as a Parcelable extra and read it back
 * with getSerializableExtra, so it is both.
 */
public class UserInfo implements Serializable, Parcelable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class's shape, and changing
     * the fields makes copies serialized earlier unreadable.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String phone;
    private String signature;
    private String province;
    private String city;
    private String area;
    private String organization;
    private String organizationType;
    private String professional;
    private String business;
    private String role;
    private String purpose;
    private String interest;

    public UserInfo() {
    }

    /**
     * All fields are strings, so a read out of order throws no error and quietly puts one field's
     * text into another.
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        phone = in.readString();
        signature = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        organization = in.readString();
        organizationType = in.readString();
        professional = in.readString();
        business = in.readString();
        role = in.readString();
        purpose = in.readString();
        interest = in.readString();
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Phone is the only field that can change after construction or unparceling.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public String getProfessional() {
        return professional;
    }

    public String getBusiness() {
        return business;
    }

    public String getRole() {
        return role;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getInterest() {
        return interest;
    }

    /**
     * Returning 0 says that none of the fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields come back as null
        // after a round trip.
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeString(signature);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(organization);
        dest.writeString(organizationType);
        dest.writeString(professional);
        dest.writeString(business);
        dest.writeString(role);
        dest.writeString(purpose);
        dest.writeString(interest);
    }
}
