package cn.com.zalrifen.vedio.interfaces;

public interface CompleteScreenShotListener {
	/** path of the saved picture, or null when saving failed */
	void hadScreenShot(String path);
}
