/*
 * Base for one category tab's paged list, shown in an XListView with pull-to-refresh and
 * load-more. initValues reads the PlatformTypeDomain argument, seeds platformSearchDomain with it
 * and requests page 1. Subclasses supply the request, the adapter and the item click handler, and
 * both subclasses here fill platFormDomains page by page. Each stored item carries its page
 * number, and onRefresh and onLoadMore read it from the first and last items. A changed search
 * returned with request code 991 clears the list and restarts at page 1.
 */
package com.bririrel.jsx.supervise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.PlatformItemAdapter2;
import com.bririrel.jsx.supervise.domain.Alive_PlatformListDomain;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.domain.PlatFormDomain;
import com.bririrel.jsx.supervise.domain.PlatformSearchDomain;
import com.bririrel.jsx.supervise.domain.PlatformTypeDomain;
import com.bririrel.jsx.supervise.domain.Post_PlatformListDomain;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class PlatformItemFragment<T extends JustForResultCodeSup> extends BaseFragmentWithGetNet<T>
    implements XListView.IXListViewListener {
  Unbinder unbinder;
  /**
   * Set in initValues from the arguments; subclasses use its category ID as ParentID in request
   * URLs.
   */
  PlatformTypeDomain platformTypeDomain;
  @BindView(R.id.xlv_v_layout)
  XListView xlvAll;

  private PlatformItemAdapter2 platformRlvAdapter;
  /**
   * Items of all loaded pages, in order. The subclasses create it in testSuccess2 and append to it
   * there, and it is cleared when page 1 arrives or when the search changes.
   */
  protected ArrayList<PlatFormDomain> platFormDomains;
  /**
   * Replaced by the returned object in onActivityResult whenever the conditions differ.
   */
  protected PlatformSearchDomain platformSearchDomain;

  public PlatformSearchDomain getPlatformSearchDomain() {
    return platformSearchDomain;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.item_v_xlistview,container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void findID() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The search is redone only when the conditions differ; if they are identical, the loaded
    // pages are kept.
    if (requestCode == 991) {
      PlatformSearchDomain newPlatformSearchDomain =
          (PlatformSearchDomain) data.getSerializableExtra(PlatformSearchDomain.class.getSimpleName());
      if (!compareSearchCondition(newPlatformSearchDomain, platformSearchDomain)) {
        if (platFormDomains != null) platFormDomains.clear();
        platformSearchDomain = newPlatformSearchDomain;
        getSearchResult(1);
      }
    }
  }

  /**
   * Returns true only when the keywords, the order type and the child category checks all match.
   * Child categories are compared position by position over the new list's length. A pair counts
   * as different only when the IDs are equal and the checked states differ.
   */
  private boolean compareSearchCondition(PlatformSearchDomain newPlatformSearchDomain,
                                         PlatformSearchDomain oldPlatformSearchDomain) {
    // 比较两次搜索条件是否相同
    boolean newKeyWordsIsNull = TextUtils.isEmpty(newPlatformSearchDomain.getKeyWords());
    boolean oldKeyWordsIsNull = TextUtils.isEmpty(oldPlatformSearchDomain.getKeyWords());
    // Empty and non-empty keywords differ. Example: a new keyword "abc" against an empty old one
    // gives false XOR true, which is true, so the method returns false.
    if (newKeyWordsIsNull ^ oldKeyWordsIsNull) {
      return false;
    }
    if (!newKeyWordsIsNull && !oldKeyWordsIsNull &&
        !newPlatformSearchDomain.getKeyWords().equals(oldPlatformSearchDomain.getKeyWords())) {
      return false;
    }
    if (newPlatformSearchDomain.getOrderType() != oldPlatformSearchDomain.getOrderType()) {
      return false;
    }
    ArrayList<PlatformTypeDomain> newChildCategorys = newPlatformSearchDomain.getPlatformTypeDomain().getChildCategorys();
    ArrayList<PlatformTypeDomain> oldChildCategorys = oldPlatformSearchDomain.getPlatformTypeDomain().getChildCategorys();
    for (int i = 0; i < newChildCategorys.size(); i++) {
      PlatformTypeDomain newPlatformTypeDomain = newChildCategorys.get(i);
      PlatformTypeDomain oldPlatformTypeDomain = oldChildCategorys.get(i);
      if (newPlatformTypeDomain.getCategoryID() == oldPlatformTypeDomain.getCategoryID()
          && (newPlatformTypeDomain.isChecked() ^ oldPlatformTypeDomain.isChecked())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void initValues() {
    super.initValues();
    xlvAll.setXListViewListener(this);
    // A missing or wrongly typed argument throws, so this fragment must be created with the bundle
    // that PlatformFragment builds.
    Serializable domain_s = getArguments().getSerializable(PlatformTypeDomain.class.getSimpleName());
    if (domain_s == null || !(domain_s instanceof PlatformTypeDomain)) {
      throw new IllegalArgumentException("delFiles PlatformTypeDomain");
    }
    platformTypeDomain = (PlatformTypeDomain) domain_s;
    // The fresh search domain holds only the category until a search result replaces it.
    platformSearchDomain = new PlatformSearchDomain();
    platformSearchDomain.setPlatformTypeDomain(platformTypeDomain);
    getSearchResult(1);
  }

  protected abstract void getSearchResult(int pageIndex);
  @Override
  public void setOnClick() {
    // 给listview的每个item的点击事件添加监听
    xlvAll.setOnItemClickListener(getOnItemClick_ListView());
  }

  protected abstract AdapterView.OnItemClickListener getOnItemClick_ListView();

  @Override
  protected void setImage() {
    super.setImage();
    xlvAll.onLoad();
  }

  @Override
  public void getDataFromNetSuccess2InitView() {
    super.getDataFromNetSuccess2InitView();
    // The adapter is created once, on the first success that has a list; later successes reuse it.
    if (platformRlvAdapter == null && platFormDomains != null) {
      platformRlvAdapter = getPlatformRlvAdapter();
      xlvAll.setAdapter(platformRlvAdapter);
      updateListView(platformRlvAdapter, platFormDomains, getMyActivity());
    }
    // No items shows the empty background and turns off load-more; otherwise the background is
    // white and load-more is on.
    if (platFormDomains == null || platFormDomains.size() == 0) {
      xlvAll.setBackgroundResource(R.mipmap.no_notifacation);
      xlvAll.setPullLoadEnable(false);
    } else {
      xlvAll.setBackgroundColor(Color.WHITE);
      xlvAll.setPullLoadEnable(true);
      updateListView(platformRlvAdapter, platFormDomains, getMyActivity());
    }
  }

  protected abstract PlatformItemAdapter2 getPlatformRlvAdapter();

  @Override
  protected void upDataListByGetFileServerSuccess(FileServerAddr fileSerAddr) {
    // Redraws the list after the file server address arrives, but only once an adapter and items
    // exist.
    if (platformRlvAdapter != null && platFormDomains != null) {
      updateListView(platformRlvAdapter, platFormDomains, getMyActivity());
    }
  }

  @Override
  public void onRefresh() {
    // With no items, refresh only posts message 4 to parentHandler.
    if (platFormDomains == null || platFormDomains.size() == 0) {
      EMessage.obtain(parentHandler, 4);
      return;
    }
    PlatFormDomain platFormDomain = platFormDomains.get(0);
    int pageNum = 0;
    if (platFormDomain instanceof Alive_PlatformListDomain) {
      Alive_PlatformListDomain alive_PlatformListDomain =
          (Alive_PlatformListDomain) platFormDomain;
      pageNum = alive_PlatformListDomain.getPageNum();
    } else if (platFormDomain instanceof Post_PlatformListDomain) {
      Post_PlatformListDomain post_PlatformListDomain =
          (Post_PlatformListDomain) platFormDomain;
      pageNum = post_PlatformListDomain.getPageNum();
    }
    // Refresh reloads page 1 only when the first item came from page 1. An item of neither domain
    // type leaves pageNum at 0 and so only posts message 4.
    if (pageNum == 1) getSearchResult(1);
    else EMessage.obtain(parentHandler, 4);
  }

  @Override
  public void onLoadMore() {
    if (platFormDomains == null || platFormDomains.size() == 0) {
      EMessage.obtain(parentHandler, 4);
      return;
    }
    // The next page is one past the last item's page: a last item from page 3 requests page 4. An
    // item of neither type leaves pageNum at 0, so page 1 is requested.
    PlatFormDomain platFormDomain = platFormDomains.get(platFormDomains.size()-1);
    int pageNum = 0;
    if (platFormDomain instanceof Alive_PlatformListDomain) {
      Alive_PlatformListDomain alive_PlatformListDomain =
          (Alive_PlatformListDomain) platFormDomain;
      pageNum = alive_PlatformListDomain.getPageNum();
    } else if (platFormDomain instanceof Post_PlatformListDomain) {
      Post_PlatformListDomain post_PlatformListDomain =
          (Post_PlatformListDomain) platFormDomain;
      pageNum = post_PlatformListDomain.getPageNum();
    }
    pageNum++;
    getSearchResult(pageNum);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds in onDestroyView, so xlvAll is null once the view is gone.
    unbinder.unbind();
  }
}
