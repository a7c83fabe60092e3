/*
 * Lists a service's optimisation targets followed by its value-added services in one ListView.
 * Positions 0 to targets.size()-1 are targets and the remaining positions are services, so
 * getCount, getItemViewType and getView must agree on that split. Either list may be null or
 * empty. Both row types share one layout, and service rows hide the value and demand fields.
 */
package com.lanvonia.appclient.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.Target;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

public class ServiceDetailAdapter extends BaseAdapter {

    /** 2种类型的子项 **/
    public static final int VIEW_TYPE_COUNT = 2;
    /** 目标 **/
    public static final int TYPE_TARGET = 0;
    /** 增值服务 **/
    public static final int TYPE_MORE_SERVICE = 1;
    /** 优化目标列表 **/
    private List<Target> targets;
    /** 增值服务列表 **/
    private List<MoreService> moreServices;
    /** 上下文 **/
    private Context context;

    /**
     * 构造
     * 
     * @param context
     *            上下文
     * @param targets
     *            优化目标列表
     * @param moreServices
     *            增值服务列表
     */
    public ServiceDetailAdapter( Context context, List<Target> targets, List<MoreService> moreServices ) {
        this.targets = targets;
        this.moreServices = moreServices;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Adds both sizes and treats a null list as empty; for example, 3 targets and 2 services
        // give 5 rows.
        int count = 0;
        if (!CollectionUtils.isEmpty(targets)) {
            count = targets.size();
        }
        if (!CollectionUtils.isEmpty(moreServices)) {
            count += moreServices.size();
        }
        return count;
    }

    @Override
    public Object getItem( int position ) {
        // getView resolves rows from the two lists by position, so no item object is returned
        // here.
        return null;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public int getItemViewType( int position ) {
        // Stays -1 only when both lists are empty, and then getCount is 0, so no row asks for a
        // type.
        int type = -1;
        if (!CollectionUtils.isEmpty(targets) && !CollectionUtils.isEmpty(moreServices)) {
            // With 3 targets, positions 0-2 are targets and positions 3 and above are services.
            if (position < targets.size()) {
                type = TYPE_TARGET;
            } else {
                type = TYPE_MORE_SERVICE;
            }
        } else if (!CollectionUtils.isEmpty(targets) && CollectionUtils.isEmpty(moreServices)) {
            type = TYPE_TARGET;
        } else if (CollectionUtils.isEmpty(targets) && !CollectionUtils.isEmpty(moreServices)) {
            type = TYPE_MORE_SERVICE;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        if (convertView == null) {
            // Because getViewTypeCount is 2, ListView passes back only a recycled view of the same
            // type. A target row therefore never receives a service row whose value field was
            // hidden.
            convertView = View.inflate(context, R.layout.adapter_personal_service_detail, null);
        }
        TextView serviceTitle = ViewHolderUtil.get(convertView, R.id.tv_personal_service_title);
        TextView targetValue = ViewHolderUtil.get(convertView, R.id.tv_target_value);
        TextView demand = ViewHolderUtil.get(convertView, R.id.tv_demand);
        switch (getItemViewType(position)) {
            case TYPE_TARGET:
                // Target rows always start at position 0, so position indexes the targets list
                // directly.
                Target target = targets.get(position);
                serviceTitle.setText(target.getTargetName() + target.getTargetMode());
                targetValue.setText(target.getTargetValue());
                String demandText = target.getTargetDesp();
                if (!TextUtils.isEmpty(demandText)) {
                    // a recycled row may have hidden this view
                    demand.setVisibility(View.VISIBLE);
                    demand.setText("详细需求：" + demandText);
                } else {
                    demand.setVisibility(View.GONE);
                }
                break;
            case TYPE_MORE_SERVICE:
                targetValue.setVisibility(View.GONE);
                demand.setVisibility(View.GONE);
                MoreService moreService = null;
                // When targets come first, the position is offset by the target count; for
                // example, 3 targets and position 4 give service index 1.
                if (CollectionUtils.isEmpty(targets)) {
                    moreService = moreServices.get(position);
                } else {
                    moreService = moreServices.get(position - targets.size());
                }
                serviceTitle.setText(moreService.getServiceName());
                break;
            default:
                break;
        }
        return convertView;
    }

}
