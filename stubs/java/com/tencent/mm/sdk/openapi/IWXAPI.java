/*
 * Stand-in for the old WeChat SDK's entry point.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** True when the WeChat app is installed on the device. */
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean registerApp(String appId);

    /** Hands the request over to WeChat; false when it cannot be handed over. */
    boolean sendReq(BaseReq req);
}
