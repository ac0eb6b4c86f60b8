/*
 * Process-wide holder for login info, an index, a channel count and a flag that records whether
 * decoding was initialised; getInstance creates it lazily under a class lock.
 */
package cn.com.zalrifen.vedio;

import cn.com.zalrifen.vedio.domian.LoginInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataForSqcto {

	private LoginInfo mLoginInfo;//用户登录信息
	private int index = -1;
	private int channalNum;
	public AtomicBoolean hadInitDecode = new AtomicBoolean(false);
	
	private DataForSqcto(){
	}
	
	/**
	 * Drops the static instance so the next getInstance builds a new one starting at index -1;
	 * this old object keeps index 0.
	 */
	public void destory(){
		instance = null;
		mLoginInfo = null;
		index = 0;
		channalNum = 0;
	}
	private static DataForSqcto instance;
	public static DataForSqcto getInstance(){
		if(null==instance){
			synchronized (DataForSqcto.class) {
				if(null==instance){
					instance = new DataForSqcto();
				}
			}
		}
		return instance;
	}
	
	public void setmLoginInfo(LoginInfo mLoginInfo) {
		this.mLoginInfo = mLoginInfo;
	}
	
	public int getIndex(){
		return index;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	public LoginInfo getMloginInfo() {
		return mLoginInfo;
	}
	
	public int getChannalNum() {
		return channalNum;
	}

	public void setChannalNum(int channalNum) {
		this.channalNum = channalNum;
	}
	
	
	
}
