/*
 * Counts the success and failure reports from one transaction that is split into several
 * asynchronous requests, and tells a listener the outcome. noticeSuccess calls onSuccess only when
 * successes equal the expected operations, or onFailure when successes plus failures reach that
 * total. noticeFail calls onFailure on every call, so a listener can hear several failures. The
 * counts last until clearTransaction or resetTransaction, and the expected total should be set
 * before any reports arrive.
 */
package com.lanvonia.appclient.util;

/**
 * 当一次事务被分割成多次异步请求时，使用该适配器进行操作进度的统计。<br/>
 * 用法：假设总操作次数4次，此时监听器的onSuccess将在回调函数中执行4次 {@link #noticeSuccess()} 后被自动调用。
 */
public class TransactionCounter {

	private int successCount;
	private int failureCount;
	private int operations;
	private TransactionListener listener;

	private static final int DEFAULT_OPERATIONS = 1;

	/**
	 * 预估的操作次数应与实际设置的保持一致
	 * 
	 * @param expectedOperations {@link #setOperations(int)}
	 */
	public TransactionCounter(int expectedOperations) {
		operations = expectedOperations;
		successCount = 0;
		failureCount = 0;
	}

	public TransactionCounter() {
		operations = DEFAULT_OPERATIONS;
		successCount = 0;
		failureCount = 0;
	}

	public void setTransactionListener(TransactionListener listener) {
		this.listener = listener;
	}

	public void noticeSuccess() {
		// The guard lets the count go one past the total: with 2 operations, three successes leave
		// a count of 3, and the third fires no callback because 3 is not 2.
		if (successCount <= operations) {
			successCount += 1;
		}
		// With 4 operations, one failure then three successes gives onFailure(0,1) first and then
		// onFailure(3,1) on the third success.
		if (successCount + failureCount == operations) {
			if (listener != null) {
				if (successCount == operations) {
					listener.onSuccess(operations);
				} else {
					listener.onFailure(successCount, failureCount);
				}
			}
		}
	}

	public void noticeFail() {
		if (failureCount <= operations) {
			failureCount += 1;
		}
		if (listener != null) {
			listener.onFailure(successCount, failureCount);
		}
	}

	/**
	 * reset successCount, failureCount and operations
	 */
	public void resetTransaction() {
		// Unlike clearTransaction, this also puts the expected total back to 1.
		operations = DEFAULT_OPERATIONS;
		successCount = 0;
		failureCount = 0;
	}

	/**
	 * reset successCount and failureCount
	 */
	public void clearTransaction() {
		successCount = 0;
		failureCount = 0;
	}

	@SuppressWarnings("unused")
	public int getOperations() {
		return operations;
	}

	/**
	 * @param operations 设置预期操作的次数，此参数应与实际操作次数保持一致
	 */
	@SuppressWarnings("unused")
	public void setOperations(int operations) {
		// The counts are left as they are, so call clearTransaction as well when reusing the
		// counter.
		this.operations = operations;
	}

	/**
	 * 监听器接口，回调在调用 {@link #noticeSuccess()}或 {@link #noticeFail()} 方法后被自动执行。
	 * 在异步调用的情况下有可能在异步调用的回调中被立即执行。
	 */
	public interface TransactionListener {

		/**
		 * 当所有操作均成功时被回调。
		 * 
		 * @param successCount 已完成的操作次数，为预期操作次数
		 */
		void onSuccess(int successCount);

		/**
		 * 当没有完成所有操作时（包括部分操作未进行、操作出错等）被回调。
		 * 
		 * @param successCount 成功完成的操作次数
		 * @param failureCount 失败的操作次数
		 */
		void onFailure(int successCount, int failureCount);
	}

}
