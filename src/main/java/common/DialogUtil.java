/*
 * Builds the shared one-button alert from a layout and remembers it in a static field, so
 * dismissDialog can close it from anywhere. It also gives each install a random UUID, kept in
 * PrefStore.
 */
package common;

import com.daldaro.naingirl.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.UUID;

public class DialogUtil {

	/**
	 * Only the most recently built alert is tracked; building another replaces it, so
	 * dismissDialog closes only that latest one.
	 */
	private static Dialog alertDialog;

	// ******************공통 알림창******************//
	/**
	 * Builds the common alert with the message and hands the click on OK to the listener. The
	 * caller shows it.
	 */
	public static Dialog showAlert(Context context, String message, View.OnClickListener listener, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.common_alert_dialog);
		((TextView) dialog.findViewById(R.id.commonAlertDialog_msg)).setText(message);
		dialog.findViewById(R.id.commonAlertDialog_okLayout).setOnClickListener(listener);
		dialog.setCancelable(cancelable);
		alertDialog = dialog;
		return dialog;
	}

	public static void dismissDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	// ******************설치 고유값******************//
	public static String getUuid(Context context) {
		PrefStore prefStore = new PrefStore(context);
		// An empty default marks the first call; the UUID written then is returned on every later
		// call reading the same preferences.
		String uuid = prefStore.getString("PREF_UUID", "");
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString();
			prefStore.putString("PREF_UUID", uuid);
		}
		return uuid;
	}
}
