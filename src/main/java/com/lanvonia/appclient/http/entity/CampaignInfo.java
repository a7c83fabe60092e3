/*
 * Pairs a campaign id and name with an ad group id and name, as plain fields with no logic.
 */
package com.lanvonia.appclient.http.entity;

//计划与推广组信息
public class CampaignInfo {
    /**
     * The ids are boxed Long, so either can be null when unset. Unboxing a null id to long throws
     * NullPointerException, so callers should check for null first.
     */
    private Long campaignId;
    private String campaign;
    private Long adGroupId;
    private String adGroup;


    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public Long getAdGroupId() {
        return adGroupId;
    }

    public void setAdGroupId(Long adGroupId) {
        this.adGroupId = adGroupId;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }
}
