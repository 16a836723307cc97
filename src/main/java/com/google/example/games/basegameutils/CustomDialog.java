package com.google.example.games.basegameutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnobex.ad.util.MResource;

/**
 * This is the class of custom dialog.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		/**
		 * Collects layout, gold and button settings; create() turns them into a new dialog on each
		 * call.
		 */
		private Context context;
		private int layoutres;// 布局资源
		/**
		 * Only used when tv_gold_visible is true; 0 is shown as "200".
		 */
		private int remove_gold;
		private int positiveImgRes;
		private int negativeImgRes;
		OnClickListener positiveButtonClickListener, negativeButtonClickListener;// 确定和取消按钮的点击事件
		private boolean tv_gold_visible;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * layout resources
		 * 
		 * @param layoutres
		 *            - layout to inflate
		 */
		public Builder setLayoutRes(int layoutres) {
			this.layoutres = layoutres;
			return this;
		}

		/**
		 * @param remove_gold
		 *            - gold shown, 0 shows "200"
		 * @param visible
		 *            - whether the gold text is set
		 */
		public Builder setRemove_gold(int remove_gold, boolean visible) {
			this.remove_gold = remove_gold;
			this.tv_gold_visible = visible;
			return this;
		}

		/**
		 * positive pic and click event
		 * 
		 * @param img
		 *            - background resource
		 * @param listener
		 *            - click listener
		 */
		public Builder setPositiveButton(int img,
				DialogInterface.OnClickListener listener) {
			this.positiveImgRes = img;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * cancel pic and click event
		 * 
		 * @param img
		 *            - background resource
		 * @param listener
		 *            - click listener
		 */
		public Builder setNegativeButton(int img,
				DialogInterface.OnClickListener listener) {
			this.negativeImgRes = img;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					MResource.getIdByName(context, "style",
							"FullScreenDialog"));
			// Inflated with no parent, so the root's own layout params are not applied;
			// addContentView supplies them instead.
			View layout = inflater.inflate(layoutres, null);
			dialog.addContentView(layout, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			// set gold
			if (tv_gold_visible) {
				// When visible is true the layout must contain a TextView with id "tv_gold", or
				// this lookup yields null.
				TextView tv_gold = ((TextView) layout
						.findViewById(MResource.getIdByName(context, "id",
								"tv_gold")));
				// For example, 0 shows "200" and 50 shows "50".
				tv_gold.setText((remove_gold == 0) ? "200" : remove_gold + "");
			}
			// set ok tv
			if (positiveImgRes > 0) {
				TextView tv_ok = ((TextView) layout
						.findViewById(MResource.getIdByName(context, "id",
								"tv_ok")));
				tv_ok.setBackgroundResource(positiveImgRes);
				// set the ok button
				if (positiveButtonClickListener != null) {
					tv_ok.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}
			// set cancel tv
			if (negativeImgRes > 0) {
				TextView tv_no = ((TextView) layout
						.findViewById(MResource.getIdByName(context, "id",
								"tv_no")));
				tv_no.setBackgroundResource(negativeImgRes);
				// set the cancel button
				if (negativeButtonClickListener != null) {
					tv_no.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			// setContentView clears the content area first, so the layout ends up attached once.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
