/*
 * Serves the array-management endpoints under /arraymodulemanager. Its POST handlers read or
 * change LUNs, controllers, physical and logical paths and IO statistics for one host, and the
 * other handlers redirect the browser to fixed JSP pages. Each POST handler follows the same
 * steps. It decodes the object id from the path, normalizes the locale and looks up the host
 * session map through echoService. It then checks its request parameters, if it takes any, and
 * calls ArrayMgmtBizImpl or CommMgmtBizImpl with that map. Finally it writes one HTML-escaped
 * JSONObject holding a success flag plus rows, a resultList or a localized errormsg; most failed
 * parameter checks also invalidate the caller's HTTP session.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.CommMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.impl.ArrayMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.biz.impl.CommMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.CharactorUtil;
import com.zalneren.issp.ultrapathplugin.util.CommonUtil;
import com.zalneren.issp.ultrapathplugin.util.IsmConstant;
import com.zalneren.issp.ultrapathplugin.util.UltraPathUnit;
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
 * 
 * It is mainly used with Array operations in this class
 * 
 * 
 */
@Controller
@RequestMapping("/arraymodulemanager")
public class ArrayModuleManagerController
{
	/**
	 * Class-wide logger. Every handler prefixes its messages with "UserID:" and the username
	 * local, which stays empty when the line is logged before the host session has been read.
	 */
	private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(ArrayModuleManagerController.class);
	
	/**
	 * Final collaborator that turns a decoded object id into the host session map and, for the LUN
	 * listings, into a volume-to-datastore map. Every POST handler here calls getHostSession once,
	 * and the returned map goes unchanged to the business calls.
	 */
	private final EchoService echoService;

    /**
     * Supplies all user-facing text in the JSON replies: fixed keys such as 1017 and 1018,
     * BaseException return codes, and the state, type and location keys produced by Util. It is
     * assigned only through setMessageSource, and the handlers use it without null checks.
     */
    private MessageSource messageSource;
    
    private ArrayMgmtBiz arrayMgmtBiz;
    
    /**
     * A single instance created with the controller and shared by all requests it serves. Every
     * array, LUN, path and IO-statistics operation in the handlers goes through it, always with
     * the host session map as the first argument.
     */
    private ArrayMgmtBizImpl arrayMgmt = new ArrayMgmtBizImpl();
    
    private CommMgmtBiz commMgmtBiz;
    
    /**
     * Created with the controller, like arrayMgmt. It is used for the version and
     * supported-features lookups in getSingleLunCfg and for the LUN switch in
     * switchLunForSingleLun.
     */
    private CommMgmtBizImpl commMgmt = new CommMgmtBizImpl();
    
	@Autowired
	public ArrayModuleManagerController(@Qualifier("echoService") EchoService echoService) {
		this.echoService = echoService;
	}

    /** 
     * 构造器
     */
    public ArrayModuleManagerController()
    {
        // The final field still has to be assigned, so an instance made this way holds no
        // echoService, while every POST handler below calls it.
        this.echoService = null;
    }
    
    /**
     * @return the commMgmtBiz
     */
    public CommMgmtBiz getCommMgmtBiz()
    {
        return commMgmtBiz;
    }

    /**
     * @param commMgmtBiz the commMgmtBiz to set
     */
    public void setCommMgmtBiz(CommMgmtBiz commMgmtBiz)
    {
        this.commMgmtBiz = commMgmtBiz;
    }
    
    /**
     * @return the arrayMgmtBiz
     */
    public ArrayMgmtBiz getArrayMgmtBiz()
    {
        return arrayMgmtBiz;
    }
    
    /**
     * @param arrayMgmtBiz the arrayMgmtBiz to set
     */
    public void setArrayMgmtBiz(ArrayMgmtBiz arrayMgmtBiz)
    {
        this.arrayMgmtBiz = arrayMgmtBiz;
    }
    
    /**
     * @return the messageSource
     */
    public MessageSource getMessageSource()
    {
        return messageSource;
    }
    
    /**
     * @param messageSource the messageSource to set
     */
    public void setMessageSource(MessageSource messageSource)
    {
        // Needs to be set before requests arrive, since the POST handlers look up their error text
        // and labels here.
        this.messageSource = messageSource;
    }
    
    /**
     * 获取单个lun的配置信息
     * <p>Title: getSingleLunCfg</p>
     * @param request
     * @param response
     * @throws IOException 
    */
    @RequestMapping(value = "getSingleLunCfg/{objectId}", method = RequestMethod.POST)
    public void getSingleLunCfg(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	// Path variables arrive encoded, and ObjectIdUtil decodes them. The decoded id is what
    	// echoService resolves to a host; the same decode opens every POST handler in this class.
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        // The request locale is normalized by CommonUtil before use, and the normalized locale is
        // passed to every getMessage call in the handler.
        locale = CommonUtil.formatExploterLocal(locale);
        // Replies are JSON text declared as text/plain in UTF-8. The content type is set before
        // getWriter is first called, since the servlet API ignores a charset set after the writer
        // has been obtained.
        response.setContentType("text/plain;charset=utf-8");
        String lunId = request.getParameter("lunId");
        String lunSN = request.getParameter("lunSN");
        JSONObject resultSingleLunCfg = new JSONObject();
        // Filled from the host session only after the parameter check passes, so the log line of a
        // failed check always shows an empty user id.
        String username = ""; 
        // getSession(false) returns the current session or null and never creates one, so a failed
        // check never opens a session just to end it.
        HttpSession httpSession = request.getSession(false);
        // Checked before the session lookup: lunId must pass Util.checkNum and lunSN must be
        // non-blank. A null, empty or whitespace-only lunSN fails StringUtils.isBlank.
        if (!Util.checkNum(lunId) || StringUtils.isBlank(lunSN))
        {
            resultSingleLunCfg.put("success", false);
            // Failed parameter checks answer with message key 1017 in most handlers of this class;
            // the reply carries success false and no data.
            resultSingleLunCfg.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                // A failed check also ends the caller's HTTP session, so the client's next request
                // arrives without it.
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get single lun config failed, session may be hijacked. ----Method:getSingleLunCfg");
            // Each exit writes the JSON once, through CharactorUtil.enscapeHtml, and then returns,
            // so no handler writes its reply twice.
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
            return;
        }
        Map<String, String> host = null;
        try {
			// The host map comes from echoService for the decoded object id. Its loginUserName
			// entry feeds only the log lines, while the whole map is passed to the business calls.
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultSingleLunCfg.put("success", false);
			resultSingleLunCfg.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get single lun config. ----Method:getSingleLunCfg");
			// username may still be empty here, because the fault can come from getHostSession
			// before the name was read.
			response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultSingleLunCfg.put("success", false);
			resultSingleLunCfg.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get getSingleLunCfg. ----Method:getSingleLunCfg");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
            return;
		}
        catch (BaseException e)
        {
        	resultSingleLunCfg.put("success", false);
			// A BaseException carries its own return code, which is used directly as the message
			// key. Spring's getMessage throws NoSuchMessageException when a code has no message,
			// and nothing in this class catches that.
			resultSingleLunCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get getSingleLunCfg. ----Method:getSingleLunCfg");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
            return;
        }
        // Everything from here to the final write shares one BaseException handler, so a failure
        // in any business call gives the same success false and errormsg reply.
        try
        {
            //初始化get单个lun配置
            VLUNConfigInfo vLUNConfigInfo = arrayMgmt.getSingleLunCfg(host, lunId, lunSN);
            //初始获取lun详情
            VlunInfo vlunInfo = arrayMgmt.getVLunDetailsForHc(host, lunId, lunSN);
            //HC信息变量初始化
            String isEsxiVersionSupportHc = "0";//0为支持HC，1为不支持
            String isEsxiVersionSupportHcLbMode = "0";//0为支持HC负载均衡模式，1为不支持
            String isEsxiVersionSupportHcAutoMode = "0";//0为支持HC自动切换模式，1为不支持
            // Version and supported features are both fetched because the HC and HC load-balance
            // checks each take the pair.
            VersionInfo versionInfo = commMgmt.getVersion(host);
            SupportedFeaturesInfo supportedFeaturesInfo = commMgmt.getSupportedFeatures(host);
            if (null != versionInfo) {
				//判断是否支持HC
				if (!VersionInfo.isEsxiUltraPathSupportedHc(versionInfo,supportedFeaturesInfo)) {
					isEsxiVersionSupportHc = "1";
				}
				//判断是否支持HC的负载均衡模式
				if (!VersionInfo.isEsxiUltraPathSupportedHCLBMode(versionInfo,supportedFeaturesInfo)) {
					isEsxiVersionSupportHcLbMode = "1";
				}
				//判断是否支持HC的自动切换模式
				if (!VersionInfo.isSupportedHcAutoMode(supportedFeaturesInfo)) {
					isEsxiVersionSupportHcAutoMode = "1";
				}
			}
            // If either LUN read returns null, the still-empty object is written, {} before
            // escaping, with no success key. The version and feature lookups have already run by
            // then.
            if(null == vLUNConfigInfo || null == vlunInfo)
            {
            	response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
            	return;
            }
            // 普通lun信息get数据封装获取
            resultSingleLunCfg.put("ContinuumIONum", vLUNConfigInfo.getContinuumIONum());
            // The settings are copied as the business layer returns them, without localization,
            // under keys the client reads with this exact spelling and case.
            resultSingleLunCfg.put("iOSuspensionTime", vLUNConfigInfo.getiOSuspensionTime());
            resultSingleLunCfg.put("LoadBalanceMode", vLUNConfigInfo.getLoadBalanceMode());
            resultSingleLunCfg.put("LoadBalancePolicy", vLUNConfigInfo.getLoadBalancePolicy());
            resultSingleLunCfg.put("LunSwitch", vLUNConfigInfo.getLunSwitch());
            resultSingleLunCfg.put("VlunIoTimeoutTime", vLUNConfigInfo.getVlunIoTimeoutTime());
            //是否支持HC相关信息get数据封装获取
            resultSingleLunCfg.put("isEsxiVersionSupportHc", isEsxiVersionSupportHc);
            resultSingleLunCfg.put("isEsxiVersionSupportHcLbMode", isEsxiVersionSupportHcLbMode);
            resultSingleLunCfg.put("isEsxiVersionSupportHcAutoMode", isEsxiVersionSupportHcAutoMode);    
            //HC lun信息get数据封装获取
            resultSingleLunCfg.put("vLunType", vlunInfo.getVLUNType());
            // HC-only keys are added just for HC LUNs. For other LUNs the reply has no hcMode,
            // hcLBMode, array SN or split-size keys.
            if (vlunInfo.isHcLun()) {
            	resultSingleLunCfg.put("hcMode", vlunInfo.getHcMode());
    			// hcLBMode is sent as the empty string when the host lacks HC load-balance
    			// support, whatever the LUN itself reports.
    			if(isEsxiVersionSupportHcLbMode.equals("0")) {
    				resultSingleLunCfg.put("hcLBMode", vlunInfo.getHcLBMode());
    			}else {
    				resultSingleLunCfg.put("hcLBMode", "");
    			}
    			// The master and slave array SNs are copied from the details read as they are.
    			resultSingleLunCfg.put("hcMasterArraySN", vlunInfo.getHcMasterArraySN());
				// The stored split size is multiplied by CommonUtil.INT_512 and passed to
				// ArrayManagerController.convertByteToManual, which returns a list with the unit
				// at index 1 and the number at index 0. Long.parseLong throws
				// NumberFormatException for non-integer text, and the BaseException handler does
				// not catch it.
				String danwei = ArrayManagerController.convertByteToManual(Long.parseLong(vlunInfo.getHcSplitSize()) * CommonUtil.INT_512).get(1);
				long number = Long.parseLong(ArrayManagerController.convertByteToManual(Long.parseLong(vlunInfo.getHcSplitSize()) * CommonUtil.INT_512).get(0));
    			resultSingleLunCfg.put("hcSplitSizeDanwei", danwei);
    			// hcSplitSizeNum is put as a long, so it serializes as a JSON number, while
    			// hcSplitSizeDanwei is a string.
    			resultSingleLunCfg.put("hcSplitSizeNum", number);
    			resultSingleLunCfg.put("hcSlaveArraySN", vlunInfo.getHcSlaveArraySN());
			}
            // success true is put last. If a BaseException interrupts the fill, the fields already
            // put stay in the reply next to success false and errormsg.
            resultSingleLunCfg.put("success", true);
            LOGGER.info("UserID: " + username + ",get single lun config success. ----Method:getSingleLunCfg");
        }
        catch (BaseException e)
        {
            resultSingleLunCfg.put("success", false);
            resultSingleLunCfg.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get single lun config. ----Method:getSingleLunCfg");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultSingleLunCfg.toString()));
    }
    
    /**
     * 重定向连续性IO中断次数设置界面
     * <p>Title: continueIoNumCfg</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "continueIoNumCfg")
    public ModelAndView continueIoNumCfg(HttpServletRequest request, HttpServletResponse response)
    {
        // The redirect handlers have no method restriction, so they answer any HTTP method.
        // RedirectView leaves contextRelative false by default, so the leading slash is taken from
        // the server root and the target lies under /vsphere-client, not under this application's
        // context.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/continueIoNumCfg.jsp"));
    }
    
    /**
     * 重定向lun高可用设置界面
     * <p>Title: configHc</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "configHc")
    public ModelAndView configHc(HttpServletRequest request, HttpServletResponse response)
    {
        // Same redirect pattern, to the HC settings page; no model data is passed along.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/hcCfg.jsp"));
    }
    
    /**
     * 重定向单个lun设置页面
     * <p>Title: configLun</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "configLun")
    public ModelAndView configLun(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the single-LUN settings page, with nothing added to the model.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/singleLunCfg.jsp"));
    }
    
    /**
     * 获取物理路径列表信息
     * <p>Title: getArrayPhysicsPaths</p>
     * @param request
     * @param response
     * @throws IOException 
    */
    @RequestMapping(value = "getArrayPhysicsPaths/{objectId}", method = RequestMethod.POST)
    public void getArrayPhysicsPaths(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	// Same shape as getSingleLunCfg: decode, normalize the locale, check parameters, look up
    	// the session, do one read and write once.
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // Both identifiers are needed, because the business call addresses the array by id and
        // serial number together.
        String arrayID = request.getParameter("arrayID");
        String arraySN = request.getParameter("arraySN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultArrayPhysicsPaths = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        // arrayID must be numeric and arraySN non-blank. The check runs before echoService is
        // called, so an invalid request costs no host lookup.
        if (!Util.checkNum(arrayID) || StringUtils.isBlank(arraySN))
        {
            resultArrayPhysicsPaths.put("success", false);
            resultArrayPhysicsPaths.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get array physics path failed, session may be hijacked. ----Method:getArrayPhysicsPaths");
            // The escaped failure JSON is written and the method returns before any session
            // lookup.
            response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayPhysicsPaths.toString()));
            return;
        }
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			// A RuntimeFaultFaultMsg from the session lookup ends the request with key 1018.
			resultArrayPhysicsPaths.put("success", false);
			resultArrayPhysicsPaths.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get array physics path. ----Method:getArrayPhysicsPaths");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayPhysicsPaths.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultArrayPhysicsPaths.put("success", false);
			resultArrayPhysicsPaths.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get getArrayPhysicsPaths. ----Method:getArrayPhysicsPaths");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayPhysicsPaths.toString()));
            return;
		}
        catch (BaseException e)
        {
            resultArrayPhysicsPaths.put("success", false);
            resultArrayPhysicsPaths.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getArrayPhysicsPaths. ----Method:getArrayPhysicsPaths");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayPhysicsPaths.toString()));
            return;
        }
        try
        {
            // The returned list may be null. The helper then adds nothing, and the reply is rows
            // [] with success true.
            List<PhysicPathInfo> physicsPathInfoList = arrayMgmt.getArrayPhysicsPathList(host, arrayID, arraySN);
            JSONArray arrayInfos = new JSONArray();
            // Rows are appended to arrayInfos in list order, and the array is attached to the
            // reply only after every element has been converted.
            getPhysicPathJsonObject(locale, physicsPathInfoList, arrayInfos);
            resultArrayPhysicsPaths.put("rows", arrayInfos);
            resultArrayPhysicsPaths.put("success", true);
            LOGGER.info("UserID: " + username + ",get array physics path success . ----Method:getArrayPhysicsPaths");
        }
        catch (BaseException e)
        {
            // On a BaseException no rows key is added, only success false and the localized code.
            resultArrayPhysicsPaths.put("success", false);
            resultArrayPhysicsPaths.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getArrayPhysicsPaths. ----Method:getArrayPhysicsPaths");
        }
        // This single write covers both the success and the BaseException outcomes.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayPhysicsPaths.toString()));
    }
    
    /**
    * 获取物理路径展示
    * 
    * <p>Title: getPhysicPathJsonObject</p>
    * @param locale
    * @param physicsPathInfoList
    * @param arrayInfos
    */
    private void getPhysicPathJsonObject(Locale locale, List<PhysicPathInfo> physicsPathInfoList, JSONArray arrayInfos)
    {
        // A null list leaves arrayInfos untouched. The method fills the caller's array and returns
        // nothing.
        if (null != physicsPathInfoList)
        {
            for (PhysicPathInfo physicsPathInfo : physicsPathInfoList)
            {
            	// The interface type is read per path and decides how a controller without a name
            	// is labeled.
            	String arrayInterface = physicsPathInfo.getArrayInterface();
                JSONObject jsonobjectPhysicPath = new JSONObject();
                // The path id and initiator WWN are copied unconverted.
                jsonobjectPhysicPath.put("physicsPathID", physicsPathInfo.getPathId());
                jsonobjectPhysicPath.put("initiator", physicsPathInfo.getInitiatorWWN());
                // Controller label, in order: the controller name if non-blank; otherwise, for the
                // grouping interface (compared ignoring case), the GroupingController label for
                // the numeric id; otherwise the raw id.
                if (!StringUtils.isBlank(physicsPathInfo.getPhysicPathControllerName()))
                {
                    jsonobjectPhysicPath.put("controller", physicsPathInfo.getPhysicPathControllerName());
                }
                else if(UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface)) 
                {
                	// Long.parseLong needs the controller id to be integer text. Anything else
                	// throws NumberFormatException, which no handler in this class catches.
                	jsonobjectPhysicPath.put("controller", Util.GroupingController.valueOf(Long.parseLong(physicsPathInfo.getPhysicPathControllerID())).toString());
                }
                else
                {
                    jsonobjectPhysicPath.put("controller", physicsPathInfo.getPhysicPathControllerID());
                }
                jsonobjectPhysicPath.put("portId", physicsPathInfo.getPortIdDesc());
                jsonobjectPhysicPath.put("targetDevice", physicsPathInfo.getTargetWWN());
                // status is the localized label from Util.getPathState, and statusValue keeps the
                // raw state next to it.
                jsonobjectPhysicPath.put("status", messageSource.getMessage(Util.getPathState(physicsPathInfo.getPathState()), null, locale));
                jsonobjectPhysicPath.put("statusValue", physicsPathInfo.getPathState());
                // Health check state and port type go the same way: Util maps each code to a
                // message key, which is resolved in the request locale.
                jsonobjectPhysicPath.put("health", messageSource.getMessage(Util.getPathHealthStatus(physicsPathInfo.getHealthCheckState()), null, locale));
                jsonobjectPhysicPath.put("portType", messageSource.getMessage(Util.PATH_PORT_TYPE.valueOfString(physicsPathInfo.getPortType()), null, locale));
                // Retry and error counts and the delay values are copied without conversion.
                jsonobjectPhysicPath.put("retryNum", physicsPathInfo.getRetryNum());
                jsonobjectPhysicPath.put("errorNum", physicsPathInfo.getErrorNum());
                jsonobjectPhysicPath.put("lowLatency", physicsPathInfo.getMaxDelayTime());
                jsonobjectPhysicPath.put("highLatency", physicsPathInfo.getMinDelayTime());
                jsonobjectPhysicPath.put("averageDelayTime", physicsPathInfo.getAverageDelayTime());
                // Each path adds exactly one row, so the rows keep the order and count of the
                // list.
                arrayInfos.put(jsonobjectPhysicPath);
            }
        }
    }
    
    /**
     * 获取阵列控制器列表
     * <p>Title: getArrayControllers</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getArrayControllers/{objectId}", method = RequestMethod.POST)
    public void getArrayControllers(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
    	throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
    	String arrayID = request.getParameter("arrayID");
        // The serial number is required along with the numeric id.
        String arraySN = request.getParameter("arraySN");
        // The interface type comes from the request parameter spelled DrvierInterface and must be
        // non-blank. getControllerJsonObject uses it to label controllers that have no name.
        String arrayInterface = request.getParameter("DrvierInterface");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultArrayControllers=new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
    	HttpSession httpSession = request.getSession(false);
    	// Three values are required: a numeric arrayID, a non-blank arraySN and a non-blank
    	// interface type. Missing any one ends the session.
    	if (!Util.checkNum(arrayID) || StringUtils.isBlank(arraySN) || StringUtils.isBlank(arrayInterface))
        {
            resultArrayControllers.put("success", false);
            resultArrayControllers.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            // This log line always has an empty user id, because the session has not been read
            // yet.
            LOGGER.error("UserID: " + username + ",get array controller failed, session may be hijacked. ----Method:getArrayControllers");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayControllers.toString()));
            return;
        }
    	try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultArrayControllers.put("success", false);
			resultArrayControllers.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get array controller . ----Method:getArrayControllers");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayControllers.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultArrayControllers.put("success", false);
			resultArrayControllers.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get getArrayControllers . ----Method:getArrayControllers");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayControllers.toString()));
            return;
		}
        catch (BaseException e)
        {
            resultArrayControllers.put("success", false);
            resultArrayControllers.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getArrayControllers . ----Method:getArrayControllers");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayControllers.toString()));
            return;
        }
        try
        {
            // Reads the controller list for one array, addressed by both id and SN.
            List<ControllerInfo> controllerInfoList = arrayMgmt.getArrayControllerList(host, arrayID, arraySN);
            JSONArray arrayInfos = new JSONArray();
            // The helper receives the interface type the client sent, not one read from the
            // controllers.
            getControllerJsonObject(arrayInterface, locale, controllerInfoList, arrayInfos);
            resultArrayControllers.put("rows", arrayInfos);
            resultArrayControllers.put("success", true);
            // The success log is written only after the rows have been attached.
            LOGGER.info("UserID: " + username + ",get array controller success. ----Method:getArrayControllers");
        }
        catch (BaseException e)
        {
            // A business failure leaves out the rows key and reports the localized return code.
            resultArrayControllers.put("success", false);
            resultArrayControllers.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getArrayControllers. ----Method:getArrayControllers");
        }
        // The single write after the try serves both the success and the BaseException outcomes.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultArrayControllers.toString()));
    }
    
    /**
    * 获取阵列控制器展示
    * 
    * <p>Title: getControllerJsonObject</p>
    * @param arrayInterface
    * @param locale
    * @param controllerInfoList
    * @param arrayInfos
    */
    private void getControllerJsonObject(String arrayInterface, Locale locale, List<ControllerInfo> controllerInfoList, JSONArray arrayInfos)
    {
        // A null list adds nothing to arrayInfos.
        if (null != controllerInfoList)
        {
            for (ControllerInfo controllerInfo : controllerInfoList)
            {
                JSONObject jsonobjectController = new JSONObject();
                // Same label order as the path rows: the name, then the grouping label for the
                // grouping interface, then the raw id. Here the interface comes from the request
                // rather than from each item.
                if (!StringUtils.isBlank(controllerInfo.getControllerName()))
                {
                    jsonobjectController.put("controllerID", controllerInfo.getControllerName());
                }
                else if(UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface)) 
                {
                	// parseLong needs the controller id to be integer text when the grouping
                	// interface applies.
                	jsonobjectController.put("controllerID", Util.GroupingController.valueOf(Long.parseLong(controllerInfo.getControllerId())).toString());
                }
                else
                {
                    jsonobjectController.put("controllerID", controllerInfo.getControllerId());
                }
                // The status code is mapped through Util.CONTROLLER_STATE.valueOfString to a
                // message key and then localized.
                jsonobjectController.put("controllerStatus",
                    messageSource.getMessage(Util.CONTROLLER_STATE.valueOfString(controllerInfo.getControllerStatus()),
                        null,
                        locale));
                // A blank location gets IsmConstant.BLANK_CONTENT with no lookup. Otherwise
                // CONTROLLER_LOCATION maps the location to a message key.
                if (StringUtils.isBlank(controllerInfo.getLocation()))
                {
                    jsonobjectController.put("controllerLocation", IsmConstant.BLANK_CONTENT);
                }
                else
                {
                    jsonobjectController.put("controllerLocation",
                        messageSource.getMessage(Util.CONTROLLER_LOCATION.valueOfString(controllerInfo.getLocation()),
                            null,
                            locale));
                }
                // realId always holds the raw controller id, whatever label controllerID shows, so
                // the id is still available when controllerID carries a name.
                jsonobjectController.put("realId", controllerInfo.getControllerId());
                arrayInfos.put(jsonobjectController);
            }
        }
    }
    
    /**
     * 获取所有阵列的lun
     *
     * @param request
     * @param response
     * @throws IOException 
     */
    @RequestMapping(value = "getAllLuns/{objectId}", method = RequestMethod.POST)
    public void getAllVLuns(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // Takes no request parameters, so there is no validation step and no session invalidation
        // on this path.
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultAllVLuns=new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        Map<String, String> lunDatastoreMap = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
			// The datastore map is fetched inside the same try as the session, so a fault from
			// either one gives the same 1018 or BaseException reply.
			lunDatastoreMap = echoService.getHostLunDatastore(objectId);
		} catch (RuntimeFaultFaultMsg e) {
			resultAllVLuns.put("success", false);
			resultAllVLuns.put("errormsg", messageSource.getMessage("1018", null, locale));
			// username is set before the datastore lookup, so a fault from that second call is
			// logged with the user id.
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get  getAllVLuns. ----Method:getAllVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultAllVLuns.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultAllVLuns.put("success", false);
			resultAllVLuns.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get  getAllVLuns. ----Method:getAllVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultAllVLuns.toString()));
            return;
		} catch (BaseException e) {
			resultAllVLuns.put("success", false);
			resultAllVLuns.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get getAllVLuns. ----Method:getAllVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultAllVLuns.toString()));
            return;
		}
        // The business read, the datastore fill and the row building share one BaseException
        // handler.
        try
        {
            // Reads every LUN the host knows, across arrays.
            List<VlunInfo> vlunInfoList = arrayMgmt.getAllVLunList(host);
            // Datastore names are written into the VlunInfo objects before conversion, because the
            // JSON rows read getVlunDataStoreName.
            getDataStoreName(vlunInfoList,lunDatastoreMap);
            JSONArray allVlunInfos = new JSONArray();
            // Only this listing uses getVLunJsonObject, which keeps the first row for each HC LUN
            // id. The by-id and per-array listings use getLunJsonObject and keep every row.
            getVLunJsonObject(locale, vlunInfoList, allVlunInfos);
            resultAllVLuns.put("rows", allVlunInfos);
            resultAllVLuns.put("success", true);
            LOGGER.info("UserID: " + username + ",get all lun success.----Method:getAllVLuns");
        }
        catch (BaseException e)
        {
            resultAllVLuns.put("success", false);
            resultAllVLuns.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get all lun. ----Method:getAllVLuns");
        }
        // Written once, after either outcome of the try.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultAllVLuns.toString()));
    }
    
    /**
     * 获取指定lun
     * @param request
     * @param response
     * @throws IOException 
     */
    @RequestMapping(value = "getLunsById/{objectId}", method = RequestMethod.POST)
    public void getLunsById(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
    	String username = "";
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        // The parameters here are named lunID and lunSN; lunID must be numeric and lunSN
        // non-blank.
        String lunID = request.getParameter("lunID");
        String lunSN = request.getParameter("lunSN");
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultLunsById = new JSONObject();
        HttpSession httpSession = request.getSession(false);
        if(!Util.checkNum(lunID) || StringUtils.isBlank(lunSN))
        {
            resultLunsById.put("success", false);
            resultLunsById.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            // The failure is logged before the session lookup, so the user id is empty.
            LOGGER.error("UserID: " + username + ",get luns by vlun id failed, session may be hijacked. ----Method:getLunsById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLunsById.toString()));
            return;
        }
        Map<String, String> host = null;
        Map<String, String> lunDatastoreMap = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
			// Same combined lookup as in getAllVLuns: the session map, then the datastore map.
			lunDatastoreMap = echoService.getHostLunDatastore(objectId);
		} catch (RuntimeFaultFaultMsg e) {
			resultLunsById.put("success", false);
			resultLunsById.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get luns. ----Method:getLunsById");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultLunsById.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultLunsById.put("success", false);
			resultLunsById.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get Luns. ----Method:getLunsById");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultLunsById.toString()));
            return;
		} catch (BaseException e) {
			resultLunsById.put("success", false);
			resultLunsById.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get Luns. ----Method:getLunsById");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultLunsById.toString()));
            return;
		}
        try
        {
            // Reads the LUN rows matching the id and SN. HC LUNs are not deduplicated in this
            // listing.
            List<VlunInfo> vlunInfoList = arrayMgmt.getLunList(host, lunID, lunSN);
            // The datastore names have to be filled before getLunJsonObject reads them.
            getDataStoreName(vlunInfoList,lunDatastoreMap);
            JSONArray arrayInfos = new JSONArray();
            // Rows are built with getLunJsonObject, so each controller label follows the name, HC,
            // grouping and raw-id order.
            getLunJsonObject(locale, vlunInfoList, arrayInfos);
            resultLunsById.put("rows", arrayInfos);
            resultLunsById.put("success", true);
            LOGGER.info("UserID: " + username + ",get luns success. ----Method:getLunsById");
        }
        catch (BaseException e)
        {
            resultLunsById.put("success", false);
            resultLunsById.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get lun. ----Method:getLunsById");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultLunsById.toString()));
    }
    /**
     * Writes datastore names into the given VlunInfo objects in place, looking each one up by its
     * volume name. A LUN whose volume name has no entry keeps its current name, and a null list or
     * null map makes the call do nothing. For example, with a map holding one volume name, only
     * the LUN with that volume name changes.
     */
    private void getDataStoreName(List<VlunInfo> vlunInfoList, Map<String,String> lunDataStoreMap) {
    	if(null != vlunInfoList && null != lunDataStoreMap) {
    		for(VlunInfo vlunInfo : vlunInfoList) {
    			String volumeName = vlunInfo.getVlunVolumeName();
    			String datastoreName = lunDataStoreMap.get(volumeName);
    			if(null != datastoreName) {
    				vlunInfo.setVlunDataStoreName(datastoreName);
    			}
    		}
    	}
    }
    
    /**
     * 获取指定阵列上的lun列表
     * @param request
     * @param response
     * @throws IOException 
     */
    @RequestMapping(value = "getArrayLuns/{objectId}", method = RequestMethod.POST)
    public void getArrayVLuns(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String arrayID = request.getParameter("arrayID");
        String arraySN = request.getParameter("arraySN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        // Same arrayID and arraySN rule as in getArrayPhysicsPaths, checked before any host
        // lookup.
        if (!Util.checkNum(arrayID) || StringUtils.isBlank(arraySN))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get array lun failed, session may be hijacked. ----Method:getArrayVLuns");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        Map<String, String> lunDatastoreMap = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
			// The datastore map is needed here too, because the rows include lunDataStore.
			lunDatastoreMap = echoService.getHostLunDatastore(objectId);
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get getArrayVLuns. ----Method:getArrayVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while getArrayVLuns. ----Method:getArrayVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get array lun. ----Method:getArrayVLuns");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        try
        {
            // Reads the LUNs of one array, then applies the same datastore fill and row building
            // as getLunsById.
            List<VlunInfo> vlunInfoList = arrayMgmt.getVLunList(host, arrayID, arraySN);
            getDataStoreName(vlunInfoList,lunDatastoreMap);
            JSONArray arrayInfos = new JSONArray();
            getLunJsonObject(locale, vlunInfoList, arrayInfos);
            result.put("rows", arrayInfos);
            result.put("success", true);
            LOGGER.info("UserID: " + username + ",get getArrayVLuns success. ----Method:getArrayVLuns");
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get array lun. ----Method:getArrayVLuns");
        }
        // The reply is written once, after either outcome.
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * lun列表展示
     * <p>Title: getLunJsonObject</p>
     * @param locale
     * @param vlunInfoList
     * @param arrayInfos
     */
    private void getLunJsonObject(Locale locale, List<VlunInfo> vlunInfoList, JSONArray arrayInfos)
    {
        // A null list leaves arrayInfos unchanged. Otherwise the method adds one row per VlunInfo
        // in list order.
        if (null != vlunInfoList)
        {
        	
            for (VlunInfo vlunInfo : vlunInfoList)
            {
            	// The interface type is read per LUN here, unlike the controller rows, where it
            	// comes from the request.
            	String arrayInterface = vlunInfo.getArrayInterface();
                JSONObject jsonobjectLun = new JSONObject();
                // Stays the empty string when the LUN reports no capacity.
                String capacity = "";
                jsonobjectLun.put("lunID", vlunInfo.getVlunId());
                jsonobjectLun.put("lunDiskTitle", vlunInfo.getVlunVolumeName());
                // lunType is localized through Util.getVlunType, and the raw type is also sent as
                // vLUNType at the end of the row.
                jsonobjectLun.put("lunType", messageSource.getMessage(Util.getVlunType(vlunInfo.getVLUNType()), null, locale));
                jsonobjectLun.put("lunName", vlunInfo.getVlunName());
                jsonobjectLun.put("lunWWN", vlunInfo.getVlunSN());
                jsonobjectLun.put("lunDevLunId", vlunInfo.getVLUNDevLunId());
                // Holds whatever getDataStoreName filled in; it is left unchanged when the volume
                // name had no entry in the map.
                jsonobjectLun.put("lunDataStore", vlunInfo.getVlunDataStoreName());
                if (null != vlunInfo.getVlunCapacity())
                {
                    // adaptConvert is told the capacity is in bytes and returns display text with
                    // a unit it chooses.
                    capacity = UltraPathUnit.adaptConvert(vlunInfo.getVlunCapacity(), UltraPathUnit.DataUnit.Byte);
                }
                jsonobjectLun.put("lunCapability", capacity);
                // The state code is mapped by Util.getVlunState to a message key and localized.
                jsonobjectLun.put("lunStatus", messageSource.getMessage(Util.getVlunState(vlunInfo.getVlunState()), null, locale));
                // Owning controller label, in order: the non-blank name; for HC LUNs the raw id;
                // for the grouping interface the GroupingController label; otherwise the raw id.
                // The HC test comes first, so the ids of HC LUNs never reach Long.parseLong.
                if (!StringUtils.isBlank(vlunInfo.getOwnControllerName()))
                {
                    jsonobjectLun.put("lunAttachController", vlunInfo.getOwnControllerName());
                }
                else if(vlunInfo.isHcLun())
                {
                	jsonobjectLun.put("lunAttachController", vlunInfo.getOwnController());
                }
                else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface))
                {
                	// Long.parseLong requires the owning controller id to be integer text on this
                	// branch.
                	jsonobjectLun.put("lunAttachController", Util.GroupingController.valueOf(Long.parseLong(vlunInfo.getOwnController())).toString());
                }
                else
                {
                    jsonobjectLun.put("lunAttachController", vlunInfo.getOwnController());
                }
                // The working controller uses the same order and the same parseLong precondition
                // on the grouping branch.
                if (!StringUtils.isBlank(vlunInfo.getWorkControllerName()))
                {
                    jsonobjectLun.put("lunWorkingController", vlunInfo.getWorkControllerName());
                }
                else if(vlunInfo.isHcLun())
                {
                	jsonobjectLun.put("lunWorkingController", vlunInfo.getWorkController());
                }
                else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface))
                {
                	jsonobjectLun.put("lunWorkingController", Util.GroupingController.valueOf(Long.parseLong(vlunInfo.getWorkController())).toString());
                }
                else
                {
                    jsonobjectLun.put("lunWorkingController", vlunInfo.getWorkController());
                }
                // The raw type travels next to the localized lunType.
                jsonobjectLun.put("vLUNType", vlunInfo.getVLUNType());
                arrayInfos.put(jsonobjectLun);
            }
        }
    }
    /**
     * 按LunID对HC lun去重，组装虚拟磁盘的json封装
     * 
     * <p>Title: getVLunJsonObject</p>
     * @param locale
     * @param vlunInfoList
     * @param arrayInfos
     */
    private void getVLunJsonObject(Locale locale, List<VlunInfo> vlunInfoList, JSONArray arrayInfos)
    {
        if (null != vlunInfoList)
        {
        	// Remembers the HC LUN ids already written. Non-HC LUNs are never checked against it,
        	// so each of them gets a row.
        	ArrayList<Integer> existHcLunIds = new ArrayList<>();
            for (VlunInfo vlunInfo : vlunInfoList)
            {
            	if(vlunInfo.isHcLun()) {
            		// Integer.parseInt needs an integer id. For example, HC LUNs with ids 5, 5 and
            		// 7, in that order, give rows for the first 5 and for 7, and the second 5 is
            		// skipped.
            		if (existHcLunIds.contains(Integer.parseInt(vlunInfo.getVlunId())))
                    {
                       continue;
                    }
                    else
                    {
                       // The id is recorded before the row is built, so it counts as written even
                       // if the row code below throws.
                       existHcLunIds.add(Integer.parseInt(vlunInfo.getVlunId()));
                    }
            	}
            	
            	// From here the row is built exactly as in getLunJsonObject, so a change to row
            	// keys or controller labels has to be made in both methods.
            	String arrayInterface = vlunInfo.getArrayInterface();
                JSONObject jsonobjectVLun = new JSONObject();
                String capacity = "";
                jsonobjectVLun.put("lunID", vlunInfo.getVlunId());
                jsonobjectVLun.put("lunDiskTitle", vlunInfo.getVlunVolumeName());
                jsonobjectVLun.put("lunType", messageSource.getMessage(Util.getVlunType(vlunInfo.getVLUNType()), null, locale));
                jsonobjectVLun.put("lunName", vlunInfo.getVlunName());
                jsonobjectVLun.put("lunWWN", vlunInfo.getVlunSN());
                jsonobjectVLun.put("lunDevLunId", vlunInfo.getVLUNDevLunId());
                jsonobjectVLun.put("lunDataStore", vlunInfo.getVlunDataStoreName());
                // Capacity stays the empty string when the LUN reports none.
                if (null != vlunInfo.getVlunCapacity())
                {
                    capacity = UltraPathUnit.adaptConvert(vlunInfo.getVlunCapacity(), UltraPathUnit.DataUnit.Byte);
                }
                jsonobjectVLun.put("lunCapability", capacity);
                jsonobjectVLun.put("lunStatus", messageSource.getMessage(Util.getVlunState(vlunInfo.getVlunState()), null, locale));
                // Same controller label order as getLunJsonObject: name, HC raw id, grouping
                // label, then raw id.
                if (!StringUtils.isBlank(vlunInfo.getOwnControllerName()))
                {
                    jsonobjectVLun.put("lunAttachController", vlunInfo.getOwnControllerName());
                }
                else if(vlunInfo.isHcLun())
                {
                	jsonobjectVLun.put("lunAttachController", vlunInfo.getOwnController());
                }
                else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface))
                {
                	jsonobjectVLun.put("lunAttachController", Util.GroupingController.valueOf(Long.parseLong(vlunInfo.getOwnController())).toString());
                }
                else
                {
                    jsonobjectVLun.put("lunAttachController", vlunInfo.getOwnController());
                }
                // The working controller follows the same order, and parseLong applies only on the
                // grouping branch.
                if (!StringUtils.isBlank(vlunInfo.getWorkControllerName()))
                {
                    jsonobjectVLun.put("lunWorkingController", vlunInfo.getWorkControllerName());
                }
                else if(vlunInfo.isHcLun())
                {
                	jsonobjectVLun.put("lunWorkingController", vlunInfo.getWorkController());
                }
                else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface))
                {
                	jsonobjectVLun.put("lunWorkingController", Util.GroupingController.valueOf(Long.parseLong(vlunInfo.getWorkController())).toString());
                }
                else
                {
                    jsonobjectVLun.put("lunWorkingController", vlunInfo.getWorkController());
                }
                jsonobjectVLun.put("vLUNType", vlunInfo.getVLUNType());
                // Only rows that passed the HC duplicate test reach the array.
                arrayInfos.put(jsonobjectVLun);
            }
        }
    }
    
    /**
     * 重定向lun的上的路径页面
     * <p>Title: viewLunPaths</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "viewLunPaths")
    public ModelAndView viewLunPaths(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the LUN path page, for any HTTP method.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/viewLunPaths.jsp"));
    }
    
    /**
     * 重定向单个lun的设置页面
     * <p>Title: singleLunAdvancedCfg</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "singleLunAdvancedCfg")
    public ModelAndView singleLunAdvancedCfg(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the single-LUN advanced settings page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/singleLunAdvancedCfg.jsp"));
    }
    
    /**
     * 重定向控制器节点设置页面
     * <p>Title: ctrlVisNodeCfg</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "ctrlVisNodeCfg")
    public ModelAndView ctrlVisNodeCfg(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the controller node settings page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/ctrlVisNodeCfg.jsp"));
    }
    
    /**
     * 重定向控制器启动禁用页面
     * <p>Title: ctrlStatusCfg</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "ctrlStatusCfg")
    public ModelAndView ctrlStatusCfg(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the controller enable and disable page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/ctrlStatusCfg.jsp"));
    }

    /**
     * 设置控制器位置信息
     * <p>Title: setControllerLocation</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "setControllerLocation/{objectId}", method = RequestMethod.POST)
    public void setControllerLocation(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
    	// This handler reads arrayId with a lower-case d, unlike the controller listing, which
    	// reads arrayID.
    	String arrayId = request.getParameter("arrayId");
        String arraySN = request.getParameter("arraySN");
        String controllerId = request.getParameter("controllerId");
        String location = request.getParameter("location");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
    	HttpSession httpSession = request.getSession(false);
    	// Change handlers fetch the session before validating, so a failed check is logged with
    	// the user name and the address from Util.getLoginAddressForLog.
    	try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			// Change handlers log every raw parameter, including values that later fail
			// validation.
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while set controller location.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location );
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while set controller location.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location );
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set controller location.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location );
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // location must pass Util.checkLocation and arrayId must be numeric, while arraySN and
        // controllerId need only be non-blank.
        if (!Util.checkNum(arrayId) || StringUtils.isBlank(arraySN) || StringUtils.isBlank(controllerId) || !Util.checkLocation(location))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            // The rejection log keeps the raw values, which helps when the check fails.
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set controller location failed, session may be hijacked.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // The argument order differs from the order the request parameters are read: host,
            // array id, controller id, location, then array SN.
            arrayMgmt.setLocalOrRemoteController(host, arrayId, controllerId, location, arraySN);
            // A successful change replies with only the flag and no data.
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set controller location success.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set controller location.----Method:setControllerLocation[Paramters]:arrayId="+ arrayId + ",arraySN="+arraySN + ",controllerId="+controllerId + ",location=" + location);
        }
        // Written once, after either outcome of the change.
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 根据lun配置结果拼接错误信息
     * <p>Title: getLunCfgErrorMsg</p>
     * @param locale
     * @param vLUNConfigInfo
     * @return
     */
    private StringBuilder getLunCfgErrorMsg(Locale locale, VLUNConfigInfo vLUNConfigInfo)
    {
        // Lists each field whose returned value is not the string 0, as a comma followed by its
        // localized label, then appends the generic failure text. A null value is listed too,
        // because "0".equalsIgnoreCase(null) is false. For example, if only ContinuumIONum and
        // LunSwitch come back non-zero, the text is a comma, the IO-count label, a comma, the
        // switch label and then the failure text.
        StringBuilder errorMsg = new StringBuilder();
        // The fields are tested in a fixed order, which is the order their labels appear in the
        // message.
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getContinuumIONum()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CONTENT_LBIONUM_MSG", null, locale));
        }
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getiOSuspensionTime()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_IOSUSPENSIONTIME_MSG", null, locale));
        }
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getLoadBalanceMode()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEMODE_MSG", null, locale));
        }
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getLoadBalancePolicy()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_BALANCEALGORITHM_MSG", null, locale));
        }
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getLunSwitch()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_SWITCHLUNMODE_MSG", null, locale));
        }
        if (!"0".equalsIgnoreCase(vLUNConfigInfo.getVlunIoTimeoutTime()))
        {
            errorMsg.append("," + messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_VIRTUALDISKOVERTIME_MSG", null, locale));
        }
        // The failure text follows the last label with no separator, or stands alone when no field
        // is listed. In that case getSubErrorStr finds no leading comma and returns the text
        // unchanged.
        errorMsg.append(messageSource.getMessage("_ARRAY_ALLARRAY_TITLE_CFG_FAILED", null, locale));
        return errorMsg;
    }
    
    /**
     * 获取指定lun上的路径列表
     * <p>Title: getLunPaths</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getLunPaths/{objectId}", method = RequestMethod.POST)
    public void getLunPaths(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // The parameter names are lunID and lunSN, matching getLunsById.
        String lunID = request.getParameter("lunID");
        String lunSN = request.getParameter("lunSN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        Map<String, String> host = null;
        String username = ""; 
        JSONObject result = new JSONObject();
        HttpSession httpSession = request.getSession(false);
        // lunID must be numeric and lunSN non-blank, checked before the session lookup.
        if (!Util.checkNum(lunID) || StringUtils.isBlank(lunSN))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get lun path failed, session may be hijacked. ----Method:getLunPaths");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get lun path. ----Method:getLunPaths");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get getLunPaths. ----Method:getLunPaths");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get getLunPaths.----Method:getLunPaths");
			response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        try
        {
            // Reads the logical paths of one LUN and converts them with getLunPathJsonObject.
            List<LogicPathInfo> logicPathInfoList = arrayMgmt.getVLunPathList(host, lunID, lunSN);
            JSONArray arrayInfos = new JSONArray();
            getLunPathJsonObject(locale, logicPathInfoList, arrayInfos);
            result.put("rows", arrayInfos);
            // success true is put only after the rows have been attached.
            result.put("success", true);
            LOGGER.info("UserID: " + username + ",get lun path success. ----Method:getLunPaths");
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get lun path. ----Method:getLunPaths");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 获取指定lun上的路径列表展示
     * 
     * <p>Title: getLunPathJsonObject</p>
     * @param locale
     * @param logicPathInfoList
     * @param arrayInfos
     */
    private void getLunPathJsonObject(Locale locale, List<LogicPathInfo> logicPathInfoList, JSONArray arrayInfos)
    {
        // A null list leaves arrayInfos unchanged.
        if (null != logicPathInfoList)
        {
            for (LogicPathInfo logicPathInfo : logicPathInfoList)
            {
            	// The interface type, read per path, decides how an unnamed controller is labeled.
            	String arrayInterface = logicPathInfo.getArrayInterface();
                JSONObject jsonobjectLunPath = new JSONObject();
                jsonobjectLunPath.put("pathID", logicPathInfo.getPathId());
                jsonobjectLunPath.put("pathName", logicPathInfo.getPathName());
                jsonobjectLunPath.put("initiator", logicPathInfo.getInitiatorWWN());
                // Same order as the physical rows: the name, then the GroupingController label for
                // the grouping interface (parseLong needs integer text), then the raw id.
                if (!StringUtils.isBlank(logicPathInfo.getLogicPathControllerName()))
                {
                    jsonobjectLunPath.put("controller", logicPathInfo.getLogicPathControllerName());
                }
                else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface))
                {
                	jsonobjectLunPath.put("controller", Util.GroupingController.valueOf(Long.parseLong(logicPathInfo.getLogicPathControllerID())).toString());
                }
                else
                {
                    jsonobjectLunPath.put("controller", logicPathInfo.getLogicPathControllerID());
                }
                jsonobjectLunPath.put("portId", logicPathInfo.getPortIdDesc());
                jsonobjectLunPath.put("targetDevice", logicPathInfo.getTargetWWN());
                // Logical rows carry only the localized status and port type, without the raw
                // state or the statistics of the physical rows.
                jsonobjectLunPath.put("status", messageSource.getMessage(Util.getPathState(logicPathInfo.getState()), null, locale));
                jsonobjectLunPath.put("portType", messageSource.getMessage(Util.PATH_PORT_TYPE.valueOfString(logicPathInfo.getPortType()), null, locale));
                arrayInfos.put(jsonobjectLunPath);
            }
        }
    }
    /**
     * 查看高可用单个Lun的详细情况
     * @param request
     * @param response
     * @throws IOException
     */
    @RequestMapping(value = "getLunDetailsForHc/{objectId}", method = RequestMethod.POST)
    public void getLunDetailsForHc(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response) throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
    	String username = "";
    	// This handler reads lunId with a lower-case d, like getSingleLunCfg, while getLunsById
    	// and getLunPaths read lunID.
    	String lunID = request.getParameter("lunId");
        String lunSN = request.getParameter("lunSN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultLunDetails = new JSONObject();
        HttpSession httpSession = request.getSession(false);
        if (!Util.checkNum(lunID) || StringUtils.isBlank(lunSN))
        {
        	// Same 1017 reply and session invalidation as the other read handlers.
        	resultLunDetails.put("success", false);
        	resultLunDetails.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get lun Details for Hc failed, session may be hijacked. ----Method:getLunDetailsForHc");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLunDetails.toString()));
            return;
        }
        Map<String, String> host = null;
        try {
			host = echoService.getHostSession(objectId);
			// The user name is taken before the HC read, so later log lines carry it.
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultLunDetails.put("success", false);
        	resultLunDetails.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured occured while get lun Details for HC failed. ----Method:getLunDetailsForHc");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLunDetails.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultLunDetails.put("success", false);
        	resultLunDetails.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occuredoccured while get lun Details for Hc failed. ----Method:getLunDetailsForHc");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLunDetails.toString()));
            return;
		}
        catch (BaseException e)
        {
        	resultLunDetails.put("success", false);
        	resultLunDetails.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured occured while get lun Details for Hc failed.----Method:getLunDetailsForHc");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLunDetails.toString()));
            return;
        }
        try
        {
            // Same details read as in getSingleLunCfg, returned without the support flags.
            VlunInfo vlunInfo = arrayMgmt.getVLunDetailsForHc(host, lunID, lunSN);
            // A null result writes the empty object {}, with no success key.
            if(null != vlunInfo) {
            	resultLunDetails.put("vlunID", vlunInfo.getVlunId());
            	resultLunDetails.put("vlunSN", vlunInfo.getVlunSN());
            	resultLunDetails.put("vLUNType", vlunInfo.getVLUNType());
            	resultLunDetails.put("hcMode", vlunInfo.getHcMode());
            	// hcLBMode is sent as stored, without the support check that getSingleLunCfg
            	// applies.
            	resultLunDetails.put("hcLBMode", vlunInfo.getHcLBMode());
            	resultLunDetails.put("hcMasterArraySN", vlunInfo.getHcMasterArraySN());
            	resultLunDetails.put("hcSlaveArraySN", vlunInfo.getHcSlaveArraySN());
            	// hcSplitSize goes out as stored, not split into a number and unit as
            	// getSingleLunCfg does.
            	resultLunDetails.put("hcSplitSize", vlunInfo.getHcSplitSize());
            	resultLunDetails.put("success", true);
            	LOGGER.info("UserID: " + username + ",get lun details for hc success. ----Method:getLunDetailsForHc");
            }
        }
        catch (BaseException e)
        {
        	resultLunDetails.put("success", false);
        	resultLunDetails.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get lun Details for Hc failed. ----Method:getLunDetailsForHc");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultLunDetails.toString()));
    }
    
    /**
     * 重定向健康检查界面
     * <p>Title: healthCheck</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "healthCheck")
    public ModelAndView healthCheck(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the health check page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/healthCheck.jsp"));
    }
    
    /**
     * 重定向删除物理路径的结果
     * <p>Title: delPhisicsPathResult</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "delPhisicsPathResult")
    public ModelAndView delPhisicsPathResult(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the page showing physical path deletion results.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/delPhisicsPathResult.jsp"));
    }
    
    /**
     * 重定向清除路径统计信息的结果
     * <p>Title: clearPathStatisticResult</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "clearPathStatisticResult")
    public ModelAndView clearPathStatisticResult(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the page showing path statistics clearing results.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/clearPathStatisticResult.jsp"));
    }
    
    /**
     * 重定向路径检测的结果
     * <p>Title: checkPathResult</p>
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value = "checkPathResult")
    public ModelAndView checkPathResult(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the page showing path check results.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/checkPathResult.jsp"));
    }
    
    /**
     * 删除物理路径
     * <p>Title: delPhysicsPath</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "delPhysicsPath/{objectId}", method = RequestMethod.POST )
    public void delPhysicsPath(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONArray array = new JSONArray();
        JSONObject result = new JSONObject();
        // pathIds is read before the session lookup but validated after it.
        String pathIds = request.getParameter("pathIds");
        String[] pathID = null;
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while delete physics path. ----Method:delPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while delete physics path. ----Method:delPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while delete physics path. ----Method:delPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // A blank pathIds fails with 1017 and ends the session.
        if (StringUtils.isBlank(pathIds))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "delete physics path failed, session may be hijacked. ----Method:delPhysicsPath[Paramters]:" + pathIds);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        
        // pathIds is a semicolon-separated list such as 3;7;12. String.split drops trailing empty
        // pieces, so 3;7; gives two ids.
        pathID = pathIds.split(";");
        // Every id is checked before any deletion, so 3;x;7 rejects the whole request and deletes
        // nothing. This rejection does not end the session.
        for (int i = 0; i < pathID.length; i++)
        {
            if (!Util.checkNum(pathID[i]))
            {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage("1017", null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "delete physics path failed. ----Method:delPhysicsPath[Paramters]:" + pathIds);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
                return;
            }
        }
        // Deletions run one by one in list order. A BaseException on one id goes into that id's
        // result entry and the loop continues, so paths already deleted stay deleted.
        for (int i = 0; i < pathID.length; i++)
        {
            JSONObject obj = new JSONObject();
            obj.put("pathID", pathID[i]);
            try
            {
                arrayMgmt.delPhysicsPath(host, pathID[i]);
                // Each entry holds the path id and a localized result: COMM_MSG_SUCCESS, or the
                // exception's own code.
                obj.put("result", messageSource.getMessage("COMM_MSG_SUCCESS", null, locale));
            }
            catch (BaseException e)
            {
                obj.put("result", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + ",BaseException occured while delete physics path. ----Method:delPhysicsPath[Paramters]:" + pathIds);
            }
            array.put(obj);
        }
        // success is true whenever the loop finishes, even if every entry failed; per-path
        // outcomes appear only in resultList.
        result.put("success", true);
        result.put("resultList", array);
        LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "delete physics path operation success. ----Method:delPhysicsPath[Paramters]:" + pathIds);
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 清除路径统计信息
     * <p>Title: clearPathStatistic</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "clearPathStatistic/{objectId}", method = RequestMethod.POST)
    public void clearPathStatistic(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONArray array = new JSONArray();
        JSONObject result = new JSONObject();
        // Same list format and two-pass check as delPhysicsPath.
        String pathIds = request.getParameter("pathIds");
        String[] pathID = null;
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while clearPathStatistic. ----Method:clearPathStatistic");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while clearPathStatistic. ----Method:clearPathStatistic");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while clearPathStatistic. ----Method:clearPathStatistic");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // A blank list ends the session with key 1017, the same as in delPhysicsPath.
        if (StringUtils.isBlank(pathIds))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "clearPathStatistic failed, session may be hijacked. ----Method:clearPathStatistic[Paramters]:" + pathIds);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        // The list is split on semicolons, and String.split drops trailing empty pieces.
        pathID = pathIds.split(";");
        // All ids are checked before any clear runs; one bad id rejects the batch without ending
        // the session.
        for (int i = 0; i < pathID.length; i++)
        {
            if (!Util.checkNum(pathID[i]))
            {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage("1017", null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "clearPathStatistic failed. ----Method:clearPathStatistic[Paramters]:" + pathIds);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
                return;
            }
        }
        // One clear per id, in order; a failure does not stop the loop.
        for (int i = 0; i < pathID.length; i++)
        {
            JSONObject obj = new JSONObject();
            obj.put("pathID", pathID[i]);
            try
            {
                arrayMgmt.clearPathStatistic(host, pathID[i]);
                obj.put("result", messageSource.getMessage("COMM_MSG_SUCCESS", null, locale));
            }
            catch (BaseException e)
            {
                // A failed clear reports message key 3 for that entry, not the exception's own
                // code as the other batch handlers do.
                obj.put("result", messageSource.getMessage("3", null, locale));
                LOGGER.error("UserID: " + username + ",BaseException occured while clearPathStatistic. ----Method:clearPathStatistic[Paramters]:" + pathIds);
            }
            array.put(obj);
        }
        // Overall success is true once the loop ends, whatever the entries say.
        result.put("success", true);
        result.put("resultList", array);
        LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "clearPathStatistic operation success. ----Method:clearPathStatistic[Paramters]:" + pathIds);
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 检测物理路径
     * <p>Title: checkPhysicsPath</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "checkPhysicsPath/{objectId}", method = RequestMethod.POST)
    public void checkPhysicsPath(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        String[] pathID = null;
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			// The user name is read here, so the log lines of this handler carry it.
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while check physics path. ----Method:checkPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while check physics path. ----Method:checkPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while check physics path. ----Method:checkPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // pathIds is read only after the session lookup. A blank value answers with key 1012,
        // unlike the 1017 of the other path batch handlers, and still ends the session.
        String pathIds = request.getParameter("pathIds");
        if (StringUtils.isBlank(pathIds))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1012", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "check physics path failed, session may be hijacked. ----Method:checkPhysicsPath");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        // Same semicolon split as the other batch handlers.
        pathID = pathIds.split(";");
        // A non-numeric id rejects the whole batch before any check runs, without ending the
        // session.
        for (int i = 0; i < pathID.length; i++)
        {
            if (!Util.checkNum(pathID[i]))
            {
                result.put("success", false);
                result.put("errormsg", messageSource.getMessage("1017", null, locale));
                LOGGER.error("UserID : " + username + Util.getLoginAddressForLog(request, host) + "check physics path failed. ----Method:checkPhysicsPath[Paramters]:" + pathIds);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
                return;
            }
        }
        // Each path is checked separately. A BaseException becomes that path's localized result,
        // and the loop moves on.
        for (int i = 0; i < pathID.length; i++)
        {
            JSONObject obj = new JSONObject();
            obj.put("pathID", pathID[i]);
            try
            {
                arrayMgmt.checkPhysicsPath(host, pathID[i]);
                obj.put("result", messageSource.getMessage("COMM_MSG_SUCCESS", null, locale));
            }
            catch (BaseException e)
            {
                obj.put("result", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while check physics path. ----Method:checkPhysicsPath[Paramters]:" + pathIds);
            }
            array.put(obj);
        }
        // success true means the batch ran, not that every check passed.
        result.put("success", true);
        result.put("resultList", array);
        LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "check physics path operation success. ----Method:checkPhysicsPath[Paramters]:" + pathIds);
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 重置物理路径状态为正常
     * <p>Title: resetPhysicsPathToNormal</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "resetPhysicsPathToNormal/{objectId}", method = RequestMethod.POST)
    public void resetPhysicsPathToNormal(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // Takes a single id, unlike the batch handlers.
        String pathId = request.getParameter("pathId");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "RuntimeFaultFaultMsg occured while reset physics path to normal.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while reset physics path to normal.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while reset physics path to normal.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // pathId must be numeric. It is checked after the session lookup, so the log line includes
        // the user and the address.
        if (!Util.checkNum(pathId))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "reset physics path to normal failed, session may be hijacked.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // A single call, whose BaseException code becomes the errormsg.
            arrayMgmt.resetPhysicsPathToNormal(host, pathId);
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "reset physics path to normal success.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while reset physics path to normal.----Method:resetPhysicsPathToNormal[Paramters]:pathId=" + pathId);
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 清除LUN配置信息
     * <p>Title: clearLunCfg</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "clearLunCfg/{objectId}", method = RequestMethod.POST )
    public void clearLunCfg(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // The id parameter is named vlunId in this handler.
        String vlunId = request.getParameter("vlunId");
        String lunSN = request.getParameter("lunSN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "RuntimeFaultFaultMsg occured while clear lun config.----Method:clearLunCfg[Paramters]:vlunId =" + vlunId + ",lunSN =" + lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "InvalidPropertyFaultMsg occured while clear lun config.----Method:clearLunCfg[Paramters]:vlunId=" + vlunId +",lunSN="+lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while clear lun config.----Method:clearLunCfg[Paramters]:vlunId=" + vlunId +",lunSN="+lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // 校验vlunId和lunSN的合法性
        if (!Util.checkNum(vlunId) || StringUtils.isBlank(lunSN))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
                
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "clear lun config failed, session may be hijacked. ----Method:clearLunCfg[Paramters]: vlunId =" + vlunId +", lunSN = " + lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // Clears the stored multipath settings of the LUN identified by id and SN, passed in
            // that order.
            arrayMgmt.clearLunCfg(host, vlunId, lunSN);
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "clear lun config success.----Method:clearLunCfg[Paramters]: vlunId =" + vlunId + ",lunSN="+lunSN);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while clear lun config. ----Method:clearLunCfg[Paramters]:vlunId=" + vlunId +",lunSN="+lunSN);
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 开启或禁用控制器
     * 
     * <p>Title: startOrForbiddenController</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "startOrForbiddenController/{objectId}", method = RequestMethod.POST)
    public void startOrForbiddenController(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String arrayId = request.getParameter("arrayId");
        String arraySN = request.getParameter("arraySN");
        String controllerId = request.getParameter("controllerId");
        // status comes from the client and must pass Util.checkStatus.
        String status = request.getParameter("status");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "RuntimeFaultFaultMsg occured  while start or Forbidden controller.----Method:startOrForbiddenController[Paramters]:arrayId =" + arrayId + ",arraySN =" + arraySN + ", controllerId = " + controllerId + ", status = " + status);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "InvalidPropertyFaultMsg  occured while start or Forbidden controller.----Method:startOrForbiddenController[Paramters]:arrayId="+arrayId+",arraySN="+arraySN+",controllerId="+ controllerId + ", status=" + status);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while start or Forbidden controller. ----Method:startOrForbiddenController[Paramters]:arrayId=" +arrayId+",arraySN="+arraySN+",controllerId="+ controllerId + ",status="+status);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // arrayId must be numeric, arraySN and controllerId non-blank, and status accepted by
        // Util.checkStatus. Missing any one ends the session.
        if (!Util.checkNum(arrayId) || StringUtils.isBlank(arraySN) || StringUtils.isBlank(controllerId) || !Util.checkStatus(status))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "start or forbidden controller failed, session may be hijacked. ----Method:startOrForbiddenController[Paramters]:arrayId="+arrayId+",arraySN="+arraySN+",controllerId="+ controllerId + ",status=" + status);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // Argument order: host, array id, controller id, status, then array SN.
            arrayMgmt.startOrForbiddenController(host, arrayId, controllerId, status, arraySN);
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "start or forbidden controller success. ----Method:startOrForbiddenController[Paramters]:arrayId="+arrayId+",arraySN="+arraySN+",controllerId=" + controllerId + ",status=" + status);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while start or Forbidden controller. ----Method:startOrForbiddenController[Paramters]:arrayId=" + arrayId+",arraySN="+arraySN+",controllerId="+ controllerId + ",status=" + status);
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 开启或禁用路径
     * 
     * <p>Title: startOrForbiddenPhysicsPath</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "startOrForbiddenPhysicsPath/{objectId}", method = RequestMethod.POST)
    public void startOrForbiddenPhysicsPath(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String pathId = request.getParameter("pathId");
        // startOrForbidden is the target state and must pass the same Util.checkStatus test as the
        // controller handler.
        String startOrForbidden = request.getParameter("startOrForbidden");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "RuntimeFaultFaultMsg  occured while start or Forbidden path. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId="+pathId+", startOrForbidden="+startOrForbidden);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "InvalidPropertyFaultMsg  occured while start or Forbidden path. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId="+pathId+",startOrForbidden="+startOrForbidden);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while start or Forbidden path. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId=" + pathId + ",startOrForbidden=" + startOrForbidden);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // pathId must be numeric and startOrForbidden accepted by checkStatus.
        if (!Util.checkNum(pathId) || !Util.checkStatus(startOrForbidden))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "start or forbidden path failed, session may be hijacked. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId="+pathId+",startOrForbidden="+startOrForbidden);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // The arguments follow the request order: path id, then target state.
            arrayMgmt.startOrForbiddenPhysicsPath(host, pathId, startOrForbidden);
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "start or forbidden path success. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId="+pathId+",startOrForbidden="+startOrForbidden);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while start or Forbidden path. ----Method:startOrForbiddenPhysicsPath[Paramters]:pathId=" + pathId + ",startOrForbidden=" + startOrForbidden);
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 设置单个lun的配置信息
     * <p>Title: setSingleLunCfg</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "setSingleLunCfg/{objectId}", method = RequestMethod.POST)
    public void setSingleLunCfg(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultSing = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        // paraMap holds the raw parameters from the start and is printed in every log line of this
        // handler, including the failure lines before validation. After the HC step it is the only
        // argument, besides host, that the business call receives.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("lunId", request.getParameter("lunId"));
        paraMap.put("lunSN", request.getParameter("lunSN"));
        paraMap.put("balanceMode", request.getParameter("balanceMode"));
        paraMap.put("balanceAlgorithm", request.getParameter("balanceAlgorithm"));
        paraMap.put("switchLun", request.getParameter("switchLun"));
        paraMap.put("continuumIONum", request.getParameter("continuumIONum"));
        paraMap.put("ioSuspensionTime", request.getParameter("ioSuspensionTime"));
        paraMap.put("virtualDiskOverTime", request.getParameter("virtualDiskOverTime"));
        // vLunType goes into the map and also selects the HC branch below.
        paraMap.put("vLunType", request.getParameter("vLunType"));
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultSing.put("success", false);
			resultSing.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "RuntimeFaultFaultMsg occured while set single lun config.----Method:setSingleLunCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultSing.put("success", false);
			resultSing.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "InvalidPropertyFaultMsg occured while set single lun config.----Method:setSingleLunCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
            return;
		} catch (BaseException e) {
			resultSing.put("success", false);
			resultSing.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set single lun config.----Method:setSingleLunCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
            return;
		}
        // The validators read the request directly rather than paraMap. The first group covers
        // continuum IO count, virtual disk timeout, balance mode and a numeric lunId; the second
        // covers balance algorithm, switch mode and a non-blank lunSN. Both groups must pass.
        boolean lunParamsValid = Util.checkContinuumIoNum(request) && Util.checkVirtualDiskOverTime(request) &&
                Util.checkBalanceMode(request) && Util.checkNum(request.getParameter("lunId"));
        boolean switchParamsValid = Util.checkBalanceAlgorithm(request) && Util.checkSwitchLun(request) && !StringUtils.isBlank(request.getParameter("lunSN"));
        if (!lunParamsValid || !switchParamsValid)
        {
            resultSing.put("success", false);
            resultSing.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            // A rejection ends the session and logs the full parameter map.
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set single lun config failed, session may be hijacked.----Method:setSingleLunCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
            return;
        }
        // vLunType为38时需要额外设置HC参数
        String vt = request.getParameter("vLunType");
        // HC entries are added only when vLunType is exactly the string 38. Any other value, null
        // included, sends the map without them.
        if(vt != null && vt.equals("38")) {
        	paraMap.put("hcMode", request.getParameter("hcMode"));
            paraMap.put("hcLBMode", request.getParameter("hcLBMode"));
            paraMap.put("hcMasterArraySN", request.getParameter("hcMasterArraySN"));
			// The split size arrives as a number and unit pair, which
			// ArrayManagerController.checkHcSplicSize judges. A failure answers with key 1027 and
			// does not end the session.
			boolean splitSizeValid = ArrayManagerController.checkHcSplicSize(request.getParameter("hcSplitSizeNum"), request.getParameter("hcSplitSizeDanwei"));
			if (!splitSizeValid)
			{
				resultSing.put("success", false);
				resultSing.put("errormsg", messageSource.getMessage("1027", null, locale));
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set all array config failed, session may be hijacked. ----Method:setAllArrayCfg[Paramters]:" + paraMap.toString());
				response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
				return;
			}
			String lhcSplitSizeNum = request.getParameter("hcSplitSizeNum");
			String lhcSplitSizeDanwei = request.getParameter("hcSplitSizeDanwei");
			// transeSpliteSize turns the number and unit back into one long, stored in the map as
			// decimal text under hcSplitSize. Long.parseLong relies on checkHcSplicSize having
			// accepted the number text.
			long spliteSize = ArrayManagerController.transeSpliteSize(Long.parseLong(lhcSplitSizeNum), lhcSplitSizeDanwei);
            paraMap.put("hcSplitSize", ""+spliteSize);
        }
       
        try
        {
            // The result decides the reply. A non-null VLUNConfigInfo whose return code is not
            // OPERATE_SUCCESSFUL gives success false, with a message built from its per-field
            // values; a successful code or a null result gives success true.
            VLUNConfigInfo vLUNConfigInfo = arrayMgmt.setSingleLunCfg(host, paraMap);
            if (null != vLUNConfigInfo)
            {
                if (ErrorCodeConstant.OPERATE_SUCCESSFUL != vLUNConfigInfo.getRetCode())
                {
                    StringBuilder errorMsg = getLunCfgErrorMsg(locale, vLUNConfigInfo);
                    resultSing.put("success", false);
                    // getSubErrorStr drops the leading comma that getLunCfgErrorMsg produces
                    // before the text is sent.
                    String errorMsgStr = getSubErrorStr(errorMsg);
                    resultSing.put("errormsg", errorMsgStr);
                }
                else
                {
                    resultSing.put("success", true);
                }
            }
            else
            {
                // A null result from the business call is reported as success.
                resultSing.put("success", true);
            }
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set single lun config success.----Method:setSingleLunCfg[Paramters]:" + paraMap.toString());
        }
        catch (BaseException e)
        {
            resultSing.put("success", false);
            resultSing.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set single lun config. ----Method:setSingleLunCfg[Paramters]:"+ paraMap.toString());
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultSing.toString()));
    }
    
    /** 
     * 设置hc配置信息
     **/
    @RequestMapping(value = "setHcCfg/{objectId}", method = RequestMethod.POST)
    public void setHcCfg(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultHcC = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        // The HC settings are collected with the LUN id and SN and logged as a whole on failure.
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("lunId", request.getParameter("lunId"));
        paraMap.put("lunSN", request.getParameter("lunSN"));
        paraMap.put("hcMode", request.getParameter("hcMode"));
        paraMap.put("hcLBMode", request.getParameter("hcLBMode"));
        paraMap.put("hcMasterArraySN", request.getParameter("hcMasterArraySN"));
        // hcSplitSize is taken as one parameter, as sent, not rebuilt from a number and unit as
        // setSingleLunCfg does.
        paraMap.put("hcSplitSize", request.getParameter("hcSplitSize"));
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultHcC.put("success", false);
			resultHcC.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while set hc lun config. ----Method:setHcCfg[Paramters]:vlunId=" +request.getParameter("lunId"));
            response.getWriter().write(CharactorUtil.enscapeHtml(resultHcC.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultHcC.put("success", false);
			resultHcC.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured while set hc lun config. ----Method:setHcCfg[Paramters]:vlunId=" +request.getParameter("lunId"));
            response.getWriter().write(CharactorUtil.enscapeHtml(resultHcC.toString()));
            return;
		} catch (BaseException e) {
			resultHcC.put("success", false);
			resultHcC.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set hc lun config. ----Method:setHcCfg[Paramters]:vlunId=" +request.getParameter("lunId"));
            response.getWriter().write(CharactorUtil.enscapeHtml(resultHcC.toString()));
            return;
		}
        // Only lunId and lunSN are validated; the HC values go to the business call as received.
        boolean lunIdValid = Util.checkNum(request.getParameter("lunId"));
        boolean lunSNValid = !StringUtils.isBlank(request.getParameter("lunSN"));
        if (!lunIdValid || !lunSNValid)
        {
            resultHcC.put("success", false);
            resultHcC.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "set hc lun config failed, session may be hijacked.----Method:setHcCfg[Paramters]:" + paraMap.toString());
            response.getWriter().write(CharactorUtil.enscapeHtml(resultHcC.toString()));
            return;
        }
        try
        {
            // When the call returns normally, the reply is success true with no data.
            arrayMgmt.setHcCfg(host, paraMap);
            resultHcC.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "reset physics path to normal success.----Method:resetPhysicsPathToNormal[Paramters]:vlunId="+request.getParameter("lunId"));
        }
        catch (BaseException e)
        {
            // A BaseException code becomes the localized errormsg.
            resultHcC.put("success", false);
            resultHcC.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while set hc lun config.----Method:setHcCfg[Paramters]:vlunId=" +request.getParameter("lunId"));
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultHcC.toString()));
    }
    
    /**
     * Removes the first character when it is the leading comma from getLunCfgErrorMsg. Example:
     * ",A,B failed" becomes "A,B failed". Text without it is returned unchanged.
     */
    private String getSubErrorStr(StringBuilder errorMsg)
    {
        String errorMsgStr = errorMsg.toString();
        if (errorMsgStr.startsWith(","))
        {
            errorMsgStr = errorMsgStr.substring(1);
        }
        return errorMsgStr;
    }
    
    /**
     * 单个lun切换
     * <p>Title: switchLunForSingleLun</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "switchLunForSingleLun/{objectId}", method = RequestMethod.POST)
    public void switchLunForSingleLun(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // switchId is the switch target and must be numeric.
        String switchId = request.getParameter("switchId");
        String lunSN = request.getParameter("lunSN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + " RuntimeFaultFaultMsg occured while switch lun. ----Method:switchLunForSingleLun[Paramters]:switchId=" + switchId + ",lunSN=" + lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "InvalidPropertyFaultMsg occured while switch lun. ----Method:switchLunForSingleLun[Paramters]:switchId=" + switchId + ",lunSN=" + lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while switch lun. ----Method:switchLunForSingleLun[Paramters]:switchId="+switchId+",lunSN="+lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        // switchId must be numeric and lunSN non-blank; a failure ends the session.
        if (!Util.checkNum(switchId) || StringUtils.isBlank(lunSN))
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "switch lun failed, session may be hijacked. ----Method:switchLunForSingleLun[Paramters]:switchId=" + switchId + ",lunSN =" + lunSN);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        // Builds a single-LUN switch request from the switch id and LUN SN, typed
        // SWITCH_LUN_FOR_SINGLE_LUN, with the array SN set to the empty string.
        RebalanceLunInfo rebalanceLunInfo = new RebalanceLunInfo();
        rebalanceLunInfo.setSwtichID(switchId);
        // 单个lun切换
        rebalanceLunInfo.setType(UltraPathConstant.SWITCH_LUN_FOR_SINGLE_LUN);
        rebalanceLunInfo.setLunSN(lunSN);
        rebalanceLunInfo.setArraySN("");
        try
        {
            // Sent through commMgmt rather than arrayMgmt.
            commMgmt.switchLun(host ,rebalanceLunInfo);
            // A successful switch replies with only the flag.
            result.put("success", true);
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "switch lun success.----Method:switchLunForSingleLun[Paramters]:switchId=" + switchId + ",lunSN=" + lunSN);
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while switch lun. ----Method:switchLunForSingleLun[Paramters]:switchId="+switchId+",lunSN="+lunSN);
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * 获取指定lun的IO错误计数
     * 
     * <p>Title: getLunsIOErrorById</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getLunsIOErrorById/{objectId}", method = RequestMethod.POST)
    public void getLunsIOErrorById(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        String lunID = request.getParameter("lunID");
        String lunSN = request.getParameter("lunSN");
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultIOError = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        HttpSession httpSession = request.getSession(false);
        // Checked before the session lookup, as in the other read handlers.
        if (!Util.checkNum(lunID) || StringUtils.isBlank(lunSN))
        {
            resultIOError.put("success", false);
            resultIOError.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get getLunsIOErrorById failed, session may be hijacked. ----Method:getLunsIOErrorById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOError.toString()));
            return;
        }
        try {
			// The host session is resolved only after the parameters pass.
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultIOError.put("success", false);
			resultIOError.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get getLunsIOErrorById. ----Method:getLunsIOErrorById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOError.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultIOError.put("success", false);
			resultIOError.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get getLunsIOErrorById. ----Method:getLunsIOErrorById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOError.toString()));
            return;
		}
        catch (BaseException e)
        {
        	resultIOError.put("success", false);
            resultIOError.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getLunsIOErrorById. ----Method:getLunsIOErrorById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOError.toString()));
            return;
        }
        try
        {
            // Reads the IO error counters of one LUN, one entry per item the business layer
            // returns.
            List<RELIABILITYInfo> vlunIOInfoList = arrayMgmt.getVLunIOErrorList(host, lunID, lunSN);
            JSONArray arrayInfos = new JSONArray();
            getLunIoErrorJsonObject(locale, vlunIOInfoList, arrayInfos);
            // An empty or null list still gives success true, with rows [].
            resultIOError.put("rows", arrayInfos);
            resultIOError.put("success", true);
            LOGGER.info("UserID: " + username + ",get getLunsIOErrorById success. ----Method:getLunsIOErrorById");
        }
        catch (BaseException e)
        {
            resultIOError.put("success", false);
            resultIOError.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getLunsIOErrorById. ----Method:getLunsIOErrorById");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultIOError.toString()));
    }
    
    /**
     * Turns IO error entries into rows of LUN id, disk name, path id and four counters, copied
     * unconverted. A null list adds nothing.
     */
    private void getLunIoErrorJsonObject(Locale locale, List<RELIABILITYInfo> vlunInfoList, JSONArray arrayInfos)
    {
        if (null != vlunInfoList)
        {
            for (RELIABILITYInfo vlunInfo : vlunInfoList)
            {
                JSONObject jsonobjectLunIo = new JSONObject();
                jsonobjectLunIo.put("lunID", vlunInfo.getVlunId());
                jsonobjectLunIo.put("lunName", vlunInfo.getDiskName());
                jsonobjectLunIo.put("pathID", vlunInfo.getPathId());
                jsonobjectLunIo.put("errorIo", vlunInfo.getErrorIo());
                jsonobjectLunIo.put("errorCmd", vlunInfo.getErrorCmd());
                jsonobjectLunIo.put("queueIo", vlunInfo.getQueueIo());
                jsonobjectLunIo.put("queueCmd", vlunInfo.getQueueCmd());
                arrayInfos.put(jsonobjectLunIo);
            }
        }
    }
    
    /**
     * 获取指定lun的IO时延
     * 
     * <p>Title: getLunsIOLatencyById</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getLunsIOLatencyById/{objectId}", method = RequestMethod.POST)
    public void getLunsIOLatencyById(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String lunSN = request.getParameter("lunSN");
        String lunID = request.getParameter("lunID");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultIOLatency = new JSONObject();
        Map<String, String> host = null;
        HttpSession httpSession = request.getSession(false);
        String username = "";
        // lunID must be numeric and lunSN non-blank, checked before any host lookup.
        if (!Util.checkNum(lunID) || StringUtils.isBlank(lunSN))
        {
            resultIOLatency.put("success", false);
            resultIOLatency.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession)
            {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get getLunsIOLatencyById failed, session may be hijacked.----Method:getLunsIOLatencyById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOLatency.toString()));
            return;
        }
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultIOLatency.put("success", false);
			resultIOLatency.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get getLunsIOLatencyById . ----Method:getLunsIOLatencyById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOLatency.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			resultIOLatency.put("success", false);
			resultIOLatency.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get getLunsIOLatencyById . ----Method:getLunsIOLatencyById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOLatency.toString()));
            return;
		}
        catch (BaseException e)
        {
        	resultIOLatency.put("success", false);
            resultIOLatency.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getLunsIOLatencyById .----Method:getLunsIOLatencyById");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultIOLatency.toString()));
            return;
        }
        try
        {
            // Reads the latency values of one LUN.
            List<RELIABILITYInfo> vlunIOInfoList = arrayMgmt.getVLunIOLatencyList(host, lunID, lunSN);
            JSONArray arrayInfos = new JSONArray();
            getLunIoLatencyJsonObject(locale, vlunIOInfoList, arrayInfos);
            // Rows are attached before success is set, so a failure leaves them out.
            resultIOLatency.put("rows", arrayInfos);
            resultIOLatency.put("success", true);
            LOGGER.info("UserID: " + username + ",get getVLunIOLatencyList success. ---- Method:getLunsIOLatencyById");
        }
        catch (BaseException e)
        {
            resultIOLatency.put("success", false);
            resultIOLatency.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get getVLunIOLatencyList. ----Method:getLunsIOLatencyById");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultIOLatency.toString()));
    }
    
    /**
     * Builds rows of LUN id, disk name, path id and three latency values copied as returned. A
     * null list adds nothing.
     */
    private void getLunIoLatencyJsonObject(Locale locale, List<RELIABILITYInfo> vlunInfoList, JSONArray arrayInfos)
    {
        if (null != vlunInfoList)
        {
            for (RELIABILITYInfo vlunInfo : vlunInfoList)
            {
                JSONObject jsonobjectLunIoLatency = new JSONObject();
                jsonobjectLunIoLatency.put("lunID", vlunInfo.getVlunId());
                jsonobjectLunIoLatency.put("lunName", vlunInfo.getDiskName());
                jsonobjectLunIoLatency.put("pathID", vlunInfo.getPathId());
                jsonobjectLunIoLatency.put("currentLatency", vlunInfo.getCurrentLatency());
                jsonobjectLunIoLatency.put("maxLatency", vlunInfo.getMaxLatency());
                jsonobjectLunIoLatency.put("averageLatency", vlunInfo.getAverageLatency());
                arrayInfos.put(jsonobjectLunIoLatency);
            }
        }
    }
    
    
    /**
     * 获取阵列的IO错误计数
     * 
     * <p>Title: getIOError</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getIOError/{objectId}", method = RequestMethod.POST)
    public void getIOError(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	// Host-wide read with no request parameters, so it has no validation and no session
    	// invalidation.
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = ""; 
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get IOError. ----Method:getIOError");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",IOException occured while get IO Error. ----Method:getIOError");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get IO Error. ----Method:getIOError");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // Reads the IO error counters across the host.
            List<RELIABILITYInfo> vlunIOInfoList = arrayMgmt.getIOErrorList(host);
            JSONArray arrayInfos = new JSONArray();
            getIoErrorJsonObject(locale, vlunIOInfoList, arrayInfos);
            // A null list gives rows [] with success true.
            result.put("rows", arrayInfos);
            result.put("success", true);
            LOGGER.info("UserID: " + username + ",get IOError success. ----Method:get IO Error");
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get IO Error. ----Method:getIOError");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * Same as getLunIoErrorJsonObject, but the rows have no pathID.
     */
    private void getIoErrorJsonObject(Locale locale, List<RELIABILITYInfo> vlunInfoList, JSONArray arrayInfos)
    {
        if (null != vlunInfoList)
        {
            for (RELIABILITYInfo vlunInfo : vlunInfoList)
            {
                JSONObject jsonobjectIoError = new JSONObject();
                jsonobjectIoError.put("lunID", vlunInfo.getVlunId());
                jsonobjectIoError.put("lunName", vlunInfo.getDiskName());
                jsonobjectIoError.put("errorIo", vlunInfo.getErrorIo());
                jsonobjectIoError.put("errorCmd", vlunInfo.getErrorCmd());
                jsonobjectIoError.put("queueIo", vlunInfo.getQueueIo());
                jsonobjectIoError.put("queueCmd", vlunInfo.getQueueCmd());
                arrayInfos.put(jsonobjectIoError);
            }
        }
    }
    
    /**
     * 获取阵列IO时延
     * 
     * <p>Title: getIOLatency</p>
     * @param request
     * @param response
     * @throws IOException 
    	*/
    @RequestMapping(value = "getIOLatency/{objectId}", method = RequestMethod.POST)
    public void getIOLatency(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
    	// Host-wide latency read that takes no parameters.
    	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        Map<String, String> host = null;
        String username = "";
        try {
			host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured  while get IOLatency . ----Method:getIOLatency");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", messageSource.getMessage("1018", null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured  while get IOLatency . ----Method:getIOLatency");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
		}
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get IOLatency . ----Method:getIOLatency");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        try
        {
            // Reads the latency values across the host.
            List<RELIABILITYInfo> vlunIOInfoList = arrayMgmt.getIOLatencyList(host);
            JSONArray arrayInfos = new JSONArray();
            getIoLatencyJsonObject(locale, vlunIOInfoList, arrayInfos);
            // Rows are attached only when the read succeeds.
            result.put("rows", arrayInfos);
            result.put("success", true);
            LOGGER.info("UserID: " + username + ",get IOLatency success. ----Method:getIOLatency");
        }
        catch (BaseException e)
        {
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get IOLatency. ----Method:getIOLatency");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }
    
    /**
     * Same as getLunIoLatencyJsonObject, but the rows have no pathID.
     */
    private void getIoLatencyJsonObject(Locale locale, List<RELIABILITYInfo> vlunInfoList, JSONArray arrayInfos)
    {
        if (null != vlunInfoList)
        {
            for (RELIABILITYInfo vlunInfo : vlunInfoList)
            {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("lunID", vlunInfo.getVlunId());
                jsonobject.put("lunName", vlunInfo.getDiskName());
                jsonobject.put("currentLatency", vlunInfo.getCurrentLatency());
                jsonobject.put("maxLatency", vlunInfo.getMaxLatency());
                jsonobject.put("averageLatency", vlunInfo.getAverageLatency());
                arrayInfos.put(jsonobject);
            }
        }
    }
    
    /**
     * 重定向IO错误计数的界面
     * 
     * <p>Title: globalIOError</p>
     * @param request
     * @param response
     * @return
    	*/
    @RequestMapping(value = "globalIOError")
    public ModelAndView globalIOError(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the host-wide IO error count page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/globalIOCount.jsp"));
    }
    
    /**
     * 重定向IO时延界面
     * 
     * <p>Title: globalIOLatency</p>
     * @param request
     * @param response
     * @return
    	*/
    @RequestMapping(value = "globalIOLatency")
    public ModelAndView globalIOLatency(HttpServletRequest request, HttpServletResponse response)
    {
        // Redirect to the host-wide IO latency page.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/globalIOLatency.jsp"));
    }
    
}
