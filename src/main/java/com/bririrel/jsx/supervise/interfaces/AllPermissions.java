/*
 * Four permission labels whose Chinese text names delete-post, delete-program, payment-query and
 * maintenance rights.
 */
package com.bririrel.jsx.supervise.interfaces;

public interface AllPermissions {
    String del_post = "删美文";
    String del_live = "删节目";
    String query_pay = "查缴费";
    String maintain = "维护";
}
