package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;

/**
 * Base of the paged list items: each item remembers the page it was fetched with, so the lists
 * can ask for the page before the first item or after the last one.
 */
public class PageNumDomain implements Serializable {
    protected int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
