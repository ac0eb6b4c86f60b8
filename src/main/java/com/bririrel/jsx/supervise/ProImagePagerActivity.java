/*
 * Shows a swipeable full-screen gallery of images whose URLs come in the launching intent, with a
 * "current/total" counter above them. If no large-image URLs are passed, the thumbnail URLs are
 * used instead, and the adapter and page listener both read these static arrays. A tap closes the
 * screen. A long press opens a one-item popup that downloads the image, copies it into a pictures
 * folder and asks the media scanner to index it. A receiver registered in onCreate and removed in
 * onDestroy lets other code close this screen through clearActivity.
 */
package com.bririrel.jsx.supervise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalrifen.utils.receivers.ClearPreActivityReceiver;

import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.ShowPopMenu_ListView;
import com.bririrel.jsx.supervise.views.MyPhotoView;

import helper.ImageLoader;
import helper.listener.IDownloadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ProImagePagerActivity extends Activity implements ClearPreActivityReceiver.OnClearPreActivityListener {
	public static final String IMAGE_SMALLS = "urls_small";
	public static final String IMAGE_BIGS = "urls_big";
	ViewPager mViewPager;
	public static final String IMAGE_POS = "position";
	/**
	 * Static, so every instance shares them and each onCreate replaces them; getCount and the page
	 * listener read whatever values are current.
	 */
	private static String strDrawables[];// 画质好的
	private static String strThumbs[];// 画质较差的

	private static String TAG = "ProImagePagerActivity";
	Bitmap defaultbmp;
	private ClearPreActivityReceiver clearPreActivityReceiver;

	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		strDrawables = getIntent().getStringArrayExtra(IMAGE_BIGS);
		strThumbs = getIntent().getStringArrayExtra(IMAGE_SMALLS);
		if (strDrawables == null)
			strDrawables = strThumbs;

		clearPreActivityReceiver = new ClearPreActivityReceiver(this);
		// The receiver is registered before the null check, so the unregister in onDestroy, which
		// still runs after an early finish here, has a registered receiver to remove.
		registerReceiver(clearPreActivityReceiver, clearPreActivityReceiver.getIntentFilter());
		if (strDrawables == null) {
			this.finish();
			return;
		}
		position = getIntent().getIntExtra(IMAGE_POS, 0);
		defaultbmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		setContentView(R.layout.ac_pageview);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		SamplePagerAdapter mad = new SamplePagerAdapter();
		mViewPager.setAdapter(mad);

		txtcountTextView = (TextView) findViewById(R.id.txtcount);
		// The counter is one-based: for example, position 2 with 5 images shows 3/5.
		txtcountTextView.setText((position + 1) + "/" + String.valueOf(strDrawables.length));
		mViewPager.setCurrentItem(position);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				txtcountTextView.setText(String.valueOf(arg0 + 1) + "/" + String.valueOf(strDrawables.length));

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
	}

	/**
	 * Holds the start index from the intent until the first page is built, then -1, which tells
	 * instantiateItem to use the page index it is passed.
	 */
	int position;
	private TextView txtcountTextView;

	class SamplePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater = getLayoutInflater();

		@Override
		public int getCount() {
			return strDrawables.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View imageLayout = inflater.inflate(R.layout.pro_imageshow, container, false);
			MyPhotoView imageView = (MyPhotoView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			String surl = null;
			String sthum = null;
			// Once position is -1, the page index passed in selects the URL. Before that, the
			// start position is used whatever index the pager asks for, so the first page built
			// shows the image the caller chose.
			if (ProImagePagerActivity.this.position == -1) {
				if (position < strDrawables.length) {
					surl = strDrawables[position];
					if (strThumbs != null) {
						sthum = strThumbs[position];
					}
				} else {
					// An index past the array leaves surl null, so the page is neither filled nor
					// added to the container, and the screen closes.
					finish();
				}
			} else {
				if (ProImagePagerActivity.this.position < strDrawables.length) {
					surl = strDrawables[ProImagePagerActivity.this.position];
					if (strThumbs != null) {
						sthum = strThumbs[ProImagePagerActivity.this.position];
					}
				} else {
					finish();
				}
				int tmp = ProImagePagerActivity.this.position;
				// 初始位置只在第一次创建页面时使用
				ProImagePagerActivity.this.position = -1;
			}

			// Only pages with a URL are added to the container, but the layout is returned either
			// way.
			if (surl != null) {
				showImges(spinner, surl, sthum, imageView);
				container.addView(imageLayout);
			}

			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	public void showImges(final ProgressBar spinner, String surl, String sthum, MyPhotoView imageView) {
		if (surl.startsWith("http://")) {
			imageView.setImageUri(surl, null);
			imageView.setonMyClickListener(new PhotoView.onMyClickListener() {
				public void OnMyClick() {
					finish();
				}

				public void OnMyLongClick() {
					ArrayList<String> arr = new ArrayList<>();
					arr.add("确定");
					ShowPopMenu_ListView<String> showpopview = new ShowPopMenu_ListView<>();
					// Picking the popup's single entry downloads and saves this page's URL; the
					// selected value itself is ignored.
					showpopview.setOnPopMenuClickListener((value, which, id) -> savePic(surl));
					showpopview.showPop(ProImagePagerActivity.this, mViewPager, arr, "保存图片", false);
				}
			});
		}
	}

	/**
	 * 保存图片至SD卡指定文件夹，并通知系统相册
	 *
	 */
	final void savePic(String surl) {
		ImageLoader.downloadImage(ProImagePagerActivity.this, surl, new IDownloadResult(this) {
			public void onResult(String downloadPath) {
				String path = savePic2loca(downloadPath);

				// The toast is posted through runOnUiThread, so it shows on the UI thread
				// whichever thread delivers onResult.
				runOnUiThread(() -> {
					Toast.makeText(ProImagePagerActivity.this, path != null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT)
							.show();
					if (null != path) {
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.parse("file://" + path));
						sendBroadcast(intent);
					}
				});
			}

		});
	}

	final String savePic2loca(String downloadPath) {
		// The copy is named by the current time in milliseconds, for example 123456789.jpg, inside
		// the pic subfolder of Const.SAVE_POST_PIC, which is created if missing.
		String picname = System.currentTimeMillis() + "";
		String picPath = Const.SAVE_POST_PIC + "/pic/";
		File filePicPath = new File(picPath + "");
		if (!filePicPath.exists()) {
			filePicPath.mkdirs();
		}
		File picFile = new File(filePicPath, picname + ".jpg");
		File downloadFile = new File(downloadPath);

		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(picFile);
			inputStream = new FileInputStream(downloadFile);

			byte buff[] = new byte[1024];
			int len = 0;

			// Copies in 1024-byte chunks until read returns -1 at end of file; the absolute path
			// is returned only when the whole copy succeeds.
			while ((len = inputStream.read(buff)) != -1) {
				outputStream.write(buff, 0, len);
			}
			return picFile.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			// The streams are closed after success or failure, and any IO error during the copy
			// ends in the null return below.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();

				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return null;

	}

	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(clearPreActivityReceiver);
		super.onDestroy();
	}

	@Override
	public void clearActivity() {
		this.finish();
	}
}
