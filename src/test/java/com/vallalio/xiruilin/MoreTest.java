/*
 * Checks the items of MoreActivity against the local server: logout, the about text, the dingyue
 * toggle, the version check and sharing.
 */
package com.vallalio.xiruilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MoreTest extends ServerTest {
	// clicks the item on the "更多" page and builds the screen that it opens
	static <T extends Activity> T open(int item, Class<T> screen) {
		// assertOpened consumes the next started intent, and that intent builds the opened screen,
		// so the screen sees the same extras.
		Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(item).performClick();
		return Robolectric.buildActivity(screen, assertOpened(screen)).setup().get();
	}

	@Test
	public void logoutForgetsTheMember() {
		prefs().edit().putString("mobile", "13800000000").putString("password", "123456").commit();
		open(R.id.txt_logout, LoginActivity.class);
		// Logout is expected to set both keys to empty strings rather than remove them; a removed
		// key would give the null default and fail.
		assertEquals("", prefs().getString("mobile", null));
		assertEquals("", prefs().getString("password", null));
	}

	@Test
	public void aboutShowsTheServersText() throws Exception {
		MoreAboutActivity about = open(R.id.txt_about, MoreAboutActivity.class);
		// The about text arrives through a callback, so the check polls until the prefix appears.
		await(() -> about.txt_about.getText().toString().startsWith("客服电话: 400-000-0000\n"));
	}

	@Test
	public void subscribeSavesTheStateTheServerTakes() throws Exception {
		prefs().edit().putString("mobile", "13800000000").commit();
		// The saved mobile is a member, so the click is accepted and the flag is saved as true.
		open(R.id.txt_dingyue, MoreDingyueActivity.class).chb_dingyue.performClick();
		assertEquals("订阅成功", awaitToast());
		assertTrue(prefs().getBoolean("dingyue", false));

		// With an unknown mobile, the new screen starts checked from the saved flag and the click
		// unchecks it. The server refuses, so the box and the flag both end true.
		prefs().edit().putString("mobile", "10000000000").commit();
		CheckBox refused = Robolectric.buildActivity(MoreDingyueActivity.class).setup().get().chb_dingyue;
		refused.performClick();
		assertEquals("没有这个会员", awaitToast());
		assertTrue(refused.isChecked());
		assertTrue(prefs().getBoolean("dingyue", false));
	}

	@Test
	public void updateSaysTheAppIsCurrent() throws Exception {
		MoreUpdateActivity update = open(R.id.txt_update, MoreUpdateActivity.class);
		// Passes only if the server's version text equals the app's versionName exactly.
		await(() -> update.txt_about.getText().toString().equals("已是最新版本"));
	}

	@Test
	public void shareHandsTheTextToTheSystem() throws Exception {
		// Sharing goes through BShare, which starts a chooser wrapping an ACTION_SEND intent; the
		// text is read back from the chooser's EXTRA_INTENT.
		Robolectric.buildActivity(MoreActivity.class).setup().get().txt_share.performClick();
		assertEquals("分享成功,谢谢!", awaitToast());
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在试用"));
	}
}
