/*
 * Turns a packed Description string into GateInfoDetails objects on first request and caches the
 * result.
 */
package com.bririrel.jsx.supervise.domain;

import android.text.TextUtils;

import java.util.ArrayList;

public class GateInfo {
    private String Description;
    private int GateNum;
    private ArrayList<GateInfoDetails> gateInfoDetails;
    public int getGateNum() {
        return GateNum;
    }

    public void setGateNum(int gateNum) {
        GateNum = gateNum;
    }

    public void setDescription(String description) {
        Description = description;
    }

    // Description 形如 "ID-Version-门数#ID-Version-门数"，条目数需与 GateNum 一致
    public ArrayList<GateInfoDetails> getGateInfoDetails(){
        // Parsing runs only while the cache is null, so setDescription or setGateNum calls after
        // the first read do not change what is returned.
        if(gateInfoDetails == null){
            gateInfoDetails = new ArrayList<>();
            if(!TextUtils.isEmpty(Description)){
                String[] temps = Description.split("#");
                // The whole string is dropped unless its entry count equals GateNum. With
                // 'A-1-4#B-2-2', GateNum 2 gives two details and GateNum 3 an empty list. An entry
                // that does not split into exactly three parts, such as one whose version has a
                // hyphen, is skipped on its own.
                if(temps.length == GateNum){
                    for(String item : temps){
                        String[] things = item.split("-");
                        if(things.length == 3){
                            // A non-numeric third part makes Integer.parseInt throw
                            // NumberFormatException. The list is already cached by then, so later
                            // calls return the entries added before the failure without parsing
                            // again.
                            GateInfoDetails gateInfoDetail = new GateInfoDetails(things[0],things[1],Integer.parseInt(things[2]));
                            gateInfoDetails.add(gateInfoDetail);
                        }
                    }
                }
            }
        }
        return gateInfoDetails;
    }
}
