/*
 * Drives LoginActivity's network tasks against ShopServer, which is started once over HTTPS on the
 * loopback address. Each test opens a fresh activity with a direct link and runs AsyncTasks
 * inline, so one click plus one idle of the main looper finishes the request. ShopServer keeps
 * referrers in a static map, so they carry over from one test to the next.
 */
package com.daldaro.naingirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import common.AppConfig;
import common.PrefStore;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.ShopServer;

/** Log in, the referrer check and joining, through LoginActivity's tasks against stubs/ShopServer. */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {

	/**
	 * This field is static so the server outlives each test instance, since JUnit makes a new
	 * instance for every test.
	 */
	private static HttpsServer server;
	private LoginActivity activity;

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void open() throws Exception {
		if (server == null) {
			// after Robolectric's set-up, whose TLS provider the server then shares
			server = ShopServer.start();
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent().putExtra("direct_link", "https://naingirl.example/m/event.html");
		activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Returns the latest dialog after the work has run. If the click showed none, this is an older
	 * dialog.
	 */
	private Dialog click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog alert) {
		return ((TextView) alert.findViewById(R.id.commonAlertDialog_msg)).getText().toString();
	}

	@Test
	public void loginOpensMainWithServerKeys() {
		type(R.id.edit_id, "member1");
		type(R.id.edit_pwd, "pass1");
		click(R.id.btn_auth);

		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The session key comes from ShopServer.newKey, a UUID with its four hyphens removed, so
		// 36 - 4 = 32 characters.
		assertEquals(32, main.getStringExtra("msecurekey").length());
		// This is the fourth field of member1's line in members.txt, which ShopServer.login
		// returns as mkey.
		assertEquals("NG1001", main.getStringExtra("mkey"));
		assertEquals("https://naingirl.example/m/event.html", main.getStringExtra("direct_link"));
		assertTrue(main.getBooleanExtra("status", false));
		PrefStore store = new PrefStore(activity);
		assertEquals("member1", store.getString("PREF_USER_ID", ""));
		assertEquals("Y", store.getString("PREF_AUTOLOGIN_VALUE", ""));
	}

	@Test
	public void loginWithWrongPasswordShowsReason() {
		type(R.id.edit_id, "member1");
		type(R.id.edit_pwd, "wrong");
		Dialog alert = click(R.id.btn_auth);

		assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", message(alert));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Another subdomain is expected to give the generic request-failure alert rather than a
		// server reason. The subdomain is restored before the assert so a failure cannot leave it
		// changed.
		AppConfig.settings.put(AppConfig.SUBDOMAIN_KEY, "none");
		alert = click(R.id.btn_auth);
		AppConfig.settings.put(AppConfig.SUBDOMAIN_KEY, "naingirl");
		assertEquals(activity.getString(R.string.requestFail_txt), message(alert));
	}

	@Test
	public void loginWithReferrerShowsServerWordsThenMain() {
		type(R.id.edit_id, "member1");
		type(R.id.edit_pwd, "pass1");
		((CheckBox) activity.findViewById(R.id.check01)).setChecked(true);
		type(R.id.edit_invite, "나인");
		// With a referrer, the server's message comes first, and MainActivity starts only after
		// OK.
		Dialog alert = click(R.id.btn_auth);

		assertEquals("추천인 나인 님이 등록되었습니다.", message(alert));
		assertNull(shadowOf(activity).getNextStartedActivity());
		alert.findViewById(R.id.commonAlertDialog_okLayout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void referrerCheckHidesCheckboxOnlyForMember() {
		type(R.id.edit_id, "member1");
		// No password is typed, since ShopServer's referrer check reads only the member and
		// referrer IDs.
		type(R.id.edit_invite, "nobody");
		Dialog alert = click(R.id.btn_ok);
		assertEquals("추천인 nobody 님을 찾을 수 없습니다.", message(alert));
		alert.findViewById(R.id.commonAlertDialog_okLayout).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.check01).getVisibility());

		type(R.id.edit_invite, "member2");
		alert = click(R.id.btn_ok);
		assertEquals("추천인 member2 님이 확인되었습니다.", message(alert));
		alert.findViewById(R.id.commonAlertDialog_okLayout).performClick();
		// A found referrer is expected to hide the checkbox once its alert closes, while a missing
		// one leaves the checkbox shown.
		assertEquals(View.GONE, activity.findViewById(R.id.check01).getVisibility());
	}

	@Test
	public void joinFetchesContractThenFinishes() {
		activity.findViewById(R.id.btn_join).performClick();
		// Joining does not finish at once: the activity finishes only after the looper runs the
		// contract fetch.
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
