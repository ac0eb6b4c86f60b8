/*
 * Holds the platform search criteria: keywords, a sort order and a selected category. orderType
 * starts at orderTypeTime (1), not orderTypeNull (0), so an untouched search sorts by time.
 * setOrderType accepts any int without checking it against the five constants.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

public class PlatformSearchDomain implements Serializable{
	public static final int orderTypeNull = 0;//默认
	public static final int orderTypeTime = 1;//时间排序，默认选这个
	public static final int orderTypeReadNum = 2;//热度高/
	public static final int orderTypeGoodNum = 3;//最赞
	public static final int orderTypeReplayNum = 4;//最新
	
	private int orderType = orderTypeTime;
	private String keyWords;
	private PlatformTypeDomain platformTypeDomain;
	/**
	 * Builds a key=value summary; the category is shown through its own toString, or as "null".
	 */
	@Override
	public String toString() {
		return "keyWords="+keyWords
				+",orderType="+orderType
				+",platformTypeDomain="+platformTypeDomain;
	}
	public PlatformTypeDomain getPlatformTypeDomain() {
		return platformTypeDomain;
	}
	public void setPlatformTypeDomain(PlatformTypeDomain platformTypeDomain) {
		this.platformTypeDomain = platformTypeDomain;
	}
	public String getKeyWords() {
		return keyWords;
	}
	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
