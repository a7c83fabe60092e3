/*
 * Maps a fragment class to the class to instantiate, preferring a subclass named with a trailing
 * underscore, and creates instances of it. get resolves the class once by reflection and caches
 * the answer in a static map. newFragment instantiates the result through its no-argument
 * constructor and gives it an empty arguments bundle. The getXxx methods are fixed shortcuts over
 * newFragment for the app's screens.
 */
package com.lanvonia.appclient.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvonia.appclient.ui.login.AccountLoginFragment;
import com.lanvonia.appclient.ui.login.QuickLoginFragment;
import com.lanvonia.appclient.ui.market.MarketFragment;
import com.lanvonia.appclient.ui.market.SearchProductListFragment;
import com.lanvonia.appclient.ui.market.SearchProviderListFragment;
import com.lanvonia.appclient.ui.me.MarketCheatsListFragment;
import com.lanvonia.appclient.ui.me.MeFragment;
import com.lanvonia.appclient.ui.message.MessageFragment;
import com.lanvonia.appclient.ui.product.CategoryProductListFragment;
import com.lanvonia.appclient.ui.product.CategoryProviderListFragment;
import com.lanvonia.appclient.ui.learn.CaseFragment;
import com.lanvonia.appclient.ui.learn.CheatsFragment;
import com.lanvonia.appclient.ui.tool.ToolFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the class that actually runs for a screen. A screen written with AndroidAnnotations runs
 * as its generated subclass, named like the screen with a trailing "_"; that class is returned
 * when it exists, else the screen's own class.
 */
public class FragmentFactory {

	/**
	 * Cache from requested class to resolved class, fallbacks included, so each class is looked up
	 * by reflection once per process; the synchronized get guards it.
	 */
	private static final Map<Class<?>, Class<?>> resolved = new HashMap<Class<?>, Class<?>>();

	private FragmentFactory() {
	}

	/**
	 * 获取实际启动的类：存在X_时返回X_，否则返回X
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T> Class<? extends T> get(Class<T> cls) {
		Class<?> target = resolved.get(cls);
		if (target == null) {
			try {
				// Passing false for initialize loads the candidate without running its static
				// initialisers. The requested class's own loader is used, so the candidate is
				// searched for where the class itself came from.
				target = Class.forName(cls.getName() + "_", false, cls.getClassLoader());
				// A class that carries the name but is not a subclass is ignored, which keeps the
				// unchecked cast below valid.
				if (!cls.isAssignableFrom(target)) {
					target = cls;
				}
			} catch (ClassNotFoundException e) {
				target = cls;
			}
			// The fallback is cached too, so a missing subclass costs only one failed lookup.
			resolved.put(cls, target);
		}
		return (Class<? extends T>) target;
	}

	/**
	 * Creates the fragment that runs for the given class, with an empty argument bundle as the
	 * generated builders give it.
	 */
	public static <T extends Fragment> T newFragment(Class<T> cls) {
		try {
			// newInstance needs an accessible no-argument constructor; a class without one
			// surfaces as the unchecked IllegalStateException below.
			T fragment = get(cls).newInstance();
			// With a bundle already set, callers can fill getArguments() straight away without a
			// null check.
			fragment.setArguments(new Bundle());
			return fragment;
		} catch (InstantiationException e) {
			throw new IllegalStateException("无法创建" + cls.getName(), e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("无法创建" + cls.getName(), e);
		}
	}

	/**
	 * Each shortcut below returns an instance of the resolved subclass of the named screen when
	 * one exists, typed as the screen class.
	 */
	public static MarketFragment getMarketFragment() {
		return newFragment(MarketFragment.class);
	}

	public static ToolFragment getToolFragment() {
		return newFragment(ToolFragment.class);
	}

	public static MessageFragment getMessageFragment() {
		return newFragment(MessageFragment.class);
	}

	public static MeFragment getMeFragment() {
		return newFragment(MeFragment.class);
	}

	public static MarketCheatsListFragment getMarketCheatsListFragment() {
		return newFragment(MarketCheatsListFragment.class);
	}

	public static QuickLoginFragment getQuickLoginFragment() {
		return newFragment(QuickLoginFragment.class);
	}

	public static AccountLoginFragment getAccountLoginFragment() {
		return newFragment(AccountLoginFragment.class);
	}

	public static CategoryProductListFragment getCategoryProductListFragment() {
		return newFragment(CategoryProductListFragment.class);
	}

	public static CategoryProviderListFragment getCategoryProviderListFragment() {
		return newFragment(CategoryProviderListFragment.class);
	}

	public static SearchProductListFragment getSearchProductListFragment() {
		return newFragment(SearchProductListFragment.class);
	}

	public static SearchProviderListFragment getSearchProviderListFragment() {
		return newFragment(SearchProviderListFragment.class);
	}

	public static CaseFragment getCaseFragment() {
		return newFragment(CaseFragment.class);
	}

	public static CheatsFragment getCheatsFragment() {
		return newFragment(CheatsFragment.class);
	}
}
