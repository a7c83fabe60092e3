/*
 * Rebuilds a Category from a Parcel, reading ints and strings in exactly the order
 * Category.writeToParcel wrote them; a mismatch would shift every later read onto the wrong field.
 */
package com.lanvonia.appclient.ui.market.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {

	@Override
	public Category createFromParcel(Parcel source) {
		Category category = new Category();
		category.prodCategoryId = source.readInt();
		category.name = source.readString();
		category.logoUrl = source.readString();
		category.viewType = source.readInt();
		category.code = source.readString();
		category.superscript = source.readString();
		category.desp = source.readString();
		return category;
	}

	@Override
	public Category[] newArray(int size) {
		return new Category[size];
	}
}
