package com.zalneren.issp.ultrapathplugin.entity;

/**
 * The ScsiSwitch element of a reply. No caller reads any of its values, so it maps none.
 */
public class ScsiSwitchInfo {
}
