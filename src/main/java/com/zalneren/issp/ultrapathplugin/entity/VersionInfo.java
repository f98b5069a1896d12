/*
 * Compares dot-separated driver versions and decides which features are supported. compareVersion
 * splits driverVer on dots and compares the first three parts as integers in order. The static
 * helpers first ask SupportedFeaturesInfo whether its feature string applies and, if it does, read
 * the matching position there. Otherwise they compare the driver version against a minimum
 * constant or report false.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * VersionInfo
 * 
 * 
 */
public class VersionInfo {
	
	public static final String PLUGIN_VERSION = "21.06.084";
	public static final String PLUGIN_VERSION_PROJECT = "21.6.3";
	/**
	 * These minimum driver versions apply only when the feature string is not in use; they go
	 * through the same three-part comparison, so a driver at exactly this version counts as
	 * supported.
	 */
	public static final String ESXI_VERSION_START_SUPPORT_HC = "8.03.001";
	public static final String ESXI_VERSION_START_SUPPORT_IOLATENCYTHRESHOLD = "8.06.028";
    @XStreamAlias("ServiceVer")
    private String serviceVer;

    @XStreamAlias("DriverVer")
    private String driverVer;

    public String getServiceVer() {
        return serviceVer;
    }

    public void setServiceVer(String serviceVer) {
        this.serviceVer = serviceVer;
    }

    public String getDriverVer() {
        return driverVer;
    }

    public void setDriverVer(String driverVer) {
        this.driverVer = driverVer;
    }

    /**
     * Only the driver version is compared; serviceVer plays no part. For 8.06.028 against
     * 8.03.001, the first parts tie on 8 and then 6 beats 3, giving 1; parsing drops leading
     * zeros, so 8.06.028 equals 8.6.28.
     */
    public int compareVersion(VersionInfo versionInfo) {
        if (this.getVversion() > versionInfo.getVversion()) {
            return 1;
        }

        if (this.getVversion() < versionInfo.getVversion()) {
            return -1;
        }

        if (this.getRversion() > versionInfo.getRversion()) {
            return 1;
        }

        if (this.getRversion() < versionInfo.getRversion()) {
            return -1;
        }

        if (this.getCversion() > versionInfo.getCversion()) {
            return 1;
        }

        if (this.getCversion() < versionInfo.getCversion()) {
            return -1;
        }

        return 0;
    }
    
    public int compareVersion(String strVersionInfo) {
        VersionInfo versionInfo = new VersionInfo();
        
        // Both fields get the string, but the comparison reads only driverVer.
        versionInfo.setDriverVer(strVersionInfo);
        versionInfo.setServiceVer(strVersionInfo);
        
        return compareVersion(versionInfo);
    }

    /*
     * Maps the driver version's leading number to the product line,
     * e.g. '8.06.7' gives "V100".
     */
    public String getEsxiUltrapathVersionV() {
        if (this.getDriverVer().charAt(0) == '8') {
            return "V100";
        } else if(this.getDriverVer().startsWith("21")) {
        	return "V200";
        }
        
        return "";
    }
    
    /**
     * Each part getter needs a non-null driverVer with at least index+1 dot-separated parts; a
     * part that is not an integer, such as "028a", becomes -1 and so sorts below every
     * non-negative part.
     */
    private int getVversion() {

        try {
            return Integer.parseInt(this.getDriverVer().split("\\.")[0]);
        } catch (NumberFormatException e) {
            return -1;
        }

    }

    private int getRversion() {

        try {
            return Integer.parseInt(this.getDriverVer().split("\\.")[1]);
        } catch (NumberFormatException e) {
            return -1;
        }

    }

    private int getCversion() {

        try {
            return Integer.parseInt(this.getDriverVer().split("\\.")[2]);
        } catch (NumberFormatException e) {
            return -1;
        }

    }
    
    
    public static final boolean isEsxiUltraPathSupportedHc(
            VersionInfo versionInfo,
            SupportedFeaturesInfo supportedFeaturesInfo) {
        // When the feature string is in use, its flag alone decides; otherwise any driver at or
        // above ESXI_VERSION_START_SUPPORT_HC counts, so 8.03.001 and 8.04.000 are supported and
        // 8.02.999 is not.
        if (supportedFeaturesInfo.getIsEsxiUltraPathVersionSupportFeaturesList())
        {
            return supportedFeaturesInfo.isSupportedHC();
        }

        if (versionInfo.compareVersion(ESXI_VERSION_START_SUPPORT_HC) < 0) {
            return false;
        }

        return true;
    }
    
    public static final boolean isEsxiUltraPathSupportedIoLatencyThreshold(
            VersionInfo versionInfo,
            SupportedFeaturesInfo supportedFeaturesInfo) {
        if (supportedFeaturesInfo.getIsEsxiUltraPathVersionSupportFeaturesList())
        {
            return supportedFeaturesInfo.isSupportedIoLatencyThreshold();
        }

        if (versionInfo.compareVersion(ESXI_VERSION_START_SUPPORT_IOLATENCYTHRESHOLD) < 0) {
            return false;
        }

        return true;
    }
    
    public static final boolean isEsxiUltraPathSupportedClearPathStatistic(
            VersionInfo versionInfo,
            SupportedFeaturesInfo supportedFeaturesInfo) {
        // This feature and the two below have no version fallback, so without the feature string
        // they all report false.
        if (supportedFeaturesInfo.getIsEsxiUltraPathVersionSupportFeaturesList())
        {
            return supportedFeaturesInfo.isSupportedClearPathStatistic();
        }

        return false;
    }
    
    public static final boolean isEsxiUltraPathSupportedHCLBMode(
            VersionInfo versionInfo,
            SupportedFeaturesInfo supportedFeaturesInfo)
    {
        if (supportedFeaturesInfo.getIsEsxiUltraPathVersionSupportFeaturesList())
        {
            return supportedFeaturesInfo.isSupportedHCLBMode();
        }
        
        return false;
    }
    
    public static final boolean isSupportedHcAutoMode(SupportedFeaturesInfo supportedFeaturesInfo)
    {
        if (supportedFeaturesInfo.getIsEsxiUltraPathVersionSupportFeaturesList())
        {
            return supportedFeaturesInfo.isSupportedHCAutoMode();
        }
        
        return false;
    }

}
