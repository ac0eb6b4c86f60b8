/*
 * Serializable description of one item in a post's media list. Depending on PostImageTypeID, it
 * describes an image with a thumbnail or a video with a cover and a cover thumbnail, and it also
 * carries text content with styling flags and an optional link. Every address getter except
 * getThumbURL_Loca passes the stored value through Tools.complete2Net, so what a getter returns
 * may differ from what its setter stored.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming a field makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class ImagesBean implements Serializable{
    private int PostImageID;
    private int PostImageTypeID;//0：图片 1：视频
    private String URL;
    private String ThumbURL;
    /**
     * Kept separate from ThumbURL and returned as stored, never through Tools.complete2Net.
     */
    private String ThumbURL_Loca;
    /**
     * Width and Height accompany URL, and ThumbWidth and ThumbHeight accompany ThumbURL. None is
     * checked for zero, so a caller computing an aspect ratio must guard against dividing by zero.
     */
    private int Width;
    private int Height;
    private int ThumbWidth;
    private int ThumbHeight;
    /**
     * VideoURL, VideoCoverURL and VideoCoverThumbsURL each go through Tools.complete2Net when
     * read; only the two cover addresses have width and height fields.
     */
    private String VideoURL;
    private String VideoCoverURL;
    private int VideoCoverWidth;
    private int VideoCoverHeight;
    private String VideoCoverThumbsURL;
    private int VideoCoverThumbsWidth;
    private int VideoCoverThumbsHeight;
    /**
     * Content through HttpLinkText describe styled text: three boolean font flags, an int size
     * type, an int alignment type, a color string, and a link address with its label. The meanings
     * of the int codes are not defined in this class.
     */
    private String Content;
    private boolean FontIsBlod;
    private boolean FontIsItalic;
    private boolean FontHasUnderline;
    private int FontSizeTypeID;
    private int AlignTypeID;
    private String Color;
    private String HttpLinkURL;
    private String HttpLinkText;

    public String getThumbURL_Loca() {
        return ThumbURL_Loca;
    }

    public void setThumbURL_Loca(String thumbURL_Loca) {
        ThumbURL_Loca = thumbURL_Loca;
    }

    public int getPostImageID() {
        return PostImageID;
    }

    public void setPostImageID(int postImageID) {
        PostImageID = postImageID;
    }

    /**
     * Compare against the codes in the field comment to choose between the image and video fields;
     * any other value is stored without complaint.
     */
    public int getPostImageTypeID() {
        return PostImageTypeID;
    }

    public void setPostImageTypeID(int postImageTypeID) {
        PostImageTypeID = postImageTypeID;
    }

    public String getURL() {
        return Tools.complete2Net(URL);
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getThumbURL() {
        return Tools.complete2Net(this.ThumbURL);
    }

    public void setThumbURL(String thumbURL) {
        this.ThumbURL = thumbURL;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getThumbWidth() {
        return ThumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        ThumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return ThumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        ThumbHeight = thumbHeight;
    }

    public String getVideoURL() {
        return Tools.complete2Net(VideoURL);
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getVideoCoverURL() {
        return Tools.complete2Net(VideoCoverURL);
    }

    public void setVideoCoverURL(String videoCoverURL) {
        VideoCoverURL = videoCoverURL;
    }

    public int getVideoCoverWidth() {
        return VideoCoverWidth;
    }

    public void setVideoCoverWidth(int videoCoverWidth) {
        VideoCoverWidth = videoCoverWidth;
    }

    public int getVideoCoverHeight() {
        return VideoCoverHeight;
    }

    public void setVideoCoverHeight(int videoCoverHeight) {
        VideoCoverHeight = videoCoverHeight;
    }

    public String getVideoCoverThumbsURL() {
        return Tools.complete2Net(VideoCoverThumbsURL);
    }

    public void setVideoCoverThumbsURL(String videoCoverThumbsURL) {
        VideoCoverThumbsURL = videoCoverThumbsURL;
    }

    public int getVideoCoverThumbsWidth() {
        return VideoCoverThumbsWidth;
    }

    public void setVideoCoverThumbsWidth(int videoCoverThumbsWidth) {
        VideoCoverThumbsWidth = videoCoverThumbsWidth;
    }

    public int getVideoCoverThumbsHeight() {
        return VideoCoverThumbsHeight;
    }

    public void setVideoCoverThumbsHeight(int videoCoverThumbsHeight) {
        VideoCoverThumbsHeight = videoCoverThumbsHeight;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isFontIsBlod() {
        return FontIsBlod;
    }

    public void setFontIsBlod(boolean fontIsBlod) {
        FontIsBlod = fontIsBlod;
    }

    public boolean isFontIsItalic() {
        return FontIsItalic;
    }

    public void setFontIsItalic(boolean fontIsItalic) {
        FontIsItalic = fontIsItalic;
    }

    public boolean isFontHasUnderline() {
        return FontHasUnderline;
    }

    public void setFontHasUnderline(boolean fontHasUnderline) {
        FontHasUnderline = fontHasUnderline;
    }

    public int getFontSizeTypeID() {
        return FontSizeTypeID;
    }

    public void setFontSizeTypeID(int fontSizeTypeID) {
        FontSizeTypeID = fontSizeTypeID;
    }

    public int getAlignTypeID() {
        return AlignTypeID;
    }

    public void setAlignTypeID(int alignTypeID) {
        AlignTypeID = alignTypeID;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    /**
     * The link address is completed like the media addresses, while HttpLinkText is returned as
     * stored.
     */
    public String getHttpLinkURL() {
        return Tools.complete2Net(HttpLinkURL);
    }

    public void setHttpLinkURL(String httpLinkURL) {
        HttpLinkURL = httpLinkURL;
    }

    public String getHttpLinkText() {
        return HttpLinkText;
    }

    public void setHttpLinkText(String httpLinkText) {
        HttpLinkText = httpLinkText;
    }

}
