/*
 * Four plain constants, TOTAL, PROGRAM, CHECK and CAMERA, with no fields.
 */
package com.bririrel.jsx.supervise.enums;

public enum PayRate {

    TOTAL, PROGRAM, CHECK, CAMERA;


}
