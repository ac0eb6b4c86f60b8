/*
 * Wraps a response that may carry its broadcasts under either of two keys, Lives or List, and
 * merges them into one reading.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

public class LiveList extends JustForResultCodeSup {

	private ArrayList<ListBeanX> Lives;

	/**
	 * Creates and keeps an empty list the first time it finds null, so callers never get null.
	 */
	public ArrayList<ListBeanX> getLives() {
		if(Lives==null){
			Lives=new ArrayList<ListBeanX>();
		}
		return Lives;
	}

	public void setLives(ArrayList<ListBeanX> lives) {
		this.Lives = lives;
	}

	/**
	 * Falls back to Lives when List is null or empty, so this never returns null either. When both
	 * are filled, only List is returned.
	 */
	public ArrayList<ListBeanX> getList() {
		if(List==null||List.size()==0){
			return getLives();
		}
		return List;
	}

	public void setList(ArrayList<ListBeanX> list) {
		List = list;
	}

	private ArrayList<ListBeanX>  List;
}
