/*
 * Holds a music track's id, name and URL; only the URL goes through Tools.complete2Net when read.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

public class MusicBean implements Serializable{

	private int PostMusicID;// 音乐ID
	
	private String Name;// 音乐名称
	private String URL;// 音乐地址

	
	public int getPostMusicID() {
		return PostMusicID;
	}

	public void setPostMusicID(int postMusicID) {
		this.PostMusicID = postMusicID;
	}

	public String getName() {
		return Name;
	}
	
	public void setName(String name) {
		this.Name = name;
	}
	public String getURL() {
		return Tools.complete2Net(URL);
	}
	public void setURL(String uRL) {
		this.URL = uRL;
	}

}
