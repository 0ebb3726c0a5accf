/*
 * Profile screen that shows the user's avatar and nickname from LoginManager, with rows to change
 * the avatar, edit the nickname or log out. A new avatar goes through TakePicDialog, which calls
 * back onTakePhoto or onGetPicFromGallery. The chosen picture is sent to a crop, and a successful
 * crop stores the new path in the user info and dispatches an update. The activity is subscribed
 * to EventBus from onCreate to onDestroy. After the first fill it refreshes the nickname and
 * avatar only when the matching events arrive. State that spans the separate activity results is
 * kept in mIconFile and mIconPath.
 */
package com.dordevio.threedbody.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.utils.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.CommonConst;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.event.Event;
import com.dordevio.threedbody.event.EventDispatcher;
import com.dordevio.threedbody.event.EventType;
import com.dordevio.threedbody.mine.dialog.TakePicDialog;
import com.dordevio.threedbody.util.PicUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends TopTitleBarActivity implements View.OnClickListener,
        TakePicDialog.ITakePicDialogListener{
    private static final String TAG = "PersonalInfoActivity";

    private View mViewHeadContainer, mViewNickContainer, mViewLogout;
    private ImageView mIvHead;
    private TextView mTvNickName;

    /**
     * Holds the crop output path while a crop is pending. After a successful crop it holds the
     * renamed file path, and it is set to null when the crop is cancelled.
     */
    private String mIconPath;
    /**
     * Camera output file from onTakePhoto. It must still be set when the camera result arrives,
     * because that branch builds the crop input URI from it.
     */
    private File mIconFile;

    private TakePicDialog mTakePicDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // This pairs with unregister in onDestroy; without that call EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.personal_info);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the three rows given this listener in initView;
        // any other view does nothing.
        if (v == mViewLogout) {
            logout();
        } else if (v == mViewHeadContainer) {
            showTakePicDialog();
        } else if (v == mViewNickContainer) {
            startActivity(ModNickActivity.class);

        }
    }

    @Override
    public void onTakePhoto() {
        mIconFile = PicUtil.pickPhotoFromCamera(this);
    }

    @Override
    public void onGetPicFromGallery() {
        PicUtil.pickPhotoFromGallery(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Gallery and camera both start a crop, and its output path is held in mIconPath until the
        // crop result arrives.
        switch (requestCode) {
            case CommonConst.REQUEST_PHOTO_FROM_GALLERY: // 相册
                if (resultCode == RESULT_OK) {
                    // data.getData() is the URI of the picked image.
                    mIconPath = PicUtil.startPhotoZoom(this, data.getData()).getPath();
                }
                break;
            case CommonConst.REQUEST_PHOTO_FROM_CAMERA: // 拍照
                if (resultCode == RESULT_OK) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                                this,
                                getPackageName() + ".provider",
                                mIconFile//这里进行替换uri的获得方式
                        );
                    } else {
                        uri = Uri.fromFile(mIconFile);
                    }
                    mIconPath = PicUtil.startPhotoZoom(this, uri).getPath();
                }
                break;
            case CommonConst.REQUEST_PHOTO_CUT: // 裁剪
                if (resultCode == RESULT_OK) {
                    // The crop writes to mIconPath; if no file exists there, the user info is left
                    // unchanged.
                    if (FileUtil.isFileExits(mIconPath)) {
                        // The new name is the current time in milliseconds plus ".jpg", and
                        // mIconPath takes the renamed path.
                        mIconPath = FileUtil.reNameFile(
                                this,
                                mIconPath,
                                System.currentTimeMillis() + ".jpg"
                        );
                        // The head URL becomes the local file path. The user info is written back
                        // through setUserInfo before notifyUpdateHead, so listeners read the new
                        // value.
                        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
                        userInfo.setHead_url(mIconPath);
                        LoginManager.getInstance().setUserInfo(userInfo);
                        EventDispatcher.notifyUpdateHead();
                    }
                } else {
                    // Any non-OK crop result drops the pending path.
                    mIconPath = null;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBusEvent(Event event) {
        // Other types are ignored.
        switch (event.getType()) {
            case EventType.MOD_NICK:
                updateNickName();
                break;
            case EventType.UPDATE_HEAD_IMG:
                updateHeadImg();
                break;
        }
    }

    private void initView() {
        mViewHeadContainer = findViewById(R.id.head_container);
        mViewNickContainer = findViewById(R.id.nick_container);
        mViewLogout = findViewById(R.id.exit_account);
        mTvNickName = findViewById(R.id.nick_name);
        mIvHead = findViewById(R.id.head);
        mViewHeadContainer.setOnClickListener(this);
        mViewNickContainer.setOnClickListener(this);
        mViewLogout.setOnClickListener(this);

        updateViewsContent();
    }

    private void updateViewsContent() {
        updateHeadImg();
        updateNickName();
    }

    /**
     * Reloads the avatar from the stored head URL with a circle crop and a placeholder. The
     * single-value override makes the image square, with the side taken from
     * R.integer.head_img_size.
     */
    private void updateHeadImg() {
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        options.placeholder(R.drawable.def_head_big);
        options.override(getResources().getInteger(R.integer.head_img_size));
        Glide.with(this).load(LoginManager.getInstance().getUserInfo().getHead_url()).apply(options).into(mIvHead);
    }

    private void logout() {
        // Login state is cleared first, then the logout is broadcast, then the screen closes.
        LoginManager.getInstance().logout();
        EventDispatcher.notifyLogout();
        finish();
    }

    private void updateNickName() {
        String name = LoginManager.getInstance().getUserInfo().getNick_name();
        // A null or empty nickname shows R.string.unknown instead.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.unknown);
        }
        mTvNickName.setText(name);
    }

    private void showTakePicDialog() {
        // The dialog is created once, on first use, and reused on later taps.
        if (null == mTakePicDialog) {
            mTakePicDialog = new TakePicDialog(this);
            mTakePicDialog.setListener(this);
        }
        mTakePicDialog.show();
    }
}
