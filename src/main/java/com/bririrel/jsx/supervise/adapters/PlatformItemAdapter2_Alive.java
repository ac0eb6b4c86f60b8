/*
 * Adapts these platform items with the video icon shown. It maps cover URL, play count, creation
 * date, title, author name and pinned flag straight into PlatFormDomainShows, together with the
 * school count and the first school's name.
 */
package com.bririrel.jsx.supervise.adapters;

import android.content.Context;

import com.bririrel.jsx.supervise.domain.Alive_PlatformListDomain;
import com.bririrel.jsx.supervise.domain.SchoolInfo;

import java.util.ArrayList;

/**
 * 通用的Item列表
 */
public class PlatformItemAdapter2_Alive extends PlatformItemAdapter2<Alive_PlatformListDomain> {
    public PlatformItemAdapter2_Alive(Context context) {
        // Passing true makes isShowVideoIcon return true, so every row of this adapter shows the
        // video icon.
        super(context,true);
    }


    @Override
    protected PlatFormDomainShows getPlatFormDomainShows(Alive_PlatformListDomain alive_platformListDomain) {

        String SchoolShowName;
        ArrayList<SchoolInfo> schools=null;
        int SchoolsNum=0;

            schools=alive_platformListDomain.getSchools();
            // A null or empty school list gives count 0 and no name, which makes the base class
            // skip the school layout. Otherwise only the first name is used, for example three
            // schools give count 3 and the first school's name.
            boolean bo=schools==null || schools.size()==0;
            SchoolsNum=bo?0:schools.size();//学校数量
            SchoolShowName=bo?null:(schools.get(0).getDisplayName());//学校名称
            PlatFormDomainShows platFormDomainShows=new PlatFormDomainShows(alive_platformListDomain.getCoverURL(),
                    alive_platformListDomain.getPlayCount(), alive_platformListDomain.getCreationDate(),
                    alive_platformListDomain.getTitle(), alive_platformListDomain.getUser().getDisplayName(),
                    alive_platformListDomain.isTopLevel(), SchoolShowName, SchoolsNum);
            return platFormDomainShows;


    }
}
