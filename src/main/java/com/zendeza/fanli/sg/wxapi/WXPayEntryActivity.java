/*
 * Receives WeChat Pay results. onCreate sets a transparent TextView as the only content and then
 * passes the launching intent to the WeChat API, and onNewIntent does the same for a reused
 * instance. onResp acts only on pay responses: it records the outcome in MyApp.share, shows a
 * toast and closes.
 */
package com.zendeza.fanli.sg.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.zendeza.fanli.sg.base.BaseActivity;
import com.zendeza.fanli.sg.base.MyApp;
import com.zendeza.fanli.sg.utils.Constant;
import com.zendeza.fanli.sg.utils.Logger;
import com.zendeza.fanli.sg.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "SSSSSSSSSSSSSSSSSSs";

    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView=new TextView(this);
		textView.setBackgroundResource(R.color.transparent);
		setContentView(textView);
    	api = WXAPIFactory.createWXAPI(this, Constant.WX_ID);
        api.handleIntent(getIntent(), this);
         
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 // setIntent keeps getIntent() in step with the newest WeChat result before it is handled.
		 setIntent(intent);
	     api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onPayFinish, errCode = " + req.toString());
		
	}

    @Override
	public void onResp(BaseResp resp) {
		Logger.e("WXPayEntryActivity", "resp.errCode=" +resp.errCode);
		Logger.e("WXPayEntryActivity", "resp.errStr=" +resp .errStr);
		// Cancel (-2) sets MyApp.share to 4 and success (0) sets it to 3. Error -1 only logs and
		// shows a toast. Any other code, or a response that is not a payment, leaves the activity
		// open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
				case -2:
					MyApp.share = 4;
					ToastUtils.toast(this, "支付取消");
					finish();
					break;
				case -1:
					Logger.e("WXPayEntryActivity", "resp.errCode=" +resp.errCode);
					Logger.e("WXPayEntryActivity", "resp.errStr=" +resp .errStr);
					ToastUtils.toast(this, "支付错误");
					finish();
					break;
				case 0:
					MyApp.share = 3;
					ToastUtils.toast(this, "支付成功");
					finish();
					break;
				default:

					break;
			}
		}
    }

	@Override
	public void addActivity() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {

	}
}
