/*
 * Builds a log adapter for a class: it reads the configured tool type through Util, picks the
 * log4j adapter when that type equals "log4j" and the commons-logging adapter otherwise.
 */
package com.zalneren.issp.ultrapathplugin.util.log;

import com.zalneren.issp.ultrapathplugin.util.Util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 根据用户的配置文件,构造对应log类型的logtool
 */
public class UltraPathLogToolFactory
{

    public static UltraPathLogTool getUltraPathLog(Class logClassName)
    {
        // The callee sets the flag to false when closing the properties stream fails.
        AtomicBoolean isStreamCloseSuccess = new AtomicBoolean(true);
        //获取配置的log类型
        String logToolType = Util.getLogToolTypeByProperties(isStreamCloseSuccess);

        UltraPathLogTool ultraPathLogTool = null;

        // Any other value, including a misspelling, selects CommonLogTool; a null type would throw
        // here.
        if (logToolType.equals(UltraPathLogTool.LOG_TOOL_TYPE_LOG4J))
        {
            ultraPathLogTool = new Log4jLogTool(logClassName);
        } else
        {
            ultraPathLogTool = new CommonLogTool(logClassName);
        }

        if(!isStreamCloseSuccess.get())
        {
            // The close failure is reported through the new adapter, the first logger available at
            // this point.
            ultraPathLogTool.error("Stream Close exception when get the log tool type for class : " + logClassName);
        }

        return ultraPathLogTool;
    }

}
