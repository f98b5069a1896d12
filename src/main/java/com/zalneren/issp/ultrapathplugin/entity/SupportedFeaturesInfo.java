/*
 * Reads a feature string in which each character position is a flag, where '1' means supported and
 * any other character means not supported, with one isSupported method per position. The string
 * arrives through the SupportedFeatures element; the boolean flag tells VersionInfo's static
 * helpers whether to use these checks or fall back.
 */
package com.zalneren.issp.ultrapathplugin.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * SupportedFeaturesInfo
 * 
 * 
 */
public class SupportedFeaturesInfo {
    /**
     * Positions in the feature string; with "10110", positions 0, 2 and 3 report supported while 1
     * and 4 do not.
     */
    public static final int STRING_INDEX_HC = 0;
    
    public static final int STRING_INDEX_IO_LATENCY_THRESHOLD = 1;
    
    public static final int STRING_INDEX_CLEAR_PATH_STATISTIC = 2;
    
    public static final int STRING_INDEX_HC_LB_MODE = 3;
    
    public static final int STRING_INDEX_HC_AUTO_MODE = 4;
    
    public static final char FEATURE_SUPPORTED = '1';
    
    public static final char FEATURE_NOT_SUPPORTED = '0';
	
    /**
     * Defaults to true; when it is false, VersionInfo ignores the feature string and compares
     * driver versions for some features and reports false for the rest.
     */
    private boolean isEsxiUltraPathVersionSupportFeaturesList = true;
    
    @XStreamAlias("SupportedFeatures")
    private String supportedFeatures;

    public boolean getIsEsxiUltraPathVersionSupportFeaturesList() {
        return isEsxiUltraPathVersionSupportFeaturesList;
    }

    public void setIsEsxiUltraPathVersionSupportFeaturesList(
            boolean isEsxiUltraPathVersionSupportFeaturesList)
    {
        this.isEsxiUltraPathVersionSupportFeaturesList = isEsxiUltraPathVersionSupportFeaturesList;
    }
    
    /**
     * Returns the SupportedFeatures text; every isSupported check reads through it.
     */
    public String getServiceVer() {
        return supportedFeatures;
    }

    public void setServiceVer(String supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }
    
    public boolean isSupportedHC() {
        // The length test treats a string shorter than the index as unsupported rather than
        // throwing; the string itself must be non-null before any check runs.
        if (getServiceVer().length() > STRING_INDEX_HC
                && getServiceVer().charAt(STRING_INDEX_HC) == FEATURE_SUPPORTED) {
            return true;
        }

        return false;
    }
    
    public boolean isSupportedIoLatencyThreshold() {
        if (getServiceVer().length() > STRING_INDEX_IO_LATENCY_THRESHOLD
                && getServiceVer().charAt(STRING_INDEX_IO_LATENCY_THRESHOLD) == FEATURE_SUPPORTED) {
            return true;
        }

        return false;
    }
    
    public boolean isSupportedClearPathStatistic() {
        if (getServiceVer().length() > STRING_INDEX_CLEAR_PATH_STATISTIC
                && getServiceVer().charAt(STRING_INDEX_CLEAR_PATH_STATISTIC) == FEATURE_SUPPORTED) {
            return true;
        }

        return false;
    }
    
    public boolean isSupportedHCLBMode() {
        if (getServiceVer().length() > STRING_INDEX_HC_LB_MODE
                && getServiceVer().charAt(STRING_INDEX_HC_LB_MODE) == FEATURE_SUPPORTED) {
            return true;
        }

        return false;
    }
    
    public boolean isSupportedHCAutoMode() {
        if (getServiceVer().length() > STRING_INDEX_HC_AUTO_MODE
                && getServiceVer().charAt(STRING_INDEX_HC_AUTO_MODE) == FEATURE_SUPPORTED) {
            return true;
        }

        return false;
    }
}
