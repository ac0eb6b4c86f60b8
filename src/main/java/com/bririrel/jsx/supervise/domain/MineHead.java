/*
 * Carries a head image URL alongside the inherited result code, returned raw.
 */
package com.bririrel.jsx.supervise.domain;

public class MineHead extends JustForResultCodeSup {
	public String getHeadURL() {
		return HeadURL;
	}

	public void setHeadURL(String headURL) {
		HeadURL = headURL;
	}

	private String HeadURL;
}
