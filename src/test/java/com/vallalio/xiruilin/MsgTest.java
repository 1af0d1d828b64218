/*
 * Exercises the message screens against the local msg table and server: the tab layout, fetching
 * only messages newer than those stored, refreshing after a failed first load, and opening a
 * message with its replies. stored() builds a new ServiceMsg on each call, and all of them share
 * the application's database.
 */
package com.vallalio.xiruilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

public class MsgTest extends ServerTest {
	static ServiceMsg stored() {
		return new ServiceMsg(RuntimeEnvironment.getApplication());
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.msg_list);
	}

	@Test
	public void tabsHoldMessagesAndMore() {
		ShadowTabHost tabs = shadowOf(Robolectric.buildActivity(TabMenu.class).setup().get().getTabHost());
		ShadowTabHost.ShadowTabSpec msg = shadowOf(tabs.getSpecByTag("msg"));
		ShadowTabHost.ShadowTabSpec more = shadowOf(tabs.getSpecByTag("more"));
		assertEquals("信息", msg.getIndicatorLabel());
		assertEquals(MsgActivity.class.getName(), msg.getContentAsIntent().getComponent().getClassName());
		assertEquals("更多", more.getIndicatorLabel());
		assertEquals(MoreActivity.class.getName(), more.getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void listStoresOnlyMessagesNewerThanTheStoredOnes() throws Exception {
		stored().add(new ModMsg(1, 0, 1, 1, 0, "欢迎", "welcome", "", "2026-12-01 09:00", ""));
		// Message 1 is stored first, so only later ids are expected from the server. The test
		// expects three rows stored in all but two shown in the list.
		MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
		assertEquals(string(R.string.update_toast_msg), awaitToast());
		assertEquals(3, stored().getList(null).size());
		assertEquals(2, list(activity).getAdapter().getCount());
	}

	@Test
	public void refreshAfterNoServerFillsTheList() throws Exception {
		// The first load fails and leaves no adapter. pointAtServer restores the address, and the
		// refresh is awaited until an adapter appears.
		HttpConnection.server = NO_SERVER;
		MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
		assertEquals(string(R.string.net_error), awaitToast());
		pointAtServer();
		activity.findViewById(R.id.btn_refresh).performClick();
		await(() -> list(activity).getAdapter() != null);
		assertEquals(2, list(activity).getAdapter().getCount());
	}

	@Test
	public void tapOpensTheMessageWithItsReplies() {
		// With no server, only the two stored rows count: message 1 and reply 3, whose parent_id
		// is 1.
		HttpConnection.server = NO_SERVER;
		stored().add(new ModMsg(1, 0, 1, 1, 0, "欢迎", "welcome", "", "2026-12-01 09:00", ""));
		stored().add(new ModMsg(3, 1, 2, 1, 0, "回复", "reply", "", "2026-12-02 09:30", ""));
		// Clicking row 0 is expected to open MsgViewActivity with msg_id "1" as a string, the type
		// MsgViewActivity reads.
		list(Robolectric.buildActivity(MsgActivity.class).setup().get()).performItemClick(null, 0, 0);
		Intent intent = assertOpened(MsgViewActivity.class);
		assertEquals("1", intent.getStringExtra("msg_id"));

		Activity view = Robolectric.buildActivity(MsgViewActivity.class, intent).setup().get();
		assertEquals("欢迎", ((TextView) view.findViewById(R.id.app_name)).getText().toString());
		String text = ((TextView) view.findViewById(R.id.txt_about)).getText().toString();
		assertTrue(text, text.startsWith("welcome") && text.contains("reply"));
	}
}
