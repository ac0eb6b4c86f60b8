/*
 * Downloads an app package in the background, then opens the system installer for it.
 * onStartCommand reads the name and URL extras and asks Tools_UpDataApp to create the target file.
 * Only when that succeeds does it post an ongoing progress notification and start DownLoadThread.
 * The thread streams the URL into the file while updating the shared notification views, then
 * posts DOWN_OK or DOWN_ERROR to MyHandler. On success the handler makes the notification open the
 * installer and launches it; on error it marks the download failed. Both paths stop the service.
 */
package com.bririrel.jsx.supervise.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.com.zalrifen.utils.WeakReferenceHandler;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.tools.Tools_UpDataApp;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadService extends Service {

	private final static int DOWN_OK = 1;
	private final static int DOWN_ERROR = 0;

	private final static int TIMEOUT = 10 * 1000;// 超时

	public static final String Install_Apk = "Install_Apk";// app安装请求Action
	public static final String NAME = "Key_App_Name";// appName
	public static final String DOWN_URL = "Key_Down_Url";// app下载地址

	private String app_name;
	/**
	 * Static, so the download thread reads whichever URL the latest start request stored.
	 */
	private static String down_url;

	private static final int down_step_custom = 3;// 通知栏进度条更新频率，下载进度每增加3%，更新一次

	private NotificationManager notificationManager;
	
	private Intent updateIntent;
	
	private PendingIntent pendingIntent;

	private Notification notification;

	private RemoteViews contentView;

	/**
	 * Static and replaced on every start request; the download thread posts to whichever instance
	 * is current when it finishes.
	 */
	private static MyHandler mHandler;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mHandler = new MyHandler(this);
		if (intent != null) {
			app_name = intent.getStringExtra(NAME);
			down_url = intent.getStringExtra(DOWN_URL);

			Tools_UpDataApp.createFile(app_name);

			// isCreateFileSucess is the flag left by the createFile call just above; it decides
			// between downloading and stopping at once.
			if (Tools_UpDataApp.isCreateFileSucess) {
				// 创建文件成功
				// 创建文件下载通知
				createNotification();
				// 创建文件下载线程
				createThread();

				Toast.makeText(this, "已开始下载,可以在通知栏查看下载进度", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 创建文件失败，返回
				Toast.makeText(this, R.string.insert_card, Toast.LENGTH_SHORT)
						.show();
				this.stopSelf();
			}

		} else {
			this.stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 安装App程序
	 */
	private void installApk() {
		// FLAG_ACTIVITY_NEW_TASK is needed because the installer activity is started from a
		// Service context, not from an activity.
		Uri uri = Uri.fromFile(Tools_UpDataApp.updateFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 创建下载线程
	 */
	public void createThread() {
		new DownLoadThread().start();
	}

	/**
	 * 创建下载进度通知
	 */
	public void createNotification() {
		notification = new Notification(R.mipmap.icon_share, app_name + getString(R.string.is_downing),
				System.currentTimeMillis());

		// Ongoing, so the entry cannot be dismissed while the download runs; the handler later
		// switches it to auto-cancel.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		contentView = new RemoteViews(getPackageName(), R.layout.notification_item);

		contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));

		contentView.setTextViewText(R.id.notificationPercent, "0%");

		contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);

		notification.contentView = contentView;

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The layout id doubles as the notification id, so each later notify call updates this
		// same entry.
		notificationManager.notify(R.layout.notification_item, notification);

	}

	private class DownLoadThread extends Thread {

		@Override
		public void run() {
			// 下载文件
			Message message = new Message();
			try {
				long downSize = downloadUpdateFile(down_url,
						Tools_UpDataApp.updateFile.toString());
				// Zero bytes read sends no message. Any exception, including the 404 check, sends
				// DOWN_ERROR instead.
				if (downSize > 0) {
					// 下载成功
					message.what = DOWN_OK;

					mHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = DOWN_ERROR;
				mHandler.sendMessage(message);
			}
		}

	}

	public long downloadUpdateFile(String down_url, String file)
			throws Exception {

		int down_step = down_step_custom;// 提示step

		int totalSize;// 文件总大小

		int downloadCount = 0;// 已经下载好的大小

		int updateCount = 0;// 通知栏已显示的进度百分比

		InputStream inputStream = null;

		OutputStream outputStream = null;

		URL url = new URL(down_url);

		HttpURLConnection httpURLConnection = (HttpURLConnection) url
				.openConnection();
		// Both connecting and each read give up after 10 seconds.
		httpURLConnection.setConnectTimeout(TIMEOUT);
		httpURLConnection.setReadTimeout(TIMEOUT);
		try {
		// 获取下载文件的size
		totalSize = httpURLConnection.getContentLength();
		// Only 404 is rejected here. Other error statuses surface when getInputStream throws for
		// them.
		if (httpURLConnection.getResponseCode() == 404) {
			throw new Exception("fail!");
		}
		inputStream = httpURLConnection.getInputStream();
		// append is false, so an earlier partial file is overwritten from the start.
		outputStream = new FileOutputStream(file, false);// 文件存在则覆盖掉

		byte buffer[] = new byte[1024];

		int readsize = 0;

		while ((readsize = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, readsize);
			downloadCount += readsize;// 时时获取下载到的大小

			/**
			 * 每次增张3%
			 */
			if (updateCount == 0
					|| (totalSize > 0 && (downloadCount * 100L / totalSize - down_step) >= updateCount)) {
				// Example with totalSize 100000: the first 1024-byte chunk always sets 3% because
				// updateCount is 0. The next update fires once the real percentage reaches 6, then
				// 9, so the display moves in 3-point steps. When the length is unknown
				// (getContentLength gives -1), only the first chunk updates, with an indeterminate
				// bar and empty percent text.
				updateCount += down_step;
				// 改变通知栏
				contentView.setTextViewText(R.id.notificationPercent,
						totalSize > 0 ? updateCount + "%" : "");
				contentView.setProgressBar(R.id.notificationProgress, 100,
						updateCount, totalSize <= 0);
				// show_view
				notification.contentView = contentView;
				notificationManager.notify(R.layout.notification_item,
						notification);

			}
		}

		} finally {
			// The nested finally blocks close the output, then the input, and always disconnect,
			// even when an earlier close throws.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} finally {
					httpURLConnection.disconnect();
				}
			}
		}

		// Returns the byte count actually written; DownLoadThread treats only a positive value as
		// success.
		return downloadCount;

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding is not supported.
		return null;
	}

	private static class MyHandler extends
			WeakReferenceHandler<DownLoadService> {

		MyHandler(DownLoadService context) {
			super(context);
		}

		@Override
		public void WeakReferenceHandleMessage(DownLoadService thisService,
				Message msg) {

			switch (msg.what) {
			case DOWN_OK:
				// 下载完成，点击安装
				Uri uri = Uri.fromFile(Tools_UpDataApp.updateFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setDataAndType(uri,
						"application/vnd.android.package-archive");

				// Tapping the finished notification reopens the installer for the same file.
				// Auto-cancel replaces the ongoing flag, so the entry can now be dismissed.
				thisService.pendingIntent = PendingIntent.getActivity(
						thisService, 0, intent, 0);
				thisService.notification.flags = Notification.FLAG_AUTO_CANCEL;
				thisService.notification.contentIntent = thisService.pendingIntent;

				thisService.contentView.setTextViewText(R.id.notificationTitle,
						"下载完成,正在安装");

				thisService.notificationManager.notify(
						R.layout.notification_item, thisService.notification);

				// 安装并停止服务
				thisService.installApk();
				thisService.stopSelf();
				break;

			case DOWN_ERROR:
				// The notification stays on screen showing failure but becomes dismissible, and
				// nothing is installed.
				thisService.notification.flags = Notification.FLAG_AUTO_CANCEL;
				thisService.contentView.setTextViewText(R.id.notificationTitle,
						"下载失败");

				thisService.notificationManager.notify(
						R.layout.notification_item, thisService.notification);
				// 停止服务
				thisService.stopSelf();
				break;
			}
		}
	}
}
