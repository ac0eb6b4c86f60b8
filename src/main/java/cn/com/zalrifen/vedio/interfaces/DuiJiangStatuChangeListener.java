package cn.com.zalrifen.vedio.interfaces;

public interface DuiJiangStatuChangeListener {
	/** -1 unavailable, 0 connecting, 1 connected, 2 failed, 3 closed, 4 dropped, 5 available, 400/401 device answers */
	void getCurDuiJiangStatu(int type);
}
