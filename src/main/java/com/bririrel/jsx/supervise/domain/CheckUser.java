/*
 * Pairs a usability flag with a User; both are fixed in the constructor, and there are no setters.
 */
package com.bririrel.jsx.supervise.domain;

public class CheckUser {
	private boolean isCanUse;
	private User user;
	public CheckUser(boolean isCanUse, User user) {
		this.isCanUse = isCanUse;
		this.user = user;
	}
	public boolean isCanUse() {
		return isCanUse;
	}
	public User getUser() {
		return user;
	}
}
