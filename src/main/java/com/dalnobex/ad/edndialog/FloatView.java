/*
 * Floating promo badge that shows one cached push entry at a time. The constructor inflates
 * float_view, then initData reads the entries and the saved index from RuiyouPre; with no entries
 * the view is hidden. Otherwise loadFloatAd slides the view in, shows the entry's icon, makes a
 * tap open its market link and saves the next index, so the next FloatView shows the following
 * entry. The close area fades the view out and stops taps.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.AsyncImageLoader;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.List;

public class FloatView extends FrameLayout {

	public ImageView image;
	public List<PushModel> pushModelList;
	public int listPosition = 0;
	private LinearLayout closelayout;
	private RuiyouPre ruiyouPre ;
	private Context context;
	/**
	 * Screen density from ManagetUtil, used to scale the 40-unit slide-in distance.
	 */
	private float density;
	private TextView tv;
	/**
	 * Set to false once the close fade ends; after that, image taps do nothing.
	 */
	private boolean clickable = true;
	
	public FloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = ManagetUtil.getDisplayInfo(context);
		
		View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "float_view"), null);
		closelayout=(LinearLayout)v.findViewById(MResource.getIdByName(context, "id", "closelayout"));
		image = (ImageView)v.findViewById(MResource.getIdByName(context, "id", "image"));
		tv = (TextView)v.findViewById(MResource.getIdByName(context, "id", "tv"));
		addView(v);
		
		initData();
		if(pushModelList!=null&&pushModelList.size()>=1) {
			loadFloatAd();
		}else {
			setVisibility(View.GONE);
		}
	}
	
	private void initData() {
		ruiyouPre = RuiyouPre.getInstance(context);
		listPosition = ruiyouPre.getFloatPosition();
		pushModelList = ruiyouPre.getPushModelList();
		// A saved index past the end restarts at 0, so index 5 with 3 entries gives 0. A null list
		// keeps the index, and the constructor then hides the view.
		if(pushModelList!=null&&listPosition>pushModelList.size()-1) {
			listPosition = 0;
		}
	}

	private void loadFloatAd() {
			// Slides in from 40 * density pixels to the right over one second; fillAfter keeps the
			// view at its end position.
			TranslateAnimation translateAnimation = new TranslateAnimation(40*density, 0, 0, 0);
			translateAnimation.setDuration(1000);
			translateAnimation.setFillAfter(true);
			this.startAnimation(translateAnimation);
			
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Close handling and the icon are set up only after the slide-in finishes.
					tv.setVisibility(View.GONE);
					closelayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Fades to fully transparent over 600 ms, then turns off taps and
							// hides the close area and the image.
							AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
							alphaAnimation.setDuration(600);
							alphaAnimation.setFillAfter(true);
							FloatView.this.startAnimation(alphaAnimation);

							alphaAnimation.setAnimationListener(new  Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {}
								@Override
								public void onAnimationRepeat(Animation animation) {}
								@Override
								public void onAnimationEnd(Animation animation) {
									clickable = false;
									FloatView.this.layout(480, 50, -100, 700);
									if (closelayout != null) {
										closelayout.setVisibility(View.GONE);
									}
									if(image!=null) {
										image.setVisibility(View.GONE);
										image.setClickable(false);
									}
								}
							});
						}
					});
					
					if(pushModelList.size()>0) {
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(pushModelList != null) {
									// The entry shown: listPosition moves on below, before any tap.
									final int shown = listPosition;
									image.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											System.out.println("hel:floatview clickable "+clickable);
											if (clickable)
												if(pushModelList.get(shown).getWallpaperDownloadURL().toLowerCase().contains("market://"))
													  DownloadService.downGooglePlayFile(context,pushModelList.get(shown).getWallpaperDownloadURL());
										}
									});
									// A drawable returned at once is used directly; otherwise the
									// "loading" image shows until the callback sets the fetched
									// one.
									Drawable drawable = AsyncImageLoader.getImgInstance(context).loadDrawable(pushModelList.get(listPosition).getWallpaperIconURL(), new AsyncImageLoader.ImageCallback() {
										@Override
										public void imageLoaded(Drawable imageDrawable, String imageUrl) {
											image.setBackgroundDrawable(imageDrawable);
										}
									});
									if(drawable!=null) {
										image.setBackgroundDrawable(drawable);
									}else {
										image.setBackgroundResource(MResource.getIdByName(context,"drawable","loading"));
									}
									// Advances and wraps the index, so with 3 entries index 2
									// becomes 0. It is saved so the next view shows another entry.
									listPosition++;
									if(listPosition>pushModelList.size()-1) {
										listPosition = 0;
									}
									ruiyouPre.saveFloatPositon(listPosition);
								}
							}
						});
					}
				}
			});
	}

}
