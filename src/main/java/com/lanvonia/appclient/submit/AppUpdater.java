/*
 * Queues a system DownloadManager download of an app package into the public Downloads folder
 * under a random file name. The chosen name and the enqueue id are saved in preferences as
 * "app_download_name" and "app_download_id". The callback hears only about failures before the
 * enqueue, never about success.
 */
package com.lanvonia.appclient.submit;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.FileNameUtil;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.ToastUtils;

import java.io.File;
import java.util.UUID;

public class AppUpdater {

    /**
     * Callback from the latest updateApp call.
     */
    private ResponseCallback listener;

    public void updateApp(final Context context, final String appPath,
            DownloadManager downloadManager, PreferenceHelper preferences,
            final ResponseCallback callback) {
        listener = callback;
        // The public download folder: from Android 10 on, DownloadManager takes no other
        // folder of the shared storage as the destination.
        String parentPath =
                new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).toString();
        File file = new File(parentPath);
        // The folder is created when missing; an exception here reports failure and returns before
        // any download is queued.
        if (!file.exists() || !file.isDirectory()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                Toast.makeText(context, "请检查您的储存设备!", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onFailure(e.toString());
                }
                return;
            }
        }
        // A random UUID plus the suffix FileNameUtil.getFileType gives for appPath, so each update
        // gets a fresh name.
        String fileName = UUID.randomUUID().toString() + FileNameUtil.getFileType(appPath);
        DownloadManager.Request request =
                new DownloadManager.Request(Uri.parse(appPath));
        try {
            // setDestinationInExternalPublicDir throws when the folder can't be used; the name is
            // saved only after it succeeds.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            preferences.putString("app_download_name", fileName);
        } catch (Exception e) {
            ToastUtils.show(context, "请检查您的储存设备!");
            if (listener != null) {
                listener.onFailure(e.toString());
            }
            return;
        }
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription(context.getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= 11) {
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setVisibleInDownloadsUi(false);
        request.setMimeType("application/cn.trinea.download.file");

        // The id returned by enqueue identifies this download in later DownloadManager queries and
        // completion broadcasts, which is why it is kept in preferences.
        long refernece = downloadManager.enqueue(request);
        preferences.putLong("app_download_id", refernece);
    }

}
