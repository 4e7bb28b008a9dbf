/*
 * Robolectric tests of the login screen with no reply from the shop server. They cover its first
 * layout, the referrer row, input checks, failure alerts, the join, search and guest buttons, and
 * how MainActivity turns its extras into a page and cookies. AppConfig.settings is static and
 * outlives each activity, so a test that changes a flag relies on restoreSettings to put it back.
 */
package com.daldaro.naingirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import common.AppConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * setup runs create, start and resume, so the activity returned is already laid out and shown.
	 */
	private LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Takes the WebView as the first child of the content frame, where setContentView(webView)
	 * puts it, and reads from its shadow the last URL given to loadUrl.
	 */
	static String loadedUrl(Activity activity) {
		return shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
	}

	@After
	public void restoreSettings() {
		// These are the same values AppConfig's static block puts. SUBDOMAIN is not reset here.
		AppConfig.settings.put(AppConfig.JOIN_CHECK_KEY, "true");
		AppConfig.settings.put(AppConfig.AUTO_LOGIN_SETTING_KEY, "true");
	}

	@Test
	public void screenOpensWithRowHiddenAndIntroAsBackground() throws Exception {
		// A 4x4 PNG is written as intro.png in the files folder before the activity opens, so the
		// screen can be expected to have a BitmapDrawable background.
		File intro = new File(RuntimeEnvironment.getApplication().getFilesDir(), "intro.png");
		FileOutputStream out = new FileOutputStream(intro);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		LoginActivity activity = open();
		for (int id : new int[] { R.id.edit_id, R.id.edit_pwd, R.id.check01, R.id.btn_auth, R.id.btn_join, R.id.btn_search, R.id.btn_guest }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.friend_value).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_ok).getVisibility());
		assertTrue(activity.findViewById(R.id.root_layout).getBackground() instanceof BitmapDrawable);

		// The flag is changed before a second activity opens, and check01 is expected to start out
		// gone.
		AppConfig.settings.put(AppConfig.AUTO_LOGIN_SETTING_KEY, "false");
		assertEquals(View.GONE, open().findViewById(R.id.check01).getVisibility());
	}

	@Test
	public void checkboxShowsAndClearsReferrerRow() {
		LoginActivity activity = open();
		View row = activity.findViewById(R.id.friend_value);
		EditText invite = (EditText) activity.findViewById(R.id.edit_invite);
		CheckBox check = (CheckBox) activity.findViewById(R.id.check01);

		// Checking the box should show the referrer row and focus its field. Unchecking should
		// hide the row and empty the field.
		check.setChecked(true);
		assertEquals(View.VISIBLE, row.getVisibility());
		assertEquals(20, ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin);
		assertTrue(invite.isFocused());

		invite.setText("friend");
		check.setChecked(false);
		assertEquals(View.GONE, row.getVisibility());
		assertEquals("", invite.getText().toString());
	}

	@Test
	public void emptyFieldsAreAskedFor() {
		LoginActivity activity = open();
		// With both fields empty, the ID is asked for first, and once the ID is filled, the
		// password. btn_ok asks for the referrer even with the password empty.
		activity.findViewById(R.id.btn_auth).performClick();
		assertEquals(activity.getString(R.string.inputId_txt), ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.edit_id)).setText("member1");
		activity.findViewById(R.id.btn_auth).performClick();
		assertEquals(activity.getString(R.string.inputPasswd_txt), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btn_ok).performClick();
		assertEquals(activity.getString(R.string.inputFriendId_txt), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.edit_invite).isFocused());
	}

	@Test
	public void withNoReplyLoginAndReferrerCheckSaySo() {
		// AsyncTasks run on the calling thread, and idling the main looper after each click lets
		// their results post, so each alert exists when it is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LoginActivity activity = open();
		for (int id : new int[] { R.id.edit_id, R.id.edit_pwd, R.id.edit_invite }) {
			((EditText) activity.findViewById(id)).setText("member2");
		}
		// Both the login and the referrer check are expected to end in the request-failure alert.
		// After OK on each, no dialog shown meanwhile may still be showing.
		for (int id : new int[] { R.id.btn_auth, R.id.btn_ok }) {
			activity.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Dialog alert = ShadowDialog.getLatestDialog();
			assertEquals(activity.getString(R.string.requestFail_txt), ((TextView) alert.findViewById(R.id.commonAlertDialog_msg)).getText().toString());
			alert.findViewById(R.id.commonAlertDialog_okLayout).performClick();
		}
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	@Test
	public void joinWhenClosedShowsAlreadyJoinedAlert() {
		// With the join flag at "false", the join button is expected to show the already-joined
		// alert at once, and OK closes it.
		AppConfig.settings.put(AppConfig.JOIN_CHECK_KEY, "false");
		LoginActivity activity = open();
		activity.findViewById(R.id.btn_join).performClick();

		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(activity.getString(R.string.loginDoAlreadyJoin_txt),
				((TextView) alert.findViewById(R.id.commonAlertDialog_msg)).getText().toString());
		alert.findViewById(R.id.commonAlertDialog_okLayout).performClick();
		assertFalse(alert.isShowing());
	}

	@Test
	public void searchOpensItsPageAndGuestOpensMobileSite() {
		LoginActivity activity = open();
		activity.findViewById(R.id.btn_search).performClick();
		// getNextStartedActivity removes the intent it returns, so the guest intent read later is
		// the one after the search intent.
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		assertEquals(AppConfig.serverUrl + "/m/find_id.html", loadedUrl(page));

		activity.findViewById(R.id.btn_guest).performClick();
		Intent guest = shadowOf(activity).getNextStartedActivity();
		// The guest button is expected to hand the mobile root to another app with ACTION_VIEW and
		// close the login screen.
		assertEquals(Intent.ACTION_VIEW, guest.getAction());
		assertEquals(AppConfig.serverUrl + "/m/", guest.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainOpensDirectLinkWithKeysAsCookiesElseMobileSite() {
		String link = AppConfig.serverUrl + "/m/event.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("msecurekey", "session1").putExtra("mkey", "member1")
				.putExtra("direct_link", link).putExtra("status", true);
		// The direct link wins over the mobile root, and with status true both keys become cookies
		// for that link. Without extras, the mobile root is loaded.
		assertEquals(link, loadedUrl(Robolectric.buildActivity(MainActivity.class, intent).setup().get()));
		String cookies = CookieManager.getInstance().getCookie(link);
		assertTrue(cookies, cookies.contains("msecure_key=session1") && cookies.contains("mkey=member1"));

		assertEquals(AppConfig.serverUrl + "/m/", loadedUrl(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}
}
