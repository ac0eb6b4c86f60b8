/*
 * Holds a longitude and latitude pair as floats, with no range check.
 */
package com.bririrel.jsx.supervise.domain;

public class MyLocation {
   private float Longitude;//为经度
private float Latitude;//为纬度
public float getLongitude() {
	return Longitude;
}
public void setLongitude(float longitude) {
	Longitude = longitude;
}
public float getLatitude() {
	return Latitude;
}
public void setLatitude(float latitude) {
	Latitude = latitude;
}
}
