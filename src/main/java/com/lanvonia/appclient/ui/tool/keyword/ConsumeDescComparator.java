/*
 * Orders keyword reports by consume, largest first; RankingResponseCallback uses it to sort each
 * fresh non-empty response.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class ConsumeDescComparator
    implements Comparator<KeywordReport>
{

    final RankingResponseCallback callback;

    @SuppressLint("UseValueOf")
    @Override
    public int compare(KeywordReport lhs, KeywordReport rhs) {
        // Comparing rhs to lhs reverses the natural order, so consumes of 5.0 and 12.5 sort as
        // 12.5 then 5.0.
        return new Double(rhs.getConsume()).compareTo(new Double(lhs.getConsume()));
    }

    ConsumeDescComparator(RankingResponseCallback callback) {
        super();
        this.callback=callback;
    }

}
