/*
 * Lists video channels in a pull-to-refresh grid, one TerminalInfo per channel of every device in
 * a LoginInfo. setmLoginInfo stores the login data and calls getListData, which rebuilds
 * terminalInfos (the Vector handed to the adapter in initView) and numOfdev, the per-device
 * channel counts. MyHandler turns message codes into an adapter redraw or the end of the refresh
 * animation. Online checks report back through checklineComplete, which updates one entry's
 * result. A grid click maps its position back to a device index and channel offset with posi2dev,
 * stores them in DataForSqcto and messages the parent fragment.
 */
package com.bririrel.jsx.supervise.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.zalrifen.utils.UtilsPic;
import cn.com.zalrifen.utils.WeakReferenceHandler;
import cn.com.zalrifen.utils.fragments.BaseFragment;
import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.vedio.domian.CamProperty;
import cn.com.zalrifen.vedio.domian.DeviceInfo;
import cn.com.zalrifen.vedio.domian.LoginInfo;
import cn.com.zalrifen.vedio.domian.TerminalInfo;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.VedioListAdapter;
import com.bririrel.jsx.supervise.interfaces.OnCheckOnLineCompleteListener;
import com.bririrel.jsx.supervise.tools.CheckOnline;
import com.bririrel.jsx.supervise.views.PullToRefreshBase;
import com.bririrel.jsx.supervise.views.PullToRefreshGridView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 视频列表
 */
public class VideoListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
		OnCheckOnLineCompleteListener<TerminalInfo> {
	/**
	 * Message codes handled by MyHandler: one redraws the grid, the other ends the pull-to-refresh
	 * animation.
	 */
	public static final int UPDATA_LISTVIEW = 0;
	private static final int COMPLECT_REFRESH = 3;
	
	
	/**
	 * 刷新上拉下拉
	 */
	private PullToRefreshGridView mPullRefreshGridView;
	private GridView mGridView;
	/**
	 * 全部设备
	 */
	public Vector<TerminalInfo> terminalInfos;
	/**
	 * 数据列表
	 */
	VedioListAdapter adapter;
	/**
	 * 数据对象
	 */
	TerminalInfo info;
	/**
	 * 视频登陆信息
	 */
	private LoginInfo mLoginInfo;
	/**
	 * 即这设备有多少通道
	 */
	private Vector<Integer> numOfdev;
	/**
	 * 设置视频登陆信息并生成设备数据
	 */
	public void setmLoginInfo(LoginInfo loginInfo,boolean isCheck) {
		this.mLoginInfo = loginInfo;
		//主动刷新数据
		getListData(isCheck);
	}

	View view;
	/**
	 * Time of the last pull in milliseconds; because it starts at 0, the first pull always runs an
	 * online check.
	 */
	long startT;

	static class MyHandler extends WeakReferenceHandler<VideoListFragment> {

		MyHandler(VideoListFragment object) {
			super(object);
		}

		@Override
		public void WeakReferenceHandleMessage(VideoListFragment reference, Message msg) {
			switch (msg.what) {
			// 刷新设备数据
			case UPDATA_LISTVIEW:
				// Skipped when the fragment has no activity; otherwise the redraw is posted to the
				// activity's UI thread.
				if (reference.getMyActivity() == null)
					return;
				reference.getMyActivity().runOnUiThread(() -> {
                    reference.adapter.notifyDataSetChanged();
                });
				break;
			case COMPLECT_REFRESH:
				reference.mPullRefreshGridView.onRefreshComplete();
				break;

			}
		}

	}

	public MyHandler mHandler;

	@Override
	public void onRefresh() {
		long temp = System.currentTimeMillis();
		// Online checks run only if more than 10 s have passed since the previous pull. startT is
		// updated on every pull, so pulling every 5 s keeps skipping the check.
		if (temp - startT > 10 * 1000) {
			new CheckOnline().checkChannel(terminalInfos, this);
		}
		startT=temp;
		// A one-shot timer ends the refresh animation after 2000 ms, then cancels itself so its
		// thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(COMPLECT_REFRESH);
				timer.cancel();
			}
		}, 2000);
	}

	/**
	 * 生成设备数据
	 * @param isCheck 是否检查通道在线状态
	 */
	public void getListData(boolean isCheck) {
		// Both lists are cleared in place instead of replaced, so the Vector given to the adapter
		// in initView keeps receiving the new entries.
		if (terminalInfos != null) {
			terminalInfos.clear();
		} else {

			terminalInfos = new Vector<TerminalInfo>();
		}
		if (numOfdev == null) {

			numOfdev = new Vector<Integer>();
		} else {
			numOfdev.clear();
		}
		// A null mLoginInfo leaves both lists empty. numOfdev gets one entry per device, in the
		// same order the channels are appended, which posi2dev relies on.
		for (int i = 0; mLoginInfo != null && i < mLoginInfo.devices.size(); i++) {
			numOfdev.add(mLoginInfo.devices.get(i).channels.size());
			for (int j = 0; j < mLoginInfo.devices.get(i).channels.size(); j++) {
				TerminalInfo temp = new TerminalInfo();
				temp.RSIP = mLoginInfo.devices.get(i).RSIP;
				temp.RSPort = mLoginInfo.devices.get(i).RSPort;
				// The device number is 1-based and zero-padded: device index 0 becomes 01, and
				// index 11 becomes 12.
				temp.num = String.format("%02d", i + 1);
				temp.px = mLoginInfo.devices.get(i).px;
				temp.py = mLoginInfo.devices.get(i).py;
				temp.groupID = mLoginInfo.devices.get(i).groupID;
				temp.name = mLoginInfo.devices.get(i).channels.get(j).name;
				temp.deviceName = mLoginInfo.devices.get(i).name;
				temp.id = mLoginInfo.devices.get(i).id;
				temp.ACode = mLoginInfo.devices.get(i).acode;
				temp.Code = mLoginInfo.devices.get(i).code;
				temp.channalNum = j;
				temp.ip = mLoginInfo.devices.get(i).ip;
				temp.port = mLoginInfo.devices.get(i).port;
				temp.ASip = mLoginInfo.devices.get(i).ASip;
				temp.ASport = mLoginInfo.devices.get(i).ASport;
				temp.LanIP = mLoginInfo.devices.get(i).LanIP;

				temp.result = mLoginInfo.devices.get(i).channels.get(j).result;
				// The channel id string is parsed as an int; a non-numeric id throws
				// NumberFormatException and stops the rebuild.
				temp.channelID = Integer.parseInt(mLoginInfo.devices.get(i).channels.get(j).id);
				temp.thumbName = mLoginInfo.devices.get(i).channels.get(j).thumbsName;
				temp.deviceType = mLoginInfo.devices.get(i).deciveType;
				temp.hasAlarm = mLoginInfo.devices.get(i).hasAlarm;
				temp.memberGroupsID = mLoginInfo.devices.get(i).MemberGroupIDs;
				temp.expirationTime = mLoginInfo.devices.get(i).expirationTime;
				terminalInfos.add(temp);
			}

		}
		EMessage.obtain(mHandler, VideoListFragment.UPDATA_LISTVIEW);
		if (isCheck) {
			//检查通道在线状态
			new CheckOnline().checkChannel(terminalInfos, this);
		}
	}

	/**
	 * 位置转设备
	 * @param position
	 * @return 设备所在父数组的坐标，通道的自然数
	 */
	private int[] posi2dev(int position) {
		// Walks cumulative channel counts until they cover position + 1, returning the device
		// index and the number of channels before that device. With counts [2, 3] and position 3:
		// 2 < 4, so temp becomes 2, then 5 >= 4 gives [1, 2], and the channel is 3 - 2 = 1. A
		// position past the total keeps [-1, -1].
		int a[] = new int[] { -1, -1 };
		int temp = 0;
		for (int i = 0; i < numOfdev.size(); i++) {
			if (temp + numOfdev.get(i) >= position + 1) {
				a[0] = i;
				a[1] = temp;
				break;
			} else {
				temp += numOfdev.get(i);
			}
		}
		return a;
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mHandler = new MyHandler(this);
		view = inflater.inflate(R.layout.fragment_vediolist, container, false);
		DeviceInfo.imagePath =  getMyActivity().getFilesDir();
		CamProperty.path = DeviceInfo.imagePath.getAbsolutePath() + java.io.File.separator;
		int[] wH = UtilsPic.getwindwsWaH(getMyActivity());
		// Each tile is half the shorter screen side wide, with a 1280x720 ratio; a 1080x1920
		// screen gives w = 540 and h = 540*720/1280 = 303.
		int w = Math.min(wH[0], wH[1]) / 2;
		int h = w * 720 / 1280;

		// This Vector is the one shared with the adapter, and getListData fills it later.
		terminalInfos = new Vector<TerminalInfo>();
		adapter = new VedioListAdapter(getMyActivity(), w, h, terminalInfos);

		return view;
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void findID() {

	}

	@Override
	public void setOnClick() {

		mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pf_videolist);
		mGridView = mPullRefreshGridView.getRefreshableView();
		// 设置刷新监听器
		mPullRefreshGridView.setOnRefreshListener(this);
		mGridView.setAdapter(adapter);

		mGridView.setOnItemClickListener((parent, view, position, id) -> {
            info =  (TerminalInfo) mGridView.getAdapter().getItem(position);
            int[] dev_num = posi2dev(position);
            // Returns when the position maps to no device, the fragment is detached, or the
            // adapter gave no item.
            if (dev_num[1] == -1 || dev_num[0] == -1 || getMyActivity() == null || info == null)
				return;

			DataForSqcto.getInstance().setIndex(dev_num[0]);// 第几个设备
			DataForSqcto.getInstance().setChannalNum(position - dev_num[1]);// 第几个通道
			// The channel offset is checked against the chosen device in DataForSqcto's own login
			// info rather than numOfdev, and the click is dropped if it is out of range.
			if (position - dev_num[1] >= DataForSqcto.getInstance().getMloginInfo().devices
					.get(DataForSqcto.getInstance().getIndex()).channels.size())
				//数组越界
				return;
			Fragment f =  getParentFragment();
			if (f instanceof SchoolInfo_CameraFragment) {
				SchoolInfo_CameraFragment s = (SchoolInfo_CameraFragment) f;
				// Only a SchoolInfo_CameraFragment parent is notified, with code 3 on its
				// parentHandler; for any other parent the stored indices are the only effect.
				EMessage.obtain(s.parentHandler, 3);
			}
        });
	}

	@Override
	public void checklineComplete(TerminalInfo list) {
		if (terminalInfos != null) {
			for (int i = 0; i < terminalInfos.size(); i++) {
				TerminalInfo ti = terminalInfos.get(i);
				// Matches on device id and channel number and stops at the first matching entry.
				if (ti.id.equals(list.id) && ti.channalNum == list.channalNum) {
					// Only the result field is copied, and the redraw message goes out only when a
					// match is found.
					ti.result = list.result;
					EMessage.obtain(mHandler, VideoListFragment.UPDATA_LISTVIEW);
					break;
				}
			}
		}
	}

}
