package com.zalneren.issp.ultrapathplugin.util;

public class CharactorUtil {
	
	private static final String  RIGHT_PAREN_REF = "&#41;";
	
	private static final String  LEFT_PAREN_REF = "&#40;";
	
	private static final String  APOS_REF = "&#39;";
	
	private static final String  QUOT_ENTITY = "&quot;";
	
	private static final String  GT_ENTITY = "&gt;";
	
	private static final String  LT_ENTITY = "&lt;";
	
	private static final String  AMP_ENTITY = "&amp;";
	
	private static final String  RIGHT_PAREN_REGEX = "\\)";
	
	private static final String  LEFT_PAREN_REGEX = "\\(";
	
	private static final String  APOS_REGEX = "'";
	
	private static final String  QUOT_REGEX = "\"";
	
	private static final String  GT_REGEX = ">";
	
	private static final String  LT_REGEX = "<";
	
	private static final String  AMP_REGEX = "&";
	
	
	/**
	 * The ampersand must be replaced first, otherwise the "&" inside entities added by later steps
	 * would be escaped again, giving "&amp;lt;" for "<". A null input returns an empty string, not
	 * null.
	 */
	public static String enscapeHtml(String inputHtml){
		
		String outStr = "";
		
		if(null != inputHtml)
		{
			outStr = inputHtml.replaceAll(AMP_REGEX, AMP_ENTITY);
			outStr = outStr.replaceAll(LT_REGEX, LT_ENTITY);
			outStr = outStr.replaceAll(GT_REGEX, GT_ENTITY);
			outStr = outStr.replaceAll(QUOT_REGEX, QUOT_ENTITY);
			outStr = outStr.replaceAll(APOS_REGEX, APOS_REF);
			// Parentheses are regex metacharacters, so their patterns are escaped; the other
			// patterns match literally.
			outStr = outStr.replaceAll(LEFT_PAREN_REGEX, LEFT_PAREN_REF);
			outStr = outStr.replaceAll(RIGHT_PAREN_REGEX, RIGHT_PAREN_REF);
		}
		
		return outStr;
		
	}

}
