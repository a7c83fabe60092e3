/*
 * Keeps one process-wide stack of live activities, so any code can reach the newest one, finish
 * one or all of them, or ask whether the app has exited. Activities are pushed in creation order.
 * They leave the stack through removeActivity, which does not finish them, or through the finish
 * methods, which also call finish on any activity that is not already finishing. AppExit wraps
 * finishAllActivity so that closing the app never throws.
 */
package com.lanvonia.appclient;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出。
 * BaseActivity adds each activity when it is created and removes it when it is destroyed, so the
 * top of the stack is the activity the user saw last.
 */
public class AppContext {

	/**
	 * Static, so every caller shares the same stack whether or not it goes through the singleton;
	 * the AppContext instance itself holds no state.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	private static AppContext instance;

	private AppContext() {
	}

	/**
	 * 单一实例
	 */
	public static AppContext getAppManager() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity，不结束它
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的），没有时返回null
	 */
	public Activity currentActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		// The newest push is at the end of the Stack's vector, so lastElement is the top.
		return activityStack.lastElement();
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// The stack entry is removed first, so an activity that is already finishing still
			// leaves the stack without finish being called on it again.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束指定类名的Activity。The class is compared exactly, so pass the class that was started
	 * (FragmentFactory.get gives it).
	 */
	public void finishActivity(Class<?> cls) {
		// A copy is walked, because finishing removes entries from the stack.
		for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
			// Matching is by exact runtime class, so a subclass instance does not match, and every
			// instance of the class on the stack is finished, not only the first one.
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing after the loop also drops activities that were already finishing, so isAppExit
		// returns true straight away.
		activityStack.clear();
	}

	/**
	 * 是否已退出应用：没有存活的Activity时为true
	 */
	public boolean isAppExit() {
		return activityStack.isEmpty();
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit() {
		// Any exception from finishing is printed and swallowed, so AppExit never throws to its
		// caller.
		try {
			finishAllActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
