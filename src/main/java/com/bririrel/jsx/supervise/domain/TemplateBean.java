/*
 * Serializable display record for a post template, holding its ID, group ID, name and icon. The
 * icon path is stored raw and passed through Tools.complete2Net when read. The other accessors do
 * nothing beyond storing and returning.
 */
package com.bririrel.jsx.supervise.domain;

import com.bririrel.jsx.supervise.tools.Tools;

import java.io.Serializable;

/** 模板显示域 */

public class TemplateBean implements Serializable {
    private int PostTemplateID;	//模板ID
    private int PostTemplateGroupID;	//模板类型ID
    private String Name;	//名称
    private String IconURL;	//图标
    
    public int getPostTemplateID() {
        return PostTemplateID;
    }
    
    public void setPostTemplateID(int postTemplateID) {
        PostTemplateID = postTemplateID;
    }
    
    public int getPostTemplateGroupID() {
        return PostTemplateGroupID;
    }
    
    public void setPostTemplateGroupID(int postTemplateGroupID) {
        PostTemplateGroupID = postTemplateGroupID;
    }
    
    public String getName() {
        return Name;
    }
    
    public void setName(String name) {
        Name = name;
    }
    
    public String getIconURL() {
        // Converts on every read and leaves IconURL itself unchanged, so the stored and returned
        // values can differ.
        return Tools.complete2Net(IconURL);
    }
    
    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }
    
}
