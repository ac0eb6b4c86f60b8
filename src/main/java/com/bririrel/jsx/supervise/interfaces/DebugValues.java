/*
 * Static non-final flags. debug starts true and the other two start false, and any code may
 * reassign them at runtime.
 */
package com.bririrel.jsx.supervise.interfaces;

public class DebugValues {

    /** 是否开启debug模式 */
    public static boolean debug = true;
    /** 是否本地测试 */
    public static boolean isLoca = false;
    /** ELog选项 根据类名or方法名打log */
    public static boolean isLogByName = false;
}
