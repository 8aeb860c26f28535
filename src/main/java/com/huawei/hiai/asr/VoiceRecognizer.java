/*
 * Wraps a bound speech recognition service so that starting, cancelling and destroying recognition
 * run in order on one work thread shared by every instance. Each public request is wrapped in a
 * MSG_PUT_MESSAGE message. On the work thread, handlePutMessage queues the request in
 * mPendingTasks while binding is under way, runs it once a service interface is held or the bind
 * has failed, and drops it after destroy. Connection callbacks are posted to the same thread, and
 * a connect resends the queued requests. mListener is handed InternalHandle, which passes result
 * and error messages to the caller's VoiceListener.
 */
package com.huawei.hiai.asr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.IPluginService;
import com.huawei.hiai.pdk.utils.HiAILog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Class that provides access to the speech recognition service. This service allows access to the
 * speech recognizer. Create an instance with
 * {@link VoiceRecognizer#VoiceRecognizer(Context)}, which connects to the recognition service.
 */
public class VoiceRecognizer {

    private static final String TAG = "VoiceRecognizer";

    private static final boolean IS_DBG = false;
    /** guards creation of the shared work thread */
    private static final Object THREAD_LOCK = new Object();
    /**
     * Guards mHandler, which handleDestroy sets to null on the work thread while public calls and
     * binder callbacks read it from other threads.
     */
    private static final Object HANDLER_LOCK = new Object();
    /**
     * Codes that handleWorkHandlerMessage dispatches on; a MSG_PUT_MESSAGE message carries one of
     * the others as its obj.
     */
    private static final int MSG_START = 1;
    private static final int MSG_CANCEL = 2;
    private static final int MSG_DESTROY = 3;
    private static final int MSG_PUT_MESSAGE = 4;
    private final Context mContext;
    private InternalHandle mInternalHandle = null;
    private Connection mConnection;
    private IAsrService mService;
    /**
     * Set once, when binding reports failure; from then on handlePutMessage runs requests at once
     * instead of queuing them, so each start ends in error 5.
     */
    private boolean mIsBindFailed = false;
    private InternalAsrServerListener mListener = new InternalAsrServerListener();
    /**
     * Holds requests that arrived before the service connected, in arrival order; disconnect and
     * destroy both clear it.
     */
    private final LinkedBlockingQueue<Message> mPendingTasks = new LinkedBlockingQueue<>();
    private Handler mHandler = null;
    /**
     * Static, so the handlers of every recognizer share one looper thread; getWorkThreadLooper
     * starts a new thread if there is none or it has died.
     */
    private static HandlerThread sHandlerThread;

    /**
     * Create a recognizer instance and connect with the service terminal.
     *
     * @param context Context
     */
    public VoiceRecognizer(Context context) {
        this.mContext = context;
        // The handler must exist before binding, so that the connect callback can be posted to the
        // work thread and requests made right after construction are not discarded by
        // sendMessageToWorkHandler.
        initHandler();
        connectToService();
    }

    private void onHiAiServiceConnected(ComponentName name, IBinder service) {
        // With plugin support, the bound binder is a plugin service and the recognition interface
        // is fetched from it as a split binder; a RemoteException leaves mService unchanged.
        if (RecognizerUtil.isSupportPlugin(mContext)) {
            IPluginService mPluginService = IPluginService.Stub.asInterface(service);
            IBinder splitEngineBinder;
            try {
                splitEngineBinder = mPluginService
                        .getSplitBinder(65536);
                mService = IAsrService.Stub.asInterface(splitEngineBinder);
                HiAILog.w(TAG, "onServiceConnected getBinder.");
            } catch (RemoteException e) {
                HiAILog.w(TAG, "onServiceConnected RemoteException!");
            }
        } else {
            mService = IAsrService.Stub.asInterface(service);
        }
        if (mService == null) {
            HiAILog.e(TAG, "mService = null");
        }
        HiAILog.d(TAG, "onServiceConnected - Success");
        // Runs even when mService is still null, in which case each queued start ends in
        // checkOpenConnection reporting error 5.
        executePendingTasks();
    }

    private void onHiAiServiceDisconnected(ComponentName name) {
        // mConnection is kept, so requests made after a disconnect are queued again in
        // handlePutMessage. mListener is kept for the service once it reconnects.
        mService = null;
        mPendingTasks.clear();
    }

    /**
     * handle pending tasks when service connected successfully
     */
    private void executePendingTasks() {
        synchronized (HANDLER_LOCK) {
            // With no handler, because the instance was destroyed, the tasks stay queued. Inner
            // messages are sent directly rather than wrapped in MSG_PUT_MESSAGE, so
            // handleWorkHandlerMessage runs them without the queuing check.
            if (!mPendingTasks.isEmpty() && mHandler != null) {
                HiAILog.d(TAG, "handle pending tasks");
                while (!mPendingTasks.isEmpty()) {
                    Message message = mPendingTasks.poll();
                    if (message == null) {
                        continue;
                    }
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * #startPermissionRequestForEngine was deprecated
     *
     * @deprecated replace by engine itself
     */
    @Deprecated
    public void startPermissionRequestForEngine() {
        HiAILog.e(TAG, "permission will request by engine self");
    }

    /**
     * Try connect speech recognition engine
     */
    private void connectToService() {
        // Binds at most once per instance; mConnection stays set after a failed bind, which
        // handlePutMessage reads as not destroyed.
        if (mConnection == null) {
            mConnection = new Connection();
            boolean flag = RecognizerUtil.connectToService(mContext, mConnection);
            if (!flag) {
                HiAILog.i(TAG, "will send error message to client");
                mIsBindFailed = true;
                // 5: not connected to the recognition service
                mListener.onError(5);
            }
        }
    }

    /**
     * Returns the current service interface. When there is none, it reports error 5 through
     * mListener and returns null; mListener itself may already be null after handleDestroy.
     */
    private IAsrService checkOpenConnection() {
        IAsrService localService = mService;
        if (localService != null) {
            return localService;
        }

        InternalAsrServerListener localListener = mListener;
        if (localListener != null) {
            localListener.onError(5);
        }

        HiAILog.e(TAG, "not connected to the recognition service");
        return null;
    }

    private void initHandler() {
        // InternalHandle and mHandler both use the shared work thread, so listener callbacks and
        // request handling run on the same thread.
        mInternalHandle = new InternalHandle(getWorkThreadLooper());
        mListener.setListenerHandler(mInternalHandle);
        createHandler();
    }

    private void handleWorkHandlerMessage(Message msg) {
        HiAILog.d(TAG, "handleMessage: " + msg.what);
        switch (msg.what) {
            case MSG_START:
                InputArgs inputArgs = (InputArgs) msg.obj;
                handleStartDetect(inputArgs);
                break;
            case MSG_CANCEL:
                handleCancelDetect();
                break;
            case MSG_DESTROY:
                handleDestroy();
                break;
            case MSG_PUT_MESSAGE:
                handlePutMessage(msg);
                break;
            default:
                HiAILog.d(TAG, "handleMessage default");
                break;
        }

    }

    /**
     * Asynchronous: the request runs later on the work thread, possibly only after the service
     * connects, and its outcome goes to listener, not to the caller.
     */
    public void startDetect(Intent intent, VoiceListener listener) {
        putMessage(Message.obtain(null, MSG_START, new InputArgs(intent, listener)));
    }

    public void canceDetect() {
        putMessage(Message.obtain(null, MSG_CANCEL));
    }

    private void handleStartDetect(InputArgs inputArgs) {
        // Set before the connection check, so InternalHandle already holds this caller's listener
        // when error 5 is reported for this request.
        mInternalHandle.setInternalListener(inputArgs.voiceListener);
        IAsrService localService = checkOpenConnection();
        if (localService == null) {
            return;
        }
        try {
            localService.startVoiceDetect(inputArgs.intent, mListener);
            HiAILog.d(TAG, "service start detect command succeeded");
        } catch (final RemoteException e) {
            HiAILog.e(TAG, "startDetect() failed", e);
            mListener.onError(5);
        }
    }

    private void handleCancelDetect() {
        IAsrService localService = checkOpenConnection();
        if (localService == null) {
            return;
        }
        try {
            // A RemoteException here is only logged; unlike a failed start, it reports no error to
            // the listener.
            localService.cancelVoiceDetect(mListener);
            HiAILog.d(TAG, "service start detect command succeeded");
        } catch (final RemoteException e) {
            HiAILog.e(TAG, "startDetect() failed", e);
        }
    }

    private void handleDestroy() {
        HiAILog.d(TAG, "handleDestroy");
        IAsrService localService = mService;
        if (localService != null) {
            try {
                localService.cancelVoiceDetect(mListener);
            } catch (RemoteException e) {
                // ignored: the service is being released anyway
            }
        }
        // With the listener cleared, InternalHandle drops any result or error that still arrives.
        mInternalHandle.setInternalListener(null);
        mPendingTasks.clear();
        Connection localConnection = mConnection;
        if (localConnection != null) {
            try {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered, for example after a failed bind.
                mContext.unbindService(localConnection);
            } catch (IllegalArgumentException e) {
                HiAILog.e(TAG, "destroy exception,e:" + e.getMessage());
            }
        }
        releaseHandler();
        // A null mConnection marks the instance destroyed: handlePutMessage then drops every
        // request, and releaseHandler above keeps new ones from being sent.
        mConnection = null;
        mService = null;
        mListener = null;
    }

    /**
     * Every request goes through MSG_PUT_MESSAGE, so the decision to wait or run is made on the
     * work thread, in order with connection events.
     */
    private void putMessage(Message message) {
        sendMessageToWorkHandler(Message.obtain(null, MSG_PUT_MESSAGE, message));
    }

    private void handlePutMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (!(msg.obj instanceof Message)) {
            return;
        }

        Message message = (Message) msg.obj;
        // While binding is in progress (connection set, service null), the request waits, except
        // a destroy request or any request after a failed bind. Once destroyed (connection null),
        // it is dropped.
        if (mService == null && message.what != MSG_DESTROY && !mIsBindFailed) {
            if (!isConnectionNull()) {
                mPendingTasks.offer(message);
            }
        } else if (!isConnectionNull()) {
            handleWorkHandlerMessage(message);
        }
    }

    private boolean isConnectionNull() {
        return mConnection == null;
    }

    /**
     * clean handler message and remove resource
     */
    public void destroy() {
        HiAILog.d(TAG, "destroy");
        // Removes only messages and runnables aimed at this instance's handler from the shared
        // looper, so earlier start or cancel requests never reach the service.
        removeCallbacksAndMessages(null);
        mPendingTasks.clear();

        // This request is handled even if the service has not connected yet.
        putMessage(Message.obtain(null, MSG_DESTROY));
    }

    private Looper getWorkThreadLooper() {
        synchronized (THREAD_LOCK) {
            HandlerThread localThread = sHandlerThread;
            // For example, after the thread has quit, isAlive is false, so a new thread named
            // after TAG is started and instances created afterwards use it.
            if (localThread == null || !localThread.isAlive()) {
                HiAILog.i(TAG, "new a thread");
                final String threadName = TAG;
                sHandlerThread = new HandlerThread(threadName);
                sHandlerThread.start();
            }
            return sHandlerThread.getLooper();
        }
    }

    private void createHandler() {
        synchronized (HANDLER_LOCK) {
            mHandler = new Handler(getWorkThreadLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleWorkHandlerMessage(msg);
                }
            };
        }
    }

    private void releaseHandler() {
        synchronized (HANDLER_LOCK) {
            mHandler = null;
        }
    }

    private void sendMessageToWorkHandler(Message msg) {
        synchronized (HANDLER_LOCK) {
            // Messages sent after releaseHandler are discarded without notice.
            Handler localHandler = mHandler;
            if (localHandler != null) {
                localHandler.sendMessage(msg);
            }
        }
    }

    private void removeCallbacksAndMessages(Object token) {
        synchronized (HANDLER_LOCK) {
            Handler localHandler = mHandler;
            if (localHandler != null) {
                localHandler.removeCallbacksAndMessages(token);
            }
        }
    }

    private class Connection implements ServiceConnection {

        /**
         * Called when the recognition service is connected.
         *
         * @param name ComponentName
         * @param service IBinder
         */
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            HiAILog.w(TAG, "onServiceConnected");
            // Handles the connect on the work thread when possible; if there is no handler or the
            // post fails, it runs directly on the calling thread instead.
            boolean isSucPosted = false;
            synchronized (HANDLER_LOCK) {
                if (mHandler != null) {
                    isSucPosted = mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onHiAiServiceConnected(name, service);
                        }
                    });
                }
            }
            if (!isSucPosted) {
                onHiAiServiceConnected(name, service);
            }
        }

        /**
         * Called when the recognition service is disconnected.
         *
         * @param name ComponentName
         */
        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Same fallback as onServiceConnected: handled inline when the post cannot be made.
            boolean isSucPosted = false;
            synchronized (HANDLER_LOCK) {
                if (mHandler != null) {
                    isSucPosted = mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onHiAiServiceDisconnected(name);
                        }
                    });
                }
            }
            if (!isSucPosted) {
                onHiAiServiceDisconnected(name);
            }
            HiAILog.d(TAG, "onServiceDisconnected - Success");
        }
    }

    private static class InputArgs {

        final Intent intent;
        final VoiceListener voiceListener;

        InputArgs(Intent intent, VoiceListener voiceListener) {
            this.intent = intent;
            this.voiceListener = voiceListener;
        }
    }

    /**
     * Runs on the shared work thread and copies voiceListener into a local first, so a concurrent
     * setInternalListener(null) does not switch listeners partway through a dispatch.
     */
    private static class InternalHandle extends Handler {

        private VoiceListener voiceListener;

        InternalHandle(Looper looper) {
            super(looper);
        }

        public void setInternalListener(VoiceListener listener) {
            voiceListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            HiAILog.d(TAG, "internal handleMessage");
            VoiceListener listener = voiceListener;
            if (listener == null) {
                HiAILog.d(TAG, "handleMessage listener is null!");
                return;
            }
            Bundle bundle;
            switch (msg.what) {
                // 6: results
                case 6:
                    bundle = (Bundle) msg.obj;
                    listener.onResults(bundle);
                    break;
                // 4: error
                case 4:
                    // obj must be an Integer error code for this cast and unboxing to succeed.
                    listener.onError((Integer) msg.obj);
                    break;
                default:
                    HiAILog.d(TAG, "mInternalHandler handleMessage default");
                    break;
            }

        }
    }

}
