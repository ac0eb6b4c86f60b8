/*
 * Holds the filter for fetching a page of posts (a type code, a sort direction of ASC or DESC, a
 * page size and optional search keywords) and carries it between Android components as a
 * Parcelable. The Parcel constructor reads the four fields back in exactly the order writeToParcel
 * writes them, so the two must change together. getNONOrder gives the opposite direction, for
 * flipping the sort.
 */
package com.bririrel.jsx.supervise.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPostCondition implements Parcelable {

    // 筛选类型
    private int Type;
    // ASC:正序；DESC:倒序
    private String Order;
    private int PageSize;

    // 正序和倒序
    public static final String ASC = "ASC";
    public static final String DESC = "DESC";

    private String KeyWords;// 搜索

    @Override
    public String toString() {
        // KeyWords is left out of this text, so two conditions that differ only in keywords print
        // the same.
        return "Type=" + Type + ",Order=" + Order + ",PageSize=" + PageSize;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public String getNONOrder() {
        // Anything other than exactly "DESC", including "desc" or "ASC", yields DESC. A null Order
        // throws NullPointerException here.
        if (Order.equals(DESC))
            return ASC;
        else
            return DESC;
    }

    /**
     * KeyWords stays null until setKeyWords is called.
     */
    public GetPostCondition(int _Type, String _Order, int _PageSize) {
        Type = _Type;
        Order = _Order;
        PageSize = _PageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Type);
        dest.writeString(Order);
        dest.writeInt(PageSize);
        dest.writeString(KeyWords);
    }

    public static final Parcelable.Creator<GetPostCondition> CREATOR = new Parcelable.Creator<GetPostCondition>() {

        @Override
        public GetPostCondition createFromParcel(Parcel source) {
            return new GetPostCondition(source);
        }

        @Override
        public GetPostCondition[] newArray(int size) {
            return new GetPostCondition[size];
        }
    };

    protected GetPostCondition(Parcel in) {
        Type = in.readInt();
        Order = in.readString();
        PageSize = in.readInt();
        KeyWords = in.readString();
    }

}
