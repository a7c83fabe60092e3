/*
 * List adapter for TalentListFragment's talents. Its row binding lives in the static bindTalent,
 * so CardAdapter can fill the same adapter_talent row without an instance of this adapter.
 */
package com.lanvonia.appclient.ui.ask;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.widget.adapter.CommonAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大咖列表适配器：每行显示头像、姓名、职位、简介、咨询次数和好评率
 */
public class TalentAdapter extends CommonAdapter<TalentInfo> {

	final TalentListFragment fragment;

	public TalentAdapter(TalentListFragment fragment, Context context, int layoutId) {
		super(context, layoutId);
		this.fragment = fragment;
	}

	@Override
	protected void convert(ViewHolder holder, TalentInfo item) {
		// Row content is set entirely by bindTalent; the view's reuse is handled by CommonAdapter.
		bindTalent(holder, item);
	}

	/**
	 * 填充一行大咖信息，行布局为 adapter_talent。问页面的大咖行也用它。
	 */
	public static void bindTalent(ViewHolder holder, TalentInfo talent) {
		ImageView icon = holder.getView(R.id.iv_talent_icon);
		// The talent's picture path is appended to ApiUrls.IMAGE_HOST, so it must be relative to
		// that host; ImageLoader loads it into the view asynchronously.
		ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + talent.getExpertPicUrl(), icon);
		// The row layout must contain every id looked up here.
		holder.setText(R.id.tv_talent_name, talent.getExpertName());
		holder.setText(R.id.tv_talent_job_title, talent.getExpertTitle());
		holder.setText(R.id.tv_talent_introduct, talent.getSimpleDesc());
		// Numbers are turned into strings, since setText(int) would read them as resource ids.
		holder.setText(R.id.tv_consult_num, talent.getConsultCount() + "");
		// For example, an up rate of 95 shows as "95%".
		holder.setText(R.id.tv_praise_rate, talent.getUpRate() + "%");
	}
}
