/*
 * Wraps a response list of SchoolICDomain entries on top of the fields inherited from
 * JustForResultCodeSup; the list stays null until set.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取分园下所有IC结果
 */
public class SchoolAllICList extends JustForResultCodeSup implements Serializable{

	private ArrayList<SchoolICDomain> List;

	public ArrayList<SchoolICDomain> getList() {
		return List;
	}

	public void setList(ArrayList<SchoolICDomain> list) {
		List = list;
	}
	
}
