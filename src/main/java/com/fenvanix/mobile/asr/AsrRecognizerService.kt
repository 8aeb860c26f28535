/*
 * Picks a speech recognition backend and opens the speech-to-text dialog once the microphone
 * permission is granted. isSupportAsr checks AsrSpeechRecognizer first and HwAsrRecognizer second.
 * createAsrService prefers HwAsrRecognizer whenever it reports support. openAsrDialog checks
 * support, requests RECORD_AUDIO through PermissionX, and shows the dialog only if the permission
 * is granted. An unsupported system or a denied permission ends in a short toast instead.
 */
package com.fenvanix.mobile.asr

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.fenvanix.mobile.R
import com.fenvanix.mobile.dialog.SpeechToTextDialog
import com.fenvanix.mobile.util.toast.ToastCompat
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

class AsrRecognizerService {
    companion object {
        fun isSupportAsr(context: Context):Boolean {
            return if (AsrSpeechRecognizer.isAvailable(context.applicationContext)) {
                true
            } else {
                HwAsrRecognizer.isSupportAsr(context.applicationContext)
            }
        }

        /**
         * The order is the reverse of isSupportAsr, so the Hw backend wins when both are
         * available. Here it is checked with the given context rather than applicationContext.
         */
        fun createAsrService(context: Context):AsrServiceInterface {
            return if (HwAsrRecognizer.isSupportAsr(context)) {
                HwAsrRecognizer.createHwRecognizer(context)
            } else {
                AsrSpeechRecognizer.createRecognizer(context)
            }
        }

        fun openAsrDialog(activity:FragmentActivity,listener: SpeechToTextDialog.SpeechTextListener) {
            // Uses a default limit of 1000, which travels to the dialog in its arguments.
            openAsrDialog(activity,limit = 1000,listener)
        }

        fun openAsrDialog(activity:FragmentActivity,limit:Int,listener: SpeechToTextDialog.SpeechTextListener) {
            if (isSupportAsr(activity)) {
                PermissionX.init(activity)
                    .permissions(Manifest.permission.RECORD_AUDIO)
                    .onBeforeRequestExplain { scope: ExplainScope, deniedList ->
                        ToastCompat.makeTipToast(activity.getString(R.string.permission_audio), -1).show()
                        // After the tip toast, asks again for just the permissions still denied.
                        scope.showRequestAgain(deniedList)
                    }
                    .onForwardToSettings { scope: ForwardScope, deniedList ->
                        val msg = activity.getString(R.string.permission_from_setting)
                        val positiveBtn = activity.getString(R.string.permission_ok)
                        val negativeBtn = activity.getString(R.string.permission_cancel)
                        // PermissionX reaches this branch when the user has denied permanently, so
                        // the only path left is the system settings screen.
                        scope.showForwardToSettingsDialog(
                            deniedList,
                            msg,
                            positiveBtn,
                            negativeBtn,
                        )
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            val speechToTextDialog = SpeechToTextDialog()
                            var bundle = Bundle()
                            // The limit reaches the dialog only through this arguments bundle
                            // under the key "limit".
                            bundle.putInt("limit",limit)
                            speechToTextDialog.arguments = bundle
                            speechToTextDialog.show(activity.supportFragmentManager, "speechToTextDialog")
                            // The listener is attached after show(); show() commits the fragment
                            // transaction, which runs later on the main thread.
                            speechToTextDialog.setSpeechTextListener(listener)
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.audio_permission), Toast.LENGTH_SHORT).show()
                        }
                    }
            } else {
                Toast.makeText(activity, activity.getString(R.string.system_not_support), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
