/*
 * Each of the five constants stores a fixed Chinese display label through its constructor, and
 * getPermissionName returns that label.
 */
package com.bririrel.jsx.supervise.enums;

public enum PermissionsType {

    del_post("删美文"),
    del_live("删节目"),
    maintain("维护"),
    query_pay("查缴费"),
    check_liveness("查看活跃度");


    private String permissionName;

    public String getPermissionName() {
        return permissionName;
    }

    PermissionsType(String s) {
        permissionName = s;
    }
}
