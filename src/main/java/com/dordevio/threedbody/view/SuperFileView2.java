/*
 * Embeds the X5 document reader in a FrameLayout. displayFile builds a single TbsReaderView the
 * first time it succeeds and sizes it to fill the parent. Each call then passes the file path and
 * a temp folder under the cache directory in a Bundle, and opens the file only if the reader
 * accepts its extension. Before any reader exists, onStopDisplay does nothing.
 */
package com.dordevio.threedbody.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document (ppt, pptx, doc, pdf ...) in the X5 TbsReaderView, created on the first
 * displayFile.
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {
    private static final String TAG = SuperFileView2.class.getSimpleName();

    private TbsReaderView mTbsReaderView;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A missing file or an X5 reader that cannot be made or does not read this extension leaves
     * the view empty and logs why.
     */
    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            Log.e(TAG, "displayFile : no file " + file);
            return;
        }
        if (mTbsReaderView == null) {
            try {
                // This view is the ReaderCallback, and onCallBackAction ignores every action.
                mTbsReaderView = new TbsReaderView(getContext(), this);
            } catch (Throwable e) {
                // The X5 SDK throws IllegalAccessError when it has no reader.
                Log.e(TAG, "displayFile : no TbsReaderView", e);
                return;
            }
            // The reader is added to the layout only once, so later calls reuse the same reader
            // view.
            addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        String name = file.getName();
        // The extension is the text after the last dot, so "a.tar.gz" gives "gz". A name with no
        // dot gives -1 + 1 = 0, so the whole name is passed on.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        File tempDir = new File(getContext().getCacheDir(), "TbsReaderTemp");
        // The result of mkdirs is ignored; it returns false when the folder already exists, which
        // is the normal case after the first call.
        tempDir.mkdirs();
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            Log.e(TAG, "displayFile : cannot open " + ext);
        }
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
