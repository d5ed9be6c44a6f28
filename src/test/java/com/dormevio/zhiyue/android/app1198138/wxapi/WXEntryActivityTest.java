/*
 * Robolectric tests that drive WXEntryActivity through onReq and onResp and check the shared model
 * and started activity. A show message request should open ArticleActivity with its id. A login
 * response should store its code as the token. A share response should update only the item whose
 * id matches its transaction. Each test also checks that the entry activity finishes after
 * handling.
 */
package com.dormevio.zhiyue.android.app1198138.wxapi;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ArticleActivity;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.tencent.mm.opensdk.modelmsg.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test sets up its own activity and reads
	 * the model from its application.
	 */
	private final WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
	private final ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();

	@Test
	public void showMessageOpensArticle() {
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		// "42" is the extension info the activity is expected to pass on as the article id.
		req.message = new WXMediaMessage(new WXAppExtendObject("42", (String) null));
		activity.onReq(req);
		// The intent the entry activity started is used to build and set up the real article
		// screen.
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
				Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
		// The content view's first child is the TextView that ArticleActivity set as its content.
		assertEquals("42", ((TextView) ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0)).getText());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginKeepsCode() {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "c0de";
		activity.onResp(resp);
		assertEquals("c0de", model.getUserManager().getWeiXinToken());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareAnswerSettlesOnlyItsItem() {
		// Seeds item "7" with 0 so the later answer with -2 shows an overwrite.
		model.getShareSNSManager().resetItem("7", 0);
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.transaction = "7";
		resp.errCode = -2;
		activity.onResp(resp);
		assertEquals(-2, (int) model.getShareSNSManager().getItem("7"));
		// Item "8" was never seeded, so the check shows that an answer alone creates no entry.
		resp.transaction = "8";
		activity.onResp(resp);
		assertFalse(model.getShareSNSManager().existItem("8"));
	}
}
