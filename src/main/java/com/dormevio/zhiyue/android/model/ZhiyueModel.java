/*
 * Groups the share tracker and the user manager, each created once and returned as the same
 * instance on every call.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;

public class ZhiyueModel {
	private final ShareSNSManager shareSNSManager = new ShareSNSManager();
	private final UserManager userManager = new UserManager();

	public ShareSNSManager getShareSNSManager() {
		return shareSNSManager;
	}

	public UserManager getUserManager() {
		return userManager;
	}
}
