/*
 * Wraps a list of Post_PlatformListDomain entries with the inherited result code; the list can be
 * null.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class PostAll_PlatformList extends JustForResultCodeSup {
	private ArrayList<Post_PlatformListDomain> List;

	public ArrayList<Post_PlatformListDomain> getList() {
		return List;
	}

	public void setList(ArrayList<Post_PlatformListDomain> list) {
		List = list;
	}



}
