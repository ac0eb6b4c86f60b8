/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class UserPaths implements Serializable {
}
