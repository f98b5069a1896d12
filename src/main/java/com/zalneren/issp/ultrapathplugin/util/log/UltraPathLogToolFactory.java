package com.zalneren.issp.ultrapathplugin.util.log;

import com.zalneren.issp.ultrapathplugin.util.Util;

/**
 * 
 * 根据用户的配置文件,构造对应log类型的logtool
 */
public class UltraPathLogToolFactory
{

    public static UltraPathLogTool getUltraPathLog(Class logClassName)
    {
        // Passing a Boolean cannot return a value to the caller, because Java passes the reference
        // by value and Boolean is immutable. So the flag stays true and the error log below never
        // runs.
        Boolean isStreamCloseSuccess = true;
        //获取配置的log类型
        String logToolType = Util.getLogToolTypeByProperties(isStreamCloseSuccess);

        UltraPathLogTool ultraPathLogTool = null;

        // If the configured type is null, equals throws a NullPointerException. Any value other
        // than "log4j" selects commons-logging.
        if (logToolType.equals(UltraPathLogTool.LOG_TOOL_TYPE_LOG4J))
        {
            ultraPathLogTool = new Log4jLogTool(logClassName);
        } else
        {
            ultraPathLogTool = new CommonLogTool(logClassName);
        }

        if(!isStreamCloseSuccess)
        {
            ultraPathLogTool.error("Stream Close exception when get the log tool type for class : " + logClassName);
        }

        return ultraPathLogTool;
    }

}
