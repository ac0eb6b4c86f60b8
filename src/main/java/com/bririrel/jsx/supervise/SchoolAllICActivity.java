/*
 * Lists the IC entries of one school and returns the tapped entry to the caller. initViewValuse
 * reads the school id and an optional prefetched list from the intent. getDataFromNet fetches the
 * list on a pool thread only when none was passed, posting status codes to parentHandler, and
 * setData fills the adapter from the list. A tap puts the chosen SchoolICDomain in the result
 * intent under its simple class name with result code 100 and closes the screen.
 */
package com.bririrel.jsx.supervise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;
import cn.com.zalrifen.utils.views.XListView;

import com.bririrel.jsx.supervise.adapters.SchoolAllICAdapter;
import com.bririrel.jsx.supervise.domain.SchoolAllICList;
import com.bririrel.jsx.supervise.domain.SchoolICDomain;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

/**
 * 学校内所有的IC列表，点选后将所选项返回给调用方
 */
public class SchoolAllICActivity extends BaseActivity {
	public static final int RESULTCODE_GETNEWIC = 100;

	@BindView(R.id.xlv_v_layout)
	XListView xlvVLayout;

	private int schoolID;
	SchoolAllICAdapter schoolAllICAdapter;
	SchoolAllICList schoolAllICList;

	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_schoolallic);
		ButterKnife.bind(SchoolAllICActivity.this);
	}

	public void setOnclick() {
		xlvVLayout.setPullRefreshEnable(false);
		xlvVLayout.setPullLoadEnable(false);
		xlvVLayout.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
			// The item is taken from the list's own adapter, and the instanceof check ignores any
			// row whose item is not a SchoolICDomain.
			Object object = xlvVLayout.getAdapter().getItem(position);
			if (object instanceof SchoolICDomain) {
				SchoolICDomain schoolICDomain = (SchoolICDomain) object;
				Intent intent = new Intent();
				intent.putExtra(SchoolICDomain.class.getSimpleName(), schoolICDomain);
				SchoolAllICActivity.this.setResult(RESULTCODE_GETNEWIC, intent);
				SchoolAllICActivity.this.finish();
			}
		});
	}

	protected void setData() {
		super.setData();
		// The adapter is created and attached only on the first call; later calls reuse it.
		if (schoolAllICAdapter == null) {
			schoolAllICAdapter = new SchoolAllICAdapter(SchoolAllICActivity.this);
			xlvVLayout.setAdapter(schoolAllICAdapter);
		}
		updateListView(schoolAllICAdapter, schoolAllICList.getList(), getMyActivity());
	}

	public void initViewValuse() {
		super.initViewValuse();
		// schoolID defaults to 0 when the caller sends none, and it is used only to build the
		// request URL.
		schoolID = getIntent().getIntExtra("schoolID", 0);
		schoolAllICList = (SchoolAllICList) getIntent()
				.getSerializableExtra(SchoolAllICList.class.getSimpleName());

	}

	public void getDataFromNet() {
		super.getDataFromNet();
		if (schoolAllICList == null) {
			UtilsTheadPool.runThead(() -> {
				String url = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS,
						new String[] { "GMApi", "GetSchoolICList" }, new String[] { "SchoolID" },
						new String[] { schoolID + "" }, MyApplication.getUserLoginToken());
				// Codes 0 and 1 are sent before and after the blocking request. Code 2 reports a
				// missing or rejected response, carrying the server message when the result code
				// is not 200, and code 7 reports a usable list.
				EMessage.obtain(parentHandler, 0);
				schoolAllICList = new Tools_Object().getObjectFromNetGson(url, SchoolAllICList.class);
				EMessage.obtain(parentHandler, 1);
				if (schoolAllICList == null) {
					EMessage.obtain(parentHandler, 2);
				} else if (schoolAllICList.getResultCode(SchoolAllICActivity.this) != 200) {
					EMessage.obtain(parentHandler, 2, schoolAllICList.getMessage());
				} else {
					EMessage.obtain(parentHandler, 7);
				}
			});
		} else {
			// A list passed in the intent skips the request and signals 7 at once.
			EMessage.obtain(parentHandler, 7);
		}
	}

	public void childResume() {

	}

	public void onMySaveInstanceState(Bundle outState) {

	}
}
