/*
 * Shows contract pictures as a RecyclerView list of thumbnails loaded through the shared
 * ImageLoader. Callers feed OrderPic items through setContractPic, which appends them to the held
 * list, and may register an OnItemClickListener. Each bind builds a PictureClickListener that
 * reads that listener back from this adapter when the picture is tapped. Register the listener
 * before rows are bound, because binding attaches a click handler only when a listener is already
 * present.
 */
package com.lanvonia.appclient.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.order.model.OrderPic;
import com.mirror.android.common.util.CollectionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同图片适配器
 * 
 */
public class ContractPictureAdapter extends RecyclerView.Adapter<ContractPictureAdapter.PictureViewHolder> {
    private Context context;
    /** 图片列表 **/
    private List<OrderPic> pictures;
    /** 单个item点击事件 **/
    OnItemClickListener itemClickListener;

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public PictureViewHolder(View view) {
            super(view);
        }

        /** 图片 **/
        ImageView pictureView;
    }

    public ContractPictureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root layout attributes in the item XML are not applied.
        View pictureView = View.inflate(context, R.layout.adapter_contract_picture, null);
        PictureViewHolder pictureViewHolder = new PictureViewHolder(pictureView);
        // The image view is looked up once here and kept on the holder, so binding does not search
        // the view tree again.
        pictureViewHolder.pictureView = (ImageView) pictureView.findViewById(R.id.iv_contract_pic);
        return pictureViewHolder;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder pictureViewHolder, int position) {
        // Stays null when the list is empty, and the options below then show the default drawable.
        String thumbnailUrl = null;
        if (!CollectionUtils.isEmpty(pictures)) {
            // The server-relative thumbnail path is prefixed with the picture base URL.
            thumbnailUrl = ApiUrls.PIC_BASE_URL + pictures.get(position).getThumbnailPicUrl();
        }
        if (itemClickListener != null) {
            // The handler keeps this bind's position, so a click reports the index the row had
            // when it was last bound.
            pictureViewHolder.pictureView.setOnClickListener(new PictureClickListener(this, pictureViewHolder, position ));
        }
        // The same default drawable covers both a missing URL and a failed load.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_pic_default)
                .showImageOnFail(R.drawable.load_pic_default).build();
        ImageLoader.getInstance().displayImage(thumbnailUrl, pictureViewHolder.pictureView, options);
    }

    @Override
    public int getItemCount() {
        return pictures != null ? pictures.size() : 0;
    }

    public void setContractPic(List<OrderPic> pictures) {
        // Pictures accumulate: each call appends to the existing list instead of replacing it. A
        // null or empty argument leaves both the list and the display unchanged.
        if (this.pictures == null) {
            this.pictures = new ArrayList<OrderPic>();
        }
        if (!CollectionUtils.isEmpty(pictures)) {
            this.pictures.addAll(pictures);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setOnItemClickLitener( OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
