/*
 * Feeds one ListView with two kinds of rows: each Target comes first, then each MoreService, and
 * each kind has its own layout. A position below targetList.size() indexes targetList directly,
 * and any later position is shifted down by that size into serviceList. setPersonalServiceList
 * swaps in both lists and refreshes the view. Clicks on a target's four option labels go to
 * OptionClickListener, which toggles the target's chosen value and redraws the whole list. A click
 * on a service row goes to ServiceClickListener, which reaches the same two lists through the
 * row's tag.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营适配器
 * 
 */
public class PersonalServiceAdapter extends BaseAdapter {

	/**
	 * Built once from the constructor's context and used only to inflate the two row layouts.
	 */
	private LayoutInflater inflater;

	/**
	 * Package-private because ServiceClickListener reads both lists directly; targets always
	 * occupy the first rows.
	 */
	List<Target> targetList;
	List<MoreService> serviceList;

	/**
	 * VIEW_TYPE_COUNT has to equal the number of distinct values getItemViewType returns, or the
	 * ListView may hand back a recycled row with the wrong layout.
	 */
	public static final int TYPE_TARGET = 0;
	public static final int TYPE_SERVICE = 1;
	public static final int VIEW_TYPE_COUNT = 2;

	/**
	 * Both lists start empty, so the list shows zero rows until setPersonalServiceList is called.
	 */
	public PersonalServiceAdapter(Context mContext) {
		this.inflater = LayoutInflater.from(mContext);
		this.targetList = new ArrayList<Target>();
		this.serviceList = new ArrayList<MoreService>();
	}

	@Override
	public int getCount() {
		// For example, 2 targets and 3 services give 5 rows.
		return targetList.size() + serviceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, because rows read their data from the two lists by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// With 2 targets, positions 0 and 1 are TYPE_TARGET and positions 2 to 4 are TYPE_SERVICE;
		// with no targets, every row is a service.
		return ((targetList.size() > 0) && (position < targetList.size())) ? TYPE_TARGET
				: TYPE_SERVICE;

	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		// A recycled view is kept as is; since two view types are declared, it already has the
		// layout for this type.
		if (convertView == null) {
			if (TYPE_TARGET == type) {
				convertView = inflater.inflate(
						R.layout.adapter_personal_service_type_1, null);

			}
			if (TYPE_SERVICE == type) {
				convertView = inflater.inflate(
						R.layout.adapter_personal_service_type_2, null);

			}

		}

		switch (type) {
		case TYPE_TARGET:
			// No offset is needed because targets fill positions 0 to targetList.size() - 1.
			final Target target = targetList.get(position);
			TextView tv_target_name = ViewHolderUtil.get(convertView,
					R.id.tv_target_name);
			TextView tv_target_mode = ViewHolderUtil.get(convertView,
					R.id.tv_target_mode);
			TextView rb_promote_1 = ViewHolderUtil.get(convertView,
					R.id.rb_promote_1);
			TextView rb_promote_2 = ViewHolderUtil.get(convertView,
					R.id.rb_promote_2);
			TextView rb_promote_3 = ViewHolderUtil.get(convertView,
					R.id.rb_promote_3);
			TextView rb_promote_4 = ViewHolderUtil.get(convertView,
					R.id.rb_promote_4);

			// 运营目标具体情形
			final EditText et_more_demand = ViewHolderUtil.get(convertView,
					R.id.et_more_demand);
			et_more_demand.setTag(position);

			tv_target_name.setText(target.getTargetName());
			tv_target_mode.setText(target.getTargetMode() + "：");

			
			et_more_demand.setOnFocusChangeListener(new DemandFocusListener());
			// The watcher is attached before the setText calls below, so filling the field also
			// runs through it; addTextChangedListener keeps earlier watchers, so a recycled field
			// gains one more on each bind.
			et_more_demand.addTextChangedListener(new DemandTextWatcher(this, et_more_demand));
			String targetDesp = target.getTargetDesp();
			// A null or empty description clears any text left from a recycled row and shows the
			// target's default hint instead.
			if (TextUtils.isEmpty(targetDesp)) {
				et_more_demand.setText("");
				et_more_demand.setHint(target.getDefaultDesp());
			} else {
				et_more_demand.setText(targetDesp);
			}

			String targetValue = target.getTargetValue();
			if (!TextUtils.isEmpty(targetValue)) {

				// split takes a regex, so the pipe is escaped; "A|B|C|D" yields four labels, and
				// since indices 0 to 3 are read, targetValue must split into at least four parts
				// (split drops trailing empty parts).
				String[] values = targetValue.split("\\|");
				// Each label is marked selected exactly when its text equals the target's
				// selectValue, and unselected otherwise, so a recycled row keeps no stale
				// highlight.
				if (values[0].equals(target.getSelectValue())) {
					rb_promote_1.setText(values[0]);
					rb_promote_1.setSelected(true);
				}else {
					rb_promote_1.setText(values[0]);
					rb_promote_1.setSelected(false);
				}
				if (values[1].equals(target.getSelectValue())) {
					rb_promote_2.setText(values[1]);
					rb_promote_2.setSelected(true);
				}else {
					rb_promote_2.setText(values[1]);
					rb_promote_2.setSelected(false);
				}
				if (values[2].equals(target.getSelectValue())) {
					rb_promote_3.setText(values[2]);
					rb_promote_3.setSelected(true);
				}else {
					rb_promote_3.setText(values[2]);
					rb_promote_3.setSelected(false);
				}
				if (values[3].equals(target.getSelectValue())) {
					rb_promote_4.setText(values[3]);
					rb_promote_4.setSelected(true);
				}else {
					rb_promote_4.setText(values[3]);
					rb_promote_4.setSelected(false);
				}

			}

			// OptionClickListener reads this tag to find which target was clicked.
			rb_promote_1.setTag(position);
			rb_promote_2.setTag(position);
			rb_promote_3.setTag(position);
			rb_promote_4.setTag(position);

			rb_promote_1.setOnClickListener(new OptionClickListener());
			rb_promote_2.setOnClickListener(new OptionClickListener());
			rb_promote_3.setOnClickListener(new OptionClickListener());
			rb_promote_4.setOnClickListener(new OptionClickListener());

			break;
		case TYPE_SERVICE:
			// Services follow the targets, so with 2 targets position 3 maps to serviceList index
			// 1.
			final MoreService service = serviceList.get(position
					- targetList.size());

			TextView tv_service_name = ViewHolderUtil.get(convertView,
					R.id.tv_service_name);
			TextView tv_service_desp = ViewHolderUtil.get(convertView,
					R.id.tv_service_desp);
			final ImageView iv_add_or_cut = ViewHolderUtil.get(convertView,
					R.id.iv_add_or_cut);
			LinearLayout ll_service_all = ViewHolderUtil.get(convertView,
					R.id.ll_service_all);
			// 设置Tag
			ll_service_all.setTag(position);

			// The colors and icon are redrawn from isSelect on every bind, so a recycled row shows
			// the state of the service it now holds.
			if (service.getIsSelect()) {

				ll_service_all.setBackgroundColor(Color.parseColor("#D5F0FD"));
				iv_add_or_cut
						.setBackgroundResource(R.drawable.personal_service_cut);

			} else {
				ll_service_all.setBackgroundColor(Color.WHITE);
				iv_add_or_cut
						.setBackgroundResource(R.drawable.personal_service_add);

			}

			tv_service_name.setText(service.getServiceName());
			tv_service_desp.setText(service.getServiceDesp());

			// The icon is passed in so the listener can swap it at once; the row's tag holds the
			// full list position, not the service index.
			ll_service_all.setOnClickListener(new ServiceClickListener(this,
					iv_add_or_cut));

			break;
		}

		return convertView;
	}

	/**
	 * Keeps the given lists themselves, without copying, and redraws; neither may be null, since
	 * getCount calls size on both.
	 */
	public void setPersonalServiceList(List<Target> targetList,
			List<MoreService> serviceList) {

		this.targetList = targetList;
		this.serviceList = serviceList;
		notifyDataSetChanged();
	}
	/** 选项点击监听器
	 * 
	 */
	public class OptionClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			// The tag holds the Integer position set in getView and is unboxed here.
			int position = (int) v.getTag();
			
			Target target = targetList.get(position);
			
			String value = ((TextView) v).getText().toString();
			// Clicking the chosen label again clears the choice to ""; clicking another label
			// replaces it, e.g. B replaces A.
			if (value.equals(target.getSelectValue())) {

				target.setSelectValue("");

			} else {

				target.setSelectValue(value);

			}
			// A full redraw is what updates the selected state of all four labels in this row.
			notifyDataSetChanged();

		}
	}

}
