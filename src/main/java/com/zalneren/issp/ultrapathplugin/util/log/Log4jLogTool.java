/*
 * Adapter passing warn, error and info to a commons-logging Log; its body matches CommonLogTool,
 * so choosing it changes only the returned type.
 */
package com.zalneren.issp.ultrapathplugin.util.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Log4jLogTool implements UltraPathLogTool
{
    private Log logger;

   Log4jLogTool(Class logClassName)
    {
        logger = LogFactory.getLog(logClassName);
    }

    public void warn(String logString)
    {
        logger.warn(logString);
    }

    public void error(String logString)
    {
        logger.error(logString);
    }

    public void info(String logString)
    {
        logger.info(logString);
    }
}
