/*
 * Adds a logo address to the SimpleUser fields inherited by an auditing user.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

/**
 * 审核用户的实体
 */
public class AuditUser extends SimpleUser implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * <li>LogoURL : string<br>
	 * 标识</li><br>
	 */
	private String LogoURL;

	public String getLogoURL() {
		// Runs the stored value through Tools.complete2Net on each read; the setter keeps the raw
		// string.
		return Tools.complete2Net(LogoURL);
	}

	public void setLogoURL(String logoURL) {
		LogoURL = logoURL;
	}

}
