package com.zalneren.issp.ultrapathplugin.common;

import java.security.SecureRandom;

/**
 * 常量值
 *
 */

public class UltraPathConstant {

    /**
     * 密码机密因子
     */
    public static final String PASS_SECURITY_KEY = String.valueOf(new SecureRandom().nextInt());

    /**
     * 插件公司名称
     */
    public static final String PLUGIN_COMPANY_NAME = "Example Vendor";
    /**
     * 插件标识
     */
    public static final String PLUGIN_KEY = "com.huawei.issp.ultrapathplugin";

    /**
     * 插件描述
     */
    public static final String PLUGIN_DESC_LABEL = "UltraPath";

    /**
     * 插件描述
     */
    public static final String PLUGIN_DESC = "UltraPath for vCenter";

    /**
     * 插件主题
     */
    public static final String PLUGIN_SUBJECT = "UltraPath for vCenter";

    /**
     * 插件类型
     */
    public static final String PLUGIN_EXTENSIONTYPE = "com.vmware.vim.viClientScripts";

    /**
     * 物理路径正常状态
     */
    public static final String PATH_STATE_NORMAL = "0";

    /**
     * 物理路径故障状态
     */
    public static final String PATH_STATE_FAULT = "1";

    /**
     * 物理路径降级状态：繁忙
     */
    public static final String PATH_STATE_BUSYDEGRADED = "4";

    /**
     * 物理路径降级状态：间歇性错误
     */
    public static final String PATH_STATE_INTERMITTENTERRORDEGRADED = "5";

    /**
     * 物理路径降级状态：不稳定
     */
    public static final String PATH_STATE_NOTSTEADYDEGRADED = "6";


    /**
     * 物理路径降级状态：超时
     */
    public static final String PATH_STATE_TIMEOUTDEGRADED = "7";

    /**
     * 物理路径降级状态：高时延
     */
    public static final String PATH_STATE_HIGHLATENCYDEGRADE = "8";

    /**
     * 物理路径潜在故障状态
     */
    public static final String PATH_STATE_POTENTIALFAULT = "9";


    /**
     * 物理路径禁用状态
     */
    public static final String PATH_STATE_DISABLE = "3";

    /**
     * 物理路径健康检查状态:Init
     */
    public static final String PATH_HEALTH_STATE_INIT = "Init";

    /**
     * 物理路径健康检查状态:Checking
     */
    public static final String PATH_HEALTH_STATE_CHECKING = "Checking";

    /**
     * 物理路径健康检查状态:Waiting
     */
    public static final String PATH_HEALTH_STATE_WAITING = "Waiting";

    /**
     * 物理路径健康检查状态:Ignore
     */
    public static final String PATH_HEALTH_STATE_IGNORE = "Ignore";

    /**
     * 物理路径健康检查状态:Notsteady
     */
    public static final String PATH_HEALTH_STATE_NOTSTEADY = "Notsteady";

    /**
     * 物理路径健康检查状态:Succeed
     */
    public static final String PATH_HEALTH_STATE_SUCCEED = "Succeed";

    /**
     * 物理路径健康检查状态:Fail
     */
    public static final String PATH_HEALTH_STATE_FAIL = "Fail";


    /**
     * 物理路径检查状态:UNKNOWN 未知
     */
    public static final String PATH_HEALTH_STATE_UNKNOWN = "UNKNOWN";


    /**
     * LUN状态:Normal
     */
    public static final String VLUN_STATE_NORMAL = "Normal";

    /**
     * LUN状态:Fault
     */
    public static final String VLUN_STATE_FAULT = "Fault";

    /**
     * LUN状态:Degraded
     */
    public static final String VLUN_STATE_DEGRADED = "Degraded";

    /**
     * LUN状态:Disable
     */
    public static final String VLUN_STATE_DISABLE = "Disable";

    /**
     * LUN状态:UNKNOWN
     */
    public static final String VLUN_STATE_UNKNOWN = "UNKNOWN";


    /**
     * 阵列接口分组方式：按控制器
     */

    public static final String ARRAYINTERFACE_GROUPPING_CTL = "0";

    /**
     * 本地IP地址
     */
    public static final String LOCAL_IP_ADDRESS = "127.0.0.1";

    /**
     * 负载均衡策略:round-robin
     */

    public static final String LOAD_BALANCE_POLICY_CIRCLE = "round-robin";

    /**
     * 负载均衡策略:min-queue-depth
     */

    public static final String LOAD_BALANCE_POLICY_MINIQUEUEDEP = "min-queue-depth";
    /**
     * 负载均衡策略:min-task
     * */
    public static final String LOAD_BALANCE_POLICY_MINITASK = "min-task";
    /**
     * 下拉列表选择 ：全部
     * */
    public static final String SELECT_OPTION_VALUE_ALL ="55555";

    /**
     * 检查状态类型: 101 物理路径断开
     */
    public static final String CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT = "101";
    /**
     * 检查状态类型: 102 物理路径抖动
     */
    public static final String CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY = "102";
    /**
     * 检查状态类型: 103 所有路径故障
     */
    public static final String CHECK_STATUS_TYPE_ALL_PATH_DOWN = "103";
    /**
     * 检查状态类型: 104 磁盘状态异常
     */
    public static final String CHECK_STATUS_TYPE_DISK_ABNORMAL = "104";
    /**
     * 检查状态类型: 105 路径被禁用
     */
    public static final String CHECK_STATUS_TYPE_PATH_FORBIDDEN = "105";
    /**
     * 检查状态类型: 106 无冗余控制器
     */
    public static final String CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER = "106";
    /**
     * 检查状态类型: 107 逻辑路径抖动
     */
    public static final String CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY = "107";
    /**
     * 检查状态类型: 108 独立存储池磁盘未按拓扑分布
     */
    public static final String CHECK_STATUS_TYPE_VLUN_SIGTPG = "108";
    /**
     * 检查状态类型: 109 磁盘数超标
     */
    public static final String CHECK_STATUS_TYPE_DISK_OVERSIZE = "109";
    /**
     * 检查状态类型: 110 阵列支持磁盘数超标
     */
    public static final String CHECK_STATUS_TYPE_ARRAY_OVERSIZE = "110";
    /**
     * 检查状态类型: 111 单磁盘路径数超标
     */
    public static final String CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE = "111";
    /**
     * 检查状态类型: 112 主备控跨TPG
     */
    public static final String CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE = "112";
    /**
     * 检查状态类型: 113 无效路径超标
     */
    public static final String CHECK_STATUS_INVALID_OVERSIZE = "113";


    /**
     *检查状态等级：应急
     */
    public static final String CHECK_STATUS_LEVEL_URGENCY = "23";


    /**
     *检查状态等级：关注
     */
    public static final String CHECK_STATUS_TYPE_IMPORTANCE = "24";

    /**
     * 插件日志等级：1=信息
     */
    public static final String EVENT_LEVEL_INFO = "1";

    /**
     * 插件日志等级：3=警告
     */
    public static final String EVENT_TYPE_WARING = "3";

    /**
     * 操作日志日志等级：0=信息
     */
    public static final String OPT_LOG_INFO = "0";

    /**
     * 操作日志日志等级：1=警告
     */
    public static final String OPT_LOG_WARING = "1";

    /**
     * 操作日志日志等级：1=成功
     */
    public static final String OPT_LOG_RESULT_SUCCESS ="1";


    /**
     *性能监控指标维度：1=物理路径
     */
    public static final String PERFORMANCE_MONITOR_PHYSICS_PATH = "1";

    /**
     *性能监控指标维度：2=逻辑路径
     */
    public static final String PERFORMANCE_MONITOR_LOGIC_PATH = "2";


    /**
     *性能监控指标维度：3=LUN
     */
    public static final String PERFORMANCE_MONITOR_LUN = "3";


    /**
     * 负载均衡策略:最小任务
     * */
    public static final String LOAD_BALANCE_POLICY_MINITASK_VALUE ="0";
    /**
     * 负载均衡策略:Round-robin
     * */
    public static final String LOAD_BALANCE_POLICY_CIRCLE_VALUE = "1";
    /**
     * 负载均衡策略:最小队列深度
     * */
    public static final String LOAD_BALANCE_POLICY_MINIQUEUEDEP_VALUE = "2";

    /**
     * 一键切换： 1=全局控制器负载均衡
     * */
    public static final String SWITCH_LUN_FOR_ALL_ARRAY = "1";
    /**
     * 一键切换： 2=单阵列控制器负载均衡
     * */
    public static final String SWITCH_LUN_FOR_SINGLE_ARRAY = "2";
    /**
     * 一键切换： 3=单卷控制器负载均衡
     * */
    public static final String SWITCH_LUN_FOR_SINGLE_LUN = "3";

    /**
     * 超过超时时间无人为操作,会话自动结束。
     * */
    public static final long SESSION_INVANLIDATE_TIME = 5 * 60 * 1000;






    /**连接测试IP超时时间，单位毫秒
     * */
    public static final int TEST_IP_TIMEOUT =3 * 1000;
    /**
     * 连接测试IP重试次数
     * */
    public static final int TEST_IP_RETRY_NUM =3;
    /**
     * 阵列默认端口
     * */
    public static final int TEST_IP_DEFAULT_PORT =443;

    /**操作日志语言：中文
     * */
    public static final String OPT_LOG_LANG_ZH = "1";
    /**
     * 操作日志语言：英文
     * */
    public static final String OPT_LOG_LANG_EN ="0";

    /**
     * 导出日志excel单元格的宽度
     * */
    public static final int EXPORT_DATA_COLUMNWIDTH =3500;

    /**
     * 内置数字 30
     */
    public static final int CHECH_NUMBER_30=30;

    /**
     * 内置数字 200
     */
    public static final int CHECH_NUMBER_200=200;

    /**
     * 内置数字 50
     */
    public static final int CHECH_NUMBER_50=50;

    /**
     * 内置数字1
     */
    public static final int INT_1=1;

    /**
     * 内置数字2
     */
    public static final int INT_2=2;

    /**
     * 内置数字3
     */
    public static final int INT_3=3;

    /**
     * 内置数字4
     */
    public static final int INT_4=4;

    /**
     * 内置数字5
     */
    public static final int INT_5=5;
    /**
     * 内置数字6
     */
    public static final int INT_6=6;
    /**
     * 内置数字7
     */
    public static final int INT_7=7;
    /**
     * 内置数字8
     */
    public static final int INT_8=8;
    /**
     * 内置数字9
     */
    public static final int INT_9=9;

    /**
     * 内置数字10
     */
    public static final int INT_10=10;
    /**
     * 内置数字11
     */
    public static final int INT_11=11;
    /**
     * 内置数字12
     */
    public static final int INT_12=12;
    /**
     * 内置数字13
     */
    public static final int INT_13=13;
    /**
     * 内置数字14
     */
    public static final int INT_14=14;
    /**
     * 内置数字15
     */
    public static final int INT_15=15;
    /**
     * 内置数字16
     */
    public static final int INT_16=16;
    /**
     * 内置数字17
     */
    public static final int INT_17=17;

    /**
     * 字符串30
     */
    public static final String COMMAND_NOT_SUPPORT="30";

}
