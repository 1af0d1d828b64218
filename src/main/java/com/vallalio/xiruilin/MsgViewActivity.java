/*
 * Shows one stored message with its replies, read only from the local msg table, for the id passed
 * as the msg_id string extra.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class MsgViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);

		String msg_id = getIntent().getStringExtra("msg_id");
		ServiceMsg serviceMsg = new ServiceMsg(this);
		// The message itself comes first, so msgs.get(0) supplies the title; its replies follow,
		// highest id first because getList orders by id desc.
		List<ModMsg> msgs = serviceMsg.getList("id=?", msg_id);
		msgs.addAll(serviceMsg.getList("parent_id=?", msg_id));

		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText(msgs.get(0).getTitle());
		StringBuilder text = new StringBuilder();
		for (ModMsg msg : msgs) {
			// Each entry becomes its content, a line break, add_time and a blank line, so for
			// message 1 with one reply the text starts with "welcome" and then holds "reply", as
			// MsgTest checks.
			text.append(msg.getContent()).append("\n").append(msg.getAdd_time()).append("\n\n");
		}
		((TextView) findViewById(R.id.txt_about)).setText(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
