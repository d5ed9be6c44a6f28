/*
 * Holds the name of one custom Android permission as a string constant.
 */
package com.dormevio.zhiyue.android.app1198138;

public final class Manifest {

	public static final class permission {

		public static final String app1198138 = "getui.permission.GetuiService.com.cutt.zhiyue.android.app1198138";
	}
}
