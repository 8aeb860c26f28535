/*
 * Adds Context helpers for window metrics, device vibration, and an InputStream helper that saves
 * the stream to a file. The layout height is the display height minus the status bar height. The
 * save helper copies the stream in chunks through okio and reports success as a Boolean. Vibration
 * plays a waveform on Android 8.0 and above, and a fixed 150 ms pulse below that.
 */
package com.fenvanix.mobile

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source

/**
 * 窗口管理器
 */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * 状态栏高度
 */
val Context.windowStatusBarHeight: Int
    get() {
        // Looks up the platform dimen by name. getIdentifier returns 0 when no such resource
        // exists, so the height falls back to 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

/**
 * 应用充满整个屏幕的布局高度
 */
val Context.windowViewHeight: Int
    get() = windowManager.defaultDisplay.height - windowStatusBarHeight

/**
 * InputStream存为文件
 */
fun InputStream.save(savePath: String, name: String): Boolean {
    var result = false
    val source = this.source()
    var sink: BufferedSink? = null
    try {
        val path = File(savePath)
        if (!path.exists()) path.mkdirs()
        val file = File(path, name)
        if (!file.exists()) file.createNewFile()
        sink = file.sink().buffer()
        var len: Long =-1
        val buffer = Buffer()
        // Each read pulls at most DEFAULT_BUFFER_SIZE bytes into buffer and stores the count in
        // len, with -1 meaning end of stream. Writing exactly len bytes drains the buffer before
        // the next read.
        while (source.read(buffer,DEFAULT_BUFFER_SIZE.toLong()).also{len=it} != -1L) {
            sink!!.write(buffer, len)
            sink!!.flush()
        }
        result = true
    } catch (e: IOException) {
        e.printStackTrace()
        result = false
    } finally {
        // Both ends are closed whether or not the copy succeeded, and closing the okio source also
        // closes the InputStream the helper was called on.
        source.closeQuietly()
        sink?.closeQuietly()
    }
    return result
}

/**
 *  @param timings  震动时长
 */
fun Context?.vibrator(vararg timings:Long = longArrayOf(0, 500, 500, 500)) {
    //获取震动服务
    this?.getSystemService(Context.VIBRATOR_SERVICE)?.let {
        val vibrator = it as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val waveform: LongArray = timings
            val vibe: VibrationEffect = VibrationEffect.createWaveform(waveform, -1)
            vibrator.vibrate(vibe)
        }else{
            //支持版本低于Android 8.0。
            vibrator.vibrate(150)
        }
    }
}
