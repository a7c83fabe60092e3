/*
 * Opens PictureBrowseActivity_ with the intent extras the product screens send and checks its
 * ViewPager. The page count equals the number of URLs, the pager starts at the given position, and
 * a tap on a page finishes the activity. The URLs are built from the running ApiServer's base
 * address.
 */
package com.lanvonia.appclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The picture browser as the product screens open it: one page per picture of the "urls" extra,
 * starting at "position"; a tap on the picture closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowseTest {

	@Test
	public void pagesThroughThePicturesFromTheChosenOneAndATapCloses() {
		String base = TestServer.get().getBaseUrl() + "/files/";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBrowseActivity_.class)
				.putStringArrayListExtra("urls", new ArrayList<String>(Arrays.asList(
						base + "products/1.png", base + "products/2.png", base + "products/3.png")))
				.putExtra("position", 1);
		PictureBrowseActivity browser = Robolectric.buildActivity(PictureBrowseActivity_.class, intent).setup().get();

		ViewPager pager = (ViewPager) browser.findViewById(R.id.vp_picture);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// Idled so that the pager's pages are created and laid out before a child is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		// The first child the pager holds is tapped; any page is expected to close the browser.
		pager.getChildAt(0).performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void withoutPicturesThereAreNoPages() {
		PictureBrowseActivity browser = Robolectric.buildActivity(PictureBrowseActivity_.class).setup().get();
		// With no urls extra at all the adapter still exists and reports zero pages.
		assertEquals(0, ((ViewPager) browser.findViewById(R.id.vp_picture)).getAdapter().getCount());
	}
}
