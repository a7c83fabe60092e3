/*
 * Runs once when the process starts. It stores itself in a static field so that code without a
 * Context can reach the application context. It then sets up the image loader, then Fresco, and
 * then the shared database helper. Everything that uses these statics must run after onCreate has
 * set the instance.
 */
package com.lanvonia.appclient;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvonia.appclient.db.DatabaseHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The application class. It keeps the one instance for static access to the application context
 * and sets up the image loaders and the local database at start.
 */
public class LanvoniaApplication extends Application {

	private static final Logger LOG = LoggerFactory.getLogger(LanvoniaApplication.class);

	/**
	 * Written only in onCreate, so it stays null until the platform has created the application.
	 */
	private static LanvoniaApplication instance;

	/**
	 * The running application. Null before onCreate.
	 */
	public static LanvoniaApplication getInstance() {
		return instance;
	}

	/**
	 * 获取应用上下文
	 */
	public static Context getAppliactionContext() {
		// Calls through instance with no null check, so a call before onCreate throws a
		// NullPointerException.
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls, so anything they trigger that reads getInstance already
		// sees this object.
		instance = this;
		initImageLoader(this);
		initFresco();
		// Builds the shared helper with the application context, so later callers that pass an
		// activity do not keep it alive.
		DatabaseHelper.getInstance(this);
	}

	/**
	 * 初始化图片加载器
	 */
	private void initImageLoader(Context context) {
		// These display options become the default for every displayImage call that passes no
		// options of its own, so those images are cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// NORM_PRIORITY - 2 is priority 3, which keeps decoding below the UI thread. Only one size
		// per image URI is kept in memory. Disk file names are MD5 hashes of the URI. The disk
		// cache is capped at 52,428,800 bytes. LIFO order means the most recently requested images
		// load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		// ImageLoader must be initialised once before any display call uses it.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Fresco draws the pop-up advert. Its native loader may be missing on some hosts; the app
	 * then runs on without it.
	 */
	private void initFresco() {
		// Catching Throwable rather than Exception also covers linkage errors from native loading,
		// which are Errors and would otherwise crash onCreate.
		try {
			Fresco.initialize(this);
		} catch (Throwable e) {
			LOG.error("Fresco初始化失败:{}", e.getMessage());
		}
	}
}
