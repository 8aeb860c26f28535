/*
 * Replaces the process's default uncaught-exception handler. For any non-null throwable it shows a
 * toast from a new looper thread, waits two seconds, calls AppManager.AppExit, kills background
 * processes of this package and calls System.exit(0). The handler that was default when this
 * object was built is called only when the throwable is null.
 */
package com.fenvanix.mobile;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.fenvanix.mobile.manager.RunTimeManager;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 程序异常类 导致程序停止运行
 */
public class AppException implements UncaughtExceptionHandler {
    private String language = RunTimeManager.getInstance().getlanguage();
    private UncaughtExceptionHandler mDefaultHandler;

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    /**
     * Reads the previous default before init swaps it out; init builds this object as the
     * argument, so the capture always happens first.
     */
    private AppException() {
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 注册为默认的未捕获异常处理器
     */
    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(getAppExceptionHandler());
    }

    /*
     * (non-Javadoc)
     * @see
     * java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread
     * , java.lang.Throwable)
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义异常处理:提示用户并退出程序
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on its thread; prepare creates one and loop keeps it
                // running so the toast can show.
                Looper.prepare();
                Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getResources().getString(R.string.benkuis), Toast.LENGTH_LONG)
                        .show();
                Looper.loop();
            }
        }.start();

        try {
            // Gives the toast time to appear before the process ends.
            Thread.sleep(2000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // 退出程序
        AppManager.getInstance().AppExit();
        ActivityManager actvityMgr = (ActivityManager) AppContext
                .getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        actvityMgr.killBackgroundProcesses(AppContext.getInstance().getPackageName());
        // Ends the process, so the return below is normally not reached.
        System.exit(0);

        return true;
    }
}
