/*
 * Stand-in for the old WeChat SDK's shared message: title, description, thumbnail and content.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    /** The content of a message, e.g. a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
