/*
 * Stand-in for the old WeChat SDK's request that shares a message to a chat or to the moments.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /** To a chat. */
        public static final int WXSceneSession = 0;
        /** To the moments ("朋友圈"). */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
