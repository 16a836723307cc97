package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalnobex.ad.util.MResource;

/**
 * The reward screen: shows the gold earned from the offer wall; its button closes it.
 */
public class TaskFinishedActivity extends Activity {
	/** Set before the screen starts. */
	public static int gold;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout", "task_finished"));
		((TextView) findViewById(MResource.getIdByName(this, "id", "tv_gold"))).setText("+" + gold);
		findViewById(MResource.getIdByName(this, "id", "tv_ok")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
