package com.dordevio.android.lib.user.request;

import android.os.Handler;
import android.os.Looper;

import com.common.android.utils.http.BaseHttpHelper;
import com.dordevio.android.lib.base.entity.ReqResult;
import com.dordevio.android.lib.base.entity.ServerResult;
import com.dordevio.android.lib.common.ManifestHelper;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.android.lib.user.entity.GoodInfo;
import com.dordevio.android.lib.user.entity.GoodList;
import com.dordevio.android.lib.user.entity.LoginInfo;
import com.dordevio.android.lib.user.entity.param.PreOrderParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's account and billing client: there is no server, so it answers on the
 * main thread from the local account and a small catalogue. Ordering pays nothing and never makes
 * anyone VIP.
 */
public class UserHttpHelper {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final List<GoodInfo> GOODS = Arrays.asList(
            new GoodInfo(1, 1, "超级VIP", "推荐", "永久解锁全部内容", "198", "98"),
            new GoodInfo(2, 2, "年度VIP", "热卖", "一年内解锁全部内容", "128", "68"),
            new GoodInfo(3, 5, "月度VIP", "", "一个月内解锁全部内容", "30", "18"));

    public static void getUserInfo(String token, BaseHttpHelper.ICallback<ReqResult> callback) {
        if (isValidToken(token, callback)) {
            answer(callback, 200, "成功", LoginManager.getInstance().getUserInfo());
        }
    }

    /**
     * type 1: the VIP goods.
     */
    public static void getGoodsList(String token, int type, BaseHttpHelper.ICallback<ReqResult> callback) {
        if (isValidToken(token, callback)) {
            answer(callback, 200, "成功", new GoodList(type == 1 ? GOODS : new ArrayList<GoodInfo>()));
        }
    }

    public static void preOrder(String token, PreOrderParam param, BaseHttpHelper.ICallback<ReqResult> callback) {
        if (!isValidToken(token, callback)) {
            return;
        }
        GoodInfo good = null;
        for (GoodInfo info : GOODS) {
            if (info.getId() == param.getGoods_id()) {
                good = info;
            }
        }
        if (good == null) {
            answer(callback, 400, "商品不存在", null);
            return;
        }
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = new LinkedHashMap<>();
        if (param.getChannel() == 2) {
            order.put("order_string", "out_trade_no=" + orderNo + "&subject=" + good.getGoods_name()
                    + "&total_amount=" + good.getGoods_price());
        } else if (param.getChannel() == 1) {
            order.put("appid", ManifestHelper.getInstance().getWxAppid());
            order.put("prepayid", orderNo);
            order.put("package", "Sign=WXPay");
            order.put("noncestr", orderNo.substring(0, 16));
            order.put("timestamp", System.currentTimeMillis() / 1000);
        } else {
            answer(callback, 400, "不支持的支付方式", null);
            return;
        }
        answer(callback, 200, "下单成功", order);
    }

    private static boolean isValidToken(String token, BaseHttpHelper.ICallback<ReqResult> callback) {
        LoginInfo info = LoginManager.getInstance().getLoginInfo();
        if (info != null && token != null && token.equals(info.getToken())) {
            return true;
        }
        answer(callback, 401, "请先登录", null);
        return false;
    }

    private static void answer(final BaseHttpHelper.ICallback<ReqResult> callback, int code, String msg, Object data) {
        final ReqResult result = new ReqResult(new ServerResult(code, msg, data));
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(true, result);
            }
        });
    }
}
