/*
 * Builds MainActivity and takes the intent it started. It then builds the screen that intent
 * names, passing the same intent, and prints every visible TextView in that screen's window, depth
 * first.
 */
package com.vallalio.xiruilin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// No test: starts the app and prints the texts of the screen that the launcher opens. Run: mvn -B test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// getNextStartedActivity gives null when nothing was started, so this needs MainActivity
		// to open another screen during setup.
		Intent next = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println(screen.getSimpleName() + ":");
		print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
	}

	static void print(View view) {
		// isShown is false when the view or any ancestor is hidden, so hidden text is skipped but
		// the walk still goes into its children.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
