package cn.com.zalrifen.utils.receivers;

import android.content.Context;
import android.content.Intent;

import cn.com.zalrifen.utils.interfaces.MyBroadCastInterface;

/**
 * Closes the open screens: every screen registers one, and a broadcast with this class's
 * canonical name as action (sent on sign-out or re-login) calls clearActivity on each.
 */
public class ClearPreActivityReceiver extends MyBroadCastReceiver<ClearPreActivityReceiver.OnClearPreActivityListener> {

    public ClearPreActivityReceiver(OnClearPreActivityListener listener) {
        super(listener);
    }

    @Override
    public void OnMyReceiver(Context context, Intent intent, OnClearPreActivityListener listener) {
        listener.clearActivity();
    }

    public interface OnClearPreActivityListener extends MyBroadCastInterface {
        void clearActivity();
    }
}
