package com.zalneren.issp.ultrapathplugin.util;

/**
 * 公用的常量定义
 */
public class IsmConstant {
	/**
	 * 用于显示空内容的标志
	 */
	public final static String  BLANK_CONTENT = "--";
	
	/**
	 * 用户设置整型值为空的标志
	 */
	public final static int     UNDEFINE_VALUE = Integer.MIN_VALUE;
	
	/**
	 * 用户设置LONG值为空的标志
	 */
	public final static  long   UNDEFINE_LONG_VALUE = Long.MIN_VALUE;
		
}
