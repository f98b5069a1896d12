/*
 * Return codes shared by the plugin: success in both int and string form, then string codes for
 * configuration query and set failures, host registration and login, ESXi connection and queries,
 * and local address, host or admin needs.
 */
package com.zalneren.issp.ultrapathplugin.exception;

public class ErrorCodeConstant {
	public static final int OPERATE_SUCCESSFUL = 0;

	/**
	 * String form of OPERATE_SUCCESSFUL, for comparing with codes carried as strings, such as
	 * BaseException's retCode.
	 */
	public static final String OPERATE_SUCCESSFUL_STRING = "0";
	
	public static final String QUERY_CFG_ERROR = "33";
	
	public static final String SET_CFG_ERROR = "32";
	
	// the host register and login info
	public static final String ERROR_REGISTER_EXIST = "1001";
    public static final String ERROR_REGISTER_LOGIN_FAILED = "1002";
    public static final String ERROR_REGISTER_NOT_EXIST = "1003";
    public static final String ERROR_REGISTER_INTERNAL_ERROR = "1004";

    
    public static final String CONNECT_TO_ESXI_FAILED = "1005";
    public static final String REQUEST_TO_ESXI_FAILED = "1006";
    public static final String QUERY_INFO_FROM_ESXI_FAILED = "1007";
    
    public static final String NOT_NEED_LOCAL_IP_ADDRESS = "1008";
    public static final String NEED_LOCAL_IP_ADDRESS = "1009";
    
    public static final String NEED_LOCAL_HOST = "1019";
    
    public static final String NEED_LOCAL_ADMIN = "1021";

}
