/*
 * Wraps one VersionBean with the inherited result code.
 */
package com.bririrel.jsx.supervise.domain;

public class OneVersions extends JustForResultCodeSup {
	private VersionBean Version;

	public VersionBean getVersion() {
		return Version;
	}

	public void setVersion(VersionBean version) {
		Version = version;
	}
	
}
