package com.zalneren.issp.ultrapathplugin.biz;

/**
 * Business interface: configuration information.
 */
public interface ConfigMgmtBiz {
}
