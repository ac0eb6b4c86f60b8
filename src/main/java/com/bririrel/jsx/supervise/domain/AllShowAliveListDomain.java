/*
 * Wraps a list of AliveListDomain entries alongside the inherited result-code fields.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.ArrayList;

/**
 * @ClassName: AllShowAliveListDomain
 */
public class AllShowAliveListDomain extends JustForResultCodeSup {

	/**
	 * <li>Lives : 直播列表 </li><br>
	 * {@link AliveListDomain}
	 */
	private ArrayList<AliveListDomain> Lives;

	public ArrayList<AliveListDomain> getLives() {
		// No lazy creation here, unlike some sibling wrappers: this returns null until setLives is
		// called.
		return Lives;
	}

	public void setLives(ArrayList<AliveListDomain> lives) {
		Lives = lives;
	}

}
