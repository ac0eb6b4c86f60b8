/*
 * Six plain constants, Ping through Gate, with no fields or methods.
 */
package com.bririrel.jsx.supervise.enums;

public enum MaintainType {

    Ping, Reboot, Reconn, ClearMac, Preview, Gate;


}
