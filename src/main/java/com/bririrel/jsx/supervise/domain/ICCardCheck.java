/*
 * Plain data record for a card check entry, holding ids, a type id and a status id, a creation
 * date string, and a name and head image address; only toString and getHeadURL do more than return
 * a field.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

public class ICCardCheck {
    private int ICCardCheckID;
    private int ICID;
    private String CreationDate;
    private int TypeID;
    private int StatusID;
    private String Name;
    private String HeadURL;

    @Override
    public String toString() {

        // Gives "Name(CreationDate)": a name A with date string D gives "A(D)", and a null field
        // prints as the text null.
        return Name + "(" + CreationDate + ")";
    }

    public int getICCardCheckID() {
        return ICCardCheckID;
    }

    public void setICCardCheckID(int iCCardCheckID) {
        ICCardCheckID = iCCardCheckID;
    }

    public int getICID() {
        return ICID;
    }

    public void setICID(int iCID) {
        ICID = iCID;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public int getStatusID() {
        return StatusID;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadURL() {
        // The head image path is stored as received and passed through Tools.complete2Net only
        // when read, so what this returns may differ from what setHeadURL stored.
        return Tools.complete2Net(HeadURL);
    }

    public void setHeadURL(String headURL) {
        HeadURL = headURL;
    }

}
