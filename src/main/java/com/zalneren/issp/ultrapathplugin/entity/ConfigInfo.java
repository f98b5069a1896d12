/*
 * Carries host-wide path settings mapped from XML by XStream, with each element kept as an
 * untouched string. Unlike ArrayConfigInfo, its load-balance accessors do no translation, so the
 * value passes through as it arrived.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ConfigInfo {

    @XStreamAlias("ArrayLBOpen")
    private String arrayLBOpen;

    /**
     * The field is named loadBalance, but it is bound to the LoadBalancePolicy element.
     */
    @XStreamAlias("LoadBalancePolicy")
    private String loadBalance;

    @XStreamAlias("FailBackTime")
    private String failBackTime;

    /**
     * This element name must match the payload exactly, including its spelling, or XStream will
     * not bind it.
     */
    @XStreamAlias("IsOpenLuntressPass")
    private String isOpenLuntressPass;

    @XStreamAlias("RetryInterval")
    private String retryInterval;

    @XStreamAlias("RetryNum")
    private String retryNum;

    @XStreamAlias("IsOpenHangLUN")
    private String isOpenHangLUN;

    /**
     * The time is stored as received; this class does not parse it or check its range.
     */
    @XStreamAlias("HangLUNTime")
    private String hangLUNTime;

    public String getArrayLBOpen() {
        return arrayLBOpen;
    }

    public void setArrayLBOpen(String arrayLBOpen) {
        this.arrayLBOpen = arrayLBOpen;
    }

    public String getLoadBalance() {
        return loadBalance;
    }

    public void setLoadBalance(String loadBalance) {
        this.loadBalance = loadBalance;
    }

    public String getFailBackTime() {
        return failBackTime;
    }

    public void setFailBackTime(String failBackTime) {
        this.failBackTime = failBackTime;
    }

    public String getIsOpenLuntressPass() {
        return isOpenLuntressPass;
    }

    public void setIsOpenLuntressPass(String isOpenLuntressPass) {
        this.isOpenLuntressPass = isOpenLuntressPass;
    }

    public String getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(String retryInterval) {
        this.retryInterval = retryInterval;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public String getIsOpenHangLUN() {
        return isOpenHangLUN;
    }

    public void setIsOpenHangLUN(String isOpenHangLUN) {
        this.isOpenHangLUN = isOpenHangLUN;
    }

    public String getHangLUNTime() {
        return hangLUNTime;
    }

    public void setHangLUNTime(String hangLUNTime) {
        this.hangLUNTime = hangLUNTime;
    }
}
