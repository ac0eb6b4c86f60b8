/*
 * Wraps the details of one live broadcast with the inherited result code.
 */
package com.bririrel.jsx.supervise.domain;

public class OneAliveDetailsDomain extends JustForResultCodeSup {
	private AliveDetailsDomain Live;

	public AliveDetailsDomain getLive() {
		return Live;
	}

	public void setLive(AliveDetailsDomain live) {
		Live = live;
	}
}
