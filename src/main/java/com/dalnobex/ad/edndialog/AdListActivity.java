/*
 * Shows a list of promoted apps from cached push data in RuiyouPre and handles a tap on a row by
 * opening Google Play or downloading an APK. onCreate inflates the layout and wires the list.
 * instanceData then loads and reorders the entries, and instanceView binds them to
 * WallpaperItemAdapter and starts DownloadService. A tap stores its row in a field so the
 * "download again" dialog can later pass the same index to DownloadService.
 */
package com.dalnobex.ad.edndialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalnobex.ad.model.ApplicationMsg;
import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.service.WallpaperItemAdapter;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.ArrayList;
import java.util.List;

public class AdListActivity extends Activity implements AdapterView.OnItemClickListener{
	private ListView wallpaperlistview;
	private List<PushModel> wallpaperModelList ;
	private WallpaperItemAdapter wallpaperItemAdapter;
	private Dialog dialog;
	private RuiyouPre prefence;
	/**
	 * Row of the last accepted tap; set in onItemClick before downloadAPK runs and read by both
	 * DownloadService.downNewFile calls.
	 */
	private int position; //下载点击position
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(this, "layout", "market_activity"));		
		prefence = RuiyouPre.getInstance(AdListActivity.this);
		MobclickAgent.updateOnlineConfig(AdListActivity.this);
		initView();
		instanceData();
		String strans=MobclickAgent.getConfigParams(this, "admob_id");
		if(strans.equals(""))
		{
		}
	}
	private void initView() {
		wallpaperlistview = (ListView)findViewById(MResource.getIdByName(this, "id", "wallpaperlistview"));
		wallpaperlistview.setOnItemClickListener(this);
	}
	private void instanceData() {
		 // Starts from an empty list so a missing cached message still gives a non-null list
		 // before the size check.
		 wallpaperModelList = new ArrayList<PushModel>();
		 ApplicationMsg amsg = prefence.getPushMessage();
		 if(amsg!=null) {
			 wallpaperModelList = amsg.getWallpaperModelList();
		 }
		 if(wallpaperModelList==null||wallpaperModelList.size()==0) {
			 finish();//本地缓存更新数据文件为空时，直接回到游戏界面
		 }
		 else {
			 wallpaperModelList=sort(wallpaperModelList);
		 }
		 
		 instanceView();
	}
	/**
	 * Bubble-style passes move entries flagged isTop toward the front: whenever the entry at j is
	 * top, it swaps with the one at j-1. Example: [A, B(top), C] becomes [B, A, C]. The list is
	 * changed in place and the same object is returned; lists of size 0 or 1 run no passes.
	 */
	public List<PushModel> sort(List<PushModel> arr){	
		for(int i=0;i<arr.size()-1;i++)
		{
		for(int j=1;j<arr.size()-i;j++)
		{
		
		if(arr.get(j).isTop()){
			 PushModel temp=arr.get(j-1);
			 arr.set(j-1, arr.get(j));
			 arr.set(j, temp);
		    }
		}
		}
		
		return arr;
	}
	private void instanceView() {
		wallpaperItemAdapter = new WallpaperItemAdapter(this,wallpaperModelList,wallpaperlistview);
		wallpaperlistview.setAdapter(wallpaperItemAdapter);
		
		// DownloadService is started each time the list is built, and the tap handlers call its
		// static methods.
		Intent intent = new Intent(this,DownloadService.class);
		startService(intent);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Downloads need external storage, so without an SD card only a toast shows and position
		// keeps its old value.
		if (!ManagetUtil.SDExist()) {
			Toast.makeText(AdListActivity.this, getResources().getString(MResource.getIdByName(AdListActivity.this,"string","wallpaperMarket_sdNoExsist")), 1500).show();
		} else {
			this.position = position;
			PushModel wallpaperModel = (PushModel)parent.getItemAtPosition(position);
			if(wallpaperModel!=null) {
				downloadAPK(wallpaperModel);
			}
		}
	}
	
	/**
	 * When Google Play is installed it takes priority: the market link for the package opens and
	 * no server download happens. Otherwise a download is tried only when Const.isDownOnServer is
	 * set, the entry has a server URL and DownloadService.download is empty, so a tap during an
	 * active download does nothing. Any exception ends in the failure toast.
	 */
	private void downloadAPK(final PushModel wallpaperModel) {
		try {
			if(checkAPP("com.android.vending")) {//检查机子有没有Google play
				DownloadService.downGooglePlayFile(AdListActivity.this,"market://details?id="+ wallpaperModel.getWallpaperPackageName());
			}else {
				if(Const.isDownOnServer&&!TextUtils.isEmpty(wallpaperModel.getWallpaperServerDownloadURL())) {
					if(DownloadService.download.size()==0) {
						// An existing "<package>.apk" in Const.DOWNLOAD_PATH brings up a choice of
						// cancel, download again or install instead of a new download.
						if(ManagetUtil.findFiles(Const.DOWNLOAD_PATH, wallpaperModel.getWallpaperPackageName()+".apk")) {
							dialog = ManagetUtil.createNormalDialog(AdListActivity.this, "", "The application has been downloaded!", 
								"Cancle", new cancelListener(), 
								"Download it again!", new netutralListener(wallpaperModel) , "Install", new DialogInterface.OnClickListener()	{
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											ManagetUtil.installedAPK(AdListActivity.this, wallpaperModel.getWallpaperPackageName()+".apk");
										}
									});
							dialog.show();
						}else {
							DownloadService.downNewFile(position,wallpaperModel);
						}
					}
				}
			}
		} catch(Exception e) {
			Toast.makeText(this, "Download fails, please check back later!", 1500).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports installed only when getApplicationInfo succeeds; a null or empty name, or
	 * NameNotFoundException, gives false.
	 */
	public boolean checkAPP(String packageName) {
		boolean isInstalled = false;    //标识是否安装了这个包
		if (packageName != null&& !"".equals(packageName)) {
			try {
				getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				isInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return isInstalled ;
	}
	
	@Override
	protected void onPause() {	
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		wallpaperModelList = null;
		wallpaperItemAdapter = null;		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed(); 
	}
	
	class cancelListener implements android.content.DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Reads the outer position field at click time, so it downloads the row that was last tapped.
	 */
	class netutralListener implements android.content.DialogInterface.OnClickListener
	{
		PushModel mPushModel;
		
		public netutralListener(PushModel pushModel) {
			mPushModel =pushModel;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DownloadService.downNewFile(position,mPushModel);
		}
	}
	
}
