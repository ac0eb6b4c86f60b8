package cn.com.zalrifen.vedio.interfaces;

public interface OnMyRelativeLayoutVisibleChangeListener {
	/** View.VISIBLE or View.INVISIBLE for the player's menu */
	void onMRLVisibleChange(int status);
}
