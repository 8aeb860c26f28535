/*
 * Bottom sheet that cannot be closed by an outside touch, the back key or a drag, and reports the
 * user's choice as an Int: 1 from the speech button, 0 from the close button, each followed by
 * dismissal. The callback can be set by assigning listener or through listener(), and must be set
 * before a tap for the choice to reach the caller.
 */
package com.fenvanix.mobile.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.fenvanix.mobile.R
import com.fenvanix.mobile.asr.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class NoAsrSpeechDialog : BaseBottomSheetDialogFragment() {

    var listener: ((Int) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog)?.let {
            it.setCanceledOnTouchOutside(false)
        }
        (dialog as BottomSheetDialog)?.let {
            it.setCancelable(false)
        }
        view.findViewById<View>(R.id.speech).setOnClickListener {
            // The choice is sent before dismissing, so the caller reacts while this sheet is still
            // attached; with a null listener the tap only closes.
            listener?.invoke(1)
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.close).setOnClickListener {
            listener?.invoke(0)
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior =
            BottomSheetBehavior.from<View>(bottomSheet)

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Snapping back to collapsed as soon as a drag starts keeps the sheet from
                    // being swiped away, matching the disabled cancel paths.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    fun listener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun layoutId() = R.layout.dialog_no_speech_layout
}
