/*
 * Empty marker interface with no methods.
 */
package com.bririrel.jsx.supervise.domain;

public interface PlatFormDomain {
}
