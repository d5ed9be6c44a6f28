/*
 * Handles callbacks from the WeChat SDK. onCreate builds and registers the API with the
 * application's key, then passes the launching intent to the SDK, which calls back onReq or onResp
 * on this activity. onReq opens the article whose id is carried in an incoming app-extend message.
 * onResp reads a share response's transaction string as an article id and reports a cancel or
 * success to the share manager. On success it also stores the response's code field as the user's
 * WeChat token. onResp finishes the activity after every response; onReq finishes it only for
 * show-message requests.
 */
package com.dormevio.zhiyue.android.app1198138.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1198138.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.splash);
		final String wxKey = ((ZhiyueApplication) getApplication())
				.getBaseWxKey();
		api = WXAPIFactory.createWXAPI(this, wxKey, true);
		api.registerApp(wxKey);
		// This runs after api is assigned, so the callbacks it dispatches can use api.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq");
		switch (req.getType()) {
		// show-message request sent from WeChat
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			final WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
			// The cast assumes the payload is an app-extend object; any other media type would
			// throw ClassCastException.
			final WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
			final String articleId = obj.extInfo;
			new ArticleJumper(this).gotoArticleAction(articleId, false, 1);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp");
		Bundle bundle = new Bundle();

		String articleId = null;

		final ShareSNSManager manager = ((ZhiyueApplication) getApplication())
				.getZhiyueModel().getShareSNSManager();

		if (resp instanceof SendMessageToWX.Resp) {
			// Other response types leave articleId null, so both reset calls below are skipped for
			// them.
			articleId = ((SendMessageToWX.Resp) resp).transaction;
		}
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
				manager.resetItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
			}
			break;
		case BaseResp.ErrCode.ERR_OK:
			// Every successful response is copied into a bundle and reread as an auth response to
			// extract its code.
			resp.toBundle(bundle);
			SendAuth.Resp sp = new SendAuth.Resp(bundle);
			String code = sp.code;
			final ZhiyueModel zhiyueModel = ((ZhiyueApplication) getApplication())
					.getZhiyueModel();
			zhiyueModel.getUserManager().setWeiXinToken(code);
			if (StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
				manager.resetItem(articleId, BaseResp.ErrCode.ERR_OK);
			}
			break;
		default:
			break;
		}
		finish();
	}
}
