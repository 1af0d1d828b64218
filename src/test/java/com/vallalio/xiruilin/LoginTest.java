/*
 * Drives MainActivity and LoginActivity against the local server that ServerTest starts. Login and
 * registration wait for the activity to finish, then check the screen it opened and the member
 * saved in the "isalon" preferences; failed attempts wait for the toast.
 */
package com.vallalio.xiruilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends ServerTest {
	/**
	 * Fills both fields, ticks chb_login and clicks the given button on a fresh LoginActivity,
	 * returning the activity so callers can await or inspect it.
	 */
	static LoginActivity click(int button, String mobile, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.edt_mobile.setText(mobile);
		activity.edt_pwd.setText(password);
		activity.chb_login.setChecked(true);
		activity.findViewById(button).performClick();
		return activity;
	}

	@Test
	public void startOpensLoginOrWithSavedMobileTabs() {
		assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
		assertOpened(LoginActivity.class);
		prefs().edit().putString("mobile", "13800000000").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertOpened(TabMenu.class);
	}

	@Test
	public void registerSavesMemberAndOpensTabs() throws Exception {
		LoginActivity activity = click(R.id.txt_reg, "13900000001", "pw1");
		await(activity::isFinishing);
		assertOpened(TabMenu.class);
		assertEquals("13900000001", prefs().getString("mobile", ""));
		assertEquals("pw1", prefs().getString("password", ""));
		// The uid is 2 because the server numbers members from 1 in load order, and this test
		// expects exactly one member in its data.
		assertEquals("2", prefs().getString("uid", ""));

		// The server object is static and keeps members in memory for the whole run, so the same
		// mobile now gets the already-registered reply.
		click(R.id.txt_reg, "13900000001", "pw2");
		assertEquals("该手机号已注册", awaitToast());
	}

	@Test
	public void emptyFieldsShowTheirError() {
		// These are checked right after the click with no await, so the errors must be set before
		// any request is made.
		assertEquals("请输入手机号", click(R.id.txt_reg, "", "").edt_mobile.getError().toString());
		assertEquals("请输入密码", click(R.id.btn_login, "13800000000", "").edt_pwd.getError().toString());
	}

	@Test
	public void loginWithAutoLoginSavesMember() throws Exception {
		LoginActivity activity = click(R.id.btn_login, "13800000000", "123456");
		await(activity::isFinishing);
		assertOpened(TabMenu.class);
		assertEquals("1", prefs().getString("uid", ""));
	}

	@Test
	public void loginFailuresToastWhy() throws Exception {
		click(R.id.btn_login, "13800000000", "wrong");
		assertEquals("手机号或密码错误", awaitToast());
		// Nothing listens at that address, so the post fails and HttpConnection reports "fail".
		// getMap then returns null and net_error is shown; @Before restores the address for the
		// next test.
		HttpConnection.server = NO_SERVER;
		click(R.id.btn_login, "13800000000", "123456");
		assertEquals(string(R.string.net_error), awaitToast());
	}
}
