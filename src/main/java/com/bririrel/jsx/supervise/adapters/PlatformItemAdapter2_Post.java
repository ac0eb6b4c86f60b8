/*
 * Adapts post platform items with the video icon hidden. The first image with a non-empty
 * thumbnail becomes the cover, and the view count fills the counter. School count and first school
 * name are worked out the same way as in the Alive adapter.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.bririrel.jsx.supervise.domain.ImagesBean;
import com.bririrel.jsx.supervise.domain.Post_PlatformListDomain;
import com.bririrel.jsx.supervise.domain.SchoolInfo;

import java.util.ArrayList;

/**
 * 通用的Item列表
 */
public class PlatformItemAdapter2_Post extends PlatformItemAdapter2<Post_PlatformListDomain> {
    public PlatformItemAdapter2_Post(Context context) {
        super(context,false);
    }


    @Override
    protected PlatFormDomainShows getPlatFormDomainShows(Post_PlatformListDomain t) {
        String converUrl = null;
        String SchoolShowName = null;
        ArrayList<SchoolInfo> schools = null;
        int SchoolsNum = 0;
        // If the list is empty or no image has a thumbnail, converUrl stays null, and null is what
        // the base class passes to the image loader.
        for (int i = 0; i < t.getImages().size(); i++) {
            // Each element is cast to ImagesBean, and an element of any other type throws
            // ClassCastException here.
            String thumbURL = ((ImagesBean) t.getImages().get(i)).getThumbURL();
            if (!TextUtils.isEmpty(thumbURL)) {
                converUrl = thumbURL;
                break;
            }
        }

        schools = t.getSchools();
        // A null or empty list gives count 0 and a null name, so the base class leaves the school
        // views as they are.
        boolean bo = schools == null || schools.size() == 0;
        SchoolsNum = bo ? 0 : schools.size();//学校数量
        SchoolShowName = bo ? null : (schools.get(0).getDisplayName());//学校名称
        // The view count fills the counter slot that the Alive adapter fills with the play count.
        PlatFormDomainShows platFormDomainShows = new PlatFormDomainShows(converUrl,
                t.getViewCount(), t.getCreationDate(),
                t.getTitle(), t.getUser().getDisplayName(),
                t.isTopLevel(), SchoolShowName, SchoolsNum);
        return platFormDomainShows;
    }

}
