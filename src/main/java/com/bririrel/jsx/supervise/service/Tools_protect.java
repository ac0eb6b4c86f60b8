/*
 * Wraps two web-service calls for comments on live items and posts. Each call builds a URL on
 * Const.HOST_IP_WS from path segments and parallel name and value arrays using
 * UtilsCompleteNetUrl. It then hands the URL and target class to Tools_Object.getObjectFromNetGson
 * and casts the result.
 */
package com.bririrel.jsx.supervise.service;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;

import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.OneListReview;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

public class Tools_protect {
	public static OneListReview comment_Live_Post_add(String ValidationToken,
			int Type, int RalationID, int UserID, String Content) {
		// The int arguments become strings through + "", and the value array must stay in the same
		// order as the names.
		String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
				new String[] { "Api", "LiveAndPostReviewAdd" },
				new String[] { "ValidationToken", "Type", "RalationID",
						"UserID", "Content" }, new String[] { ValidationToken,
						Type + "", RalationID + "", UserID + "", Content });
		Tools_Object tools_Object = new Tools_Object();
		OneListReview hn = (OneListReview) tools_Object.getObjectFromNetGson(
				url, OneListReview.class);
		return hn;
	}

	public static JustForResultCodeSup comment_live_Post_del(
			String ValidationToken, String ID) {
		// ID is already a String, so ID + "" only changes a null ID, which becomes the text
		// "null".
		String url = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
				new String[] { "Api", "NewRemovePost" }, new String[] {
						"ValidationToken", "ID" }, new String[] {
						ValidationToken, ID + "" });
		Tools_Object tools_Object = new Tools_Object();
		JustForResultCodeSup hn = (JustForResultCodeSup) tools_Object
				.getObjectFromNetGson(url, JustForResultCodeSup.class);
		return hn;
	}
}
