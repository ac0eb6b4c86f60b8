package cn.com.zalrifen.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner only weakly, so a queued message does not keep a
 * closed screen alive. Messages are passed on to WeakReferenceHandleMessage with the owner; once
 * the owner is collected they are dropped.
 */
public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> reference;

    public WeakReferenceHandler(T t) {
        super(Looper.getMainLooper());
        reference = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = reference.get();
        if (t != null) {
            WeakReferenceHandleMessage(t, msg);
        }
    }

    public abstract void WeakReferenceHandleMessage(T t, Message msg);
}
