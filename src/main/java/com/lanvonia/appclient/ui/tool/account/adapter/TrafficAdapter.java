/*
 * Renders yesterday's ad performance figures as metric cells, one per column key in cols, all read
 * from a single AdPerformanceReport. Each cell looks up its title and comparison caption in
 * AppConstants maps keyed first by the int type and then by the column key, shows yesterday's
 * value beside the day-before value (or remaining days for balance), and may show up/down trend
 * arrows and a help button. Tapping the help button, or a row whose help button is visible, opens
 * a HelpDialog with the column's description through the two listener classes, which read this
 * adapter's context, cols and descriptionMap.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.AppConstants;
import com.lanvonia.appclient.http.entity.AdPerformanceReport;
import com.lanvonia.appclient.ui.tool.account.model.TrafficType;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.ViewHolderUtil;

import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * @filename TrafficAdapter.java
 * 
 * @description 流量数据适配器
 */
public class TrafficAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * These view fields hold only the views of the cell being bound in the current getView call
     * and are replaced on every call; the listeners never read them.
     */
    private View rightView, topView, bottomView;
    private ImageView upImage, downImage;
    private TextView yesInfo, trafficValue, beforeInfo, beforeYesValue;
    private LinearLayout helpLayout;
    /**
     * Selects the inner map in titleMap and formatMap and which trend rule applies: types 1 and 2
     * never show arrows, types 3 to 5 may.
     */
    private int type;
    /**
     * Package-private so the click listeners can read a cell's column key when tapped.
     */
    List<String> cols;
    /**
     * titleMap gives a cell's title and formatMap its comparison caption, both indexed first by
     * type and then by column key.
     */
    private Map<Integer, Map<String, String>> titleMap;
    private Map<Integer, Map<String, String>> formatMap;
    private AdPerformanceReport traffic;
    private String column;
    /**
     * Column key to help text, read by both click listeners.
     */
    Map<String, String> descriptionMap;

    /**
     * The three maps are AppConstants objects held by reference, so every adapter instance shares
     * them.
     */
    public TrafficAdapter(Context context, int type, List<String> cols) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        this.cols = cols;
        this.titleMap = AppConstants.sectionParams;
        this.formatMap = AppConstants.sectionParamsAlt;
        this.descriptionMap = AppConstants.notificationTexts;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters only store the value; the cells change after the caller triggers a redraw such
     * as notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public List<String> getCols() {
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    public AdPerformanceReport getTraffic() {
        return traffic;
    }

    /**
     * While traffic is null, getView skips every metric case, the help button and the click
     * wiring.
     */
    public void setTraffic(AdPerformanceReport traffic) {
        this.traffic = traffic;
    }

    @Override
    public int getCount() {
        return cols.size();
    }

    @Override
    public Object getItem(int position) {
        // Each item is a column key, and the count is the size of cols.
        return cols.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-private so the listeners can build a HelpDialog with it.
     */
    Context context;
    /**
     * Like the other view fields, this holds only the current cell's help button.
     */
    private ImageButton button;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_traffic, null);
        }

        rightView = ViewHolderUtil.get(convertView, R.id.view_trafficRight);
        topView = ViewHolderUtil.get(convertView, R.id.view_trafficTop);
        bottomView = ViewHolderUtil.get(convertView, R.id.view_trafficBottom);

        yesInfo = ViewHolderUtil.get(convertView, R.id.yes_info);
        trafficValue = ViewHolderUtil.get(convertView, R.id.traffic_value);
        upImage = ViewHolderUtil.get(convertView, R.id.image_up);
        downImage = ViewHolderUtil.get(convertView, R.id.image_down);

        beforeInfo = ViewHolderUtil.get(convertView, R.id.tv_before_info);
        beforeYesValue = ViewHolderUtil.get(convertView, R.id.bef_yes_info_value);

        helpLayout = ViewHolderUtil.get(convertView, R.id.ll_help);

        button = ViewHolderUtil.get(convertView, R.id.btn_help);

        // 重置视图状态
        rightView.setVisibility(View.GONE);
        // With the rightView reset just before it, divider visibility and text colours go back to
        // their defaults on every bind, because rows are recycled; without this a cell once turned
        // red for a low balance, or given a divider, would keep it. Arrows and the help button are
        // not reset here; each metric case sets them itself.
        bottomView.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        yesInfo.setTextColor(LanvoniaApplication.getAppliactionContext().getResources().getColor(R.color.color_orange_text));
        trafficValue.setTextColor(LanvoniaApplication.getAppliactionContext().getResources().getColor(R.color.color_orange_text));
        beforeInfo.setTextColor(LanvoniaApplication.getAppliactionContext().getResources().getColor(R.color.color_gray_text));
        beforeYesValue.setTextColor(LanvoniaApplication.getAppliactionContext().getResources().getColor(R.color.color_gray_text));
        // 重置视图状态结束

        if (position == 0) {
            // Dividers by position: 0 and 2 get right and top, 1 and 3 get bottom, 4 gets right
            // only, and 5 or higher get none.
            rightView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            bottomView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            rightView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            bottomView.setVisibility(View.VISIBLE);
        } else if (position == 4) {
            rightView.setVisibility(View.VISIBLE);
        }

        // The column key at this position picks the title, the TrafficType case and later the help
        // text.
        column = cols.get(position);

        // titleMap must have an entry for the current type and column, or this dereferences null
        // or shows null text.
        yesInfo.setText(titleMap.get(type).get(column));

        if (traffic != null) {
            // Each metric case sets the value text, the comparison caption and value, the help
            // button visibility and, for types 3 to 5, the trend arrows; constants without a case
            // leave all of these as the recycled view had them.
            switch (TrafficType.toType(column)) {
                case ctr:
                    trafficValue.setText(NumberFormatter.getTrafficValue(traffic.getYesCTR()));
                    // String.format with no arguments still parses the caption as a format string,
                    // so a literal percent sign in it must be written "%%".
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.getTrafficValue(traffic.getBefYesCTR()));
                    // For CTR the help button appears when yesterday's CTR is 0.0 or -1, the same
                    // values that suppress the trend arrows.
                    if (traffic.getYesCTR() == 0.0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    // Trend rule shared by the other metric cases: types 1 and 2 hide both arrows;
                    // types 3 to 5 show an arrow only on positions 0 and 1 and only when neither
                    // day's value is 0 or -1, down if yesterday is lower and up otherwise, so
                    // equal values show up. Example: yesterday 0.05 against 0.04 gives up, 0.03
                    // against 0.04 gives down. Any other type leaves the arrows as they were.
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesCTR() == 0 || traffic.getBefYesCTR() == 0 || traffic.getYesCTR() == -1 || traffic.getBefYesCTR() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesCTR() < traffic.getBefYesCTR()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case cp:
                    // CP, consume, tf and tfr values go through formateDouble, while CTR, show and
                    // CN use getTrafficValue.
                    trafficValue.setText(NumberFormatter.formateDouble(traffic.getYesCP()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.formateDouble(traffic.getBefYesCP()));
                    if (traffic.getYesCP() == 0.0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesCP() == 0 || traffic.getBefYesCP() == 0 || traffic.getYesCP() == -1 || traffic.getBefYesCP() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesCP() < traffic.getBefYesCP()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case consume:
                    trafficValue.setText(NumberFormatter.formateDouble(traffic.getYesConsume()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.formateDouble(traffic.getBefYesConsume()));
                    if (traffic.getYesConsume() == 0.0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            // Here the zero and -1 test comes before the position test, which
                            // gives the same arrows: positions above 1 still end with both hidden.
                            if (traffic.getYesConsume() == 0 || traffic.getBefYesConsume() == 0 || traffic.getYesConsume() == -1 || traffic.getBefYesConsume() == -1) {
                                upImage.setVisibility(View.GONE);
                                downImage.setVisibility(View.GONE);
                            } else if (position == 0 || position == 1) {
                                if (traffic.getYesConsume() < traffic.getBefYesConsume()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case show:
                    trafficValue.setText(NumberFormatter.getTrafficValue(traffic.getYesShow()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.getTrafficValue(traffic.getBefYesShow()));
                    if (traffic.getYesShow() == 0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesShow() == 0 || traffic.getBefYesShow() == 0 || traffic.getYesShow() == -1 || traffic.getBefYesShow() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesShow() < traffic.getBefYesShow()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case cn:
                    trafficValue.setText(NumberFormatter.getTrafficValue(traffic.getYesCN()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.getTrafficValue(traffic.getBefYesCN()));
                    if (traffic.getYesCN() == 0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesCN() == 0 || traffic.getBefYesCN() == 0 || traffic.getYesCN() == -1 || traffic.getBefYesCN() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesCN() < traffic.getBefYesCN()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case balance:
                    // A balance under 100 turns the value red; the colour reset at the top of
                    // getView turns it back to orange on the next bind.
                    if (traffic.getBalance() < 100) {
                        trafficValue.setTextColor(resources.getColor(R.color.index_traffic_balance_redcolor));
                    }
                    trafficValue.setText(NumberFormatter.formateDouble(traffic.getBalance()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    // For balance the comparison line shows remaining days instead of a day-before
                    // value.
                    beforeYesValue.setText(NumberFormatter.getTrafficValue(traffic.getRemainDays()));
                    // The help button shows only at a balance of exactly 0.0, and both arrows are
                    // always hidden for balance whatever the type.
                    if (traffic.getBalance() == 0.0) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    downImage.setVisibility(View.GONE);
                    upImage.setVisibility(View.GONE);
                    break;
                case tf:
                    trafficValue.setText(NumberFormatter.formateDouble(traffic.getYesTf()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.formateDouble(traffic.getBefYesTf()));
                    if (traffic.getYesTf() == 0.0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesTf() == 0 || traffic.getBefYesTf() == 0 || traffic.getYesTf() == -1 || traffic.getBefYesTf() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesTf() < traffic.getBefYesTf()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case tfr:
                    trafficValue.setText(NumberFormatter.formateDouble(traffic.getYesTfRate()));
                    beforeInfo.setText(String.format(formatMap.get(type).get(column)));
                    beforeYesValue.setText(NumberFormatter.formatDoublePercent(traffic.getBefYesTfRate()));
                    if (traffic.getYesTfRate() == 0.0 || traffic.getYesCTR() == -1) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 1:
                        case 2:
                            downImage.setVisibility(View.GONE);
                            upImage.setVisibility(View.GONE);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (position == 0 || position == 1) {
                                if (traffic.getYesTfRate() == 0 || traffic.getBefYesTfRate() == 0 || traffic.getYesTfRate() == -1 || traffic.getBefYesTfRate() == -1) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.GONE);
                                } else if (traffic.getYesTfRate() < traffic.getBefYesTfRate()) {
                                    upImage.setVisibility(View.GONE);
                                    downImage.setVisibility(View.VISIBLE);
                                } else {
                                    upImage.setVisibility(View.VISIBLE);
                                    downImage.setVisibility(View.GONE);
                                }
                            } else {
                                downImage.setVisibility(View.GONE);
                                upImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Each bind installs a new listener holding the current position, replacing the one
            // from the row's previous use.
            button.setOnClickListener(new TrafficHelpClickListener(this, position));
            // setOnClickListener also makes the layout clickable, so rows whose help button is
            // hidden have clicking switched off explicitly; rows that show it open the same help
            // text from either the row or the button.
            if (button.getVisibility() == View.VISIBLE) {
                helpLayout.setOnClickListener(new TrafficRowClickListener(this, position));
            } else {
                helpLayout.setClickable(false);
            }
        } else {
            trafficValue.setText("1000");
            beforeYesValue.setText("1000");
        }
        return convertView;
    }
}
