/*
 * A plain holder of an agent's profile: name, number, corporation name and ID, and three flags,
 * all as text. Unlike the answer beans it extends nothing, so it carries no code or msg. Every
 * field has a getter and a setter and starts null.
 */
package com.pelrevia.hbpay.entity;

public class PersonalInfoEntity {
    private String agentName;
    private String agentNum;
    private String corporationName;
    private String crpIdNo;
    /**
     * The three flags are strings, so they are compared as text; nothing here limits which values
     * they take.
     */
    private String isOpenAggregation;
    private String videoCheck;
    private String isNegativeProfit;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getCrpIdNo() {
        return crpIdNo;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public String getIsOpenAggregation() {
        return isOpenAggregation;
    }

    public void setIsOpenAggregation(String isOpenAggregation) {
        this.isOpenAggregation = isOpenAggregation;
    }

    public String getVideoCheck() {
        return videoCheck;
    }

    public void setVideoCheck(String videoCheck) {
        this.videoCheck = videoCheck;
    }

    public String getIsNegativeProfit() {
        return isNegativeProfit;
    }

    public void setIsNegativeProfit(String isNegativeProfit) {
        this.isNegativeProfit = isNegativeProfit;
    }
}
