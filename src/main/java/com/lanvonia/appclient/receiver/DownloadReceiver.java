/*
 * Installs the app package once the system reports that its download has finished. onReceive
 * compares the finished download's id with the one saved under app_download_id and asks
 * DownloadManagerHelper for that download's status. On success it builds the file path from the
 * saved app_download_name and passes it to PackageUtils.installNormal.
 */
package com.lanvonia.appclient.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.DownloadManagerHelper;
import com.mirror.android.common.util.PackageUtils;

import java.io.File;

/**
 * 下载广播接收
 *
 */
public class DownloadReceiver extends BroadcastReceiver {

	private long downloadId = 0;
	private DownloadManager downloadManager;
	private DownloadManagerHelper downloadHelper;
	private String downloadName = null;
	private PreferenceHelper prefs;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		prefs = PreferenceHelper.getInstance();
		
		// A broadcast without this extra yields -1, while an unsaved id reads as 0, so these two
		// defaults never match each other.
		long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		downloadId = prefs.getLong("app_download_id", 0);
		
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadHelper = new DownloadManagerHelper(downloadManager);

		if (completedDownloadId == downloadId){
			downloadName = prefs.getString("app_download_name", "");
			int status = downloadHelper.getStatusById(downloadId);
			if (status == DownloadManager.STATUS_SUCCESSFUL){
			    // The path is the external storage root, then Environment.DIRECTORY_DOWNLOADS,
			    // then the saved name; a saved name of app.apk gives <root>/Download/app.apk.
			    String fileName = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
				    .append(File.separator)
				    .append(Environment.DIRECTORY_DOWNLOADS)
				    .append(File.separator)
				    .append(downloadName).toString();
			    PackageUtils.installNormal(context, fileName);
			}
		}
	}

}
