/*
 * Shows the signed-in user's avatar and membership level, lists membership goods for sale, and
 * pays for the chosen one through Alipay or WeChat. onCreate builds the views, fills them from
 * LoginManager's cached user info, then loads the goods list. Clicking a row, or loading the first
 * good, sets mSelectGoodInfo and the shown price, which confirmPay sends in a pre-order request
 * before passing the returned order to the chosen payment SDK. After an Alipay result of "9000",
 * taskGetUserInfo refreshes the cached user two seconds later, while a second chain on myHandler
 * fetches the profile into the fields near the end of the class, polls once after three seconds
 * and finishes the activity once vip_type is nonzero.
 */
package com.dordevio.threedbody.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.android.utils.http.BaseHttpHelper;
import com.common.android.utils.util.ToastUtil;
import com.google.gson.Gson;
import com.dordevio.android.lib.base.entity.ReqResult;
import com.dordevio.android.lib.base.entity.ServerResult;
import com.dordevio.android.lib.common.ManifestHelper;
import com.dordevio.android.lib.mine.PhoneCheckActivity;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.GoodInfo;
import com.dordevio.android.lib.user.entity.GoodList;
import com.dordevio.android.lib.user.entity.PayOrderInfo;
import com.dordevio.android.lib.user.entity.UserInfo;
import com.dordevio.android.lib.user.entity.param.PreOrderParam;
import com.dordevio.android.lib.user.entity.ret.VipInfo;
import com.dordevio.android.lib.user.request.UserHttpHelper;
import com.dordevio.android.statistic.StatisticManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.Interface.IRvItemClickListener;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.event.Event;
import com.dordevio.threedbody.mine.adapter.VipItemAdapter;
import com.dordevio.threedbody.util.UserInfoUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends TopTitleBarActivity implements View.OnClickListener {
    private static final String TAG = "VipActivity";

    private ImageView mIvHead;
    private TextView mTvVipLevel;
    private RecyclerView mRvContainer;
    private CheckBox mCbAliPay;
    private CheckBox mCbWxPay;
    private TextView mTvPayPrice;
    private View mViewConfirmPay;
    private View mViewConfirmPayContainer;
    private IWXAPI iwxapi; //微信支付api

    private VipItemAdapter mAdapter;

    private Handler mHandler;
    private GoodInfo mSelectGoodInfo;

    /**
     * Fetches the user with the login token and, on code 200, replaces LoginManager's user and
     * posts taskUpdateVipContent on mHandler so the level label is rebuilt from the new data.
     * Transport failures go to handleReqFailure; any other server code is dropped without a
     * message.
     */
    private Runnable taskGetUserInfo = new Runnable() {
        @Override
        public void run() {
            UserHttpHelper.getUserInfo(LoginManager.getInstance().getLoginInfo().getToken(), new BaseHttpHelper.ICallback<ReqResult>() {
                @Override
                public void onResult(boolean success, ReqResult result) {
                    if (!success) {
                        handleReqFailure(result);
                        return;
                    }
                    ServerResult sResult = result.getServerResult();
                    if (sResult.getCode() == 200) {
                        Gson gson = new Gson();
                        // The data object is written back to JSON and parsed again so that Gson
                        // can build a typed UserInfo from it.
                        UserInfo userInfo = gson.fromJson(gson.toJson(sResult.getData()), UserInfo.class);
                        LoginManager.getInstance().setUserInfo(userInfo);
                        mHandler.post(taskUpdateVipContent);
                    }
                }
            });
        }
    };

    private Runnable taskUpdateVipContent = new Runnable() {
        @Override
        public void run() {
            updateVipContent();
        }
    };

    /**
     * Stores the clicked good for confirmPay, shows its price after a yuan sign and makes the pay
     * bar visible.
     */
    private IRvItemClickListener mItemClickListener = new IRvItemClickListener() {
        @Override
        public void onItemClick(Object obj) {
            GoodInfo info = (GoodInfo) obj;
            mSelectGoodInfo = info;
            mTvPayPrice.setText("￥" + info.getGoods_price());
            mViewConfirmPayContainer.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Makes the two checkboxes act like a radio pair: checking one clears the other. Unchecking
     * does nothing here, so both can end up cleared, which confirmPay reports as no payment method
     * chosen.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView == mCbAliPay) {
                    mCbWxPay.setChecked(false);
                } else if (buttonView == mCbWxPay) {
                    mCbAliPay.setChecked(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, on the main thread, before initView or any callback can post
        // taskGetUserInfo or taskUpdateVipContent to it.
        mHandler = new Handler();
        initView();
        // Registration is paired with the unregister call in onDestroy, so handleEvent is only
        // delivered while the activity exists.
        EventBus.getDefault().register(this);
        StatisticManager.getInstance().enterPayPage("支付页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.vip_continue_buy);
    }

    @Override
    protected void onBuyNeedKnown() {
        super.onBuyNeedKnown();
        startActivity(BuyNeedKnownActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v == mViewConfirmPay) {
            confirmPay();
        }
    }

    /**
     * Delivered on the main thread. For event type 5 whose payload is true, the user is refetched
     * after 2000 ms. Every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
        switch (event.getType()) {
            case 5: {
                boolean bShareSuccess = (boolean) event.getObj();
                if (bShareSuccess) {
                    mHandler.postDelayed(taskGetUserInfo, 2000);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The views are looked up first because updateViewsContent and loadVipGoods write into them.
     * The checkbox listener is attached before Alipay is checked, so the default check also runs
     * the radio logic.
     */
    private void initView() {

        showBuyNeedKnown();

        mIvHead = findViewById(R.id.head);
        mTvVipLevel = findViewById(R.id.vip_level);
        mRvContainer = findViewById(R.id.rv_container);
        mCbAliPay = findViewById(R.id.cb_ali_pay);
        mCbWxPay = findViewById(R.id.cb_wx_pay);
        mTvPayPrice = findViewById(R.id.pay_price);
        mViewConfirmPay = findViewById(R.id.confirm_pay);
        mViewConfirmPayContainer = findViewById(R.id.confirm_pay_container);

        mCbAliPay.setOnCheckedChangeListener(mCheckedChangeListener);
        mCbWxPay.setOnCheckedChangeListener(mCheckedChangeListener);

        mCbAliPay.setChecked(true);

        mViewConfirmPay.setOnClickListener(this);

        mRvContainer.setLayoutManager(new LinearLayoutManager(this));
        mRvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a bottom gap of vip_item_offset pixels under every list item, which spaces
                // the rows apart.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.vip_item_offset));
            }
        });
        mAdapter = new VipItemAdapter();
        mAdapter.setListener(mItemClickListener);
        mRvContainer.setAdapter(mAdapter);

        updateViewsContent();

        loadVipGoods();
    }

    private void updateViewsContent() {
        updateHead();
        updateVipContent();
    }

    /**
     * Loads the avatar URL with Glide, cropped to a circle. The default head drawable is shown
     * while loading and also when loading fails.
     */
    private void updateHead() {
        String url = LoginManager.getInstance().getUserInfo().getHead_url();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.vip_def_head);
        options.error(R.drawable.vip_def_head);
        options.circleCrop();
        Glide.with(this).load(url).apply(options).into(mIvHead);
    }

    /**
     * Maps vip_type 1 to 6 to a level string. Any other value, or a null vip_info, leaves the
     * label untouched. For example, type 3 with isValid false shows the half-year string followed
     * by the expired text in parentheses.
     */
    private void updateVipContent() {
        final VipInfo vipInfo = LoginManager.getInstance().getUserInfo().getVip_info();
        if (vipInfo != null) {
            int res = -1;
            switch (vipInfo.getVip_type()) {
                case 1:
                    res = R.string.svip;
                    break;
                case 2:
                    res = R.string.year_vip;
                    break;
                case 3:
                    res = R.string.half_year_vip;
                    break;
                case 4:
                    res = R.string.quarter_vip;
                    break;
                case 5:
                    res = R.string.month_vip;
                    break;
                case 6:
                    res = R.string.week_vip;
                    break;
            }
            if (res != -1) {
                String text = getString(res);
                if (!vipInfo.isValid()) {
                    text += "(" + getString(R.string.have_expired) + ")";
                }
                mTvVipLevel.setText(text);
            }
        }
    }

    /**
     * Requests the goods list with the token and the argument 1. On code 200 the first good is
     * preselected, so confirmPay has an item even if no row is clicked.
     */
    private void loadVipGoods() {

        UserHttpHelper.getGoodsList(LoginManager.getInstance().getLoginInfo().getToken(), 1, new BaseHttpHelper.ICallback<ReqResult>() {
            @Override
            public void onResult(boolean success, ReqResult result) {
                if (!success) {
                    handleReqFailure(result);
                    return;
                }
                boolean needToast = true;
                ServerResult sResult = result.getServerResult();
                int code = sResult.getCode();
                if (code == 200) {
                    needToast = false;

                    Gson gson = new Gson();
                    final GoodList goodList = gson.fromJson(gson.toJson(sResult.getData()), GoodList.class);
                    mSelectGoodInfo = goodList.getList().get(0);
                    mTvPayPrice.setText("￥" + goodList.getList().get(0).getGoods_price());
                    mViewConfirmPayContainer.setVisibility(View.VISIBLE);
                    // The adapter update is posted to the main looper so the RecyclerView is
                    // refreshed on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setGoodInfoList(goodList.getList());
                        }
                    });
                }

                // The server message is shown only when the code was not 200.
                if (needToast) {
                    ToastUtil.show(sResult.getMsg());
                }
            }
        });
    }

    /**
     * Status code 2 shows the no-network toast and 3 shows the server-error toast. Other codes
     * show nothing.
     */
    protected void handleReqFailure(ReqResult result) {
        int errCode = result.getStatusCode();
        if (errCode == 2) {
            ToastUtil.show(R.string.net_unused);
        } else if (errCode == 3) {
            ToastUtil.show(R.string.net_server_error);
        }
    }


    /**
     * Records the click, then refuses to buy when the user already holds a valid type 1
     * membership. Otherwise it picks the channel, asks the server for a pre-order for
     * mSelectGoodInfo, and starts the SDK payment.
     */
    private void confirmPay() {
        StatisticManager.getInstance().payClick("xxx", "xxx");
        final VipInfo vipInfo = LoginManager.getInstance().getUserInfo().getVip_info();
        if (vipInfo != null && vipInfo.isValid() && vipInfo.getVip_type() == 1) {
            //已是有效svip时不再购买
            ToastUtil.show(R.string.svip_buy_tip);
            return;
        }


        // Channel numbers are 2 for Alipay and 1 for WeChat. callThirdPay dispatches on these same
        // values.
        int channel = -1;
        if (mCbAliPay.isChecked()) {
            channel = 2;
        } else if (mCbWxPay.isChecked()) {
            channel = 1;
        }

        if (channel == -1) {
            ToastUtil.show(R.string.select_pay_method);
            return;
        }

        final String token = LoginManager.getInstance().getLoginInfo().getToken();
        PreOrderParam option = new PreOrderParam();
        option.setGoods_id(mSelectGoodInfo.getId());
        option.setChannel(channel);

        // A final copy of the channel is needed so the anonymous callback can read it.
        final int fChannel = channel;
        UserHttpHelper.preOrder(token, option, new BaseHttpHelper.ICallback<ReqResult>() {
            @Override
            public void onResult(boolean success, ReqResult result) {
                if (!success) {
                    handleReqFailure(result);
                    return;
                }
                ServerResult sResult = result.getServerResult();
                if (sResult.getCode() == 200) {
                    Gson gson = new Gson();
                    String dataStr = gson.toJson(sResult.getData());
                    PayOrderInfo payOrderInfo = gson.fromJson(dataStr, PayOrderInfo.class);
                    try {
                        // The "package" key is read from the raw JSON and copied into packageValue
                        // by hand. callWxPay then sends it as the request's packageValue.
                        JSONObject paysObj = new JSONObject(dataStr);
                        if (paysObj.has("package")) {
                            payOrderInfo.setPackageValue(paysObj.getString("package"));

                        }
                        callThirdPay(fChannel, payOrderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs after every response that reached the server, so the server message is
                // shown on success as well as on error codes.
                ToastUtil.show(sResult.getMsg());
            }
        });

    }

    private void callThirdPay(int channel, PayOrderInfo payOrderInfo) {
        if (channel == 2) {
            callAliPay(payOrderInfo);
        } else if (channel == 1) {
            callWxPay(payOrderInfo);
        }
    }

    /**
     * Creates and registers the WeChat API with the app id from ManifestHelper on every call.
     * Without WeChat installed, only a toast is shown. Otherwise, each pre-order field is copied
     * into a PayReq, and the timestamp is converted to a String because PayReq.timeStamp is a
     * String.
     */
    private void callWxPay(PayOrderInfo payOrderInfo) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this,
                ManifestHelper.getInstance().getWxAppid(), false);
        wxApi.registerApp(ManifestHelper.getInstance().getWxAppid());
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(R.string.install_wechat_tip);
        } else {

            PayReq req = new PayReq();
            req.appId = payOrderInfo.getAppid();
            req.partnerId = payOrderInfo.getPartnerid();
            req.prepayId = payOrderInfo.getPrepayid();
            req.packageValue = payOrderInfo.getPackageValue();
            req.nonceStr = payOrderInfo.getNoncestr();
            req.timeStamp = payOrderInfo.getTimestamp() + "";
            req.sign = payOrderInfo.getSign();
            wxApi.sendReq(req);
        }
    }

    /**
     * Alipay's payV2 blocks until the user finishes paying, so it runs on a new thread. The true
     * argument asks the SDK to show its loading view. A missing resultStatus leaves null, which
     * falls into the failure branch like any code other than "9000".
     */
    private void callAliPay(final PayOrderInfo orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo.getOrder_string(), true);
                String resultStatus = null;
                if (result.containsKey("resultStatus")) {
                    resultStatus = result.get("resultStatus");
                }
                if ("9000".equals(resultStatus)) {
                    ToastUtil.show(R.string.pay_success);
                    StatisticManager.getInstance().paySuccess("xxx", "xxx");
                    aliPaySuccess();
                    // Both this delayed refresh and the aliPaySuccess chain run after a successful
                    // payment.
                    mHandler.postDelayed(taskGetUserInfo, 2000);
                } else {
                    StatisticManager.getInstance().payCancel("xxx", "xxx");
                    ToastUtil.show(R.string.pay_failure);
                }

            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Handles the post-payment messages. It is bound to the looper of the thread that builds the
     * activity, so the toasts and navigation here run there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_START:
                    ToastUtil.showLong("VIP绑定中...");
                    break;
                case SEARCH_SUCESS:
                    ToastUtil.show("已经绑定vip！");
                    // vip_type, status and phone_active come from parseUsrinfo's earlier response.
                    // For example, vip_type 2, status 1 and phone_active false open
                    // PhoneCheckActivity. Both branches then finish this activity.
                    if (vip_type > 0 && status == 1 && !phone_active) {
                        Intent intent = new Intent(VipActivity.this, PhoneCheckActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }

                    break;
                case SEARCH_FAILED:
                    ToastUtil.show("绑定vip失败");
                    break;
                case SEARCH_ING:
                    // Starts one poll of the profile. Nothing here schedules another attempt.
                    searchVip();
                    break;
                case RELOGIN:
                    ToastUtil.show("token失效，请重新登录!");
                    // Opens LoginActivity without finishing this activity.
                    Intent intent = new Intent(VipActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the profile fetch first, so its fields are usually filled before the poll three
     * seconds later reports success. A toast shows that binding is in progress.
     */
    private void aliPaySuccess() {

        getUserInfo();
        myHandler.sendEmptyMessage(SEARCH_START);
        myHandler.sendEmptyMessageDelayed(SEARCH_ING, 3000);
    }

    private static final int RELOGIN = 10021;
    private static final int SEARCH_START = 10016;
    private static final int SEARCH_SUCESS = 10017;
    private static final int SEARCH_FAILED = 10018;
    private static final int ZFB_PAY = 10019;
    private static final int SEARCH_ING = 10020;
    private int PAYFLAG = 0;

    /**
     * Sends a GET for the user profile with the token from UserInfoUtil as a header. A transport
     * failure sends SEARCH_FAILED. A non-2xx response sends no message at all.
     */
    public void searchVip() {

        //get请求获取
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "https://vip-server.example/api/v1//users/getUserInfo";
        Request request = builder
                .url(url)
                .addHeader("token", UserInfoUtil.getToken(this))
                .build();
        //新建一个Call对象
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                myHandler.sendEmptyMessage(SEARCH_FAILED);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in res before parsing.
                    String res = response.body().string();
                    System.out.println("res" + "=====" + res);
                    parseSearch(res);
                }
            }
        });

    }

    /**
     * These are written by parseUsrinfo on OkHttp's callback thread and read by myHandler when
     * SEARCH_SUCESS arrives.
     */
    private int vip_type;
    private int vip_days;
    private String expire_date;
    private int status;
    private boolean phone_active;
    private String messages;
    private int uid;
    private String phone;
    private String user_name;
    private String goods_badge;
    private float goods_price;
    private float original_price;
    private int id;
    private String order_string;
    private String order_no;
    private String token;

    /**
     * Stores msg, then on code 200 marks the user as bound and sends SEARCH_SUCESS, but only when
     * vip_info.vip_type is nonzero. A 200 with type 0 sends nothing. A non-200 code sends
     * SEARCH_FAILED. A JSON error is only printed and sends nothing.
     */
    private void parseSearch(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            messages = object.getString("msg");
            if (code == 200) {
                JSONObject jsonObject = object.getJSONObject("data");
                JSONObject vipobject = jsonObject.getJSONObject("vip_info");
                if (vipobject.getInt("vip_type") != 0) {
                    UserInfoUtil.setBind(VipActivity.this, true);
                    myHandler.sendEmptyMessage(SEARCH_SUCESS);
                }
            } else {
                myHandler.sendEmptyMessage(SEARCH_FAILED);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the same endpoint as searchVip. The body is parsed whatever the HTTP status, and a
     * failure is only printed.
     */
    public void getUserInfo() {


        //get请求获取
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        String url = "https://vip-server.example/api/v1//users/getUserInfo";
        Request request = builder
                .url(url)
                .addHeader("token", UserInfoUtil.getToken(VipActivity.this))
                .build();
        //新建一个Call对象
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("res" + "============failed");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String res = response.body().string();
                System.out.println("ressss" + "============" + res);
                parseUsrinfo(res);

            }
        });

    }

    /**
     * On code 200, copies phone_active and the vip_info values into the fields and saves them
     * through UserInfoUtil, then marks the user as logged in. Any other code, or a JSON error,
     * leaves the fields as they were, which is 0 or false if they were never set.
     */
    private void parseUsrinfo(String json) {

        try {
            JSONObject object = new JSONObject(json);

            int code = object.getInt("code");
            System.out.println("code" + "========" + code);
            if (code == 200) {

                JSONObject jsonObject = object.getJSONObject("data");
                phone_active = jsonObject.getBoolean("phone_active");
                JSONObject vipobject = jsonObject.getJSONObject("vip_info");
                vip_type = vipobject.getInt("vip_type");
                vip_days = vipobject.getInt("days");
                System.out.println("vipdays" + "==========" + vip_days);
                expire_date = vipobject.getString("expire_date");
                status = vipobject.getInt("status");
                UserInfoUtil.setViptype(VipActivity.this, vip_type);
                UserInfoUtil.setVipdays(VipActivity.this, vip_days);
                UserInfoUtil.setVipdate(VipActivity.this, expire_date);
                UserInfoUtil.setStatus(VipActivity.this, status);
                UserInfoUtil.setLoginState(this, true);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
