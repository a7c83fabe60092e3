/*
 * Callback contract through which the data loaders report each request, tagged with an integer
 * code that names the request. In the loaders shown, a request first calls onStart. It then calls
 * either onSuccess followed by onFinish, or onFailure alone. The asynchronous honor post reaches
 * the listener only through onSuccess.
 */
package com.lanvonia.appclient.data;

public interface DataListener {
	
	/**
	 * Codes 3 through 17 are the ones ServiceDataLoader passes, one per getter, and 100 through
	 * 104 come from OverviewDataLoader. A listener shared by several requests can tell them apart
	 * only by this value.
	 */
	public final static int RESULT_0 = 0;
	public final static int RESULT_1 = 1;
	public final static int RESULT_2 = 2;
	public final static int RESULT_3 = 3;  //serviceRecords
	public final static int RESULT_4 = 4;  //msgForFreeUsers
	public final static int RESULT_5 = 5;  //overview customer setting
	public final static int RESULT_6 = 6;  //traffic
	public final static int RESULT_7 = 7;  //cpcweek
	public final static int RESULT_8 = 8;  //msgsavecost
	public final static int RESULT_9 = 9;  //hestatus
	public final static int RESULT_10 = 10;  //deadlink
	public final static int RESULT_11 = 11;  //ratioServiceBef
	public final static int RESULT_12 = 12;  //cpcratioweek
	public final static int RESULT_13 = 13;  //cpcratiomonth
	public final static int RESULT_14 = 14;  //servicenotice
	public final static int RESULT_15 = 15;  //getuserlogindays
	public final static int RESULT_16 = 16;  //servicemain
	public final static int RESULT_17 = 17;  //keywords
	public final static int RESULT_100 = 100;  //synchrohonor
	public final static int RESULT_101 = 101;  //overview record
	public final static int RESULT_102 = 102;  //overview main
	public final static int RESULT_103 = 103;  //overview money main
	public final static int RESULT_104 = 104;  //save money info
	
	public final static int RESULT_200 = 200;
	public final static int RESULT_201 = 201;
	public final static int RESULT_202 = 202;
	public final static int RESULT_203 = 203;
	public final static int RESULT_204 = 204;
	public final static int RESULT_300 = 300;
	public final static int RESULT_301 = 301;
	public final static int RESULT_302 = 302;
	public final static int RESULT_501 = 501;
	
	/**
	 * msg is the raw response text, either fresh from the network or as it was earlier stored in
	 * the cache.
	 */
	public void onSuccess(int method, String msg);
	
	/**
	 * The loaders always pass an empty string here, so the message carries no error detail.
	 */
	public void onFailure(int method, String msg);
	
	public void onStart(int method);
	
	public void onFinish(int method);
	
}
