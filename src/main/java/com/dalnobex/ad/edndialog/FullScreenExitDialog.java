/*
 * Builds a full-screen PopupWindow from the app's exit_dialog layout and shows it centred over the
 * parent view. The ad slot reads the push list cached by RuiyouPre and uses only its first entry:
 * its name and icon are shown, and a tap opens its store link through DownloadService. With no
 * cached list, or an empty one, the ad image is hidden. The icon comes from AsyncImageLoader,
 * either at once from its cache or later through the callback. Each of the two buttons dismisses
 * the window first and then tells the listener, so setFullScreenExitOnClickListen must be called
 * before either is tapped.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.List;

/**
 * Full-screen exit window over the game: the first cached push entry as its ad (a tap opens its
 * store page), an exit button and a back-to-game button.
 */
public class FullScreenExitDialog {
	private Activity activity;
	private View parent;
	private FullScreenExitOnClickListen listen;

	public interface FullScreenExitOnClickListen {
		void dismissFull();

		void exitFull();
	}

	public FullScreenExitDialog(Activity activity, View parent) {
		this.activity = activity;
		this.parent = parent;
	}

	public void setFullScreenExitOnClickListen(FullScreenExitOnClickListen listen) {
		this.listen = listen;
	}

	public void showFullExitAd() {
		View view = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "exit_dialog"), null);
		// The final true makes the window focusable, so it takes touches and keys while shown.
		final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		final ImageView ad = (ImageView) view.findViewById(MResource.getIdByName(activity, "id", "exit_ad"));
		List<PushModel> list = RuiyouPre.getInstance(activity).getPushModelList();
		if (list != null && list.size() > 0) {
			final PushModel model = list.get(0);
			((TextView) view.findViewById(MResource.getIdByName(activity, "id", "exit_name"))).setText(model.getWallpaperName());
			Drawable drawable = AsyncImageLoader.getImgInstance(activity).loadDrawable(model.getWallpaperIconURL(),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							ad.setImageDrawable(imageDrawable);
						}
					});
			// A null return means the icon is still loading; the loading drawable holds the slot
			// until the callback replaces it.
			if (drawable != null) {
				ad.setImageDrawable(drawable);
			} else {
				ad.setImageResource(MResource.getIdByName(activity, "drawable", "loading"));
			}
			ad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadService.downGooglePlayFile(activity, model.getWallpaperDownloadURL());
				}
			});
		} else {
			ad.setVisibility(View.GONE);
		}
		view.findViewById(MResource.getIdByName(activity, "id", "exit_ok")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
				listen.exitFull();
			}
		});
		view.findViewById(MResource.getIdByName(activity, "id", "exit_back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
				listen.dismissFull();
			}
		});
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
