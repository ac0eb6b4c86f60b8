/*
 * Loads live items for one category from LiveApiV2/ManagerGetLiveByType, 20 per page, with the
 * keyword, order type and chosen child categories from platformSearchDomain. Responses are parsed
 * as AliveAll_PlatformList. testSuccess2 tags each item with its page and appends it to
 * platFormDomains, replacing the list on page 1. Tapping an item opens LivePlayActivity with that
 * item's live ID.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.AdapterView;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.LivePlayActivity;
import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.adapters.PlatformItemAdapter2;
import com.bririrel.jsx.supervise.adapters.PlatformItemAdapter2_Alive;
import com.bririrel.jsx.supervise.domain.AliveAll_PlatformList;
import com.bririrel.jsx.supervise.domain.Alive_PlatformListDomain;
import com.bririrel.jsx.supervise.domain.PlatformTypeDomain;
import com.bririrel.jsx.supervise.enums.TypeAliveVideo;
import com.bririrel.jsx.supervise.interfaces.Const;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PlatformItemFragment_Live extends PlatformItemFragment<AliveAll_PlatformList> {
  @Override
  protected void getSearchResult(int pageIndex) {
    UtilsTheadPool.runThead(() -> {
      StringBuilder basePath = new StringBuilder(
          UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,
              new String[]{"LiveApiV2", "ManagerGetLiveByType"},
              new String[]{"ValidationToken", "PullCount", "ParentID", "CurrentPage"},
              new String[]{MyApplication.getUserToken(), "20", platformTypeDomain.getCategoryID()+"",
                  pageIndex+""}));

      // 添加搜索条件
      String keyWords = platformSearchDomain.getKeyWords();
      // The keyword is URL-encoded; an empty keyword is left out.
      if (!TextUtils.isEmpty(keyWords)) {
        basePath.append("&KeyWord=").append(URLEncoder.encode(keyWords));
      }
      int orderType = platformSearchDomain.getOrderType();
      // Order type 0 adds no OrderType parameter.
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
      // pageIndex is passed through so that testSuccess2 receives the same page number.
      new ToolsObjectWithNet().getObjectFromNetGsonWithTest_PageIndex(getMyActivity(), basePath.toString(),
          pageIndex, AliveAll_PlatformList.class, layoutChangeWithNetHelper);
      // Message 4 is posted as soon as the request call returns on the worker thread.
      EMessage.obtain(parentHandler, 4);
    });
  }

  @Override
  protected AdapterView.OnItemClickListener getOnItemClick_ListView() {
    return (adapterView, view, position_s, id) -> {
      Alive_PlatformListDomain alive_PlatformListDomain =
          (Alive_PlatformListDomain) xlvAll.getAdapter().getItem(position_s);
      // A PASS video picks the first title string; any other state picks the second.
      boolean isPass = alive_PlatformListDomain.getTypeAliveVideo() == TypeAliveVideo.PASS;
      Intent intent = new Intent(getMyActivity(), LivePlayActivity.class);
      intent.putExtra("isCanReport", true);
      intent.putExtra("title", isPass ? "回放" : "直播");
      intent.putExtra("liveID", alive_PlatformListDomain.getLiveID());
      intent.putExtra("show_garden", false);
      startActivityForResult(intent, 1001);
    };
  }

  @Override
  protected PlatformItemAdapter2 getPlatformRlvAdapter() {
    return new PlatformItemAdapter2_Alive(getMyActivity());
  }

  @Override
  public boolean isHadData(AliveAll_PlatformList platformList) {
    return platformList.getList() != null && platformList.getList().size() != 0;
  }

  @Override
  public void testSuccess2(AliveAll_PlatformList platformList, String urlTest, String result, int pageIndex) {
    if (platFormDomains == null) {
      platFormDomains = new ArrayList<>();
    }
    // Page 1 replaces earlier items, and later pages append.
    if (pageIndex == 1) platFormDomains.clear();

    ArrayList<Alive_PlatformListDomain> list =
        platformList.getList();
    // A null list leaves platFormDomains created but otherwise unchanged, apart from the page 1
    // clear above.
    if (list == null) return;
    Alive_PlatformListDomain alive_platformListDomain;
    int i = 0, count = list.size();
    while (i < count) {
      alive_platformListDomain = list.get(i);
      // The page stamp lets onRefresh and onLoadMore work out pages from the first and last items.
      alive_platformListDomain.setPageNum(pageIndex);
      platFormDomains.add(alive_platformListDomain);
      i++;
    }
  }
}
