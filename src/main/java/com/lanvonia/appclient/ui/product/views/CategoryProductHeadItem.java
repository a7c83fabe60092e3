/*
 * Inflates a product list item into itself, finds its image, button and two description labels,
 * and attaches click listeners that read this item's package-visible fields when they fire.
 * setHotProductListData stores the product identifiers those listeners use. It also starts an
 * asynchronous image load, whose listener resizes the image, and splits the description text on
 * '|' across the two labels. Because the listeners read the fields at click time, a click sees
 * whatever the latest call stored.
 */
package com.lanvonia.appclient.ui.product.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CategoryProductHeadItem extends LinearLayout {
	/**
	 * These fields are package-visible because the image and click listeners in this package reach
	 * them through the item.
	 */
	ImageView productImage;
	private TextView hotButton;
	private TextView hotDesc1;
	private TextView hotDesc2;
	String title;
	int prodId;
	String prodCode;
	Context context;
	Category category;
	CategoryProductListResponse categoryProduct;
	
	public CategoryProductHeadItem(Context context) {
		super(context);
		this.context = context;
		// Attaching to this view (attachToRoot true) makes the inflated children findable here.
		// findViews must run before initListeners, which uses the views it finds.
		LayoutInflater.from(context).inflate(R.layout.category_product_list_item, this, true);
		findViews();
		initListeners();
	}

	public void setHotProductListData(String picUrl, String buttonText, String hotDesc, String title, int prodId, String prodCode, Category category, CategoryProductListResponse categoryProduct) {
		this.title = title;
		this.prodId = prodId;
		this.prodCode = prodCode;
		this.category = category;
		this.categoryProduct = categoryProduct;
		// picUrl is treated as a path relative to the image base URL.
		String bkImageUrl = ApiUrls.IMAGE_BASE_URL + picUrl;
		ImageLoader.getInstance().displayImage(bkImageUrl, productImage, new ProductImageLoadListener(this));
		hotButton.setText(buttonText);
		// An empty description shows the same placeholder text on both labels.
		if (StringUtils.isEmpty(hotDesc)) {
			hotDesc1.setText("暂无");
			hotDesc2.setText("暂无");
		} else {
			// split takes a regex, so the pipe is escaped. Trailing empty parts are dropped: "A|"
			// gives one part, and "|" gives zero parts, which leaves both labels unchanged.
			String [] descs = hotDesc.split("\\|");
			int length = descs.length;
			if (length > 0) {
				if (1 == length) {
					hotDesc1.setText(descs[0]);
					hotDesc2.setVisibility(View.GONE);
				} else if (2 == length) {
					// The second label is made visible again because an earlier one-part call may
					// have hidden it. Each part is cut to 8 characters, so "ABCDEFGHIJ" shows
					// "ABCDEFGH".
					hotDesc2.setVisibility(View.VISIBLE);
					if (descs[0].length() >= 8) {
						hotDesc1.setText(descs[0].substring(0, 8));
					} else {
						hotDesc1.setText(descs[0]);
					}
					if (descs[1].length() >= 8) {
						hotDesc2.setText(descs[1].substring(0,8));
					} else {
						hotDesc2.setText(descs[1]);
					}
				} else {
					// With three or more parts, only the first two are shown, uncut, and the rest
					// are ignored.
					hotDesc1.setText(descs[0]);
					hotDesc2.setText(descs[1]);
				}
			}
		}
	}

	private void initListeners() {
		// The button opens the release-need screen, and the image opens a product detail screen.
		hotButton.setOnClickListener(new ReleaseNeedClickListener(this));
		productImage.setOnClickListener(new ProductDetailsClickListener(this));
		
	}

	private void findViews() {
		productImage = (ImageView) findViewById(R.id.iv_hot_product_background);
		hotButton = (TextView)findViewById(R.id.tv_hot_button);
		hotDesc1 = (TextView)findViewById(R.id.tv_hot_desc_1);
		hotDesc2 = (TextView)findViewById(R.id.tv_hot_desc_2);
	}
}
