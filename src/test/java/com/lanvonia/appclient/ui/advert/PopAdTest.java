/*
 * Builds PopAdActivity with and without a PopupAdvertResponse in the advert extra, then checks the
 * picture's request, the rows written to DBLogDao and the close button. Fresco is set up by hand
 * in setUp before any activity is built. The log table is emptied there as well, so the rows read
 * back are only this test's, in the order they were written.
 */
package com.lanvonia.appclient.ui.advert;

import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.entity.DBLog;
import com.lanvonia.appclient.ui.advert.model.PopupAdvertResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The pop-up advert: its picture through Fresco from the image address, a show and a click
 * recorded in the action log, and the close button.
 */
@RunWith(RobolectricTestRunner.class)
public class PopAdTest {

	@Before
	public void setUp() throws Exception {
		// Robolectric gives the app no native library folder, which Fresco's loader reads at the
		// application's start (a device always has one), so the app ran on without Fresco.
		Application app = RuntimeEnvironment.getApplication();
		// A real temporary folder is set as the native library path so Fresco's loader has a
		// folder to read.
		app.getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getTempDirectory().create("lib").toString();
		Fresco.initialize(app);
		// The show and click rows are read at indexes 0 and 1, so earlier rows must be gone.
		DBLogDao.getInstance().deleteAll();
	}

	@After
	public void clearTables() {
		clearLocalTables();
	}

	@Test
	public void showsThePictureLogsShowAndClickAndCloses() {
		PopupAdvertResponse advert = new PopupAdvertResponse();
		advert.setAdPic("ads/1.png");
		advert.setResType(2);
		advert.setResParam("edu");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopAdActivity_.class).putExtra("advert", advert);
		PopAdActivity popup = Robolectric.buildActivity(PopAdActivity_.class, intent).setup().get();

		SimpleDraweeView image = (SimpleDraweeView) popup.findViewById(R.id.iv_ad);
		// The controller's text carries the full address, IMAGE_BASE_URL followed by the relative
		// adPic path.
		assertTrue(image.getController().toString().contains(ApiUrls.IMAGE_BASE_URL + "ads/1.png"));
		image.performClick();
		List<DBLog> logs = DBLogDao.getInstance().getAll();
		assertEquals("action_for_show", logs.get(0).getActionName());
		assertEquals("action_for_click", logs.get(1).getActionName());
		// The click's value is built from the advert's resType and resParam, 2 and edu here.
		assertEquals("resType:2,resParam:edu", logs.get(1).getActionValue());

		popup.findViewById(R.id.iv_close).performClick();
		assertTrue(popup.isFinishing());
	}

	@Test
	public void withoutAnAdvertNothingIsLoadedOrLogged() {
		PopAdActivity popup = Robolectric.buildActivity(PopAdActivity_.class).setup().get();
		// With no advert no image controller is set, and a click on the image writes no log row.
		assertNull(((SimpleDraweeView) popup.findViewById(R.id.iv_ad)).getController());
		popup.findViewById(R.id.iv_ad).performClick();
		assertEquals(0, DBLogDao.getInstance().getAll().size());
	}
}
