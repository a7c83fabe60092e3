/*
 * Shows a popup advert image in a dialog-style window. initData reads the PopupAdvertResponse
 * passed as the "advert" extra and loads its image through Fresco. initBoot sizes the window and
 * the image, and viewDidLoad wires the close and image taps. Show, click and home-key events are
 * each recorded through DBLogDao with the advert's resType and resParam, but only when an advert
 * was supplied.
 */
package com.lanvonia.appclient.ui.advert;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.advert.model.PopupAdvertResponse;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pop_ad)
public class PopAdActivity extends BaseActivity {

	@ViewById(R.id.iv_close)
	ImageView closeButton;

	@ViewById(R.id.iv_ad)
	SimpleDraweeView adImage;

	PopupAdvertResponse advert;

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();

		bindClickListeners();
	}

	@Override
	public void initBoot() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		int screenWidth = DisplayUtil.getScreenWidth(this);
		lp.width = DisplayUtil.getScreenWidth(this);
		// The window height leaves out the status bar. On a 1920 px screen with a 60 px status
		// bar, that gives 1860 px.
		lp.height = DisplayUtil.getScreenHeight(this) - DisplayUtil.getStatusHeight(this);

		// The image is the screen width less a 30dp margin, with a 3:4 shape. At density 3 on a
		// 1080 px screen: 1080 - 90 = 990 wide and (int)(990 * 4 / 3) = 1320 high.
		float width = (float) screenWidth - DisplayUtil.dpToPx(this, 30);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) (width * 4 / 3));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		adImage.setLayoutParams(layoutParams);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void initData(Intent intent) {
		// advert is null when the extra is missing. The image then stays empty, and every later
		// logging step checks for null before using it.
		advert = intent.getParcelableExtra("advert");
		if (advert != null) {
			String advertImageLink = advert.getAdPic();
			// A null or empty adPic leaves the image view without a controller.
			if (!TextUtils.isEmpty(advertImageLink)) {
				// adPic is a path relative to the image base URL, so it is appended rather than
				// parsed alone. setAutoPlayAnimations makes animated images play once loaded.
				Uri uri = Uri.parse(ApiUrls.IMAGE_BASE_URL + advertImageLink);
				AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
						.setUri(uri)
						.setAutoPlayAnimations(true)
						.build();
				adImage.setController(controller);
			}
		}
	}

	private void bindClickListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (advert != null) {
					// A tap on the image only records a click entry; it does not open anything.
					DBLogDao.getInstance().saveActionInfo("ad", 1, "action_for_click", "resType:" + advert.getResType() + ",resParam:" + advert.getResParam());
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (advert != null) {
			// This runs on every resume, so coming back to this screen records another show entry.
			DBLogDao.getInstance().saveActionInfo("ad", 1, "action_for_show", "resType:" + advert.getResType() + ",resParam:" + advert.getResParam());
		}
	}

	@Override
	public void homeKeyPressed() {
		super.homeKeyPressed();
		if (advert != null) {
			DBLogDao.getInstance().saveActionInfo("ad", 1, "action_for_home", "resType:" + advert.getResType() + ",resParam:" + advert.getResParam());
		}
	}
}
