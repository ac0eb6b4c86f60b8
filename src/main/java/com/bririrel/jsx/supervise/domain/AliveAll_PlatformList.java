/*
 * Extends JustForResultCodeSup with a list of Alive_PlatformListDomain entries. The list is stored
 * by reference and stays null until setList is called.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class AliveAll_PlatformList extends JustForResultCodeSup {
	private ArrayList<Alive_PlatformListDomain> List;

	public ArrayList<Alive_PlatformListDomain> getList() {
		return List;
	}

	public void setList(ArrayList<Alive_PlatformListDomain> list) {
		List = list;
	}

}
