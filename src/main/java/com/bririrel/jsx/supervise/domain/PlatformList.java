/*
 * Wraps the list of platform categories with the inherited result code; the list can be null.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class PlatformList extends JustForResultCodeSup {
	private ArrayList<PlatformTypeDomain> List;


	public ArrayList<PlatformTypeDomain> getList() {
		return List;
	}

	public void setList(ArrayList<PlatformTypeDomain> list) {
		List = list;
	}
}
