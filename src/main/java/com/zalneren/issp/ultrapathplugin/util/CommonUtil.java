/*
 * Shared numeric constants, a seconds-to-milliseconds factor, a file suffix and the empty string,
 * plus one method that narrows a browser locale down to one of two choices. The constants are
 * plain values with no behaviour; only formatExploterLocal contains logic.
 */
package com.zalneren.issp.ultrapathplugin.util;

import java.util.Locale;

/**
 *　公共工具类 
 * 
 */
public class CommonUtil {
	public static final int INT_10 = 10;
	public static final int INT_9 = 9;
	public static final int INT_8 = 8;
	public static final int INT_7 = 7;
	public static final int INT_6 = 6;
	public static final int INT_5 = 5;
	public static final int INT_4 = 4;
	public static final int INT_3 = 3;
	public static final int INT_2 = 2;
	public static final int INT_1 = 1;
	public static final int INT_0 = 0;
	public static final int INT_11 = 11;
	public static final int INT_12 = 12;
	public static final int INT_13 = 13;
	public static final int INT_14 = 14;
	public static final int INT_15 = 15;
	public static final int INT_16 = 16;
	public static final int INT_17 = 17;
	public static final int INT_18 = 18;
	public static final int INT_19 = 19;
	public static final int INT_20 = 20;
	public static final int INT_21 = 21;
	public static final int INT_23 = 23;
	public static final int INT_25 = 25;
	public static final int INT_26 = 26;
	public static final int INT_28 = 28;
	public static final int INT_29 = 29;
    public static final int INT_30 = 30;
    public static final int INT_31 = 31;
    public static final int INT_32 = 32;
	public static final int INT_40 = 40;
	public static final int INT_50 = 50;
	public static final int INT_60 = 60;
	public static final int INT_61 = 61;
	public static final int INT_70 = 70;
	public static final int INT_80 = 80;
	public static final int INT_90 = 90;
	public static final int INT_95 = 95;
	public static final int INT_100 = 100;
	public static final int INT_110 = 110;
	public static final int INT_120 = 120;
	public static final int INT_126 = 126;
	public static final int INT_127 = 127;
	public static final int INT_130 = 130;
	public static final int INT_140 = 140;
	public static final int INT_150 = 150;
	public static final int INT_160 = 160;
	public static final int INT_170 = 170;
	public static final int INT_180 = 180;
	public static final int INT_190 = 190;
	public static final int INT_200 = 200;
	public static final int INT_250 = 250;
	public static final int INT_512 = 512;
	public static final int INT_1024 = 1024;
	public static final int INT_400 = 400;
	public static final int INT_FU_1 = -1;
	public static final int INT_FU_2 = -2;

	/**
	 * Multiply a count of seconds by this to get milliseconds, so 5 seconds gives 5000.
	 */
	public static final long SECOND_TO_MSECOND = 1000L;

	public static final String HISTORY_FILE = ".sav";

	/**
	 * Default text for fields that must not start as null, such as CmdExecuteResult's resultInfo.
	 */
	public static final String EMPTY_STRING = "";

	// 本地化
	public static final Locale formatExploterLocal(
			Locale localFromExplore) {

		// The locale must not be null, since toString is called before any check and would throw
		// NullPointerException.
		String strlocalFromExplore = localFromExplore.toString();

		Locale chinaLocal = Locale.CHINA;
		// The string test accepts any letter case of "zh_CN", such as a locale printing as
		// "ZH_cn"; anything else, including plain "zh" or "zh_TW", falls through to Locale.US.
		if (strlocalFromExplore.equalsIgnoreCase("zh_CN")
				|| localFromExplore.equals(chinaLocal)) {
			// The caller's own Locale object comes back, not the Locale.CHINA constant.
			return localFromExplore;
		} else {

			return Locale.US;
		}
	}

}
