/*
 * Boots the app's launcher activity under Robolectric and prints the visible screen. It prints the
 * title and activity class first, then walks the view tree depth-first from the decor view,
 * printing each visible leaf that has an id. It asserts nothing, so it fails only when the launch
 * throws.
 */
package com.daldaro.naingirl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the launcher activity of the manifest and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.daldaro.naingirl");
		// The launch intent names the activity only as a class name string, hence the reflective
		// lookup and the unchecked cast.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// Returning here skips the whole subtree of a hidden view.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view.getId() != View.NO_ID) {
			CharSequence word = view.getContentDescription();
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// A TextView prints its text, or its hint in parentheses when the text is empty;
				// other views print their content description.
				word = text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")";
			}
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + " "
					+ view.getClass().getSimpleName() + " " + word);
		}
	}
}
