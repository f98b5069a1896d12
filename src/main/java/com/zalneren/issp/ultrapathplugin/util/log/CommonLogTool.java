/*
 * Adapter that passes warn, error and info messages straight to a commons-logging Log obtained for
 * the given class.
 */
package com.zalneren.issp.ultrapathplugin.util.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonLogTool implements UltraPathLogTool
{
    private Log logger;

    /**
     * Package-private, so code outside this package gets instances through
     * UltraPathLogToolFactory.
     */
    CommonLogTool(Class logClassName)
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
