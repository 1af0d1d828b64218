/*
 * Posts a form body to a path under the shared server address on a new thread, then hands the
 * reply text to a callback on the main thread, so listeners may update views directly. Any
 * failure, including a non-2xx status (getInputStream throws then), yields the text "fail" instead
 * of an exception.
 */
package com.vallalio.xiruilin;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {
	// the server's address, from the string resource server_url
	public static String server;

	public interface CallbackListener {
		void callBack(String result);
	}

	public void post(final String path, final String formData, final CallbackListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				String result;
				try {
					// The path is appended to server unchanged, so server must end with a slash,
					// as the addresses ServerTest sets do.
					HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write(formData.getBytes("UTF-8"));
					result = new String(conn.getInputStream().readAllBytes(), "UTF-8");
				} catch (Exception e) {
					result = "fail";
				}
				final String body = result;
				handler.post(new Runnable() {
					public void run() {
						listener.callBack(body);
					}
				});
			}
		}.start();
	}
}
