/*
 * Carries search parameters (a name, a phone number, a school id and a period type) as a
 * Parcelable so they can be passed in an Intent or Bundle. Type defaults to TYPE_ALL when the
 * no-argument constructor is used, while the other fields stay null or zero. The Parcel
 * constructor reads two strings and then two ints, in the same order writeToParcel writes them, so
 * adding a field means changing both.
 */
package com.bririrel.jsx.supervise.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class GetRedHeartSearchDomain implements Parcelable {
    private String Name;
    private String phoneNum;
    private int SchoolID;

    // 类型 0:全部 1:应查询当前学年，2:应查询上一学年 3:应查询当前学期
    public static final int TYPE_ALL = 0;
    public static final int TYPE_CUR = 1;
    public static final int TYPE_PRE = 2;
    public static final int TYPE_CUR_TERM = 3;

    private int Type = TYPE_ALL;// 默认全部

    public GetRedHeartSearchDomain() {
        super();
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(int schoolID) {
        SchoolID = schoolID;
    }

    public int getType() {
        return Type;
    }

    /**
     * No check is made that the value is one of the TYPE_ constants; any int is stored and
     * parcelled.
     */
    public void setType(int type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(phoneNum);
        dest.writeInt(SchoolID);
        dest.writeInt(Type);
    }

    public static final Parcelable.Creator<GetRedHeartSearchDomain> CREATOR = new Parcelable.Creator<GetRedHeartSearchDomain>() {

        @Override
        public GetRedHeartSearchDomain createFromParcel(Parcel source) {
            return new GetRedHeartSearchDomain(source);
        }

        @Override
        public GetRedHeartSearchDomain[] newArray(int size) {
            return new GetRedHeartSearchDomain[size];
        }
    };

    protected GetRedHeartSearchDomain(Parcel in) {
        Name = in.readString();
        phoneNum = in.readString();
        SchoolID = in.readInt();
        // A parcelled instance keeps the Type it was written with, so the TYPE_ALL default applies
        // only to newly built instances.
        Type = in.readInt();
    }

}
