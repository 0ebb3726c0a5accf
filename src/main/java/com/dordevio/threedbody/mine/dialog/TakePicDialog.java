/*
 * Choice dialog offering take photo, pick from gallery or cancel. The constructor makes the dialog
 * close on an outside touch and sends all three views to onClick. onClick forwards the choice to
 * the listener, if one is set, and then closes the dialog.
 */
package com.dordevio.threedbody.mine.dialog;

import android.content.Context;
import android.view.View;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.dialog.BaseDialog;

/**
 * TakePicDialog 拍照对话框
 * 包含  拍照, 从相册中获取, 取消
 */
public class TakePicDialog extends BaseDialog implements View.OnClickListener
{
    private View mViewTakePhoto;
    private View mViewFromGallery;
    private View mViewCancel;

    private ITakePicDialogListener listener;

    /**
     * There is no cancel callback: cancelling, or touching outside the dialog, only closes it.
     */
    public interface ITakePicDialogListener
    {
        void onTakePhoto();
        void onGetPicFromGallery();
    }

    public TakePicDialog(Context context)
    {
        super(context);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_pick_photo;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mViewTakePhoto)
        {
            if (listener != null) listener.onTakePhoto();
        }
        else if (v == mViewFromGallery)
        {
            if (listener != null) listener.onGetPicFromGallery();
        }

        // Runs for all three views, after any listener call, so the dialog closes on every choice.
        dismiss();
    }

    private void initView()
    {
        mViewTakePhoto = findViewById(R.id.take_photo);           // 拍照
        mViewFromGallery = findViewById(R.id.gallery);            // 从相册获取
        mViewCancel = findViewById(R.id.dialog_cancel);           // 取消

        mViewTakePhoto.setOnClickListener(this);
        mViewFromGallery.setOnClickListener(this);
        mViewCancel.setOnClickListener(this);
    }

    public void setListener(ITakePicDialogListener listener)
    {
        this.listener = listener;
    }
}
