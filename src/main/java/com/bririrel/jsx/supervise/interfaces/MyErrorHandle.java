/*
 * Process-wide crash handler. It prints the stack trace, writes the throwable to the application
 * log under a header and separator, and logs the thread id. It then kills its own process, so no
 * thread continues after an uncaught exception.
 */
package com.bririrel.jsx.supervise.interfaces;

import cn.com.zalrifen.utils.ELog;

import com.bririrel.jsx.supervise.MyApplication;

/**
 * 自定义错误处理类
 * 收集错误信息，保存到本地日志后结束进程
 */
public class MyErrorHandle implements java.lang.Thread.UncaughtExceptionHandler{
	private String TAG = MyErrorHandle.class.getSimpleName();

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
		MyApplication.save2Log("uncaughtException", MyApplication.ERROR_LOG_HEAD + MyApplication.ERROR_LOG_SEPARATOR, e);
		ELog.e(TAG, "未能捕捉的异常" + e.toString() + "..............." + t.getId());
		Thread.dumpStack();
		// killProcess runs first. System.exit(-100) only takes effect if the process survives it.
		android.os.Process.killProcess(android.os.Process.myPid());   
        System.exit(-100);
	}
	
}
