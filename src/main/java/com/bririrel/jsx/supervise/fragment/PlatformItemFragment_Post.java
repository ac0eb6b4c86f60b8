/*
 * Loads items for one category, 20 per page, and always parses the response as
 * PostAll_PlatformList. The keyword, order type and child category filters come from
 * platformSearchDomain. testSuccess2 stamps each item with its page and appends it, clearing the
 * list on page 1. Tapping an item opens PostPreviewActivity with its post ID.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.AdapterView;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.PostPreviewActivity;
import com.bririrel.jsx.supervise.adapters.PlatformItemAdapter2;
import com.bririrel.jsx.supervise.adapters.PlatformItemAdapter2_Post;
import com.bririrel.jsx.supervise.domain.PlatformTypeDomain;
import com.bririrel.jsx.supervise.domain.PostAll_PlatformList;
import com.bririrel.jsx.supervise.domain.Post_PlatformListDomain;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PlatformItemFragment_Post extends PlatformItemFragment<PostAll_PlatformList> {
  @Override
  protected void getSearchResult(int pageIndex) {
    UtilsTheadPool.runThead(() -> {
      // A type 1 category calls PostApiV2/ManagerGetPostByType; any other type calls
      // LiveApiV2/ManagerGetLiveByType with the same parameters.
      boolean isPost = platformTypeDomain.getType() == 1;
      StringBuilder basePath = new StringBuilder(
          UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
              new String[]{isPost ? "PostApiV2" : "LiveApiV2", isPost ? "ManagerGetPostByType" : "ManagerGetLiveByType"},
              new String[]{"ValidationToken", "PullCount", "ParentID", "CurrentPage"},
              new String[]{MyApplication.getUserToken(), "20", platformTypeDomain.getCategoryID()+"",
                  pageIndex+""}));

      // 添加搜索条件
      String keyWords = platformSearchDomain.getKeyWords();
      // The keyword is URL-encoded; an empty keyword adds no parameter.
      if (!TextUtils.isEmpty(keyWords)) {
        basePath.append("&KeyWord=").append(URLEncoder.encode(keyWords));
      }
      int orderType = platformSearchDomain.getOrderType();
      // Order type 0 is left out of the URL.
      if (orderType != 0) {
       basePath.append("&OrderType=").append(orderType);
      }
      // 添加搜索子类型
      PlatformTypeDomain platformTypeDomain = platformSearchDomain.getPlatformTypeDomain();
      String hadChoiceChildCategorys = platformTypeDomain.getHadChoiceChildCategorys();
      if (!TextUtils.isEmpty(hadChoiceChildCategorys)) {
        basePath.append("&Type=")
            .append(hadChoiceChildCategorys);
      }
      // pageIndex travels with the request so that testSuccess2 receives the same value.
      new ToolsObjectWithNet().getObjectFromNetGsonWithTest_PageIndex(getMyActivity(), basePath.toString(),
          pageIndex, PostAll_PlatformList.class, layoutChangeWithNetHelper);
      // Message 4 is posted as soon as the request call returns.
      EMessage.obtain(parentHandler, 4);
    });
  }

  @Override
  protected AdapterView.OnItemClickListener getOnItemClick_ListView() {
    return (adapterView, view, position_s, id) -> {
      Post_PlatformListDomain post_platformListDomain =
          (Post_PlatformListDomain) xlvAll.getAdapter().getItem(position_s);
      Intent intent = new Intent(getMyActivity(), PostPreviewActivity.class);
      intent.putExtra("title", "美文");
      intent.putExtra("isCanReport", true);
      intent.putExtra("postID", post_platformListDomain.getPostID());
      startActivityForResult(intent, 1001);
    };
  }

  @Override
  protected PlatformItemAdapter2 getPlatformRlvAdapter() {
    return new PlatformItemAdapter2_Post(getMyActivity());
  }


  @Override
  public boolean isHadData(PostAll_PlatformList platformList) {
    return platformList.getList() != null && platformList.getList().size() != 0;
  }

  @Override
  public void testSuccess2(PostAll_PlatformList platformList, String urlTest, String result, int pageIndex) {
    if (platFormDomains == null) {
      platFormDomains = new ArrayList<>();
    }
    // Page 1 replaces all earlier items; any other page appends.
    if (pageIndex == 1) platFormDomains.clear();

    ArrayList<Post_PlatformListDomain> list =
        platformList.getList();
    // With a null list nothing is added, but the list was already created and, on page 1, cleared.
    if (list == null) return;
    Post_PlatformListDomain platformListDomain;
    int i = 0, count = list.size();
    while (i < count) {
      platformListDomain = list.get(i);
      // The page stamp is what onRefresh and onLoadMore read from the first and last items.
      platformListDomain.setPageNum(pageIndex);
      platFormDomains.add(platformListDomain);
      i++;
    }
  }
}
