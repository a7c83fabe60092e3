/*
 * Plain data bean for one message entry in the message list, carrying text, links, flags, account
 * figures, a score curve of CtScore points and MessageProblemItem lines. Every accessor only reads
 * or writes its own field; none checks, converts or derives a value from another field. Unset
 * numeric fields read as 0 or false, while strings, lists and the boxed dataTime read as null.
 */
package com.lanvonia.appclient.ui.message.model;

import java.util.List;

/**
 * 消息数据
 */
public class MessageItem {
    /**
     * 是否看了文章
     */
    private boolean isShow;

    /**
     * 消息信息列表
     */
    private List<MessageProblemItem> problemItems;

    /**
     * 分数实时波动曲线
     */
    private List<CtScore> ctScoreList;


    private String title;

    /**
     * 点击去向的url
     */
    private String articalUrl;

    private String picUrl;

    /**
     * 文章id
     */
    private int articleId;

    private int msgId;

    private int type;

    private int userStatus;

    private String content;


    /**
     * 按钮描述
     */
    private String buttonDesp;

    /**
     * These text, score and account fields take any value as given; nothing here checks ranges or
     * empty strings.
     */
    private String subject;
    private String msgInfo;
    private String serviceInfo;
    private double score;
    /**
     * An int flag kept apart from problemItems and problemItemSize; no setter keeps the three in
     * step.
     */
    private int hasProblemItem;
    private int ctStat;
    private String replaceInfo;
    /**
     * balance, costs, avgClickPrice, clickRate, clicks and expressions are stored independently,
     * so changing clicks or costs does not recompute clickRate or avgClickPrice.
     */
    private double balance;
    private double costs;
    private double avgClickPrice;
    private double clickRate;
    private int clicks;
    private int expressions;

    /**
     * Stored separately from the list, so it can differ from getProblemItems().size() unless both
     * are set together.
     */
    private int problemItemSize;

    /**
     * Boxed Long, so it is null until set, and unboxing that null into a long throws
     * NullPointerException.
     */
    private Long dataTime;

    /**
     * A string kept apart from dataTime; neither is derived from the other.
     */
    private String summaryTime;
    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * Defaults to false until setIsShow is called.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow){
        this.isShow = isShow;
    }
    /**
     * 有没有数据
     */
    private int hasData;
    /**
     * 是否置顶
     */
    private int top;

    public String getArticalUrl() {
        return articalUrl;
    }

    public void setArticalUrl(String articalUrl) {
        this.articalUrl = articalUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getDataTime() {
        return dataTime;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Returns the int top, not a boolean, despite the is prefix; it is 0 until setIsTop runs, and
     * the shown code gives no meaning to other values.
     */
    public int isTop() {
        return top;
    }

    public void setIsTop(int top) {
        this.top = top;
    }

    /**
     * Also an int behind an is name, 0 until set.
     */
    public int isHasData() {
        return hasData;
    }

    public void setHasData(int hasData) {
        this.hasData = hasData;
    }

    public String getSummaryTime() {
        return summaryTime;
    }

    public void setSummaryTime(String summaryTime) {
        this.summaryTime = summaryTime;
    }

    public int getExpressions() {
        return expressions;
    }

    public void setExpressions(int expressions) {
        this.expressions = expressions;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public double getClickRate() {
        return clickRate;
    }

    public void setClickRate(double clickRate) {
        this.clickRate = clickRate;
    }

    public double getAvgClickPrice() {
        return avgClickPrice;
    }

    public void setAvgClickPrice(double avgClickPrice) {
        this.avgClickPrice = avgClickPrice;
    }

    public double getCosts() {
        return costs;
    }

    public void setCosts(double costs) {
        this.costs = costs;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getReplaceInfo() {
        return replaceInfo;
    }

    public void setReplaceInfo(String replaceInfo) {
        this.replaceInfo = replaceInfo;
    }

    public int getCtStat() {
        return ctStat;
    }

    public void setCtStat(int ctStat) {
        this.ctStat = ctStat;
    }

    /**
     * An int behind an is name, 0 until setHasProblemItem runs.
     */
    public int isHasProblemItem() {
        return hasProblemItem;
    }

    public void setHasProblemItem(int hasProblemItem) {
        this.hasProblemItem = hasProblemItem;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this item; null until
     * set.
     */
    public List<CtScore> getCtScoreList() {
        return ctScoreList;
    }

    public void setCtScoreList(List<CtScore> ctScoreList) {
        this.ctScoreList = ctScoreList;
    }

    /**
     * Returns the stored list reference, null until setProblemItems runs.
     */
    public List<MessageProblemItem> getProblemItems() {
        return problemItems;
    }

    public void setProblemItems(List<MessageProblemItem> problemItems) {
        this.problemItems = problemItems;
    }

    public int getProblemItemSize() {
        return problemItemSize;
    }

    public void setProblemItemSize(int problemItemSize) {
        this.problemItemSize = problemItemSize;
    }
    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonDesp() {
        return buttonDesp;
    }

    public void setButtonDesp(String buttonDesp) {
        this.buttonDesp = buttonDesp;
    }

}
