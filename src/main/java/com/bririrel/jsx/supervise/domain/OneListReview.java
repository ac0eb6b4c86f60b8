/*
 * Wraps a single ListReview message, as returned after posting one, with the inherited result
 * code.
 */
package com.bririrel.jsx.supervise.domain;

public class OneListReview extends JustForResultCodeSup{
private ListReview PostAndLiveMessage;

public ListReview getPostAndLiveMessage() {
	return PostAndLiveMessage;
}

public void setPostAndLiveMessage(ListReview postAndLiveMessage) {
	PostAndLiveMessage = postAndLiveMessage;
}


}
