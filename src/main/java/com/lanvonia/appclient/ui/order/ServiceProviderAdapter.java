/*
 * Binds each provider row in OrderDetailActivity. The activity fills the row's content, and this
 * adapter sets the activity itself as click listener on the contact icon and the ensure-contract
 * button. Each of those views is tagged with the row position, so the activity's onClick can tell
 * which provider was tapped.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

class ServiceProviderAdapter extends HolderAdapter<ServiceProviderResponse> {
    final OrderDetailActivity activity;

    ServiceProviderAdapter(OrderDetailActivity activity, Context context, int id) {
        super(context, id);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceProviderResponse entity) {
        activity.bindServiceProviderItem(holder, entity);
        ImageView contactView = (ImageView) holder.getView(R.id.iv_contact_sp);
        // The tag is reset on each bind because rows are recycled, and a stale tag would point at
        // another provider.
        contactView.setTag(holder.getPosition());
        contactView.setOnClickListener(activity);
        FButton ensureContractButton = (FButton) holder.getView(R.id.fbtn_ensure_contract);
        ensureContractButton.setTag(holder.getPosition());
        ensureContractButton.setOnClickListener(activity);
    }
}
