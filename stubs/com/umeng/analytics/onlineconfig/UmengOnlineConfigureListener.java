// Stand-in for Umeng's listener of the same name (the served Umeng SDK has no online parameters).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
