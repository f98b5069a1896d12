/*
 * Declares registering the plug-in with vCenter from a map of form values, and unregistering from
 * the server address, port, user name and password.
 */
package com.zalneren.issp.ultrapathplugin.biz;

import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import java.io.IOException;
import java.util.Map;
import org.dom4j.DocumentException;

/**
 * Business interface: registering the plug-in with vCenter.
 */
public interface PluginMgmtBiz {
    public void register(Map<String, String> registerMap) throws DocumentException, IOException, BaseException;

    public void unregister(String vcServerIp, String vcPort, String vcUserName, String vcPass) throws BaseException;
}
