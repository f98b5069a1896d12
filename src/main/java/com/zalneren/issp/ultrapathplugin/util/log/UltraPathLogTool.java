package com.zalneren.issp.ultrapathplugin.util.log;

/**
 * 定义ultrapathplugin的LogTool的接口
 * @类功能描述:①定义了LogTool的类型②定义了LogTool的接口
 */
public interface UltraPathLogTool
{
    /**
     * log4j的logTool类型
     */
    public static final String LOG_TOOL_TYPE_LOG4J = "log4j";

    /**
     * commons-logging的logTool类型
     */
    public static final String LOG_TOOL_TYPE_COMMONLOG = "commons-logging";

    /**
     * 
     *  提供用户配置warn方法
     * 
     * @param logString
     *            打印的内容
     */
    public void warn(String logString);

    /**
     * 
     *  提供用户配置error方法
     * 
     * @param logString
     *            打印的内容
     */
    public void error(String logString);

    /**
     * 
     *  提供用户配置info方法
     * 
     * @param logString
     *            打印的内容
     */
    public void info(String logString);

}
