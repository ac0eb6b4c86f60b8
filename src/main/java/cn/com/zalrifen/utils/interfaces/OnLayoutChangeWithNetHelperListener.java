package cn.com.zalrifen.utils.interfaces;

import android.view.View;

import cn.com.zalrifen.utils.domains.JustForResultCode;

/**
 * What LayoutChangeWithNetHelper asks of the screen it serves.
 */
public interface OnLayoutChangeWithNetHelperListener<T extends JustForResultCode> {

    /** whether the screen puts getTitleView above its data */
    boolean isNeedTitle();

    View getTitleView();

    /** the error overlay was tapped: load again */
    void OnReLoading();

    void showErrorMsgWithToast(String msg);

    /** whether a 200 reply carries data to show */
    boolean isHadData(T t);

    /** takes the data of a 200 reply before the overlay switches to success */
    void testSuccess2(T t, String maxRosterID, String minRosterID, int lastPageMun);

    /** redraw the data view (on the main thread) */
    void getDataFromNetSuccess2InitView();

    void testGetNetStart();

    void testGetNetOver();
}
