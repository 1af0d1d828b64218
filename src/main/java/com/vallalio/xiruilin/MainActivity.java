/*
 * Startup router. It reads the stored mobile number from the "isalon" preferences and opens
 * LoginActivity when the number is empty, otherwise TabMenu. It then finishes, so this activity
 * never stays on the back stack.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mobile = getSharedPreferences("isalon", MODE_PRIVATE).getString("mobile", "");
		startActivity(new Intent(this, mobile.equals("") ? LoginActivity.class : TabMenu.class));
		finish();
	}
}
