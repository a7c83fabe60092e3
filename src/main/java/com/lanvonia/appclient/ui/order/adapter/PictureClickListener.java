/*
 * Click handler created for each bound picture row. On a tap it passes the row's item view and its
 * bind-time position to the listener currently stored on the owning adapter.
 */
package com.lanvonia.appclient.ui.order.adapter;

import android.view.View;

class PictureClickListener implements View.OnClickListener {

    final ContractPictureAdapter adapter;
    final ContractPictureAdapter.PictureViewHolder holder;

    final int position;

    PictureClickListener( ContractPictureAdapter adapter, ContractPictureAdapter.PictureViewHolder holder, int position ) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick( View v ) {
        adapter.itemClickListener.onItemClick(holder.itemView, position);

    }
}
