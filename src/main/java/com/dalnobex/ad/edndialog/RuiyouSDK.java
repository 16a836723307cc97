package com.dalnobex.ad.edndialog;

import android.content.Context;

import com.dalnobex.ad.model.ApplicationMsg;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.RuiyouPre;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches the push list from the ad server and caches it in RuiyouPre.
 */
public class RuiyouSDK {
	private Context context;

	private RuiyouSDK(Context context) {
		this.context = context.getApplicationContext();
	}

	public static RuiyouSDK getRuiyouSDK(Context context) {
		return new RuiyouSDK(context);
	}

	/**
	 * Fetches off the UI thread. A list that can't be fetched or parsed leaves the cache as it was.
	 */
	public void onStart() {
		new Thread() {
			public void run() {
				try (InputStream in = new URL(Const.SERVER_URL + "/push").openStream()) {
					String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					new ApplicationMsg(json);
					RuiyouPre.getInstance(context).savePushMessage(json);
				} catch (Exception e) {
					System.out.println("hel:push list not fetched " + e);
				}
			}
		}.start();
	}
}
