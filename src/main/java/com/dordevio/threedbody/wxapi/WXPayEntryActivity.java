/*
 * Receives a payment result, reports it, and on success confirms the new VIP state from the
 * server. A successful payment queues paySucess on the handler, which fetches user info and, three
 * seconds later, queries the VIP status again. Both network replies arrive on OkHttp background
 * threads and post message codes back to mHandler, which shows toasts and chooses whether to
 * finish or open phone verification. The VIP fields below are shared between the user-info parser
 * and the success branch.
 */
package com.dordevio.threedbody.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.android.utils.util.ToastUtil;
import com.dordevio.android.lib.mine.PhoneCheckActivity;
import com.dordevio.android.lib.third.wx.BaseWXPayEntryActivity;
import com.dordevio.android.statistic.StatisticManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.event.EventDispatcher;
import com.dordevio.threedbody.util.UserInfoUtil;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();

	/**
	 * Message codes handled by mHandler, kept distinct from the plain codes 1 and 2 used in the
	 * same switch.
	 */
	private static final int SEARCH_START = 10015;
	private static final int SEARCH_SUCESS = 10016;
	private static final int SEARCH_FAILED = 10017;
	private static final int SEARCH_ING = 10018;

	/**
	 * Filled by parseUsrinfo on a network thread and read when SEARCH_SUCESS is handled. They keep
	 * their default values until that reply has been parsed.
	 */
	private int vip_type;
	private int vip_days;
	private boolean phone_active;
	private int status;


	/**
	 * Created on the activity's thread, so network callbacks post here to show toasts and start or
	 * finish activities.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1:
					paySucess();
					break;
				case 2:
					finish();
					break;
				case SEARCH_START:
					ToastUtil.showLong("VIP绑定中...");
					break;
				case SEARCH_SUCESS:
					ToastUtil.show("绑定vip成功！");
					// Phone verification opens only for an active VIP (status 1) whose phone is
					// not yet active. Every other outcome simply closes the screen.
					if(vip_type > 0&&status==1){
						if(!phone_active) {
							Intent intent = new Intent(WXPayEntryActivity.this, PhoneCheckActivity.class);
							startActivity(intent);
							finish();
						}else{
							finish();
						}
					}else{
						finish();
					}

					break;
				case SEARCH_FAILED:
					ToastUtil.show("VIP绑定失败");
					break;
				case SEARCH_ING:
					searchVip();
					break;

			}
		}
	};

    @Override
    protected void onPayResult(boolean success) {
        Log.i(TAG, "onPayResult：success = " + success);

		// The toast is shown for both outcomes, and the pay-result event is dispatched after the
		// success follow-up has been queued.
		final int msgContentId;
		if (success) {
			msgContentId = R.string.pay_success;
		} else {
			msgContentId = R.string.pay_failure;
		}

		if (!success){
			StatisticManager.getInstance().payCancel("xxx", "xxx");
		} else {
			StatisticManager.getInstance().paySuccess("xxx", "xxx");

			// The success flow is posted instead of called directly, so the network work starts
			// from the handler after this callback returns.
			mHandler.sendEmptyMessage(1);


		}
		ToastUtil.show(msgContentId);

		EventDispatcher.notifyPayRet(success);
    }

	@Override
	public void paySucess() {
		getUserInfo();
		mHandler.sendEmptyMessage(SEARCH_START);
		// Poll the VIP state after a short delay
		mHandler.sendEmptyMessageDelayed(SEARCH_ING, 3 * 1000);
	}
	/**
	 * A transport failure sends SEARCH_FAILED. A non-successful HTTP status sends nothing, so no
	 * result toast appears.
	 */
	public void searchVip(){
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url("https://api.app.example/api/v1//users/getUserInfo")
				.addHeader("token", UserInfoUtil.getToken(this))
				.build();
		okhttp3.Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				mHandler.sendEmptyMessage(SEARCH_FAILED);

			}

			@Override
			public void onResponse(okhttp3.Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					String res = response.body().string();
					System.out.println("res====="+res);
					parseSearch(res);


				}

			}
		});
	}
	/**
	 * With code 200, only a nonzero vip_type marks the account bound and signals success, and a
	 * zero vip_type sends no message at all. Any other code signals failure. A JSON error is only
	 * printed, and no message follows it.
	 */
	private void parseSearch(String res) {
		try {
			JSONObject jsonObject=new JSONObject(res);
			int code=jsonObject.getInt("code");
			if(code==200){
				JSONObject jsonObject1=jsonObject.getJSONObject("data");
				JSONObject vipjsonObject=jsonObject1.getJSONObject("vip_info");
				int vip_type=vipjsonObject.getInt("vip_type");
				if(vip_type!=0){
					UserInfoUtil.setBind(this,true);
					mHandler.sendEmptyMessage(SEARCH_SUCESS);
				}

			}else{
				mHandler.sendEmptyMessage(SEARCH_FAILED);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void getUserInfo() {
		// Reads the body whatever the HTTP status, and the parser then keeps only replies whose
		// JSON code is 200.
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url("https://api.app.example/api/v1//users/getUserInfo")
				.addHeader("token", UserInfoUtil.getToken(this));
		OkHttpClient okHttpClient = new OkHttpClient();
		okhttp3.Call call = okHttpClient.newCall(requestBuilder.build());
		call.enqueue(new Callback() {
			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				System.out.println("res============failed");
			}

			@Override
			public void onResponse(okhttp3.Call call, Response response) throws IOException {
				String res=response.body().string();
				System.out.println("ressss============"+res);
				parseUsrinfo(res);

			}
		});
	}

	/**
	 * Keys are read in order, so a missing key throws partway through. Fields assigned before it
	 * keep their new values, and none of the UserInfoUtil stores run.
	 */
	private void parseUsrinfo(String result){
		try {
			JSONObject object=new JSONObject(result);
			int code=object.getInt("code");
			System.out.println("code========"+code);
			if(code==200){
				JSONObject dataobj=object.getJSONObject("data");

				JSONObject vipobj=dataobj.getJSONObject("vip_info");
				vip_type=vipobj.getInt("vip_type");
				vip_days=vipobj.getInt("days");
				phone_active=dataobj.getBoolean("phone_active");
				System.out.println("vipdays=========="+vip_days);
				String date=vipobj.getString("expire_date");
				status=vipobj.getInt("status");
				UserInfoUtil.setViptype(this,vip_type);
				UserInfoUtil.setVipdays(this,vip_days);
				UserInfoUtil.setVipdate(this,date);
				UserInfoUtil.setStatus(this,status);
				UserInfoUtil.setLoginState(this,true);


			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


}
