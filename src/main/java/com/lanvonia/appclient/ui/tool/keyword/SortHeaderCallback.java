/*
 * Handles clicks on the ranking table's header row by re-sorting activity.rankingList in place,
 * then updating the activity's sortColumn, sortDescending and title text before asking the adapter
 * to redraw. Columns 0 to 5 sort: a click on the column already sorted flips sortDescending, while
 * a click on another column sets a starting direction. Clicks outside the header, clicks with no
 * loaded data, and clicks on columns 6, 7 or the keyword column -1 change nothing.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import com.lanvonia.appclient.ui.tool.keyword.table.TableCellAdapter;
import com.mirror.android.common.util.CollectionUtils;

class SortHeaderCallback
    implements TableCellAdapter.CellCallback
{

    final KeywordRankingActivity activity;

    @Override
    public void setCallBack(int row, int column) {
        // Row -1 is the header row; clicks on data rows, or with an absent or empty list, return
        // at once.
        if (activity.rankingList != null && !CollectionUtils.isEmpty(activity.rankingList.getDatas()) && (row == -1)) {
            // The cases differ only in comparators and starting direction, so a change to one
            // branch usually has to be repeated in the other five.
            switch(column) {
            case 0:
                // Comparing with the old sortColumn, before it is overwritten, tells a repeat
                // click apart from a switch to this column.
                if (column == activity.sortColumn) {
                    // With the flag true the list is re-sorted with the Asc comparator and the
                    // flag is cleared; otherwise the Desc comparator is used and the flag is set.
                    // Starting at 消费 ↓, one click gives 消费 ↑ and a second gives 消费 ↓ again.
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByConsumeAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByConsumeDesc(this));
                    }
                    // Plain negation of the flag, done after the sort so the branch above saw the
                    // old value.
                    activity.sortDescending = activity.sortDescending ? false : true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByConsumeDesc2(this));
                    // A switch from another column sets the flag true, so the header shows 消费 ↓.
                    activity.sortDescending = true;
                }
                // Recorded after the branch because the branch reads the previous column.
                activity.sortColumn = column;
                // The title index is column + 1, as in the adapter's header arrays. Column 0 gives
                // sortTitles[1], 昨日消费排行(点击标题排序), set as plain text without the spans initData
                // applied.
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                // Redraws both the reordered rows and the header, whose arrow getCellString
                // derives from sortColumn and sortDescending.
                activity.tableAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (column == activity.sortColumn) {
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByRankAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByRankDesc(this));
                    }
                    activity.sortDescending = activity.sortDescending? false:true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByRankAsc2(this));
                    // Unlike the other columns, rank starts with the flag false, so the first
                    // click on it shows 平均排名 ↑ and a second click flips it to ↓.
                    activity.sortDescending = false;
                }
                activity.sortColumn = column;
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                activity.tableAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (column == activity.sortColumn) {
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByShowAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByShowDesc(this));
                    }
                    activity.sortDescending = activity.sortDescending? false:true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByShowDesc2(this));
                    // Show, click count, average price and ctr follow the consume pattern: a fresh
                    // click sets the flag true.
                    activity.sortDescending = true;
                }
                activity.sortColumn = column;
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                activity.tableAdapter.notifyDataSetChanged();
                break;
            case 3:
                if (column == activity.sortColumn) {
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByClickNumAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByClickNumDesc(this));
                    }
                    activity.sortDescending = activity.sortDescending? false:true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByClickNumDesc2(this));
                    activity.sortDescending = true;
                }
                activity.sortColumn = column;
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                activity.tableAdapter.notifyDataSetChanged();
                break;
            case 4:
                if (column == activity.sortColumn) {
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByAvgPriceAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByAvgPriceDesc(this));
                    }
                    activity.sortDescending = activity.sortDescending? false:true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByAvgPriceDesc2(this));
                    activity.sortDescending = true;
                }
                activity.sortColumn = column;
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                activity.tableAdapter.notifyDataSetChanged();
                break;
            case 5:
                if (column == activity.sortColumn) {
                    if (activity.sortDescending) {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByCtrAsc(this));
                    } else {
                        java.util.Collections.sort(activity.rankingList.getDatas(), new SortByCtrDesc(this));
                    }
                    activity.sortDescending = activity.sortDescending? false:true;
                } else {
                    java.util.Collections.sort(activity.rankingList.getDatas(), new SortByCtrDesc2(this));
                    activity.sortDescending = true;
                }
                activity.sortColumn = column;
                if (activity.sortTitles.length > (column + 1)) {
                    activity.titleText.setText(activity.sortTitles[(column + 1)]);
                }
                activity.tableAdapter.notifyDataSetChanged();
                break;
            // Columns 6 and 7 and the keyword column -1 land here and change nothing, which
            // matches the missing arrows for them in descTitles and ascTitles.
            default:
                break;
            }
        }
    }

    SortHeaderCallback(KeywordRankingActivity activity) {
        super();
        this.activity=activity;
    }

}
