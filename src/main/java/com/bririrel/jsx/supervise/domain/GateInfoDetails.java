/*
 * Fixed value for one gate entry: an ID, a version and a maximum door count.
 */
package com.bririrel.jsx.supervise.domain;

public class GateInfoDetails {
    private String ID;
    private String Version;
    private int maxDoorNum;
    /**
     * Package-private, so only code in this package, such as GateInfo.getGateInfoDetails, can
     * create instances; with no setters, the values never change afterward.
     */
    GateInfoDetails(String ID,String Version,int maxDoorNum){
        this.ID = ID;
        this.Version = Version;
        this.maxDoorNum = maxDoorNum;
    }
    public String getID() {
        return ID;
    }

    public String getVersion() {
        return Version;
    }

    public int getMaxDoorNum() {
        return maxDoorNum;
    }
}
