/*
 * Full-screen, non-cancelable dialog that runs speech recognition, shows elapsed seconds and a
 * volume spectrum, and hands the recognized text, capped at limit characters, to a
 * SpeechTextListener. onViewCreated creates the ASR service and registers the recognition
 * callbacks; onStart starts listening, onStop stops it, and onDestroy clears the buffer, cancels
 * the toast and tears the service down. Text leaves only through endSpeech, which is reached from
 * the end button or the delayed end-of-speech path; cancel closes without a result.
 */
package com.fenvanix.mobile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.fenvanix.mobile.R
import com.fenvanix.mobile.asr.AsrRecognizerService
import com.fenvanix.mobile.asr.AsrServiceInterface
import com.fenvanix.mobile.asr.HwAsrRecognizer
import com.fenvanix.mobile.widget.VoiceSpectrumView

class SpeechToTextDialog() : DialogFragment() {
    private val TAG = "SpeechToTextDialog"

    internal var mAsrService: AsrServiceInterface? = null
    internal lateinit var toast:Toast

    internal lateinit var content:TextView

    /**
     * Collects the pieces of text when HwAsrRecognizer.isSupportAsr returns false; it is cleared
     * in onDestroy.
     */
    internal val sb = StringBuilder()

    private var limit = 1000//最多识别一千字

    private var mSpeechTextListener: SpeechTextListener? = null

    interface SpeechTextListener {
        fun onResult(text:CharSequence)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.DialogThemeBase)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams?.height = LinearLayout.LayoutParams.MATCH_PARENT
        dialog.window?.setAttributes(layoutParams)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_speech2text,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so arguments without "limit" make
            // endSpeech return an empty string.
            limit = it.getInt("limit")
        }
        mAsrService = AsrRecognizerService.createAsrService(context!!)
        val timeView = view.findViewById<TextView>(R.id.time)
        content = view.findViewById(R.id.content)
        val voice = view.findViewById<VoiceSpectrumView>(R.id.voice)

        toast = Toast(context)
        toast.setGravity(Gravity.CENTER,0,0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = View.inflate(context, R.layout.toast_expand_limit_view, null)
        view.findViewById<View>(R.id.speech_end).setOnClickListener{
            endSpeech()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            // Clearing content before dismissing means no text is kept, and the listener is not
            // called on this path.
            content.text = ""
            dismissAllowingStateLoss()
        }
        mAsrService?.addRecognitionListener(object : AsrServiceInterface.RecognitionListener {
            override fun onReceivedTime(time: Long) {
                // Subtracting 1 before flooring puts exact second boundaries on the lower count:
                // 3000 gives 2999/1000, so "2S", while 2000 gives "1S" and shows the toast, as
                // does every smaller value.
                val current = Math.floor((time-1).toDouble() / 1000).toInt()
                timeView.text = "${current}S"
                if (current <= 1){
                    toast.show()
                }
            }

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(rmsdB: Float) {
                voice.onRmsChanged(rmsdB.toInt())
            }

            override fun onEndOfSpeech(type: Int) {
                when (type) {
                    // Type 0 finishes after a 1.5 s wait, unless a tap on end or cancel closed
                    // the dialog meanwhile. Any other type offers a retry through NoAsrSpeechDialog.
                    0 -> {
                        content.postDelayed({ if (isAdded) endSpeech() }, 1500)
                    }

                    else -> {
                        val noOrUnsupportDialog = NoAsrSpeechDialog()
                        noOrUnsupportDialog.listener {
                            if (it == 1) {
                                // Restarting keeps this dialog and its text open; choosing close
                                // dismisses this dialog without a result.
                                mAsrService?.restart()
                            } else {
                                dismissAllowingStateLoss()
                            }
                        }
                        noOrUnsupportDialog.show(fragmentManager!!, "")
                    }
                }
            }

            override fun onError(error: Int) {
                Toast.makeText(context,"语音识别初始化失败",Toast.LENGTH_SHORT).show()
                // Every error shows the failure toast, but only code 5 closes the dialog; with any
                // other code it stays open.
                if (error == 5){
                    dismissAllowingStateLoss()
                }
            }

            override fun onResults(results: String) {
                context?.let {
                    if (HwAsrRecognizer.isSupportAsr(it)) {
                        // On the supported path each result replaces the shown text; otherwise
                        // results are appended to sb, so earlier pieces stay visible.
                        this@SpeechToTextDialog.content.text = results
                    }else{
                        sb.append(results)
                        this@SpeechToTextDialog.content.text = sb.toString()
                    }
                }
            }
        })
    }


    fun setSpeechTextListener(listener:SpeechTextListener){
        mSpeechTextListener = listener
    }


    internal fun endSpeech(){
        var result = content.text.toString()
        // A negative limit is clamped to 0 so subSequence never gets a negative end.
        if (limit < 0){
            limit = 0
        }
        // Text at least limit long is cut to its first limit characters: with limit 5, "hello
        // world" becomes "hello"; shorter text passes through unchanged.
        if (result.length >= limit){
            result = result.subSequence(0,limit).toString()
        }
        mSpeechTextListener?.onResult(result)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Listening follows visibility: it starts each time the dialog becomes visible and stops
        // in onStop.
        mAsrService?.startListening()
    }


    override fun onStop() {
        super.onStop()
        mAsrService?.stopListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        sb.clear()
        toast.cancel()
        mAsrService?.cancel()
        mAsrService?.destroy()
    }


}
