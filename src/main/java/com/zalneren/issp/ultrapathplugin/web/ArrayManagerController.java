/*
 * Serves the array management screens under /arraymanager. Some mappings only redirect to JSP
 * pages. The POST handlers read, change or clear multipath settings for the host named by an
 * encoded object id. Each POST handler decodes that id, gets a host session map from echoService,
 * checks any request parameters it needs, calls the ArrayMgmtBizImpl or CommMgmtBizImpl field, and
 * writes one JSON object with a success flag and, on failure, a localized errormsg. HC split sizes
 * go to the service in 512-byte units and come back to the page as a number plus a unit, through
 * transeSpliteSize and convertByteToManual.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.impl.ArrayMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.biz.impl.CommMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.CharactorUtil;
import com.zalneren.issp.ultrapathplugin.util.CommonUtil;
import com.zalneren.issp.ultrapathplugin.util.Util;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.support.RequestContextUtils;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Class description: Controller of array, it receive the request from web page then arrange service for it.
 */

@Controller
@RequestMapping("/arraymanager")
public class ArrayManagerController {
    /**
     * log instance
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(ArrayManagerController.class);
    /**
     * Turns an object id into a host session map. Every POST handler calls getHostSession first
     * and stops with an error response when it throws. Only the constructors set it, so it stays
     * the same for the life of the controller.
     */
    private final EchoService echoService;
    /**
     * message source instance
     */
    private MessageSource messageSource;
    /**
     * array management biz instance
     */
    private ArrayMgmtBiz arrayMgmtBiz;
    /**
     * Array service that the handlers call to list, read, set and clear configuration. It is
     * created together with the controller instead of through a setter.
     */
    private ArrayMgmtBizImpl arrayMgmt = new ArrayMgmtBizImpl();
    private CommMgmtBiz commMgmtBiz; 
    /**
     * Common service used for version and supported-feature queries and for LUN switching. Like
     * arrayMgmt, it is created together with the controller.
     */
    private CommMgmtBizImpl commMgmt = new CommMgmtBizImpl();
    
    /**
     * Spring uses this constructor and injects the bean qualified as echoService, which the
     * handlers need to resolve host sessions.
     */
    @Autowired
    public ArrayManagerController(@Qualifier("echoService") EchoService echoServicel) {
        this.echoService = echoServicel;
    }

    /**
     * Leaves echoService null, so a controller built this way cannot serve the POST handlers,
     * since each one begins with echoService.getHostSession.
     */
    public ArrayManagerController() {
        echoService = null;
    }
            
    public CommMgmtBiz getCommMgmtBiz() {
        return commMgmtBiz;
    }

    public void setCommMgmtBiz(CommMgmtBiz commMgmtBiz) {
        this.commMgmtBiz = commMgmtBiz;
    }
    
    /**
     * get arrayMgmtBiz
     * 
     * @return a instance of ArrayMgmtBiz
     */
    public ArrayMgmtBiz getArrayMgmtBiz() {
        return arrayMgmtBiz;
    }

    /**
     * set arrayMgmtBiz
     * 
     * @param arrayMgmtBiz ArrayMgmtBiz instance
     */
    public void setArrayMgmtBiz(ArrayMgmtBiz arrayMgmtBiz) {
        this.arrayMgmtBiz = arrayMgmtBiz;
    }

    /**
     * get messageSource
     * 
     * @return a MessageSource object
     */
    public MessageSource getMessageSource() {
        return messageSource;
    }

    /**
     * set messageSource
     * 
     * @param messageSource MessageSource object
     */
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
    
    /**
     * Open array management jsp page.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ModelAndView
     */
    @RequestMapping
    public ModelAndView toArrayManager(HttpServletRequest request, HttpServletResponse response) {
        // Default mapping for /arraymanager. It answers with a browser redirect to the array
        // manager page under the vSphere client path instead of rendering a view.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/arrayManager.jsp"));

    }

    /**
     * Get all array list.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    
    @RequestMapping(value = "getArrayList/{objectId}", method = RequestMethod.POST)
    public void getArrayList(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        // The decoded id selects the host session, and the host map obtained below is the only
        // host reference that the service call in this method receives.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        response.setContentType("text/plain;charset=utf-8");
        // The request locale is normalised by CommonUtil.formatExploterLocal before any message
        // lookup, and every errormsg in this method uses the normalised value.
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        JSONObject resultAlist = new JSONObject();
        String username = "";
        Map<String, String> host = null;
        // username stays empty when getHostSession throws, because it is assigned only after the
        // call returns, so those error logs carry an empty user id. Both vSphere fault types map
        // to message key 1018, while a BaseException supplies its own return code as the key. Each
        // catch writes its response and returns, so the service is never called without a host.
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultAlist.put("success", false);
            resultAlist.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ", RuntimeFaultFaultMsg occured while get all array list. ----Method:getArrayList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAlist.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultAlist.put("success", false);
            resultAlist.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ", InvalidPropertyFaultMsg occured while get all array list. ----Method:getArrayList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAlist.toString()));
            return;
        } catch (BaseException e) {
            resultAlist.put("success", false);
            resultAlist.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username
                + ",BaseException occured while get all array list. ----Method:getArrayList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAlist.toString()));
            return;
        }

        try {
            // A null list is treated like an empty one: rows becomes an empty JSON array and
            // success is still true. The alias is sent as arrayName. getArrayOptionList produces
            // the same seven keys per array.
            List<ArrayInfo> arrayInfoList = arrayMgmt.getArrayList(host);
            JSONArray arrayInfos = new JSONArray();
            if (null != arrayInfoList) {
                for (ArrayInfo arrayInfo : arrayInfoList) {
                    JSONObject jsonobjectArrayInfo = new JSONObject();
                    jsonobjectArrayInfo.put("arrayID", arrayInfo.getArrayId());
                    jsonobjectArrayInfo.put("arrayName", arrayInfo.getArrayAlias());
                    jsonobjectArrayInfo.put("arraySN", arrayInfo.getArraySN());
                    jsonobjectArrayInfo.put("arrayVendorID", arrayInfo.getVendorId());
                    jsonobjectArrayInfo.put("arrayProductID", arrayInfo.getProductId());
                    jsonobjectArrayInfo.put("arrayInterface", arrayInfo.getArrayInterface());
                    jsonobjectArrayInfo.put("isVis", arrayInfo.getIsVis());
                    arrayInfos.put(jsonobjectArrayInfo);
                }
            }
            resultAlist.put("rows", arrayInfos);
            resultAlist.put("success", true);
            LOGGER.info("UserID: " + username + ",get all array list success.----Method:getArrayList");
        } catch (BaseException e) {
            resultAlist.put("success", false);
            resultAlist.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get all array list.----Method:getArrayList");
        }
        // The success outcome and the service-error outcome both reach this single write. The JSON
        // text passes through CharactorUtil.enscapeHtml first.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultAlist.toString()));
    }
    
    /**
     * Get all array option list.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "getArrayOptionList/{objectId}", method = RequestMethod.POST)
    public void getArrayOptionList(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        // Produces the same JSON as getArrayList: the same lookup, the same 1018 and return-code
        // errors, and the same seven keys per array. The two handlers have to be changed together
        // when a row field is added.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        response.setContentType("text/plain;charset=utf-8");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        JSONObject resultOptionList = new JSONObject();
        String username = "";
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultOptionList.put("success", false);
            resultOptionList.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",RuntimeFaultFaultMsg occured while get array option list. ----Method:getArrayOptionList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultOptionList.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultOptionList.put("success", false);
            resultOptionList.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",InvalidPropertyFaultMsg occured while get array optionlist. ----Method:getArrayOptionList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultOptionList.toString()));
            return;
        } catch (BaseException e) {
            resultOptionList.put("success", false);
            resultOptionList.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get array optionlist. ----Method:getArrayOptionList");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultOptionList.toString()));
            return;
        }
        
        try {
            // As in getArrayList, a null list from the service still yields success true with an
            // empty rows array.
            List<ArrayInfo> arrayInfoList = arrayMgmt.getArrayList(host);
            JSONArray arrayInfos = new JSONArray();
            if (null != arrayInfoList) {
                for (ArrayInfo arrayInfo : arrayInfoList) {
                    JSONObject jsonobjectArrayInfo = new JSONObject();
                    jsonobjectArrayInfo.put("arrayVendorID", arrayInfo.getVendorId());
                    jsonobjectArrayInfo.put("arrayID", arrayInfo.getArrayId());
                    jsonobjectArrayInfo.put("arrayName", arrayInfo.getArrayAlias());
                    jsonobjectArrayInfo.put("arraySN", arrayInfo.getArraySN());
                    jsonobjectArrayInfo.put("arrayProductID", arrayInfo.getProductId());
                    jsonobjectArrayInfo.put("arrayInterface", arrayInfo.getArrayInterface());
                    jsonobjectArrayInfo.put("isVis", arrayInfo.getIsVis());
                    arrayInfos.put(jsonobjectArrayInfo);
                }
            }
            resultOptionList.put("rows", arrayInfos);
            resultOptionList.put("success", true);
            LOGGER.info("UserID: " + username + ",get array optionlist success.----Method:getArrayOptionList");
        } catch (BaseException e) {
            resultOptionList.put("success", false);
            resultOptionList.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username
                + ",BaseException occured while get array optionlist.----Method:getArrayOptionList");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultOptionList.toString()));
    }
    
    /**
     * Open single array cfg jsp page.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ModelAndView
     */
    @RequestMapping("configSingleArray")
    public ModelAndView configSingleArray(HttpServletRequest request, HttpServletResponse response) {
        // Only redirects. No host session or request parameter is read here.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/singleArrayCfg.jsp"));

    }
    
    /**
     * Open all array cfg jsp page.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ModelAndView
     */
    @RequestMapping("configAllArray")
    public ModelAndView configAllArray(HttpServletRequest request, HttpServletResponse response) {
        // Only redirects to the all-array configuration page. No host session or request parameter
        // is read here.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/allArrayCfg.jsp"));

    }
    
    /**
     * Get single array config, return json object that contains array config parameters.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "getSingleArrayCfg/{objectId}", method = RequestMethod.POST)
    public void getSingleArrayCfg(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        response.setContentType("text/plain;charset=utf-8");
        locale = CommonUtil.formatExploterLocal(locale);
        // arrayId and arraySN are checked before any host lookup: arrayId must pass Util.checkNum
        // and arraySN must not be blank.
        String arrayId = request.getParameter("arrayId");
        String arraySN = request.getParameter("arraySN");
        
        JSONObject resultSingleCfg = new JSONObject();
        String username = "";
        // getSession(false) returns the existing session or null and never creates one, so the
        // rejection branch can only invalidate a session that already exists.
        HttpSession httpSession = request.getSession(false);
        if (Util.checkNum(arrayId)
            && !StringUtils.isBlank(arraySN)) {
            Map<String, String> host = null;
            try {
                host = echoService.getHostSession(objectId);
                username = host.get("loginUserName");
            } catch (RuntimeFaultFaultMsg e) {
                resultSingleCfg.put("success", false);
                resultSingleCfg.put("errormsg",
                    messageSource.getMessage("1018", null, locale));
                LOGGER.error("UserID: " + username
                    + ",RuntimeFaultFaultMsg  occured while get single array config. ----Method:getSingleArrayCfg");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleCfg.toString()));
                return;
            } catch (InvalidPropertyFaultMsg e) {
                resultSingleCfg.put("success", false);
                resultSingleCfg.put("errormsg",
                    messageSource.getMessage("1018", null, locale));
                LOGGER.error("UserID: " + username
                    + ",InvalidPropertyFaultMsg  occured while get single array config. ----Method:getSingleArrayCfg");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleCfg.toString()));
                return;
            } catch (BaseException e) {
                resultSingleCfg.put("success", false);
                resultSingleCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username
                    + ",BaseException occured while get single array config. ----Method:getSingleArrayCfg");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleCfg.toString()));
                return;
            }
            try {      
                
                // When the service returns null, nothing is put into resultSingleCfg. The response
                // is then an empty JSON object with neither a success key nor an errormsg.
                ArrayConfigInfo arrayConfigInfo = arrayMgmt.getSingleArrayCfg(host, arrayId, arraySN);

                if (null != arrayConfigInfo) {
                    resultSingleCfg.put("ContinuumIONum", arrayConfigInfo.getContinuumIONum());
                    resultSingleCfg.put("iOSuspensionTime", arrayConfigInfo.getiOSuspensionTime());
                    resultSingleCfg.put("LoadBalanceMode", arrayConfigInfo.getLoadBalanceMode());
                    resultSingleCfg.put("LoadBalancePolicy", arrayConfigInfo.getLoadBalancePolicy());
                    resultSingleCfg.put("LunSwitch", arrayConfigInfo.getLunSwitch());
                    resultSingleCfg.put("VlunIoTimeoutTime", arrayConfigInfo.getVlunIoTimeoutTime());
                    resultSingleCfg.put("success", true);
                    LOGGER.info("UserID: " + username + ",get single array config success.----Method:getSingleArrayCfg");
                }
            } catch (BaseException e) {
                resultSingleCfg.put("success", false);
                resultSingleCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username
                    + ",BaseException occured while get single array config.----Method:getSingleArrayCfg");
            }
            
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleCfg.toString()));
        } else {
            // Rejected parameters give key 1017 and end the caller's HTTP session. username is
            // still empty at this point because no host lookup has run.
            resultSingleCfg.put("success", false);
            resultSingleCfg.put("errormsg",
                messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username
                + ",get single array config failed, session may be hijacked.----Method:getSingleArrayCfg");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleCfg.toString()));
            return;
        }

    }
    
    /**
     * Get global array config, return json object that contains array config parameters.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "getAllArrayCfg/{objectId}", method = RequestMethod.POST)
    public void getAllArrayCfg(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        String username = "";
        JSONObject resultAllCfg = new JSONObject();
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultAllCfg.put("success", false);
            resultAllCfg.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",RuntimeFaultFaultMsg occured while get all array config. ----Method:getAllArrayCfg");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllCfg.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultAllCfg.put("success", false);
            resultAllCfg.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",InvalidPropertyFaultMsg occured while get getAllArrayCfg. ----Method:getAllArrayCfg");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllCfg.toString()));
            return;
        } catch (BaseException e) {
            resultAllCfg.put("success", false);
            resultAllCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username
                + ",BaseException occured while get getAllArrayCfg. ----Method:getAllArrayCfg");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllCfg.toString()));
            return;
        }
        
        try {
            GlobalConfigInfo globalConfigInfo = arrayMgmt.getAllArrayCfg(host);
            // Both support flags start at "0", meaning supported, and become "1" only when a check
            // returns false. If getVersion returns null, neither check runs and both flags stay
            // "0".
            String isEsxiVersionSupportHc = "0";
            String isEsxiVersionSupportHcAutoMode = "0";

            // Version and feature data both come from commMgmt with the same host map. A
            // BaseException from either call skips everything else and the catch below writes the
            // error instead.
            VersionInfo versionInfo = commMgmt.getVersion(host);
            SupportedFeaturesInfo supportedFeaturesInfo = commMgmt.getSupportedFeatures(host);
            
            if (null != versionInfo) {
            	
            	// HC support depends on both the version and the feature set, while HC auto mode
            	// depends on the feature set alone.
            	if (!VersionInfo.isEsxiUltraPathSupportedHc(versionInfo, supportedFeaturesInfo)) {
                	isEsxiVersionSupportHc = "1";
                }
            	
            	if (!VersionInfo.isSupportedHcAutoMode(supportedFeaturesInfo)) {
            		isEsxiVersionSupportHcAutoMode = "1";
                }
            }  

            // With a null config no keys are added at all, not even the flags, so the response is
            // an empty object without success.
            if (null != globalConfigInfo) {
                // Most keys start with a capital letter, but iOSuspensionTime and the three
                // highLatency keys do not. The page sees exactly these spellings, and
                // getAllArrayCfgAndIoLatencyThreshold repeats them.
                resultAllCfg.put("ContinuumIONum", globalConfigInfo.getContinuumIONum());
                resultAllCfg.put("FailBackTime", globalConfigInfo.getFailBackTime());
                resultAllCfg.put("FaultIntervalTime", globalConfigInfo.getFaultIntervalTime());
                resultAllCfg.put("IdleIntervalTime", globalConfigInfo.getIdleIntervalTime());
                resultAllCfg.put("IedMinIo", globalConfigInfo.getIedMinIo());
                resultAllCfg.put("IedRecoveryTime", globalConfigInfo.getIedRecoveryTime());
                resultAllCfg.put("IedThreshold", globalConfigInfo.getIedThreshold());
                resultAllCfg.put("IedTime", globalConfigInfo.getIedTime());
                resultAllCfg.put("IfdRecoveryTime", globalConfigInfo.getIfdRecoveryTime());
                resultAllCfg.put("IfdThreshold", globalConfigInfo.getIfdThreshold());
                resultAllCfg.put("IfdTime", globalConfigInfo.getIfdTime());
                resultAllCfg.put("iOSuspensionTime", globalConfigInfo.getiOSuspensionTime());
                resultAllCfg.put("LoadBalanceMode", globalConfigInfo.getLoadBalanceMode());
                resultAllCfg.put("highLatencyDegradedTime", globalConfigInfo.getHighLatencyDegradedTime());
                resultAllCfg.put("highLatencyDegradedThreshold", globalConfigInfo.getHighLatencyDegradedThreshold());
                resultAllCfg.put("highLatencyDegradedRecovery", globalConfigInfo.getHighLatencyDegradedRecovery());
                resultAllCfg.put("LoadBalancePolicy", globalConfigInfo.getLoadBalancePolicy());
                resultAllCfg.put("LunSwitch", globalConfigInfo.getLunSwitch());
                resultAllCfg.put("RetryInterval", globalConfigInfo.getRetryInterval());
                resultAllCfg.put("RetryNum", globalConfigInfo.getRetryNum());
                resultAllCfg.put("TodRecoveryTime", globalConfigInfo.getTodRecoveryTime());
                resultAllCfg.put("TodThreshold", globalConfigInfo.getTodThreshold());
                resultAllCfg.put("TodTime", globalConfigInfo.getTodTime());
                resultAllCfg.put("VlunIoTimeoutTime", globalConfigInfo.getVlunIoTimeoutTime());
                // HC values are sent only when HC is supported. Otherwise the five HC keys are
                // sent as empty strings, so they are present in every successful response.
                if (isEsxiVersionSupportHc.equals("0")) {
                	resultAllCfg.put("hcMode", globalConfigInfo.getHcMode());
                	resultAllCfg.put("hcLBMode", globalConfigInfo.getHcLBMode());
                    resultAllCfg.put("hcMaster", globalConfigInfo.getHcMasterArraySN());
                	// getHcSplitSize is a count of 512-byte units. It is turned into bytes and
                	// then into the largest unit that divides it exactly. Example: "128" gives 128
                	// × 512 = 65536 bytes, which convertByteToManual turns into ["64", "KB"], so
                	// hcSplitSizeNum is 64 and hcSplitSizeDanwei is KB. Both calls convert the
                	// same input, so the number and the unit always agree. A non-numeric size
                	// makes Long.parseLong throw NumberFormatException, which the BaseException
                	// catch does not handle.
                	String danwei = convertByteToManual(Long.parseLong(globalConfigInfo.getHcSplitSize()) * CommonUtil.INT_512).get(1);
                	long number = Long.parseLong(convertByteToManual(Long.parseLong(globalConfigInfo.getHcSplitSize()) * CommonUtil.INT_512).get(0));
                	resultAllCfg.put("hcSplitSizeDanwei", danwei);
                	resultAllCfg.put("hcSplitSizeNum", number);
                } else {
                	resultAllCfg.put("hcMode", "");
                	resultAllCfg.put("hcLBMode", "");
                	resultAllCfg.put("hcMaster", "");
                	resultAllCfg.put("hcSplitSizeDanwei", "");
                	resultAllCfg.put("hcSplitSizeNum", "");
                }
                
            	resultAllCfg.put("isEsxiVersionSupportHc", isEsxiVersionSupportHc);
            	resultAllCfg.put("isEsxiVersionSupportHcAutoMode", isEsxiVersionSupportHcAutoMode);   
            	
            	resultAllCfg.put("success", true);
                LOGGER.info("UserID: " + username + ",get all array config success. ----Method:getAllArrayCfg");
            }
        } catch (BaseException e) {
            resultAllCfg.put("success", false);
            resultAllCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get all array config.----Method:getAllArrayCfg");
        }

        response.getWriter().write(CharactorUtil.enscapeHtml(resultAllCfg.toString()));

    }

    /**
     * Get global array config and IO latency threshold, return json object that contains config parameters.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "getAllArrayCfgAndIoLatencyThreshold/{objectId}", method = RequestMethod.POST)
    public void getAllArrayCfgAndIoLatencyThreshold(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        // Returns the same global configuration as getAllArrayCfg, plus two more support flags (IO
        // latency and HC load-balance mode) and the IO latency threshold itself. Session handling
        // and error keys are the same.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        String username = "";
        JSONObject resultAllArrayCfg = new JSONObject();
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            resultAllArrayCfg.put("success", false);
            resultAllArrayCfg.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",IOException occured while get getAllArrayCfgAndIoLatencyThreshold.----Method:getAllArrayCfgAndIoLatencyThreshold");

            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllArrayCfg.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultAllArrayCfg.put("success", false);
            resultAllArrayCfg.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username
                + ",IOException occured while get getAllArrayCfgAndIoLatencyThreshold.----Method:getAllArrayCfgAndIoLatencyThreshold");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllArrayCfg.toString()));
            return;
        } catch (BaseException e) {
            resultAllArrayCfg.put("success", false);
            resultAllArrayCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username
                + ",BaseException occured while get getAllArrayCfgAndIoLatencyThreshold.----Method:getAllArrayCfgAndIoLatencyThreshold");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultAllArrayCfg.toString()));
            return;
        }
        
        try {
            GlobalConfigInfo globalConfigInfo = arrayMgmt.getAllArrayCfg(host);
            // All four flags start at "0" (supported). If getVersion returns null they all stay
            // "0", but no IoLatencyThreshold key is written, because the threshold is read only
            // inside the version branch.
            String isEsxiVersionSupportHc = "0";
            String isEsxiVersionSupportIoLatency = "0";
            String isEsxiVersionSupportHcLbMode = "0";
            String isEsxiVersionSupportHcAutoMode = "0";

            VersionInfo versionInfo = commMgmt.getVersion(host);
            SupportedFeaturesInfo supportedFeaturesInfo = commMgmt.getSupportedFeatures(host);
            
            if (null != versionInfo) {
            	if (!VersionInfo.isEsxiUltraPathSupportedHc(versionInfo, supportedFeaturesInfo)) {
                	isEsxiVersionSupportHc = "1";
                }
            	
            	if (!VersionInfo.isSupportedHcAutoMode(supportedFeaturesInfo)) {
            		isEsxiVersionSupportHcAutoMode = "1";
                }
            	
            	if (!VersionInfo.isEsxiUltraPathSupportedIoLatencyThreshold(versionInfo, supportedFeaturesInfo)) {
                	isEsxiVersionSupportIoLatency = "1";
                } else {
                	// The threshold is read only when the host supports it, and it is put into the
                	// response before the global config null check. A null config therefore yields
                	// an object holding only IoLatencyThreshold. A BaseException here skips the
                	// remaining steps, and the catch adds success false and errormsg to whatever
                	// was already put.
                	IoLatencyThresholdInfo ioLatencyThresholdInfo = arrayMgmt.getIoLatencyThreshold(host);
                	resultAllArrayCfg.put("IoLatencyThreshold", ioLatencyThresholdInfo.getIoLatencyThreshold());
                }
            	
            	if (!VersionInfo.isEsxiUltraPathSupportedHCLBMode(versionInfo, supportedFeaturesInfo)) {
                	isEsxiVersionSupportHcLbMode = "1";
                }
            }  

            if (null != globalConfigInfo) {
                resultAllArrayCfg.put("ContinuumIONum", globalConfigInfo.getContinuumIONum());
                resultAllArrayCfg.put("FailBackTime", globalConfigInfo.getFailBackTime());
                resultAllArrayCfg.put("FaultIntervalTime", globalConfigInfo.getFaultIntervalTime());
                resultAllArrayCfg.put("IdleIntervalTime", globalConfigInfo.getIdleIntervalTime());
                resultAllArrayCfg.put("IedMinIo", globalConfigInfo.getIedMinIo());
                resultAllArrayCfg.put("IedRecoveryTime", globalConfigInfo.getIedRecoveryTime());
                resultAllArrayCfg.put("IedThreshold", globalConfigInfo.getIedThreshold());
                resultAllArrayCfg.put("IedTime", globalConfigInfo.getIedTime());
                resultAllArrayCfg.put("IfdRecoveryTime", globalConfigInfo.getIfdRecoveryTime());
                resultAllArrayCfg.put("IfdThreshold", globalConfigInfo.getIfdThreshold());
                resultAllArrayCfg.put("IfdTime", globalConfigInfo.getIfdTime());
                resultAllArrayCfg.put("iOSuspensionTime", globalConfigInfo.getiOSuspensionTime());
                resultAllArrayCfg.put("LoadBalanceMode", globalConfigInfo.getLoadBalanceMode());
                resultAllArrayCfg.put("highLatencyDegradedTime", globalConfigInfo.getHighLatencyDegradedTime());
                resultAllArrayCfg.put("highLatencyDegradedThreshold", globalConfigInfo.getHighLatencyDegradedThreshold());
                resultAllArrayCfg.put("highLatencyDegradedRecovery", globalConfigInfo.getHighLatencyDegradedRecovery());
                resultAllArrayCfg.put("LoadBalancePolicy", globalConfigInfo.getLoadBalancePolicy());
                resultAllArrayCfg.put("LunSwitch", globalConfigInfo.getLunSwitch());
                resultAllArrayCfg.put("RetryInterval", globalConfigInfo.getRetryInterval());
                resultAllArrayCfg.put("RetryNum", globalConfigInfo.getRetryNum());
                resultAllArrayCfg.put("TodRecoveryTime", globalConfigInfo.getTodRecoveryTime());
                resultAllArrayCfg.put("TodThreshold", globalConfigInfo.getTodThreshold());
                resultAllArrayCfg.put("TodTime", globalConfigInfo.getTodTime());
                resultAllArrayCfg.put("VlunIoTimeoutTime", globalConfigInfo.getVlunIoTimeoutTime());
                if (isEsxiVersionSupportHc.equals("0")) {
                	resultAllArrayCfg.put("hcMode", globalConfigInfo.getHcMode());
                	// hcLBMode follows its own flag. When HC is supported but HC load-balance mode
                	// is not, hcMode and hcMaster carry values while hcLBMode is an empty string.
                	if (isEsxiVersionSupportHcLbMode.equals("0")) {
                		resultAllArrayCfg.put("hcLBMode", globalConfigInfo.getHcLBMode());
                	} else {
                		resultAllArrayCfg.put("hcLBMode", "");
                	}
                    
                    resultAllArrayCfg.put("hcMaster", globalConfigInfo.getHcMasterArraySN());
                	// Uses the same 512-byte-unit conversion as getAllArrayCfg. For example,
                	// "2097152" becomes 1073741824 bytes and then ["1", "GB"].
                	String danwei = convertByteToManual(Long.parseLong(globalConfigInfo.getHcSplitSize()) * CommonUtil.INT_512).get(1);
                	long number = Long.parseLong(convertByteToManual(Long.parseLong(globalConfigInfo.getHcSplitSize()) * CommonUtil.INT_512).get(0));
                	resultAllArrayCfg.put("hcSplitSizeDanwei", danwei);
                	resultAllArrayCfg.put("hcSplitSizeNum", number);
                } else {
                	resultAllArrayCfg.put("hcMode", "");
                	resultAllArrayCfg.put("hcLBMode", "");
                	resultAllArrayCfg.put("hcMaster", "");
                	resultAllArrayCfg.put("hcSplitSizeDanwei", "");
                	resultAllArrayCfg.put("hcSplitSizeNum", "");
                }
                
            	// setAllArrayCfg reads a request parameter named isEsxiVersionSupportIoLatency and
            	// sends the IO latency threshold only when it is "0", the same value used here for
            	// supported.
            	resultAllArrayCfg.put("isEsxiVersionSupportHc", isEsxiVersionSupportHc);
            	resultAllArrayCfg.put("isEsxiVersionSupportHcAutoMode", isEsxiVersionSupportHcAutoMode);
            	resultAllArrayCfg.put("isEsxiVersionSupportIoLatency", isEsxiVersionSupportIoLatency);
            	resultAllArrayCfg.put("isEsxiVersionSupportHcLbMode", isEsxiVersionSupportHcLbMode);   
            	resultAllArrayCfg.put("success", true);
                LOGGER.info("UserID: " + username + ",get getAllArrayCfgAndIoLatencyThreshold success.----Method:getAllArrayCfgAndIoLatencyThreshold");
            }
        } catch (BaseException e) {
            resultAllArrayCfg.put("success", false);
            resultAllArrayCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getAllArrayCfgAndIoLatencyThreshold.----Method:getAllArrayCfgAndIoLatencyThreshold");
        }

        response.getWriter().write(CharactorUtil.enscapeHtml(resultAllArrayCfg.toString()));

    }

    /**
     * Expresses a byte count in the largest of Byte, KB, MB and GB that divides it exactly, and
     * returns [number, unit] as strings. It keeps dividing by 1024 while the remainder is zero and
     * the quotient is nonzero. When it stops, uiDivide × 1024 + uiMod rebuilds the value in the
     * unit reached. Examples: 65536 gives mod 0 and divide 64, then mod 64, divide 0 and unit 1,
     * so ["64", "KB"]. 1536 stops at once with divide 1 and mod 512, so ["1536", "Byte"]. 0 gives
     * ["0", "Byte"].
     */
    public static ArrayList<String> convertByteToManual(long uiByte) {
    	ArrayList<String> result = new ArrayList<String>();
        long uiDivide = 0;
        long uiMod = 0;
        int uiUnit = 0;
        String[] szUint = {"Byte","KB","MB","GB"};

        uiMod = uiByte % CommonUtil.INT_1024;
        uiDivide = uiByte / CommonUtil.INT_1024;
        
        while ((uiDivide != 0) && (uiMod == 0)) {
            uiMod = uiDivide % CommonUtil.INT_1024;
            uiDivide = uiDivide / CommonUtil.INT_1024;
            uiUnit++;
        }
        
        result.add("" + (uiDivide * CommonUtil.INT_1024 + uiMod));
        result.add(szUint[uiUnit]);
        return result;
    }
    
    /**
     * Open single array advanced cfg jsp page.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ModelAndView
     */
    @RequestMapping("singleArrayAdvancedCfg")
    public ModelAndView singleArrayAdvancedCfg(HttpServletRequest request, HttpServletResponse response) {
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/singleArrayAdvancedCfg.jsp"));

    }
    
    /**
     * Only redirects to the page for the basic and advanced settings of all arrays. No host
     * session or parameter is read.
     */
    @RequestMapping("allArrayBasicAdvancedCfg")
    public ModelAndView allArrayBasicAdvancedCfg(HttpServletRequest request, HttpServletResponse response) {
    	return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/allArrayBasicAdvancedCfg.jsp"));
    	
    }
    
    /**
     * Only redirects to the continuous IO count page. No host session or parameter is read.
     */
    @RequestMapping("continueIoNumCfg")
    public ModelAndView continueIoNumCfg(HttpServletRequest request, HttpServletResponse response) {
    	return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/continueIoNumCfg.jsp"));
    	
    }

    /**
     * Set all array config.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "setAllArrayCfg/{objectId}", method = RequestMethod.POST)
    public void setAllArrayCfg(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String isEsxiVersionSupportIoLatency = "";
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        String username = "";
        HttpSession httpSession = request.getSession(false);
        // paraMap gathers the raw parameters under the names the service reads, and a missing
        // parameter is stored as null. The whole map is written to the log on every outcome, so
        // the attempted settings are recorded even on failure.
        Map<String, String> paraMap = new HashMap<String, String>();       
        paraMap.put("balanceMode", request.getParameter("balanceMode"));
        paraMap.put("balanceAlgorithm", request.getParameter("balanceAlgorithm"));
        paraMap.put("switchLun", request.getParameter("switchLun"));
        paraMap.put("continuumIONum", request.getParameter("continuumIONum"));
        paraMap.put("retryNum", request.getParameter("retryNum"));
        paraMap.put("retryTime", request.getParameter("retryTime"));
        paraMap.put("idleIntervalTime", request.getParameter("idleIntervalTime"));
        paraMap.put("failureIntervalTime", request.getParameter("failureIntervalTime"));
        paraMap.put("failbackDelayTime", request.getParameter("failbackDelayTime"));
        paraMap.put("ioSuspensionTime", request.getParameter("ioSuspensionTime"));
        paraMap.put("virtualDiskOverTime", request.getParameter("virtualDiskOverTime"));
        paraMap.put("ioSeparateOverTime", request.getParameter("ioSeparateOverTime"));
        paraMap.put("ioSeparateOverTimeMax", request.getParameter("ioSeparateOverTimeMax"));
        paraMap.put("overtimrPathRecoveryTime", request.getParameter("overtimrPathRecoveryTime"));
        paraMap.put("ioDiscreteSeparateTime", request.getParameter("ioDiscreteSeparateTime"));
        paraMap.put("ioDiscreteSeparateMinNum", request.getParameter("ioDiscreteSeparateMinNum"));
        paraMap.put("ioDiscreteErrorPercent", request.getParameter("ioDiscreteErrorPercent"));
        paraMap.put("discretePathRecoveryTime", request.getParameter("discretePathRecoveryTime"));
        paraMap.put("failureDiscreteTime", request.getParameter("failureDiscreteTime"));
        paraMap.put("failureDiscreteNum", request.getParameter("failureDiscreteNum"));
        paraMap.put("intermissionPathRecoveryTime", request.getParameter("intermissionPathRecoveryTime"));
        paraMap.put("highLatencyDegradedTime", request.getParameter("highLatencyDegradedTime"));
        paraMap.put("highLatencyDegradedThreshold", request.getParameter("highLatencyDegradedThreshold"));
        paraMap.put("highLatencyDegradedRecovery", request.getParameter("highLatencyDegradedRecovery"));
        paraMap.put("IoLatencyThreshold", request.getParameter("IoLatencyThreshold"));
        paraMap.put("hcMode", request.getParameter("hcMode"));
        paraMap.put("hcLBMode", request.getParameter("hcLBMode"));
        paraMap.put("hcMaster", request.getParameter("hcMaster"));
        
        // "0" selects the IO latency update. Any other value, or a missing parameter, skips
        // setIOLatency.
        isEsxiVersionSupportIoLatency = request.getParameter("isEsxiVersionSupportIoLatency");
        
        Map<String, String> host = null;
        try {
            // The host lookup runs before any parameter validation. A fault here ends the request
            // with 1018 or the BaseException code, and the checks below never run.
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "RuntimeFaultFaultMsg  occured while set all array config.----Method:setAllArrayCfg"
                + "[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "InvalidPropertyFaultMsg  occured while set all array config.----Method:setAllArrayCfg"
                + "[Paramters]:" + paraMap.toString());
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while set all array config.----Method:setAllArrayCfg"
                + "[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        
        // A common-parameter failure gives key 1017 and invalidates the session. Only when the
        // common checks pass does the HC check run, and its failure reports key 1027 without
        // touching the session.
        boolean isAllArrayCfgValid = checkRequestCommonParam(request);
        if (!isAllArrayCfgValid) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "set all array config failed, session may be hijacked.----Method:setAllArrayCfg"
                + "[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
        } else {
        	boolean isHcSettingValid = checkRequestHcParam(request);
        	if (!isHcSettingValid) {
        		result.put("success", false);
                result.put("errormsg",
                    messageSource.getMessage("1027", null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "set all array config failed, session may be hijacked.----Method:setAllArrayCfg"
                    + "[Paramters]:" + paraMap.toString());
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
                return;
        	}
        	
        	// hcSplitSizeNum can be parsed here because checkRequestHcParam has already accepted
        	// it as one to four digits. transeSpliteSize turns the number and unit into 512-byte
        	// units. For example, 64 and KB give 65536 / 512 = 128, which is stored in paraMap as
        	// the string "128".
        	long spliteSize = transeSpliteSize(Long.parseLong(request.getParameter("hcSplitSizeNum")),request.getParameter("hcSplitSizeDanwei"));
        	paraMap.put("hcSplitSize", spliteSize + "");
        	
        	try {
        		// setIOLatency runs before setAllArrayCfg. If it throws BaseException, the global
        		// settings are not sent and the response carries that error.
        		if (isEsxiVersionSupportIoLatency != null && isEsxiVersionSupportIoLatency.equals("0")) {
        			arrayMgmt.setIOLatency(host, paraMap);
        		}
        		
                // A return code other than OPERATE_SUCCESSFUL means some settings failed, and the
                // per-field codes in the returned object name which ones. A null result counts as
                // success.
                GlobalConfigInfo globalConfigInfo = arrayMgmt.setAllArrayCfg(host, paraMap);
                if (null != globalConfigInfo) {
                    if (ErrorCodeConstant.OPERATE_SUCCESSFUL != globalConfigInfo.getRetCode()) {
                        StringBuilder errorMsg = getGlobalCfgErrorMsg(locale, globalConfigInfo);
                        result.put("success", false);
                        // getSubErrorStr drops the comma that getGlobalCfgErrorMsg puts before the
                        // first failed item.
                        String errorMsgStr = getSubErrorStr(errorMsg);
                        result.put("errormsg", errorMsgStr);
                    } else {
                        result.put("success", true);
                    }
                } else {
                    result.put("success", true);
                }
                // This info entry is written whenever both service calls return, including when
                // the result reports failed fields.
                LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "set all array config success.----Method:setAllArrayCfg" + "[Paramters]:"
                    + paraMap.toString());
            } catch (BaseException e) {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "BaseException occured while set all array config. ----Method:setAllArrayCfg"
                    + "[Paramters]:" + paraMap.toString());
            }
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
        }
    }

    /**
     * Check the request common parameters sent from browser.
     * 
     * @param request HttpServletRequest 
     * @return true if all parameters is valid
     */
    private boolean checkRequestCommonParam(HttpServletRequest request) {
        // Validation is split into groups. Inside each group, && stops at the first failing check,
        // and every group is computed in turn before the final conjunction. An IOException from
        // any Util check ends validation with false. HC parameters are left to
        // checkRequestHcParam.
        boolean isCommonCfgValid = false, isRetryCfgValid = false, isPingCfgValid = false, isTimeoutCfgValid = false,
            isDiscreteCfgValid = false, isPathFailureCfgValid = false, isHighLatencyCfgValid = false, isOptionCfgValid = false;
        
        try {
            isCommonCfgValid = Util.checkBalanceMode(request) && Util.checkBalanceAlgorithm(request)
                && Util.checkSwitchLun(request) && Util.checkContinuumIoNum(request);

            isRetryCfgValid = Util.checkRetryNum(request) && Util.checkRetryTime(request);

            isPingCfgValid = Util.checkIdleIntervalTime(request) && Util.checkFailureIntervalTime(request);

            isTimeoutCfgValid = Util.checkIoSeparateOverTime(request)  && Util.checkIoSeparateOverTimeMax(request)
                && Util.checkOverTimePathRecoveryTime(request);
            
            isDiscreteCfgValid = Util.checkIoDiscreteSeparateTime(request) 
                && Util.checkIoDiscreteSeparateMinNum(request) && Util.checkIoDiscreteErrorPercent(request) 
                && Util.checkDiscretePathRecoveryTime(request);
            
            isPathFailureCfgValid = Util.checkFailureDiscreteTime(request) 
            	&& Util.checkFailureDiscreteNum(request) && Util.checkIntermissionPathRecoveryTime(request);

            isHighLatencyCfgValid = Util.checkHighLatencyDegragedTime(request)
                && Util.checkHighLatencyDegradedThreshold(request)
                && Util.checkHighLatencyDegradedRecovery(request);
            
            isOptionCfgValid = Util.checkFailBackDelayTime(request)
                && Util.checkVirtualDiskOverTime(request);

            return isCommonCfgValid && isRetryCfgValid && isPingCfgValid && isTimeoutCfgValid && isDiscreteCfgValid
                && isPathFailureCfgValid && isHighLatencyCfgValid && isOptionCfgValid;
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Accepts the HC part of a set-all request when the split size passes checkHcSplicSize,
     * hcMaster and hcMode are both present, and mode auto comes only with hcMaster equal to "Not
     * configured". Examples: auto with "Not configured" passes, auto with any array SN fails, and
     * any other mode passes with any master.
     */
    private boolean checkRequestHcParam(HttpServletRequest request) {

    	boolean hcSpliteSizeValid = checkHcSplicSize(request.getParameter("hcSplitSizeNum"), request.getParameter("hcSplitSizeDanwei"));
    	if (!hcSpliteSizeValid)
    		return hcSpliteSizeValid;
    	
    	if (request.getParameter("hcMaster") == null || request.getParameter("hcMode") == null)
    		return false;
    	
    	String hcMode = request.getParameter("hcMode");
    	String hcMaster = request.getParameter("hcMaster");
    	// in auto mode no master array may be chosen
    	if ("auto".equals(hcMode) && !"Not configured".equals(hcMaster))
    		return false;
    	else
    		return true;
    }
    
    /**
     * Converts a number and a unit into 512-byte units. The multiplier comes from the unit's first
     * letter in either case: B gives 1, K gives 1024, M gives 1024², G gives 1024³, and any other
     * letter gives 1. The product is divided by 512 with integer division, so sizes below 512
     * bytes become 0. Examples: 1 and GB give 1073741824 / 512 = 2097152, and 512 and Byte give 1.
     * An empty unit makes charAt(0) throw, which setAllArrayCfg avoids by calling checkHcSplicSize
     * first.
     */
    public static long transeSpliteSize(long number, String danwei) {
    	long size = number;
    	long uiPow1 = 1;

    	switch(danwei.charAt(0)){
    		case 'B':
    		case 'b':
            	uiPow1 = 1;
    			break;
            case 'K':
    		case 'k':
            	uiPow1 = CommonUtil.INT_1024;
    			break;
            case 'M':
    		case 'm':
            	uiPow1 = CommonUtil.INT_1024 * CommonUtil.INT_1024;
    			break;
            case 'G':
    		case 'g':
            	uiPow1 = CommonUtil.INT_1024 * CommonUtil.INT_1024 * CommonUtil.INT_1024;
    			break;
    		default:
            	uiPow1 = 1;
    			break;
    	}

    	size *= uiPow1;
        size /= CommonUtil.INT_512;
        
    	return size;
    }
    /**
     * Accepted sizes: "Byte" only with 512 or 1024, "GB" only with 1, and any other unit with
     * 1..1024 and a power of two. A number that is not one to four digits is refused.
     */
    public static boolean checkHcSplicSize(String hcSplitSizeNum, String hcSplitSizeDanwei) {
    	String hcSplitSizeText = hcSplitSizeNum;
    	// trim() is used only for the blank test. The digit match runs on the untrimmed text, so
    	// surrounding spaces fail it. Because the regex runs first, Integer.parseInt only ever
    	// sees one to four digits, and a zero such as "0000" is refused by the range test.
    	if (null == hcSplitSizeText  || hcSplitSizeText.trim().equals(""))
    		return false;
        else if (!hcSplitSizeText.matches("\\d{1,4}") || 0 >= Integer.parseInt(hcSplitSizeText) || Integer.parseInt(hcSplitSizeText) > CommonUtil.INT_1024)
        	return false;

    	// Units are compared exactly and case-sensitively here, while transeSpliteSize reads only
    	// the first letter. Any unit other than Byte or GB, such as KB or MB, takes the
    	// power-of-two branch.
    	if (null == hcSplitSizeDanwei  || hcSplitSizeDanwei.trim().equals(""))
    		return false;
        else if (hcSplitSizeDanwei.equals("Byte")) {
        	if (Integer.parseInt(hcSplitSizeText) == CommonUtil.INT_512 || Integer.parseInt(hcSplitSizeText) == CommonUtil.INT_1024)
        		return true;
        	else
        		return false;
        } else if(hcSplitSizeDanwei.equals("GB")) {
        	if (Integer.parseInt(hcSplitSizeText) == 1)
        		return true;
        	else
        		return false;
        } else {
        	// isSpliteSizeValid accepts 1 and powers of two. With KB, 64 passes and 96 fails, and
        	// 1024 MB also passes.
        	if (!isSpliteSizeValid(Integer.parseInt(hcSplitSizeText)))
        		return false;
        	return true;
        }
    	
    }
    
    /**
     *check hcSpliteSize
     * 
     * @param value  size
     * @return boolean true:valid value
     */
    public static boolean isSpliteSizeValid(long value) {    	
    	// 1 is accepted up front because the loop starts at 2. Negative values are refused and
    	// zero is accepted, though checkHcSplicSize never passes zero. Otherwise base doubles from
    	// 2 until it equals value or passes it: for 64 it reaches 64 and returns true, and for 96
    	// it goes from 64 to 128 and stops with false.
    	if (value == 1)
    		return true;
    	
        boolean flag = false;
        if (value < 0) {
            flag = false;
        } else if (value == 0) {
            flag = true;
        } else {
            int k = 2;
            int base = 1;
            do {
                base *= k;
                if (base == value) {
                    flag = true;
                    break;
                }
            } while (base <= value);
        }
        return flag;
    }

    /**
     * Strips the leading separator that the error builders put before each entry. Example:
     * ",A,Bfailed" becomes "A,Bfailed". A string without the leading separator is returned
     * unchanged.
     */
    private String getSubErrorStr(StringBuilder errorMsg) {
        String errorMsgStr = errorMsg.toString();
        if (errorMsgStr.startsWith(",")) {
            errorMsgStr = errorMsgStr.substring(1);
        }
        return errorMsgStr;
    }

    /**
     * Set single array config.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error 
     * @throws ServletException if catch error
     */
    @RequestMapping(value = "setSingleArrayCfg/{objectId}", method = RequestMethod.POST)
    public void setSingleArrayCfg(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException, ServletException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        String username = "";
        HttpSession httpSession = request.getSession(false);
        // The array id is read from the parameter spelled arayId and stored under that key, which
        // is the name the service receives. arraySN and six setting values make up the rest of the
        // map.
        Map<String, String> paraMap = new HashMap<String, String>();        
        paraMap.put("arayId", request.getParameter("arayId"));
        paraMap.put("arraySN", request.getParameter("arraySN"));
        paraMap.put("balanceMode", request.getParameter("balanceMode"));
        paraMap.put("balanceAlgorithm", request.getParameter("balanceAlgorithm"));
        paraMap.put("switchLun", request.getParameter("switchLun"));
        paraMap.put("continuumIONum", request.getParameter("continuumIONum"));
        paraMap.put("ioSuspensionTime", request.getParameter("ioSuspensionTime"));
        paraMap.put("virtualDiskOverTime", request.getParameter("virtualDiskOverTime"));
        
        Map<String, String> host = null;
        // As in setAllArrayCfg, the host lookup comes before validation, and each fault ends the
        // request with 1018 or the BaseException code.
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "RuntimeFaultFaultMsg  occured while set single array config."
                + "----Method:setSingleArrayCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "InvalidPropertyFaultMsg  occured while set single array config."
                + "----Method:setSingleArrayCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while set single array config."
                + "----Method:setSingleArrayCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        
        // Both groups are always evaluated, each stopping at its first failing check, and the
        // service is called only when both pass. The id must be numeric and arraySN must not be
        // blank.
        boolean isFirstGroupValid = Util.checkContinuumIoNum(request)
                                    && Util.checkVirtualDiskOverTime(request)
                                    && Util.checkBalanceMode(request) && !StringUtils.isBlank(request.getParameter("arraySN"));
        boolean isSecondGroupValid = Util.checkBalanceAlgorithm(request) && Util.checkSwitchLun(request) && Util.checkNum(request.getParameter("arayId"));
        if (isFirstGroupValid && isSecondGroupValid) {
            try {
                
                // As in setAllArrayCfg, a null result counts as success. A return code other than
                // OPERATE_SUCCESSFUL becomes a list of the settings whose per-field code is not
                // "0".
                ArrayConfigInfo arrayConfigInfo = arrayMgmt.setSingleArrayCfg(host, paraMap);
                if (null != arrayConfigInfo) {
                    if (ErrorCodeConstant.OPERATE_SUCCESSFUL != arrayConfigInfo.getRetCode()) {
                        StringBuilder errorMsg = getArrayCfgErrorMsg(locale, arrayConfigInfo);
                        result.put("success", false);
                        String errorMsgStr = getSubErrorStr(errorMsg);
                        result.put("errormsg", errorMsgStr);
                    } else {
                        result.put("success", true);
                    }
                } else {
                    result.put("success", true);
                }

                // Written whenever setSingleArrayCfg returns, including when result reports failed
                // settings.
                LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "set single array config success.----Method:setSingleArrayCfg[Paramters]:"
                    + paraMap.toString());
            } catch (BaseException e) {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "BaseException occured while set single array config. "
                    + "----Method:setSingleArrayCfg[Paramters]:" + paraMap.toString());
            }
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
        } else {
            // Rejected values give key 1017 and invalidate the existing session, as in
            // getSingleArrayCfg.
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "set single array config failed, session may be hijacked.----Method:setSingleArrayCfg"
                + "[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
        }

    }

    /**
     * Builds the failure text for a set-all reply. Each field of globalConfigInfo is read as a
     * status code, and every field not equal to "0" adds a comma and the localized name of that
     * setting. A null field counts as failed because equalsIgnoreCase(null) is false. Example:
     * failed FailBackTime and RetryNum give ",<failback name>,<retry count name><failed suffix>".
     * If every field is "0", the text is only the suffix.
     */
    private StringBuilder getGlobalCfgErrorMsg(Locale locale, GlobalConfigInfo globalConfigInfo) {
        StringBuilder errorMsg = new StringBuilder();
        if (!"0".equalsIgnoreCase(globalConfigInfo.getContinuumIONum())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CONTENT_LBIONUM_MSG",
                null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getFailBackTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_FAILBACKDELAYTIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getFaultIntervalTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_FAILUREINTERVALTIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIdleIntervalTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IDLEINTERVALTIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIedMinIo())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IODISCRETESEPARATEMINNUM_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIedRecoveryTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_DISCRETEPATHRECOVERYTIME_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIedThreshold())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IODISCRETEERRORPERCENT_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIedTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IODISCRETESEPARATETIME_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIfdRecoveryTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_INTERMISSIONPATHRECOVERYTIME_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIfdThreshold())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_FAILUREDISCRETENUM_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getIfdTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_FAILUREDISCRETETIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getiOSuspensionTime())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IOSUSPENSIONTIME_MSG",
                null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getLoadBalanceMode())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEMODE_MSG", null,
                locale));
        }
        // Order matters for the text: the fields checked above come first, then those in
        // getSubGlobalCfgErrorMsg, and the failure suffix is appended only after both.
        getSubGlobalCfgErrorMsg(locale, globalConfigInfo, errorMsg);
        errorMsg.append(messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CFG_FAILED", null, locale));
        return errorMsg;
    }

    /**
     * Get parts of global config error messages.
     * 
     * @param locale Locale
     * @param globalConfigInfo GlobalConfigInfo
     * @param errorMsg StringBuilder object store error messages
     */
    private void getSubGlobalCfgErrorMsg(Locale locale,
                                         GlobalConfigInfo globalConfigInfo,
                                         StringBuilder errorMsg) {
        // Appends into the caller's builder, so it has to run after the first group of fields and
        // before the failure suffix is added.
        if (!"0".equalsIgnoreCase(globalConfigInfo.getLoadBalancePolicy())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEALGORITHM_MSG",
                null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getLunSwitch())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_SWITCHLUNMODE_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getRetryInterval())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_RETRYNUMTIME_TIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getRetryNum())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_RETRYNUMTIME_NUM_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getTodRecoveryTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_OVERTIMRPATHRECOVERYTIME_MSG", null,
                    locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getTodThreshold())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IOSEPARATEOVERTIMEMAX_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getTodTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IOSEPARATEOVERTIME_MSG", null, locale));
        }

        if (!"0".equalsIgnoreCase(globalConfigInfo.getVlunIoTimeoutTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_VIRTUALDISKOVERTIME_MSG", null, locale));
        }

    }

    /**
     * Get the error message of single array config.
     * 
     * @param locale locale
     * @param arrayConfigInfo entity ArrayConfigInfo
     * @return StringBuilder
     */
    private StringBuilder getArrayCfgErrorMsg(Locale locale, ArrayConfigInfo arrayConfigInfo) {
        // Uses the same scheme as getGlobalCfgErrorMsg over the six settings a single array has.
        // The suffix is appended even when no field failed, and the result then holds only the
        // failure text.
        StringBuilder errorMsg = new StringBuilder();
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getContinuumIONum())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CONTENT_LBIONUM_MSG",
                null, locale));
        }
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getiOSuspensionTime())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IOSUSPENSIONTIME_MSG",
                null, locale));
        }
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getLoadBalanceMode())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEMODE_MSG", null,
                locale));
        }
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getLoadBalancePolicy())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEALGORITHM_MSG",
                null, locale));
        }
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getLunSwitch())) {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_SWITCHLUNMODE_MSG", null,
                locale));
        }
        if (!"0".equalsIgnoreCase(arrayConfigInfo.getVlunIoTimeoutTime())) {
            errorMsg.append(","
                + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_VIRTUALDISKOVERTIME_MSG", null, locale));

        }
        errorMsg.append(messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CFG_FAILED", null, locale));
        return errorMsg;
    }

    /**
     * Clear the array config.
     * 
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "clearArrayCfg/{objectId}", method = RequestMethod.POST)
    public void clearArrayCfg(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // arrayId and arraySN are read first so they appear in every log entry, including those
        // for a failed host lookup.
        String arrayId = request.getParameter("arrayId");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        String arraySN = request.getParameter("arraySN");
        response.setContentType("text/plain;charset=utf-8");
        String username = "";
        JSONObject result = new JSONObject();
        HttpSession httpSession = request.getSession(false);
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "RuntimeFaultFaultMsg occured while clear all array config.----Method:clearArrayCfg"
                + "[Paramters]:arrayId=" + arrayId + ", arraySN=" + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "InvalidPropertyFaultMsg occured while clear all array config.----Method:clearArrayCfg"
                + "[Paramters]:arrayId=" + arrayId + ", arraySN=" + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while clear"
                + " all array config.----Method:clearArrayCfg[Paramters]:arrayId=" + arrayId
                + ",arraySN=" + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        // Unlike getSingleArrayCfg, validation here comes after the host lookup. A session fault
        // is therefore reported with 1018 even when the parameters are also invalid.
        if (Util.checkNum(arrayId)
            && !StringUtils.isBlank(arraySN)) {

            try {
                // The service call returns nothing to inspect. Success is reported whenever it
                // does not throw BaseException.
                arrayMgmt.clearArrayCfg(host, arrayId, arraySN);
                result.put("success", true);
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "clear all array config success.----Method:clearArrayCfg[Paramters]:arrayId="
                    + arrayId + ",arraySN=" + arraySN);
            } catch (BaseException e) {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "BaseException occured while clear all array config.----Method:clearArrayCfg"
                    + "[Paramters]:arrayId=" + arrayId + ",arraySN=" + arraySN);
            }

            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
        } else {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "clear all array config failed, session may be hijacked."
                + "----Method:clearArrayCfg[Paramters]:arrayId=" + arrayId + ",arraySN=" + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }

    }
    
    /**
     * Clear array IO count, be used to clear the path IO cout.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "clearIOCount/{objectId}", method = RequestMethod.POST)
    public void clearIOCount(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        // Takes no request parameters and runs no validation, so it never invalidates the session.
        // The host map alone is passed to arrayMgmt.clearIOCount.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        String username = "";
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "IOException occured while clear IOCount.----Method:clearIOCount");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "IOException occured while clear IOCount.----Method:clearIOCount");
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while clear IOCount.----Method:clearIOCount");
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }

        try {
            // Success is reported whenever clearIOCount returns without a BaseException.
            arrayMgmt.clearIOCount(host);
            result.put("success", true);
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "clear IO Count success.----Method:clearIOCount");
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while clear IOCount.----Method:clearIOCount");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));

    }
    
    /**
     * Switch LUN for all arrays.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "switchLunForAllArray/{objectId}", method = RequestMethod.POST)
    public void switchLunForAllArray(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        String username = "";
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "IOException occured while switch LUN for all array.----Method:switchLunForAllArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            result.put("success", false);
            result.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "InvalidPropertyFaultMsg occured while switch LUN for all array."
                + "----Method:switchLunForAllArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while switch LUN for all array."
                + "----Method:switchLunForAllArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }

        // Nothing from the request body is used here. The switch id is fixed at "1", the type
        // marks all arrays, and no array or LUN serial is set.
        RebalanceLunInfo rebalanceLunInfo = new RebalanceLunInfo();
        rebalanceLunInfo.setSwtichID("1");
        rebalanceLunInfo.setType(UltraPathConstant.SWITCH_LUN_FOR_ALL_ARRAY);

        try {
            // switchLunForSingleArray calls the same commMgmt.switchLun. The two handlers differ
            // only in the switch id, the type and the serials they put into RebalanceLunInfo.
            commMgmt.switchLun(host, rebalanceLunInfo);
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "switch LUN for all array success.----Method:switchLunForAllArray");
        } catch (BaseException e) {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while switch LUN for all array."
                + "----Method:switchLunForAllArray");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * Switch LUN for a single array.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws IOException if catch error
     */
    @RequestMapping(value = "switchLunForSingleArray/{objectId}", method = RequestMethod.POST)
    public void switchLunForSingleArray(@PathVariable("objectId") String encodedObjectId,
                             HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // switchId and arraySN come from the request and, as in clearArrayCfg, are validated only
        // after the host lookup succeeds.
        String switchId = request.getParameter("switchId");
        String arraySN = request.getParameter("arraySN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultSingleArray1 = new JSONObject();
        String username = "";
        HttpSession httpSession = request.getSession(false);
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");

        } catch (RuntimeFaultFaultMsg e) {
            resultSingleArray1.put("success", false);
            resultSingleArray1.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "IOException occured while switch LUN for single array."
                + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleArray1.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultSingleArray1.put("success", false);
            resultSingleArray1.put("errormsg",
                messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "IOException occured while switch LUN for single array."
                + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleArray1.toString()));
            return;
        } catch (BaseException e) {
            resultSingleArray1.put("success", false);
            resultSingleArray1.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "BaseException occured while switch LUN for single array."
                + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleArray1.toString()));
            return;
        }

        if (Util.checkNum(switchId)
            && !StringUtils.isBlank(arraySN)) {
            // Builds a request for one array only when switchId is numeric and arraySN is not
            // blank. The LUN serial is set explicitly to an empty string.
            RebalanceLunInfo rebalanceLunInfo = new RebalanceLunInfo();
            rebalanceLunInfo.setSwtichID(switchId);
            rebalanceLunInfo.setType(UltraPathConstant.SWITCH_LUN_FOR_SINGLE_ARRAY);
            rebalanceLunInfo.setArraySN(arraySN);
            rebalanceLunInfo.setLunSN("");

            try {
                commMgmt.switchLun(host, rebalanceLunInfo);
                resultSingleArray1.put("success", true);
                LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "switch LUN for single array success."
                    + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                    + arraySN);
            } catch (BaseException e) {
                resultSingleArray1.put("success", false);
                resultSingleArray1.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "BaseException occured while switch LUN for single array."
                    + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                    + arraySN);
            }

            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleArray1.toString()));
        } else {
            // Rejected parameters give key 1017 and end the existing session, matching the other
            // handlers that validate.
            resultSingleArray1.put("success", false);
            resultSingleArray1.put("errormsg",
                messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                + "switch LUN for single array failed, session may be hijacked."
                + "----Method:switchLunForSingleArray[Paramters]:switchId=" + switchId + ",arraySN="
                + arraySN);
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleArray1.toString()));
        }
    }


}
