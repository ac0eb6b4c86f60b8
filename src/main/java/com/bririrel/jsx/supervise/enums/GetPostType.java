/*
 * Declares two plain constants, all and oneSchool, with no fields.
 */
package com.bririrel.jsx.supervise.enums;

public enum  GetPostType{
    all,
    oneSchool
}
