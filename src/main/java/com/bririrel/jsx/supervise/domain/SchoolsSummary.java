/*
 * An empty class with no fields; SchoolList holds it as its Summary.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolsSummary {
}
