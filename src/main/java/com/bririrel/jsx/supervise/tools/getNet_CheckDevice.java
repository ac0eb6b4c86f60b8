/*
 * Runnable that fetches the device check reply as JSON, stores its result code in the shared
 * DeviceInfo, and then calls the listener.
 */
package com.bririrel.jsx.supervise.tools;

import cn.com.zalrifen.vedio.domian.DeviceInfo;

import com.bririrel.jsx.supervise.interfaces.OnCheckOnLineCompleteListener;

/** 
 * 检查设备在线状态
 *
 */
class getNet_CheckDevice implements Runnable{

	private OnCheckOnLineCompleteListener onCheckOnLineCompleteListener;
	private DeviceInfo deviceInfo;
	private String url;
	
	public getNet_CheckDevice(OnCheckOnLineCompleteListener onCheckOnLineCompleteListener,DeviceInfo deviceInfo,String url) {
		this.onCheckOnLineCompleteListener=onCheckOnLineCompleteListener;
		this.deviceInfo=deviceInfo;
		this.url=url;
		
	}
	@Override
	public void run() {
		CheckOnlineDeviceDomain chuanDomian=	new Tools_Object().getObjectFromNetGson(url,CheckOnlineDeviceDomain.class );
		if (chuanDomian!=null) {
			deviceInfo.resultCode=chuanDomian.getResult();
		}else{
			// Any failed request or parse yields a null object, so it is recorded as "0".
			deviceInfo.resultCode="0";
		}
		if (onCheckOnLineCompleteListener!=null) {
			onCheckOnLineCompleteListener.checklineComplete(deviceInfo);
		}
	}

}
