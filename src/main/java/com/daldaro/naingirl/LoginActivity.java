/*
 * Runs the login screen. It checks the id and password fields, then chains two background
 * requests: SslPrecheckTask gets a '|'-separated reply, and MakeshopLoginTask sends that reply on.
 * When the second request succeeds, MainActivity starts with the returned keys and the incoming
 * direct_link. A separate invite check sends whatever the id field holds, Base64-encoded, at the
 * moment OK is tapped. A join path either shows an alert or fetches contract data and then closes
 * the screen. Every task reports through the shared alert fields, so each new dialog replaces the
 * references to the previous one.
 */
package com.daldaro.naingirl;

import common.AppConfig;
import common.DialogUtil;
import common.HttpClientHelper;
import common.LoadingDialog;
import common.PrefStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.JsResult;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every click and the invite checkbox itself, so onClick dispatches on view id and ignores
 * ids it does not list.
 */
@SuppressLint("NewApi")
public class LoginActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	// ******************변수 선언 시작******************//
	private EditText idField;
	private EditText passwordField;
	private ImageView okButton;
	private ImageView authButton;
	private ImageView joinButton;
	private ImageView searchButton;
	private EditText inviteField;
	private LinearLayout friendLayout;
	private CheckBox inviteCheck;
	private String autoLoginSetting;
	private LoadingDialog progressDialog;
	/**
	 * Holds the result of the last validation run; true means a required field was empty and no
	 * request was started.
	 */
	private boolean inputInvalid = false;
	private LinearLayout rootLayout;
	private String inviteText;
	private String encodedId;
	private String directLink;
	private ImageView guestButton;

	// for common alert dialog
	private boolean dialogShowing = false;
	/**
	 * The alert fields below are shared by every task. The most recent dialog, message and
	 * listener overwrite the earlier ones, and dialogShowing goes true when an alert is shown and
	 * false when its OK area is tapped.
	 */
	private Dialog alertDialog = null;
	private String alertMessage = null;
	private JsResult pendingJsResult = null;
	private View.OnClickListener dialogClickListener = null;

	// ******************변수 선언 끝******************//



	// ******************유효성 체크, 처리******************//
	private boolean validateInvite() {
		// Inverted sense: true means the check failed, which matches how onClick stores the value
		// in inputInvalid.
		boolean result = false;

		// Only emptiness is checked, so a single space counts as a filled invite.
		if (inviteField.getText().toString().isEmpty()) {
			Toast.makeText(this, getString(R.string.inputFriendId_txt), Toast.LENGTH_SHORT).show();
			inviteField.requestFocus();
			result = true;
		}

		return result;
	}
	private boolean validateIdAndPassword() {
		boolean result = false;

		// The id is checked before the password, so only the first empty field gets the toast and
		// the focus.
		if (idField.getText().toString().isEmpty()) {
			Toast.makeText(this, getString(R.string.inputId_txt), Toast.LENGTH_SHORT).show();
			idField.requestFocus();
			result = true;
		} else if (passwordField.getText().toString().isEmpty()) {
			Toast.makeText(this, getString(R.string.inputPasswd_txt), Toast.LENGTH_SHORT).show();
			passwordField.requestFocus();
			result = true;
		}

		return result;
	}
	// ******************유효성 체크, 처리 끝******************//

	// ******************핸들러 및 리스너 시작******************//
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Checking the box shows the invite row with a 20-pixel bottom margin. Unchecking hides it
		// and clears the text, so a later login sends an empty invite instead of a hidden stale
		// one.
		if (isChecked) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 20;
			friendLayout.setLayoutParams(params);
			friendLayout.setVisibility(View.VISIBLE);
			inviteField.requestFocus();
		} else {
			friendLayout.setVisibility(View.GONE);
			inviteField.setText("");
		}
	}
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_ok:
			// The invite check runs without validating the id, so an empty id field is sent as the
			// Base64 of an empty string.
			inputInvalid = validateInvite();
			if (!inputInvalid) {
				inviteText = inviteField.getText().toString();
				// Base64.DEFAULT ends its output with a line break. For example, the id "abc"
				// becomes "YWJj" followed by a newline, and the server receives that value as-is.
				encodedId = Base64.encodeToString(idField.getText().toString().getBytes(), Base64.DEFAULT);
				new CheckInviteTask(this).execute();
			}
			break;
		case R.id.btn_auth:
			inputInvalid = validateIdAndPassword();
			if (!inputInvalid) {
				// This dialog is dismissed in MakeshopLoginTask.onPostExecute, or by the precheck
				// task when the gateway refuses.
				progressDialog = LoadingDialog.show(this, "", "", true, false, null);
				new SslPrecheckTask(this).execute();
			}
			break;
		case R.id.btn_join:

			// Boolean.valueOf is true only for the text "true" in any case. A missing or different
			// setting falls through to the alert branch instead of fetching the contract.
			if (Boolean.valueOf((String) AppConfig.settings.get(AppConfig.JOIN_CHECK_KEY))) {
				new JoinContractTask(this).execute();
			} else {
				dialogClickListener = new View.OnClickListener() {
					public void onClick(View v) {
						if (v.getId() == R.id.commonAlertDialog_okLayout) {
							DialogUtil.dismissDialog();
							dialogShowing = false;
						}
					}
				};
				alertMessage = getString(R.string.loginDoAlreadyJoin_txt);
				alertDialog = DialogUtil.showAlert(this, alertMessage, dialogClickListener, true);
				dialogShowing = true;
				alertDialog.show();
			}
			break;
		case R.id.btn_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.btn_guest:
			// Guest mode opens the server's mobile path in whatever app handles a view intent,
			// then closes this screen, so pressing back does not return to the login.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(AppConfig.serverUrl + "/m/"));
			startActivity(intent);
			finish();
			break;
		}

	}
	// ******************핸들러 및 리스너 끝******************//

	@Override
	@SuppressLint("WrongViewCast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		// An intro image saved earlier in internal storage replaces the layout background. If the
		// file is absent, the layout's own background stays.
		String introImg = getFilesDir() + "/intro.png";
		File introFile = new File(introImg);
		if (introFile.exists()) {
			rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(introImg)));
		}

		idField = (EditText) findViewById(R.id.edit_id);
		passwordField = (EditText) findViewById(R.id.edit_pwd);
		inviteField = (EditText) findViewById(R.id.edit_invite);
		friendLayout = (LinearLayout) findViewById(R.id.friend_value);
		inviteCheck = (CheckBox) findViewById(R.id.check01);
		okButton = (ImageView) findViewById(R.id.btn_ok);
		authButton = (ImageView) findViewById(R.id.btn_auth);
		joinButton = (ImageView) findViewById(R.id.btn_join);
		searchButton = (ImageView) findViewById(R.id.btn_search);
		guestButton = (ImageView) findViewById(R.id.btn_guest);

		okButton.setOnClickListener(this);
		authButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		inviteCheck.setOnCheckedChangeListener(this);
		guestButton.setOnClickListener(this);

		// The invite OK button starts hidden; nothing in this class makes it visible again.
		okButton.setVisibility(View.GONE);

		// The setting must be present, because equals is called on it directly. Only the exact
		// text "false" hides the invite checkbox.
		autoLoginSetting = (String) AppConfig.settings.get(AppConfig.AUTO_LOGIN_SETTING_KEY);
		if (autoLoginSetting.equals("false")) {
			inviteCheck.setVisibility(View.GONE);
		}

		// Kept so that MakeshopLoginTask can forward it to MainActivity; it may be null when the
		// intent has no such extra.
		directLink = getIntent().getStringExtra("direct_link");

	}


	//******************접근키 가져오기 시작******************//
	private class SslPrecheckTask extends AsyncTask<Void, Void, String> {

		private LoginActivity activity;
		private LoginActivity hostActivity;

		public SslPrecheckTask(LoginActivity activity) {
			this.activity = activity;
			hostActivity = activity;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... values) {

			HttpClientHelper httpClient = new HttpClientHelper();

			// 서버에 요청을 하기 위한 변수 지정
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();

			postParams.add(new BasicNameValuePair("sslip", AppConfig.sslIp));
			postParams.add(new BasicNameValuePair("ok", "shopplatform"));

			PrefStore prefStore;
			// Debug mode swaps only the sslid value for a fixed one; id and passwd are sent the
			// same way in both branches.
			if(AppConfig.debugMode) {
				postParams.add(new BasicNameValuePair("sslid", "demoshop"));
				postParams.add(new BasicNameValuePair("id", idField.getText().toString()));
				postParams.add(new BasicNameValuePair("passwd", passwordField.getText().toString()));
				prefStore = new PrefStore(LoginActivity.this);
			} else {
				postParams.add(new BasicNameValuePair("sslid", AppConfig.adminId));
				postParams.add(new BasicNameValuePair("id", idField.getText().toString()));
				postParams.add(new BasicNameValuePair("passwd", passwordField.getText().toString()));
				prefStore = new PrefStore(LoginActivity.this);
			}

			// The trimmed id is stored before the request is sent, so it is saved even when the
			// gateway later refuses the login.
			prefStore.putString("PREF_USER_ID", idField.getText().toString().trim());
			return httpClient.postForm("https://ssl.shopplatform.example/ssl/msecure_ssl.html", 2, postParams);


		}

		@Override
		protected void onPostExecute(String sslPrecheckResult) {

			// A failed request (null) is read as a refusal with the common message.
			StringTokenizer sslPrecheck = new StringTokenizer(sslPrecheckResult != null ? sslPrecheckResult : "N|-|" + getString(R.string.requestFail_txt), "|");
			String success = sslPrecheck.nextToken();
			String precheckKey = sslPrecheck.nextToken();
			String resultMessage = sslPrecheck.nextToken();

			// Only the exact token "Y" continues the chain. The whole unsplit reply is handed on,
			// and the login task splits it again.
			if (success.equals("Y")) {
				new MakeshopLoginTask(LoginActivity.this).execute(sslPrecheckResult);
			} else {
				// On refusal, this is where the dialog opened in onClick is closed, because the
				// login task never runs.
				progressDialog.dismiss();
				dialogClickListener = new View.OnClickListener() {
					public void onClick(View v) {
						if (v.getId() == R.id.commonAlertDialog_okLayout) {
							DialogUtil.dismissDialog();
							dialogShowing = false;
						}
					}
				};
				// The message arrives URL-encoded. The one-argument decode uses the platform
				// default charset, so "+" becomes a space.
				alertMessage = URLDecoder.decode(resultMessage);
				alertDialog = DialogUtil.showAlert(LoginActivity.this, alertMessage, dialogClickListener, true);
				dialogShowing = true;
				alertDialog.show();
			}

		}

	}
	//******************접근키 가져오기 끝******************//



	//******************로그인 시작 mkey 가져오기******************//
	private class MakeshopLoginTask extends AsyncTask<String, Void, Boolean> {

		private LoginActivity activity;
		private LoginActivity hostActivity;
		private Boolean loginSuccess;
		private String resultMessage;
		private String msecureKey;
		private String mkeyValue;

		public MakeshopLoginTask(LoginActivity activity) {
			this.activity = activity;
			hostActivity = activity;
		}

		@Override
		protected Boolean doInBackground(String... loginParams) {
			// Starts false so that a null reply, or a reply that fails JSON parsing, reports
			// failure.
			loginSuccess = false;

			// The raw precheck reply is split again on '|'. The second token is sent as
			// msecure_key and the third as mkey.
			StringTokenizer sslPrecheck = new StringTokenizer(loginParams[0], "|");
			String success              = sslPrecheck.nextToken();
			String precheckKey          = sslPrecheck.nextToken();
			String userId               = sslPrecheck.nextToken();

			//추천인 값 인코딩
			String encodedInvite = inviteField.getText().toString();
			try {
				// The invite is first percent-encoded as EUC-KR and then Base64-encoded below. For
				// example, "a b" becomes "a+b" and then "YSti" with a trailing newline.
				encodedInvite = URLEncoder.encode(encodedInvite, "euc-kr");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				encodedInvite = "";
			}

			//로그인 시도
			HttpClientHelper httpClient = new HttpClientHelper();
			// The host is built from the subdomain setting, so that setting must be present for
			// the request to reach the shop.
			String postUrl = "https://" + AppConfig.settings.get(AppConfig.SUBDOMAIN_KEY)
					+ ".shopplatform.example/list/API/powerapp_login.html";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();

			postParams.add(new BasicNameValuePair("success", success));
			postParams.add(new BasicNameValuePair("msecure_key", precheckKey));
			postParams.add(new BasicNameValuePair("mkey", userId));

			if(AppConfig.debugMode) {
				postParams.add(new BasicNameValuePair("db", "demoshop"));
				postParams.add(new BasicNameValuePair("url", "demoshop.example"));
				postParams.add(new BasicNameValuePair("invite_user", Base64.encodeToString(encodedInvite.getBytes(), Base64.DEFAULT)));
			} else {
				postParams.add(new BasicNameValuePair("db", AppConfig.adminId));
				postParams.add(new BasicNameValuePair("url", AppConfig.dbUrl));
				postParams.add(new BasicNameValuePair("invite_user", Base64.encodeToString(encodedInvite.getBytes(), Base64.DEFAULT)));
			}
			postParams.add(new BasicNameValuePair("uuid", DialogUtil.getUuid(hostActivity)));


			String loginResult = httpClient.postForm(postUrl, 2, postParams);

			if (loginResult != null) {
				try {
					JSONObject loginResultJson = new JSONObject(loginResult);
					// Boolean.valueOf makes any result text other than "true" a failure.
					loginSuccess = Boolean.valueOf(loginResultJson.getString("result"));

					if (loginSuccess) {
						// msg is read before the keys. If msecure_key or mkey is missing, the
						// exception sets failure but resultMessage is already filled, and that
						// server message is shown.
						resultMessage = loginResultJson.getString("msg");
						msecureKey = loginResultJson.getString("msecure_key");
						mkeyValue = loginResultJson.getString("mkey");
					} else {
						resultMessage = loginResultJson.getString("msg");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loginSuccess = false;
				}
			}

			return loginSuccess;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean loginSuccess) {
			// Closes the dialog opened in onClick. After this task it is not dismissed anywhere
			// else.
			if (null != progressDialog) {
				progressDialog.dismiss();
			}

			if (loginSuccess) {
				PrefStore store = new PrefStore(hostActivity);
				// PREF_AUTOLOGIN_VALUE is written only when it is empty, so an earlier choice
				// stored there survives each new login.
				String autoLoginStatus = store.getString("PREF_AUTOLOGIN_VALUE", "");
				if (autoLoginStatus.isEmpty()) {
					store.putString("PREF_AUTOLOGIN_VALUE", "Y");
				}

				// A blank message goes straight to MainActivity. Otherwise the message is shown
				// first, and tapping OK starts MainActivity with the same extras.
				if (resultMessage.trim().isEmpty()) {
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					intent.putExtra("msecurekey", msecureKey);
					intent.putExtra("mkey", mkeyValue);
					intent.putExtra("direct_link", directLink);
					intent.putExtra("status", true);
					startActivity(intent);
					finish();
				} else {
					dialogClickListener = new View.OnClickListener() {
						public void onClick(View v) {
							if (v.getId() == R.id.commonAlertDialog_okLayout) {
								DialogUtil.dismissDialog();
								Intent intent = new Intent(LoginActivity.this, MainActivity.class);
								intent.putExtra("msecurekey", msecureKey);
								intent.putExtra("mkey", mkeyValue);
								intent.putExtra("direct_link", directLink);
								intent.putExtra("status", true);
								startActivity(intent);
								finish();
								dialogShowing = false;
							}
						}
					};

					alertMessage = URLDecoder.decode(resultMessage);
					alertDialog = DialogUtil.showAlert(LoginActivity.this, alertMessage, dialogClickListener, true);
					dialogShowing = true;
					alertDialog.show();
				}
			} else {
				dialogClickListener = new View.OnClickListener() {
					public void onClick(View v) {
						if (v.getId() == R.id.commonAlertDialog_okLayout) {
							DialogUtil.dismissDialog();
							dialogShowing = false;
						}
					}
				};

				// resultMessage is null when the request failed or msg was absent, and then the
				// common request-failed text is shown instead.
				alertMessage = resultMessage == null ? getString(R.string.requestFail_txt) : URLDecoder.decode(resultMessage);
				alertDialog = DialogUtil.showAlert(LoginActivity.this, alertMessage, dialogClickListener, true);
				dialogShowing = true;
				alertDialog.show();
			}
		}
	}
	//******************로그인 끝******************//



	//******************추천인 유무 체크 시작******************//
	private class CheckInviteTask extends AsyncTask<Void, Void, Boolean> {

		private LoginActivity activity;
		private LoginActivity hostActivity;
		/**
		 * This field hides the activity's progressDialog, so the task opens and closes only its
		 * own dialog.
		 */
		private LoadingDialog progressDialog;
		private Boolean result = false;
		private Boolean inviteResult;
		private String message;

		public CheckInviteTask(LoginActivity activity) {
			this.activity = activity;
			hostActivity = activity;
		}

		@Override
		protected Boolean doInBackground(Void... args) {

			HttpClientHelper httpClient = new HttpClientHelper();
			String postUrl = AppConfig.serverUrl + "/list/API/powerapp_info.html";
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			if(AppConfig.debugMode) {
				postParams.add(new BasicNameValuePair("admin_id", "demoshop"));
				postParams.add(new BasicNameValuePair("type", "check_recommend_id"));
				// encodedId must have been set in onClick before this task runs; the invite id is
				// Base64-encoded here from the field's current text.
				postParams.add(new BasicNameValuePair("user_id", encodedId));
				postParams.add(new BasicNameValuePair("invite_id", Base64.encodeToString(inviteField.getText().toString().getBytes(), Base64.DEFAULT)));
				postParams.add(new BasicNameValuePair("uuid", DialogUtil.getUuid(hostActivity)));
			} else {
				postParams.add(new BasicNameValuePair("admin_id", AppConfig.adminId));
				postParams.add(new BasicNameValuePair("type", "check_recommend_id"));
				postParams.add(new BasicNameValuePair("user_id", encodedId));
				postParams.add(new BasicNameValuePair("invite_id", Base64.encodeToString(inviteField.getText().toString().getBytes(), Base64.DEFAULT)));
				postParams.add(new BasicNameValuePair("uuid", DialogUtil.getUuid(hostActivity)));				
			}

			String checkInviteResult = httpClient.postForm(postUrl, 2, postParams);
			if (checkInviteResult != null) {				
				try {
					JSONObject checkInviteResultJson = new JSONObject(checkInviteResult);
					// result is set before invite_result is read. If invite_result is missing, the
					// exception resets result to false. So whenever result is true, inviteResult
					// has been assigned and can be unboxed safely.
					result = Boolean.valueOf(checkInviteResultJson.getString("result"));
					message = checkInviteResultJson.getString("msg");
					inviteResult = Boolean.valueOf(checkInviteResultJson.getString("invite_result"));
				} catch (JSONException e) {
					e.printStackTrace();
					result = false;
				}
			}			
			return result;
		}

		@Override
		protected void onPreExecute() {			
			// The field is always null at this point for a new task, so only the show call has an
			// effect.
			if (null != progressDialog) {
				progressDialog.dismiss();
			}
			progressDialog = LoadingDialog.show(hostActivity, "", "", true, false, null);

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (null != progressDialog) {
				progressDialog.dismiss();
			}

			if(result) {
				// When the invite is accepted, tapping OK also hides the invite checkbox so the
				// same check cannot be started again from it.
				if(inviteResult) {
					dialogClickListener = new View.OnClickListener() {
						public void onClick(View v) {
							if (v.getId() == R.id.commonAlertDialog_okLayout) {
								inviteCheck.setVisibility(View.GONE);
								DialogUtil.dismissDialog();
								dialogShowing = false;
							}
						}
					};					
				}else {
					dialogClickListener = new View.OnClickListener() {
						public void onClick(View v) {
							if (v.getId() == R.id.commonAlertDialog_okLayout) {
								DialogUtil.dismissDialog();
								dialogShowing = false;
							}
						}
					};					
				}
			}
			else{ 	
				dialogClickListener = new View.OnClickListener() {
					public void onClick(View v) {
						if (v.getId() == R.id.commonAlertDialog_okLayout) {
							DialogUtil.dismissDialog();
							dialogShowing = false;
						}
					}
				};
			}
			// The server msg is shown in every outcome, whether the check succeeded, failed or the
			// invite was not found; with no msg, the common message.
			alertMessage = message == null ? getString(R.string.requestFail_txt) : URLDecoder.decode(message);
			alertDialog = DialogUtil.showAlert(LoginActivity.this, alertMessage, dialogClickListener, true);
			dialogShowing = true;
			alertDialog.show();					

		}
	}
	//******************추천인 유무 체크 끝******************//	



	//******************회원가입 이용약관 시작******************//
	private class JoinContractTask extends AsyncTask<Void, Void, ArrayList<String>> {

		private LoginActivity activity;
		private LoginActivity hostActivity;
		private JSONArray data;
		private ArrayList<String> result = new ArrayList<String>();

		public JoinContractTask(LoginActivity activity) {
			this.activity = activity;
			hostActivity = activity;
		}

		@Override
		protected ArrayList<String> doInBackground(Void... args) {

			HttpClientHelper httpClient = new HttpClientHelper();
			String postUrl = AppConfig.serverUrl + "/list/API/powerapp_info.html";

			List<NameValuePair> postParams = new ArrayList<NameValuePair>();

			if(AppConfig.debugMode) {
				postParams.add(new BasicNameValuePair("admin_id", "demoshop"));
				postParams.add(new BasicNameValuePair("type", "get_join_contract"));
			} else {
				postParams.add(new BasicNameValuePair("admin_id", AppConfig.adminId));
				postParams.add(new BasicNameValuePair("type", "get_join_contract"));					
			}

			// A null reply or a bad JSON body leaves the list empty, or partly filled if the
			// exception is thrown during the loop.
			String contractResult = httpClient.postForm(postUrl, 2, postParams);

			if (contractResult != null) {
				try {
					JSONObject json = new JSONObject(contractResult);
					data = json.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						result.add(data.get(i).toString());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// The activity closes once the request ends, whatever the list holds and whether the
			// request succeeded.
			finish();
		}
	}
	//******************회원가입 이용약관 끝******************//

}
