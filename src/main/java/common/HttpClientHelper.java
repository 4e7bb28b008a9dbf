/*
 * Sends a form POST over HttpURLConnection and reads the reply as UTF-8 text. The body is encoded
 * once and resent on each try. Only an IOException starts another try, while a non-200 status ends
 * the call at once with null. Each connection is disconnected in finally, whether the try returned
 * or threw.
 */
package common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpClientHelper {

	// ******************폼 전송******************//
	/**
	 * POSTs the pairs form-encoded in UTF-8 and returns the reply's body. A failed connection is
	 * tried again, up to tries tries in all; null when no try succeeds or the status is not 200.
	 */
	public String postForm(String url, int tries, List<NameValuePair> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}

			// With tries at 0 or less, the loop never runs and null is returned. With tries at 3,
			// two timeouts followed by a 200 give the third reply.
			for (int i = 0; i < tries; i++) {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();

					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return null;
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						body.write(buffer, 0, read);
					}
					in.close();
					return body.toString("UTF-8");
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		} catch (IOException e) {
			// This outer catch only sees what URLEncoder.encode may throw for the charset;
			// IOExceptions inside a try are handled per try.
			e.printStackTrace();
		}
		return null;
	}
}
