/*
 * Base receiver whose intent filter is built in the constructor from the concrete subclass's
 * canonical class name, plus any extra actions a subclass returns from addMoreFilterAction;
 * getIntentFilter hands that filter out for registration. onReceive passes each broadcast, with
 * the stored T, to OnMyReceiver, and drops it when T is null.
 */
package cn.com.zalrifen.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.com.zalrifen.utils.ELog;
import cn.com.zalrifen.utils.interfaces.MyBroadCastInterface;

/**
 * 不要自己声明广播 直接声明类就行
 * 广播的 action 即为该类的类名
 */
public abstract class MyBroadCastReceiver<T extends MyBroadCastInterface> extends BroadcastReceiver {

    private T t;
    private IntentFilter intentFilter;


    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(t!=null)OnMyReceiver(context,intent,t);
    }

    public MyBroadCastReceiver(T t){
        this.t=t;
        //以类名作为广播的 action
        String action = getClass().getCanonicalName();
        ELog.i("MyBroadCastReceiver", "init...MyBroadCastReceiver....action="+action);
        intentFilter = new IntentFilter(action);
        String[] anotherAction = addMoreFilterAction();
        if(anotherAction!=null&&anotherAction.length!=0){
            for(String act:anotherAction){
                intentFilter.addAction(act);
            }
        }
    }

    abstract public void OnMyReceiver(Context context, Intent intent, T tt);
    /**
     * This runs from the superclass constructor, before the subclass's fields are initialised, so
     * overrides should return constants; null or an empty array adds no action.
     */
    public String[] addMoreFilterAction() {
        return null;
    }


}
