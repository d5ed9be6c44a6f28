/*
 * Shows an article screen whose only content is a text view holding the "articleId" string taken
 * from the starting intent.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ArticleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// The text comes from the intent extra under the same key that ArticleJumper writes.
		text.setText(getIntent().getStringExtra("articleId"));
		setContentView(text);
	}
}
