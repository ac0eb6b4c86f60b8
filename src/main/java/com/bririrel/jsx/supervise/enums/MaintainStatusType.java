/*
 * Four plain constants, onLine, offLine, diskError and none, with no fields.
 */
package com.bririrel.jsx.supervise.enums;

public enum MaintainStatusType {

    onLine, offLine, diskError,
    none//不确定的
}
