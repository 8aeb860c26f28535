/*
 * Defines one contract so callers can drive any recognizer backend the same way. A caller
 * registers a listener, calls startListening after RECORD_AUDIO has been granted, then either
 * stops to trigger recognition or cancels, and finally calls destroy. Speech start, volume,
 * timing, results and errors come back through RecognitionListener. EndType limits onEndOfSpeech's
 * argument to END or ERROR.
 */
package com.fenvanix.mobile.asr

import androidx.annotation.IntDef

/**
 * 统一语音识别接口
 */
interface AsrServiceInterface {

    /**
     * 添加语音识别回调
     */
    fun addRecognitionListener(listener: AsrServiceInterface.RecognitionListener)

    /**
     * 开始录音
     * 授权在调用此方法前，调用者需要先进性动态授权。
     */
    fun startListening()

    /**
     * 结束录音，并触发识别。
     */
    fun stopListening()

    /**
     *取消录音
     */
    fun cancel()

    /**
     * 不在继续做语音识别。
     */
    fun destroy()

    /**
     * 重启录音
     */
    fun restart()

    interface RecognitionListener {
        /**
         * 当检测到第一Byte音频数据时，会被调用
         */
        fun onBeginningOfSpeech()

        /**
         * 识别操作已完成时调用
         */
        fun onEndOfSpeech(@EndType type:Int)

        /**
         * 识别错误时调用
         */
        fun onError(error:Int)

        /**
         * 返回识别结果
         */
        fun onResults(results: String)

        /**
         * 当语音识别引擎顺利接收到一段声音，会返回此段声音对应的语音振幅数据。
         */
        fun onRmsChanged(rmsdB: Float)

        /**
         * 返回调用所使用的时长
         */
        fun onReceivedTime(time: Long)
    }

    /**
     * With SOURCE retention this is checked only by lint; nothing about it is kept at runtime.
     */
    @IntDef(END, ERROR)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EndType

    companion object {
        /**
         * 识别结束
         */
        const val END = 0

        /**
         * 识别失败
         */
        const val ERROR = 1
    }
}
