// Stand-in for Tencent X5's com.tencent.smtt.sdk.TbsReaderView (the X5 document reader, a renderer in the
// vendor's native core, absent here): a plain view; preOpen answers that no reader is available for the type,
// so the callers take their other path (open the file with another app).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {
    private final ReaderCallback callback;

    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object data, Object data2);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean preOpen(String fileType, boolean isDownload) {
        return false;
    }

    public void openFile(Bundle bundle) {
    }

    public void onStop() {
    }
}
