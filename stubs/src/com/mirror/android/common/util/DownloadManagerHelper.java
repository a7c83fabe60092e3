// Stand-in for the mirror common library's DownloadManagerHelper: reads a download's status from android.app.DownloadManager.
package com.mirror.android.common.util;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadManagerHelper {

	private final DownloadManager downloadManager;

	public DownloadManagerHelper(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/**
	 * The DownloadManager.STATUS_* value of the download, or -1 when the manager has no such id.
	 */
	public int getStatusById(long downloadId) {
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			}
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
