/*
 * Payment page fragment that only inflates the pay_external layout. Passing false leaves attaching
 * the view to the container to the fragment manager.
 */
package com.lanvonia.appclient.ui.order.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;

/**
 * 支付页面
 * 
 * 
 */
public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.pay_external, container, false);
        return view;
    }
}
