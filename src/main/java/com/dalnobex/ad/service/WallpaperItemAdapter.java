/*
 * Adapts the cached push entries to rows of the wallpaper_item layout, one row per list position,
 * and reuses convertView when the ListView passes one. Each row's icon ImageView is tagged with
 * its entry's icon URL. The loader callback looks the row up again by that tag, so an icon that
 * lands after its row was recycled goes to whichever row now carries that URL, or nowhere.
 */
package com.dalnobex.ad.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.util.MResource;

import java.util.List;

/**
 * The more-games list: each entry's icon and name. An icon still loading shows the loading
 * drawable; when it arrives, the row that still shows that entry gets it.
 */
public class WallpaperItemAdapter extends BaseAdapter {
	private Context context;
	private List<PushModel> list;
	private ListView listView;

	public WallpaperItemAdapter(Context context, List<PushModel> list, ListView listView) {
		this.context = context;
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					MResource.getIdByName(context, "layout", "wallpaper_item"), parent, false);
		}
		PushModel model = list.get(position);
		((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "name")))
				.setText(model.getWallpaperName());
		ImageView icon = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "icon"));
		// The tag must be set before loadDrawable, since the callback finds the view by it; on a
		// recycled row this overwrites the previous entry's tag.
		icon.setTag(model.getWallpaperIconURL());
		Drawable drawable = AsyncImageLoader.getImgInstance(context).loadDrawable(model.getWallpaperIconURL(),
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						ImageView view = (ImageView) listView.findViewWithTag(imageUrl);
						if (view != null) {
							view.setImageDrawable(imageDrawable);
						}
					}
				});
		if (drawable != null) {
			icon.setImageDrawable(drawable);
		} else {
			// Set on every miss, so a recycled row never keeps the previous entry's icon while the
			// new one loads.
			icon.setImageResource(MResource.getIdByName(context, "drawable", "loading"));
		}
		return convertView;
	}
}
