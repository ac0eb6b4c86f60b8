/*
 * Serializable bean holding a platform name, a version string, an update link and a hash value.
 * Its getters and setters store and return the fields unchanged, and it does no comparison or
 * checking itself.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class VersionBean implements Serializable{

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getUpdateURL() {
		return UpdateURL;
	}

	public void setUpdateURL(String updateURL) {
		UpdateURL = updateURL;
	}

	public String getHash() {
		return Hash;
	}

	public void setHash(String hash) {
		Hash = hash;
	}

	private String Platform;
	private String Version;
	private String UpdateURL;
	private String Hash;

}
