package com.google.example.games.basegameutils;

import android.content.Context;

import com.dalnobex.ad.util.Const;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The ad server's record of paid ad removal, per device and package. Requests run on their own
 * thread, so both methods may be called on the UI thread.
 */
public class RemoveRequest {
	private static RemoveRequest instance = new RemoveRequest();

	public static RemoveRequest getInstance(Context context) {
		return instance;
	}

	/**
	 * "1" when the removal is recorded, "0" when not, null when the server gives no answer within
	 * five seconds.
	 */
	public String getResult(String deviceId, String pkg) {
		FutureTask<String> task = new FutureTask<String>(request("GET", deviceId, pkg));
		new Thread(task).start();
		try {
			return task.get(5, TimeUnit.SECONDS);
		} catch (Exception e) {
			System.out.println("hel:remove result not read " + e);
			return null;
		}
	}

	public void setRemoveResult(String deviceId, String pkg) {
		new Thread(new FutureTask<String>(request("POST", deviceId, pkg))).start();
	}

	/** A device without an id is recorded under "". */
	private Callable<String> request(final String method, final String deviceId, final String pkg) {
		return new Callable<String>() {
			public String call() throws Exception {
				HttpURLConnection connection = (HttpURLConnection) new URL(Const.SERVER_URL + "/remove?device="
						+ URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8") + "&pkg="
						+ URLEncoder.encode(pkg, "UTF-8")).openConnection();
				connection.setRequestMethod(method);
				return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().trim();
			}
		};
	}
}
