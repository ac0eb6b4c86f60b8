/*
 * Shows feedback totals for either a post or a live broadcast: the names of users who praised or
 * favorited it, how often it was shared, and how many views came through shares. initView reads a
 * PostDetailsDomain or AliveDetailsDomain from saved state or from the activity intent, and sets
 * isAlive from which one is present. onSaveInstanceState writes both back under the same keys.
 * getDataFromNet fetches the praise and favorite user lists on a pool thread, choosing URL
 * segments and the id parameter by isAlive. testSuccess2 keeps the response in goodAndCollectUser,
 * and getDataFromNetSuccess2InitView builds red-highlighted text from it and from the domain
 * counters, then shows the main layout.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.domains.FileServerAddr;
import cn.com.zalrifen.utils.fragments.BaseFragmentWithGetNet;
import cn.com.zalrifen.utils.services.ToolsObjectWithNet;

import com.bririrel.jsx.supervise.MyApplication;
import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.domain.AliveDetailsDomain;
import com.bririrel.jsx.supervise.domain.AllGoodAndCollectUser;
import com.bririrel.jsx.supervise.domain.PostDetailsDomain;
import com.bririrel.jsx.supervise.interfaces.Const;

/**
 * 用户反馈汇总：点赞、收藏、分享及观看统计
 */
public class UserFeedBackSumFragment extends BaseFragmentWithGetNet<AllGoodAndCollectUser> {

	/**
	 * 是否为直播
	 */
	private boolean isAlive=false;
	
	/**
	 * Only one of these supplies the counts and the request id, selected by isAlive.
	 */
	private AliveDetailsDomain aliveListDomain;
	private PostDetailsDomain detailsDomain;

	@BindView(R.id.tv_good_postdetailsgoodandcollect)
	TextView tv_good_postdetailsgoodandcollect;
	@BindView(R.id.tv_collect_postdetailsgoodandcollect)
	TextView tv_collect_postdetailsgoodandcollect;

	@BindView(R.id.tv_scan_postdetailsgoodandcollect)
	TextView tv_scan_postdetailsgoodandcollect;
	@BindView(R.id.tv_sharenum_postdetailsgoodandcollect)
	TextView tv_sharenum_postdetailsgoodandcollect;

	@BindView(R.id.ll_main_postdetailsgoocollect)
	LinearLayout ll_main_postdetailsgoocollect;
	
	Unbinder unbinder;
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_userfeedbacksum, container, false);
		// 绑定控件id
		unbinder = ButterKnife.bind(this, convertView);

		// Restored state takes priority, so the same item is shown after recreation; otherwise
		// both extras are read from the hosting activity's intent, each keyed by its class's
		// simple name.
		if (savedInstanceState != null) {
			aliveListDomain=(AliveDetailsDomain) savedInstanceState.getSerializable(AliveDetailsDomain.class.getSimpleName());
			 detailsDomain = (PostDetailsDomain) savedInstanceState.getSerializable(PostDetailsDomain.class.getSimpleName());
		} else {
			aliveListDomain=(AliveDetailsDomain) getMyActivity().getIntent().getSerializableExtra(
					AliveDetailsDomain.class.getSimpleName());
			detailsDomain = (PostDetailsDomain) getMyActivity().getIntent().getSerializableExtra(
					PostDetailsDomain.class.getSimpleName());
		}
		// Post details win when both are present; isAlive is true only for a null post with a
		// non-null live item, so when neither is present it is false.
		isAlive=detailsDomain==null&&aliveListDomain!=null;
		return convertView;
	}

	/* 保存Fragment数据 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys match the ones read in initView; a null field is stored as null and restores as
		// null.
		outState.putSerializable(AliveDetailsDomain.class.getSimpleName(), aliveListDomain);
		outState.putSerializable(PostDetailsDomain.class.getSimpleName(), detailsDomain);
	}

	@Override
	public void findID() {
	}

	@Override
	public void setOnClick() {
	}
	
	@Override
	public void getDataFromNet() {
		super.getDataFromNet();
		// Starts the praise/favorite request after the base class's own loading step.
		getNet_GoodCollectDetails();
	}

	/**
	 * Builds a leading space, the count in red, then the suffix; 12 gives " 12 次" with only "12"
	 * colored.
	 */
	private SpannableStringBuilder getTotalString(int totalNum) {
		SpannableStringBuilder str2 = new SpannableStringBuilder();
		str2.append(" ");
		SpannableStringBuilder str3 = new SpannableStringBuilder();
		str3.append(String.valueOf(totalNum));
		ForegroundColorSpan f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text appended after the
		// number.
		str3.setSpan(f, 0, str3.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return str2.append(str3).append(" 次");

	}

	/**
	 * 返回观看详情
	 */
	private SpannableStringBuilder getDetailsString(int partnum, int viewcount) {
		// Combines total views, share-originated views and their percentage into two lines,
		// coloring each number with its own span.
		SpannableStringBuilder str = new SpannableStringBuilder("观看共 ");
		SpannableStringBuilder str1 = new SpannableStringBuilder();
		str1.append(String.valueOf(viewcount));
		ForegroundColorSpan f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
		str1.setSpan(f, 0, str1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		str = str.append(str1).append(" 次\n其中有 ");
		SpannableStringBuilder str2 = new SpannableStringBuilder();
		str2.append(String.valueOf(partnum));
		f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
		str2.setSpan(f, 0, str2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		str = str.append(str2).append(" 次通过分享观看,占比 ");

		// The share is an integer percent and truncates: 3 shared views out of 8 gives 3*100/8 =
		// 37 %.
		SpannableStringBuilder str3 = new SpannableStringBuilder();
		// 无观看时占比为 0
		str3.append(String.valueOf(viewcount == 0 ? 0 : partnum * 100 / viewcount)).append(" %");
		f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
		str3.setSpan(f, 0, str3.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str = str.append(str3);

		return str;

	}

	/**
	 * Last response from the praise/favorite request; while it is null, both user strings fall
	 * back to their no-users text.
	 */
	AllGoodAndCollectUser goodAndCollectUser;

	@Override
	public void testSuccess2(AllGoodAndCollectUser object, String errorCodeStr, String errorMsg, int optionCode) {
		// Only stores the response; the text is built later in getDataFromNetSuccess2InitView.
		goodAndCollectUser=object;

		
	}
	

	/**
	 * 返回所有点赞用户
	 */
	private SpannableStringBuilder getAllGoodUserString() {
		SpannableStringBuilder str = new SpannableStringBuilder();
		if (goodAndCollectUser!=null) {
			// Lists at most the first 100 display names, joined by 、, while the count that follows
			// is the full list size; 150 users give 100 names and the number 150.
			for (int i = 0; i < (goodAndCollectUser.getPraiseUsers().size()>100?100:goodAndCollectUser.getPraiseUsers().size()); i++) {
				if (i != 0) {
					str.append("、");
				}
				str.append(goodAndCollectUser.getPraiseUsers().get(i).getDisplayName());

			}
			// An empty list and a missing response both yield the no-praise text, so the result is
			// never empty.
			if (goodAndCollectUser.getPraiseUsers().size() > 0) {
				SpannableStringBuilder str2 = new SpannableStringBuilder();
				str2.append(String.valueOf(goodAndCollectUser.getPraiseUsers().size()));
				ForegroundColorSpan f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
				str2.setSpan(f, 0, str2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				str.append(",等 ").append(str2).append(" 人觉得很赞");
			} else {
				str.append("无点赞");
			}

		} else {
			str.append("无点赞");
		}
		return str;
	}

	/**
	 * 返回所有收藏用户
	 */
	private SpannableStringBuilder getAllCollectUserString() {
		SpannableStringBuilder str = new SpannableStringBuilder();
		if (goodAndCollectUser!=null) {
			// Same 100-name cap and full-count rule as the praise list, applied to favorite users.
			for (int i = 0; i < (goodAndCollectUser.getFavoriteUsers().size()>100?100:goodAndCollectUser.getFavoriteUsers().size()); i++) {
				if (i != 0) {
					str.append("、");
				}
				str.append(goodAndCollectUser.getFavoriteUsers().get(i).getDisplayName());

			}
			if (goodAndCollectUser.getFavoriteUsers().size() > 0) {
				SpannableStringBuilder str2 = new SpannableStringBuilder();
				str2.append(String.valueOf(goodAndCollectUser.getFavoriteUsers().size()));
				ForegroundColorSpan f = new ForegroundColorSpan(getResources().getColor(R.color.main_buttom_textcolor_red));
				str2.setSpan(f, 0, str2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				str.append(",等 ").append(str2).append(" 人已经收藏");
			} else {
				str.append("无收藏");
			}
		} else {
			str.append("无收藏");
		}

		return str;
	}

	@Override
	public boolean isHadData(AllGoodAndCollectUser object) {
		// Delegates to the response's own flag, so object must be non-null here.
		return object.isHasData();
	}

	@Override
	protected void upDataListByGetFileServerSuccess(FileServerAddr fileServerAddrs) {
	}

	@Override
	public void getDataFromNetSuccess2InitView() {
		super.getDataFromNetSuccess2InitView();
		SpannableStringBuilder allGoodUserStr = getAllGoodUserString();
		if (allGoodUserStr != null && allGoodUserStr.length() > 0) {
			tv_good_postdetailsgoodandcollect.setText(allGoodUserStr);
		}
		SpannableStringBuilder allCollectUserStr = getAllCollectUserString();
		if (allCollectUserStr != null && allCollectUserStr.length() > 0) {
			tv_collect_postdetailsgoodandcollect.setText(allCollectUserStr);
		}
		
		// Live items use the public share play count and the play count (with false passed); posts
		// use the post's share view count and view count. The share count feeds both the share
		// total and the share-originated part of the view breakdown.
		int sharecount=isAlive?aliveListDomain.getPublicSharePlayCount(): detailsDomain.getPost().getPublicShareViewCount();
		int viewCount=isAlive?aliveListDomain.getPlayCount(false):detailsDomain.getPost().getViewCount();
		
		tv_sharenum_postdetailsgoodandcollect.setText(getTotalString(sharecount));
		
		tv_scan_postdetailsgoodandcollect.setText(getDetailsString(sharecount,
				viewCount));
		//设置主布局可见
		ll_main_postdetailsgoocollect.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取点赞、收藏详情
	 */
	private void getNet_GoodCollectDetails() {
		UtilsTheadPool.runThead(() -> {

			// Live requests use segments LiveApi/Client/GetFavoritePraiseUserList with a LiveID
			// parameter, while posts use Api/PostGetFavoritePraiseUserList with PostID. Both send
			// the user token as ValidationToken, and the id becomes a string by concatenation with
			// "".
			String temUrl = UtilsCompleteNetUrl.completeUrl(Const.HOST_IP_WS,isAlive? new String[] { "LiveApi", "Client", "GetFavoritePraiseUserList" }:new String[] { "Api", "PostGetFavoritePraiseUserList" },
					new String[] { "ValidationToken", isAlive?"LiveID":"PostID" }, new String[] { MyApplication.getUserToken(), isAlive?""+aliveListDomain.getLiveID():""+detailsDomain.getPost().getPostID() });
			// Passes the target class and layoutChangeWithNetHelper along; nothing is returned to
			// this lambda.
			new ToolsObjectWithNet().getObjectFromNetGsonWithTest(getMyActivity(), temUrl, AllGoodAndCollectUser.class,
					layoutChangeWithNetHelper);
		});
	}
	
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings made in initView and nulls the view fields; the
		// binding throws IllegalStateException if unbound a second time.
		unbinder.unbind();
	}
}
