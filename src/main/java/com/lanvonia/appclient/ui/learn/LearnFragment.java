/*
 * Hosts the case list and the sales-cheats tabs as two children in one container and shows one at
 * a time. initBoot makes sure both children exist, either found by tag or newly added. initData
 * then chooses the visible one: any arguments select the cheats tab, none select the case tab. A
 * later LearnTabEvent switches the same way, hiding both children and showing the chosen one in a
 * single transaction.
 */
package com.lanvonia.appclient.ui.learn;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.event.LearnTabEvent;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.util.FragmentFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_learn)
public class LearnFragment extends BaseFragment {
    @ViewById(R.id.fl_learn_container)
    FrameLayout container;

    /**
     * Kept so that tab switches can hide and show the children without looking them up again.
     */
    private CaseFragment   caseFragment;
    private CheatsFragment cheatsFragment;

    /**
     * The tags link the children to the child manager, so they can be found again after a restore.
     */
    private static final String TAG_CASE   = "learn_case";
    private static final String TAG_CHEATS = "learn_cheats";

    @AfterViews
    protected void initViews() {
        initBoot();

        initData();
    }

    @Override
    public void initBoot() {
        // The same arguments are passed to the cheats child, so whatever opened this screen on the
        // cheats tab also reaches that child.
        Bundle bundle = getArguments();

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Both children are added once in a single transaction. Children restored by the child
        // manager are found by tag first, so neither a second call nor a restore adds them again.
        if (cheatsFragment == null) {
            cheatsFragment = (CheatsFragment) getChildFragmentManager().findFragmentByTag(TAG_CHEATS);
        }
        if (caseFragment == null) {
            caseFragment = (CaseFragment) getChildFragmentManager().findFragmentByTag(TAG_CASE);
        }
        if (cheatsFragment == null) {
            cheatsFragment = FragmentFactory.getCheatsFragment();
            if (bundle != null) {
                cheatsFragment.setArguments(bundle);
            }
            ft.add(R.id.fl_learn_container, cheatsFragment, TAG_CHEATS);
        }
        if (caseFragment == null) {
            caseFragment = FragmentFactory.getCaseFragment();
            ft.add(R.id.fl_learn_container, caseFragment, TAG_CASE);
        }

        // Both children are visible after this commit until switchTab hides one; initData runs
        // right after, and the two commits are applied in order.
        ft.commit();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Example: opened with any Bundle, tab 1 (cheats) shows; opened without one, tab 0 (case)
        // shows.
        if (bundle != null) {
            switchTab(1);
        } else {
            switchTab(0);
        }
    }

    /**
     * Runs on the main thread; a position other than 0 or 1 hides both children and shows neither.
     */
    public void onEventMainThread(LearnTabEvent event) {
        switchTab(event.getPosition());
    }

    // 0: 案例, 1: 营销秘籍
    private void switchTab(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        hideFragments(ft);

        switch (position) {
        case 0:
            // Only reached if initBoot did not set the field; a child created here gets no
            // arguments.
            if (caseFragment == null) {
                caseFragment = FragmentFactory.getCaseFragment();
                ft.add(R.id.fl_learn_container, caseFragment, TAG_CASE);
            } else {
                ft.show(caseFragment);
            }
            break;
        case 1:
            if (cheatsFragment == null) {
                cheatsFragment = FragmentFactory.getCheatsFragment();
                ft.add(R.id.fl_learn_container, cheatsFragment, TAG_CHEATS);
            } else {
                ft.show(cheatsFragment);
            }
            break;
        }

        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (caseFragment != null) {
            ft.hide(caseFragment);
        }
        if (cheatsFragment != null) {
            ft.hide(cheatsFragment);
        }
    }

    /**
     * The case child's record of displayed items is cleared when this screen is destroyed, after
     * the superclass has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (caseFragment != null) {
            caseFragment.clearDisplayItemRecord();
        }
    }

    @Override
    public String getName() {
        return "学";
    }
}
