/*
 * Profile tab: a header with the logged-in user's nickname and avatar, or a login prompt, above
 * menu rows for wrong questions, collections, feedback, cache clearing, about and privacy policy.
 * Rows get their icon and label from setItemContent and route taps through onClick by view id. The
 * header is drawn in initView and redrawn when EventBus delivers login, logout, nickname or avatar
 * events between onCreateView and onDestroyView. Cache clearing runs on a worker thread guarded by
 * isClearCache.
 */
package com.dordevio.threedbody.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.android.utils.util.FileUtil;
import com.common.android.utils.util.ToastUtil;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.fragment.BaseFragment;
import com.dordevio.threedbody.event.Event;
import com.dordevio.threedbody.event.EventType;
import com.dordevio.threedbody.exam.ErrorCollectionActivity;
import com.dordevio.threedbody.exam.ExamConst;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private LoginManager mLoginManager;
    private ImageView mIvHead;
    private TextView mTvLoginName;
    private TextView mTvLoginTip;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // they update exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        mLoginManager = LoginManager.getInstance();
        mIvHead = view.findViewById(R.id.head);
        mTvLoginName = view.findViewById(R.id.loginer_name);
        mTvLoginTip = view.findViewById(R.id.loginer_tip);

        // The whole header row is clickable and opens personal info or login depending on login
        // state.
        view.findViewById(R.id.loginer_container).setOnClickListener(this);


        View itemErrorQues = view.findViewById(R.id.mine_error_ques);
        // Every row is filled and given the same listener, which tells them apart by id in
        // onClick.
        setItemContent(itemErrorQues);
        itemErrorQues.setOnClickListener(this);

        View itemCollection = view.findViewById(R.id.mine_collection);
        setItemContent(itemCollection);
        itemCollection.setOnClickListener(this);

        View itemHelpSubmit = view.findViewById(R.id.mine_help_submit);
        setItemContent(itemHelpSubmit);
        itemHelpSubmit.setOnClickListener(this);

        View itemClearCache = view.findViewById(R.id.mine_clear_cache);
        setItemContent(itemClearCache);
        itemClearCache.setOnClickListener(this);

        View itemAboutUs = view.findViewById(R.id.mine_about_us);
        setItemContent(itemAboutUs);
        itemAboutUs.setOnClickListener(this);

        View view_yinsi_zhengce = view.findViewById(R.id.mine_yinsi_zhengce);
        setItemContent(view_yinsi_zhengce);
        view_yinsi_zhengce.setOnClickListener(this);

        updatePersonalInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id with no case is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.mine_vip:
                handleClickVip();
                break;

            case R.id.mine_clear_cache:
                handleClickClearCache();
                break;

            case R.id.loginer_container:
                handleClickLogin();
                break;

            case R.id.mine_error_ques:
                // Both rows open ErrorCollectionActivity; only the ExamConst type extra differs.
                startErrorCollectionActivity(ExamConst.FUN_TYPE_MY_ERROR);
                break;
            case R.id.mine_collection:
                startErrorCollectionActivity(ExamConst.FUN_TYPE_MY_COLLECTION);
                break;
            case R.id.mine_help_submit:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.mine_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.mine_yinsi_zhengce:
                goYinsiActivity();
                break;

        }
    }

    private void goYinsiActivity() {
        Intent intent = new Intent(getActivity(), PayKownActivity.class);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because every handler touches views. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBusEvent(Event event) {
        int type = event.getType();
        switch (type) {
            case EventType.LOGIN:
                handleLoginEvent();
                break;
            case EventType.LOGOUT:
                handleLogoutEvent();
                break;
            case EventType.MOD_NICK:
                updateNickName();
                break;
            case EventType.UPDATE_HEAD_IMG:
                updateHead();
                break;
        }
    }

    /**
     * Maps a row's id to its icon and label. -1 stands for no match and no resource id equals it,
     * so an unknown row, or one lacking its image or name view, keeps what the layout drew.
     */
    private void setItemContent(View itemView) {
        final int id = itemView.getId();
        ImageView ivItem = itemView.findViewById(R.id.mine_info_item_image);
        TextView tvItemName = itemView.findViewById(R.id.mine_info_item_name);
        int drawableId = -1;
        int nameId = -1;
        if (id == R.id.mine_vip) {
            drawableId = R.drawable.mine_vip;
            nameId = R.string.mine_vip;
        } else if (id == R.id.mine_error_ques) {
            drawableId = R.drawable.mine_error_ques;
            nameId = R.string.mine_error_ques;
        } else if (id == R.id.mine_collection) {
            drawableId = R.drawable.mine_collection;
            nameId = R.string.mine_collection;
        } else if (id == R.id.mine_help_submit) {
            drawableId = R.drawable.help_submit;
            nameId = R.string.help_submit;
        } else if (id == R.id.mine_clear_cache) {
            drawableId = R.drawable.clear_cache;
            nameId = R.string.clear_cache;
        } else if (id == R.id.mine_about_us) {
            drawableId = R.drawable.about_us;
            nameId = R.string.about_us;
        } else if (id == R.id.mine_yinsi_zhengce) {
            // The privacy row reuses the feedback icon but has its own label.
            drawableId = R.drawable.help_submit;
            nameId = R.string.yinsi_zhengce;
        }


        if (drawableId != -1 && ivItem != null) {
            ivItem.setImageResource(drawableId);
        }
        if (nameId != -1 && tvItemName != null) {
            tvItemName.setText(nameId);
        }
    }

    /**
     * Set before the worker starts and cleared when deleteCache returns, so taps in between are
     * ignored.
     */
    private boolean isClearCache = false;
    private Runnable taskCleanCache = new Runnable() {
        @Override
        public void run() {
            isClearCache = true;

            FileUtil.deleteCache(getContext());

            isClearCache = false;

            ToastUtil.show(R.string.cleared_cache_tip);
        }
    };

    /**
     * Setting the flag here as well as in run means a second tap that comes before the thread
     * starts is already refused.
     */
    private void startCleanCacheTask() {
        if (isClearCache) {
            return;
        }

        isClearCache = true;
        // The deletion runs off the main thread, so a large cache does not freeze the screen.
        new Thread(taskCleanCache).start();
    }

    private void startErrorCollectionActivity(int type){
        Intent intent = new Intent(getContext(),ErrorCollectionActivity.class);
        intent.putExtra(ExamConst.EXTRA_TYPE,type);
        startActivity(intent);
    }


    private void updatePersonalInfo() {
        // Logged in: the nickname, falling back to the "unknown" string when null or empty, plus
        // the remote avatar. Logged out: the login prompt and the default avatar.
        if (LoginManager.getInstance().isLogin()) {
            // 已登录
            String nickName = mLoginManager.getUserInfo().getNick_name();
            nickName = TextUtils.isEmpty(nickName) ? getString(R.string.unknown) : nickName;
            mTvLoginName.setText(nickName);
            mTvLoginTip.setText(R.string.look_personal_info);
            updateHead();
        } else {
            // 未登录
            mTvLoginName.setText(R.string.dianji_login);
            mTvLoginTip.setText(R.string.login_tip);
            mIvHead.setImageResource(R.drawable.def_head_big);
        }
    }

    /**
     * Redraws only the name for the nickname-change event, with the same empty fallback as
     * updatePersonalInfo.
     */
    private void updateNickName() {
        String nickName = LoginManager.getInstance().getUserInfo().getNick_name();
        nickName = TextUtils.isEmpty(nickName) ? getString(R.string.unknown) : nickName;
        mTvLoginName.setText(nickName);
    }

    /**
     * Loads the avatar URL with Glide, cropped to a circle and showing def_head_big until it
     * loads; override with one int sets width and height both to head_img_size.
     */
    private void updateHead() {
        String headUrl = LoginManager.getInstance().getUserInfo().getHead_url();
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        options.placeholder(R.drawable.def_head_big);
        int headImgSize = getResources().getInteger(R.integer.head_img_size);
        options.override(headImgSize);
        // Glide.with(this) ties the request to the fragment's lifecycle.
        Glide.with(this).load(headUrl).apply(options).into(mIvHead);
    }

    /**
     * 点击个人信息
     */
    private void handleClickLogin() {
        // Logged-in users go to their profile, everyone else to the login screen first.
        if (LoginManager.getInstance().isLogin()) {
            startActivity(PersonalInfoActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 点击 VIP
     */
    private void handleClickVip() {
        // Same gate as the header: VIP opens only for a logged-in user, otherwise login.
        if (LoginManager.getInstance().isLogin()) {
            startActivity(VipActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void handleClickClearCache() {
        startCleanCacheTask();
    }

    private void handleLoginEvent() {
        // Login and logout both redraw the whole header, since either one flips which branch of
        // updatePersonalInfo applies.
        updatePersonalInfo();
    }

    private void handleLogoutEvent() {
        updatePersonalInfo();
    }


}
