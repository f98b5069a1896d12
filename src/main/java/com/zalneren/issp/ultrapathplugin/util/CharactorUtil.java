package com.zalneren.issp.ultrapathplugin.util;

public class CharactorUtil {
	
	private static final String  C_41 = "&#41;";
	
	private static final String  C_40 = "&#40;";
	
	private static final String  C_39 = "&#39;";
	
	private static final String  QUOT_4 = "&quot;";
	
	private static final String  GT_3 = "&gt;";
	
	private static final String  LT_1 = "&lt;";
	
	private static final String  AMP_1 = "&amp;";
	
	private static final String  REGEX_7 = "\\)";
	
	private static final String  REGEX_6 = "\\(";
	
	private static final String  REGEX_5 = "'";
	
	private static final String  REGEX_4 = "\"";
	
	private static final String  REGEX_3 = ">";
	
	private static final String  REGEX_2 = "<";
	
	private static final String  REGEX_1 = "&";
	
	
	/**
	 * The ampersand must be replaced first, otherwise the "&" inside entities added by later steps
	 * would be escaped again, giving "&amp;lt;" for "<". A null input returns an empty string, not
	 * null.
	 */
	public static String enscapeHtml(String inputHtml){
		
		String outStr = "";
		
		if(null != inputHtml)
		{
			outStr = inputHtml.replaceAll(REGEX_1, AMP_1);
			outStr = outStr.replaceAll(REGEX_2, LT_1);
			outStr = outStr.replaceAll(REGEX_3, GT_3);
			outStr = outStr.replaceAll(REGEX_4, QUOT_4);
			outStr = outStr.replaceAll(REGEX_5, C_39);
			// Parentheses are regex metacharacters, so their patterns are escaped; the other
			// patterns match literally.
			outStr = outStr.replaceAll(REGEX_6, C_40);
			outStr = outStr.replaceAll(REGEX_7, C_41);
		}
		
		return outStr;
		
	}

}
