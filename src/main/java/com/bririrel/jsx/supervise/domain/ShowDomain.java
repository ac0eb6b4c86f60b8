/*
 * Serializable category item that holds an ID, a name, a checked flag and a show-right-line flag.
 * Its fields are protected so subclasses can reach them directly, and the accessors only read or
 * write those fields.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class ShowDomain implements Serializable {
	
	protected int     CategoryID;
	protected String  Name;                      //类别名
	/**
	 * Selection state kept on the item itself, so whatever holds a list of these reads and toggles
	 * it per entry.
	 */
	protected boolean isChecked;
	/**
	 * Only stored here; the flag is read back through isShowRightLine.
	 */
	protected boolean isShowRightLine;
	
	public void setName(String Name) {
		this.Name = Name;
	}

	public void setCategoryID(int CategoryID) {
		this.CategoryID = CategoryID;
	}

	public void setShowRightLine(boolean isShowRightLine) {
		this.isShowRightLine = isShowRightLine;
	}

	public boolean isChecked() {
		return isChecked;
	}
	
	public void setChecked(boolean isChecked){
		this.isChecked = isChecked;
	}

	public int getCategoryID() {
		return CategoryID;
	}

	public String getName() {
		return Name;
	}
	
	public boolean isShowRightLine(){
		return isShowRightLine;
	}
	
}
