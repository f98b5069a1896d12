/*
 * Serves the plugin's start page and three version queries under /index. toWelcom and testPage
 * only send redirects to JSP pages; the other three handlers each write a JSON object as plain
 * text. Each JSON handler decodes the object id from the path and works out the client locale. It
 * then asks echoService for a host session map and passes that map to commMgmt, which returns
 * version, feature or product information. On failure the handlers set success to false, and
 * usually add an errormsg text that messageSource looks up by code. The JSON is always passed
 * through CharactorUtil.enscapeHtml before it is written.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.impl.CommMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.util.CharactorUtil;
import com.zalneren.issp.ultrapathplugin.util.CommonUtil;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.support.RequestContextUtils;
import org.springframework.web.servlet.view.RedirectView;

/**
 * 系统默认页控制类
 */
@Controller
@RequestMapping(value = "/index")
public class IndexController {
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(IndexController.class);

    private final EchoService echoService;
    /**
     * Made directly for each controller instance rather than injected. The JSON handlers send all
     * version, feature and product queries through it, using the host map from echoService.
     */
    private CommMgmtBizImpl commMgmt = new CommMgmtBizImpl();
    /**
     * Turns fixed codes such as "1018", "1025" and "1026", and BaseException return codes, into
     * text in the request's language. The error and warning branches call it directly, so it has
     * to be set through setMessageSource before they run.
     */
    private MessageSource messageSource;//提示信息语言标识

    private CommMgmtBiz commMgmtBiz;

    /**
     * Spring builds the controller with this constructor, and the qualifier picks the bean named
     * "echoService".
     */
    @Autowired
    public IndexController(@Qualifier("echoService") EchoService echoService) {
        this.echoService = echoService;
    }

    /**
     * 空构造函数
     */
    public IndexController() {
        // With echoService null, any handler that calls echoService.getHostSession fails on a null
        // reference.
        this.echoService = null;
    }

    /**
     * 获取message获取器
     *
     * @return 返回
     */
    public MessageSource getMessageSource() {
        return this.messageSource;
    }

    /**
     * 设置messageSource
     *
     * @param messageSource messageSource
     */
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * 获取逻辑
     *
     * @return 逻辑
     */
    public CommMgmtBiz getCommMgmtBiz() {
        return commMgmtBiz;
    }

    /**
     * 设置逻辑
     *
     * @param commMgmtBiz 逻辑
     */
    public void setCommMgmtBiz(CommMgmtBiz commMgmtBiz) {
        this.commMgmtBiz = commMgmtBiz;
    }

    /**控制跳转到登陆信息页面
     * @param request 请求参数
     * @param response 返回参数
     * @return 返回页面视图
     */
    @RequestMapping
    public ModelAndView toWelcom(HttpServletRequest request, HttpServletResponse response) {
        // The session map is used here only to get the user name for the log lines; the redirect
        // below does not depend on it.
        Map<String, String> host = null;
        String username = "";
        try {
             // Looks up the session with the fixed key "aa" rather than a path object id. Any of
             // the three caught exceptions is logged and the handler goes on.
             host = echoService.getHostSession("aa");
             username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while toWelcom.----Method:toWelcom");
        } catch (InvalidPropertyFaultMsg e1) {
            LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while toWelcom.----Method:toWelcom");
        } catch (BaseException e2) {
            LOGGER.error("UserID: " + username + ",BaseException occured while toWelcom.----Method:toWelcom");
        }
        // Also runs after a caught exception. In that case username is still the empty string it
        // started with.
        LOGGER.info("UserID: " + username + ",Client login success. The ip is " + request.getRemoteAddr());
    	// Sends a redirect to an absolute path, whatever the session lookup returned.
    	return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/index.jsp"));
    }
    
    /**
     * 测试跳转到msgPage页面
     *
     * @param request  请求参数
     * @param response 返回参数
     * @return 返回页面视图
     */
    @RequestMapping(value = "/msgPage")
    public ModelAndView testPage(HttpServletRequest request, HttpServletResponse response) {
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/msgPage.jsp"));
    }

    /**
     * 客户端版本号以及内核和服务的版本号
     *
     * @param encodedObjectId ObjectId
     * @param request         请求参数
     * @param response        返回参数
     * @throws IOException IO异常
     */
    @RequestMapping(value = "getVersion/{objectId}")
    public void getVersion(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                           HttpServletResponse response) throws IOException {
        // The path variable arrives encoded, so it is decoded before it is used as the session
        // lookup key.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);

        // The body is JSON text but is sent as text/plain in UTF-8, after HTML escaping.
        response.setContentType("text/plain;charset=utf-8");
        //获取客户端语言
        Locale locale = RequestContextUtils.getLocale(request);
        // The locale from Spring is reformatted by CommonUtil before it is used for every
        // messageSource lookup in this request.
        locale = CommonUtil.formatExploterLocal(locale);

        JSONObject resultVersion = new JSONObject();
        String username = "";
        Map<String, String> host = null;
        try {
            // The returned map is both the source of loginUserName for logging and the argument to
            // every commMgmt call below.
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            // A session fault of either vim25 kind is reported with code "1018". Returning early
            // keeps the null host map away from commMgmt.
            resultVersion.put("success", false);
            resultVersion.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get version.----Method:getVersion");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVersion.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e1) {
            resultVersion.put("success", false);
            resultVersion.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ", InvalidPropertyFaultMsg occured while get version.----Method:getVersion");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVersion.toString()));
            return;
        } catch (BaseException e2) {
            resultVersion.put("success", false);
            // BaseException carries its own return code, which is used directly as the message
            // key.
            resultVersion.put("errormsg", messageSource.getMessage(e2.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ", BaseException occured while get version.----Method:getVersion");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVersion.toString()));
            return;
        }
        try {
            // A BaseException here skips all version fields and falls to the catch, which still
            // writes the response once at the end.
            VersionInfo versionInfo = commMgmt.getVersion(host);
            if (null != versionInfo) {
                resultVersion.put("kernelVersion", versionInfo.getDriverVer());
                resultVersion.put("providerVersion", versionInfo.getServiceVer());
                // clientVersion is the plugin's own constant. The branch below compares the driver
                // version against it. For an ESXi UltraPath version of "V100" with a negative
                // compareVersion result, it adds lowVersion with message "1026". Any positive
                // result adds lowVersion with "1025". A zero result, or a negative one without
                // "V100", adds neither key.
                resultVersion.put("clientVersion", VersionInfo.PLUGIN_VERSION);
                //esxi环境检查版本和告警显示
                if ((versionInfo.getEsxiUltrapathVersionV().equals("V100")) &&
                    (versionInfo.compareVersion(VersionInfo.PLUGIN_VERSION) < 0)) {
                    //驱动内核版本 小于 21.06.084
                    resultVersion.put("lowVersion", true);
                    resultVersion.put("errormsg", messageSource.getMessage("1026", null, locale));
                } else if (versionInfo.compareVersion(VersionInfo.PLUGIN_VERSION) > 0) {
                    //驱动内核版本 大于 21.06.084
                    resultVersion.put("lowVersion", true);
                    resultVersion.put("errormsg", messageSource.getMessage("1025", null, locale));
                }
                // success is true even when lowVersion and a warning errormsg were added, so the
                // client has to check both.
                resultVersion.put("success", true);
                LOGGER.info("UserID: " + username + ",get version success.----Method:getVersion");
            } else {
                LOGGER.info("UserID: " + username + ",version Info is null.----Method:getVersion");
                // A null VersionInfo gives success false with no errormsg key.
                resultVersion.put("success", false);
            }
        } catch (BaseException e) {
            resultVersion.put("success", false);
            resultVersion.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get version.----Method:getVersion");
        }
        // Single write point for every path that did not return early.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultVersion.toString()));
    }

    /**
     * 检查当前版本支持的特性
     *
     * @param encodedObjectId ObjectId
     * @param request         请求参数
     * @param response        返回参数
     * @throws IOException IO异常
     */
    @RequestMapping(value = "chekVersionForSupportedFeatures/{objectId}")
    public void chekVersionForSupportedFeatures(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                                                HttpServletResponse response) throws IOException {
        // Follows the same decode, locale and session steps as getVersion, with the same
        // early-return error responses.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);

        response.setContentType("text/plain;charset=utf-8");
        //获取客户端语言
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);

        String username = "";
        JSONObject resultForSupportedFeatures = new JSONObject();
        Map<String, String> host = null;

        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultForSupportedFeatures.put("success", false);
            resultForSupportedFeatures.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get chekVersionForSupportedFeatures.----Method:chekVersionForSupportedFeatures");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultForSupportedFeatures.toString()));
            return;
        } catch (InvalidPropertyFaultMsg ie) {
            resultForSupportedFeatures.put("success", false);
            resultForSupportedFeatures.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",InvalidPropertyFaultMsg occured while get chekVersionForSupportedFeatures.----Method:chekVersionForSupportedFeatures");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultForSupportedFeatures.toString()));
            return;
        } catch (BaseException be) {
            resultForSupportedFeatures.put("success", false);
            resultForSupportedFeatures.put("errormsg", messageSource.getMessage(be.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get chekVersionForSupportedFeatures.----Method:chekVersionForSupportedFeatures");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultForSupportedFeatures.toString()));
            return;
        }
        try {
            // Both queries run before the null check, so a BaseException from either one skips all
            // feature flags and reaches the catch below.
            VersionInfo versionInfo = commMgmt.getVersion(host);
            SupportedFeaturesInfo supportedFeaturesInfo = commMgmt.getSupportedFeatures(host);
            if (null != versionInfo) {
                //版本环境是否支持io时延门限自定义，0支持 1不支持
                String isEsxiVersionSupportIo = "0";
                if (!VersionInfo.isEsxiUltraPathSupportedIoLatencyThreshold(versionInfo, supportedFeaturesInfo)) {
                    isEsxiVersionSupportIo = "1";
                }
                // The JSON key is isEsxiVersionSupportIoLate, which is shorter than the local
                // variable name; clients read this exact key.
                resultForSupportedFeatures.put("isEsxiVersionSupportIoLate", isEsxiVersionSupportIo);

                //版本环境是否支持路径链路统计清零
                String isEsxiVersionSupportClearPathStatistic = "0";
                // Uses the same "0"/"1" convention, here decided by the clear-path-statistic
                // check.
                if (!VersionInfo.isEsxiUltraPathSupportedClearPathStatistic(versionInfo, supportedFeaturesInfo)) {
                    isEsxiVersionSupportClearPathStatistic = "1";
                }
                resultForSupportedFeatures.put("isEsxiVersionSupportClearPathStatistic", isEsxiVersionSupportClearPathStatistic);
                // Set only after both flags are present, so a true success always comes with both
                // keys.
                resultForSupportedFeatures.put("success", true);
                LOGGER.info("UserID: " + username + ",get version success.----Method:chekVersionForSupportedFeatures");
            } else {
                LOGGER.info("UserID: " + username + ",version Info is null.----Method:chekVersionForSupportedFeatures");
                // As in getVersion, a null VersionInfo gives success false without an errormsg.
                resultForSupportedFeatures.put("success", false);
            }
        } catch (BaseException e) {
            resultForSupportedFeatures.put("success", false);
            resultForSupportedFeatures.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get chekVersionForSupportedFeatures.----Method:chekVersionForSupportedFeatures");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultForSupportedFeatures.toString()));
    }

    /**
     * 获取客户端和服务端的版本和产品版本
     *
     * @param encodedObjectId ObjectId
     * @param request         请求参数
     * @param response        返回参数
     * @throws IOException IO异常
     */
    @RequestMapping(value = "getVersionForProduct/{objectId}")
    public void getVersionForProduct(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                                     HttpServletResponse response) throws IOException {
        // Decodes the path and sets up the session the same way as the other two JSON handlers.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        JSONObject result = new JSONObject();
        String username = "";

        response.setContentType("text/plain;charset=utf-8");
        //获取客户端语言
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);

        Map<String, String> host = null;

        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get getVersionForProduct.----Method:getVersionForProduct");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e1) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",InvalidPropertyFaultMsg occured while get getVersionForProduct.----Method:getVersionForProduct");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e2) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e2.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get version.----Method:getVersionForProduct");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try {
            // The product version query runs only when VersionInfo is non-null. An error from this
            // getVersion call goes to the outer catch.
            VersionInfo versionInfo = commMgmt.getVersion(host);
            if (null != versionInfo) {
                try {
                    // The inner try lets one error code pass without failing the request. Any
                    // other code ends the request inside the inner catch.
                    ProductVersionInfo productVersionInfo = commMgmt.getProductVersion(host);
                    // Set to "true" before the null check, so a null product info still reports
                    // support, with an empty vSphereProductVersion.
                    result.put("isSupportProductVer", "true");
                    if (productVersionInfo != null) {
                        result.put("vSphereProductVersion", productVersionInfo.getProductVer());
                    } else {
                        result.put("vSphereProductVersion", "");
                        LOGGER.error("UserID: " + username
                            + ",productVersionInfo == null.----Method:getVersionForProduct");
                    }
                } catch (BaseException e) {
                    // Return code COMMAND_NOT_SUPPORT switches isSupportProductVer to "false" and
                    // leaves out vSphereProductVersion. The version fields and success true are
                    // still added below.
                    if (e.getRetCode().equals(UltraPathConstant.COMMAND_NOT_SUPPORT)) {
                        //错误码30：不支持查询产品版本
                        result.put("isSupportProductVer", "false");
                    } else {
                        // For any other code, the response is written and the method returns at
                        // once, so no version fields are included.
                        result.put("success", false);
                        result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                        LOGGER.error("UserID: " + username
                            + ",BaseException occured while get getVersionForProduct.----Method:getVersionForProduct");
                        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
                        return;
                    }
                }
                // Reached after a product version, a null product, or the unsupported-command
                // case.
                result.put("kernelVersion", versionInfo.getDriverVer());
                result.put("providerVersion", versionInfo.getServiceVer());
                result.put("clientVersion", VersionInfo.PLUGIN_VERSION);
                // A fixed literal, not taken from VersionInfo or the host.
                result.put("clientProductVersion", "21.6.3");
                result.put("success", true);
                LOGGER.info("UserID: " + username + ",get version success.----Method:getVersionForProduct");
            } else {
                LOGGER.info("UserID: " + username + ",getVersionForProduct Info is null.----Method:getVersionForProduct");
                result.put("success", false);
            }
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username
                + ",BaseException occured while get getVersionForProduct.----Method:getVersionForProduct");
        }
        // Shared final write for the success, null-version and outer-exception paths.
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
}
