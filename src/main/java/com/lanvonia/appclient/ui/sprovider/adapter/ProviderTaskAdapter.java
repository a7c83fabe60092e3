/*
 * Drives an expandable list in which each TaskItem is one group with exactly one child. The group
 * row shows the task's formatted creation time, a state label and a label for its type code. The
 * child row shows the state in a SegmentDisplayView with the task's create and process
 * descriptions. Expanded groups get a tinted background and an up arrow. setTaskData replaces the
 * tasks and addTaskData appends them, and both refresh the list.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.sprovider.model.TaskItem;
import com.lanvonia.appclient.ui.views.SegmentDisplayView;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 任务列表适配器
 * 
 */
public class ProviderTaskAdapter extends BaseExpandableListAdapter {

	/**
	 * Owned by the adapter. Groups index it directly by position.
	 */
	private List<TaskItem> tasks;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Kept on the adapter rather than per row, so each getGroupView call writes it before putting
	 * it into that row.
	 */
	private String status;

	public ProviderTaskAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		tasks = new ArrayList<TaskItem>();
	}

	@Override
	public int getGroupCount() {
		return tasks.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has one fixed child, which shows details of the same task.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return tasks.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return tasks.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TaskItem task = tasks.get(groupPosition);

		// Inflates only without a recycled row, so all content below is reassigned on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_analyst_task_group,
					null);
		}

		LinearLayout linearLayout = ViewHolderUtil.get(convertView,
				R.id.ll_group_all);
		ImageView iv_icon = ViewHolderUtil.get(convertView,
				R.id.iv_contact_item_icon);
		ImageView iv_expand = ViewHolderUtil.get(convertView,
				R.id.iv_adviseClose);

		TextView tv_adviseTime = ViewHolderUtil.get(convertView,
				R.id.tv_adviseTime);
		TextView tv_adviseState = ViewHolderUtil.get(convertView,
				R.id.tv_adviseState);
		TextView tv_task_type = ViewHolderUtil
				.get(convertView, R.id.tv_task_type);

		// Formatted by DateUtils.getLong from the task's creation time.
		String time = DateUtils.getLong(task.getTaskCreateTime());

		// State 0 is labelled 处理中 and state 1 已完成.
		if (task.getTaskState() == 0) {
			status = "(处理中)";
		} else if (task.getTaskState() == 1) {
			status = "(已完成)";
		}
		// Maps the string type codes 401 through 411 to labels. getTaskType must not return null.
		if (task.getTaskType().equals("401")) {
			tv_task_type.setText("提交文字任务");
		} else if (task.getTaskType().equals("402")) {
			tv_task_type.setText("一键提交(体检)");
		} else if (task.getTaskType().equals("403")) {
			tv_task_type.setText("高消费危险词(体检)");
		} else if (task.getTaskType().equals("404")) {
			tv_task_type.setText("高风险搜索词(体检)");
		} else if (task.getTaskType().equals("405")) {
			tv_task_type.setText("热门词排名差(体检)");
		} else if (task.getTaskType().equals("406")) {
			tv_task_type.setText("错失热词机会(体检)");
		} else if (task.getTaskType().equals("407")) {
			tv_task_type.setText("关键词低于同行(体检)");
		} else if (task.getTaskType().equals("408")) {
			tv_task_type.setText("推广地域设置异常(体检)");
		} else if (task.getTaskType().equals("409")) {
			tv_task_type.setText("防止恶意点击(体检)");
		} else if (task.getTaskType().equals("410")) {
			tv_task_type.setText("重合词竞争力(体检)");
		} else if (task.getTaskType().equals("411")) {
			tv_task_type.setText("爆词推荐(体检)");
		}

		// Background and arrow are set in both branches so recycled rows do not keep the other
		// state's look.
		if (isExpanded) {
			linearLayout.setBackgroundColor(Color.parseColor("#CBE6F4"));
			iv_expand.setBackgroundResource(R.drawable.select_user_up);
		} else {
			linearLayout.setBackgroundColor(Color.WHITE);
			iv_expand.setBackgroundResource(R.drawable.select_user_down);
		}

		tv_adviseTime.setText(time);
		tv_adviseState.setText(status);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Uses groupPosition because a group's only child describes that group's task.
		TaskItem task = tasks.get(groupPosition);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_analyst_task_child,
					null);
		}

		SegmentDisplayView sdv = ViewHolderUtil.get(convertView,
				R.id.sdv_task_status);
		TextView tv_advise = ViewHolderUtil.get(convertView,
				R.id.tv_contactAdvise);
		TextView tv_answer = ViewHolderUtil.get(convertView,
				R.id.tv_contactAnswer);

		// The raw task state is passed unchanged to the segment view.
		sdv.setDisplay(task.getTaskState());

		tv_advise.setText(task.getTaskCreateDesc());
		tv_answer.setText(task.getTaskProcessDesc());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows ignore selection, so they only display details.
		return false;
	}

	/**
	 * Clears the list before copying, so an empty list empties it.
	 */
	public void setTaskData(List<TaskItem> datas) {
		tasks.clear();
		tasks.addAll(datas);
		ProviderTaskAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Appends with no duplicate check.
	 */
	public void addTaskData(List<TaskItem> datas) {
		tasks.addAll(datas);
		ProviderTaskAdapter.this.notifyDataSetChanged();

	}

}
