/*
 * Serves a status (alarm) page: a redirect to its JSP, two POST endpoints that return status rows
 * as JSON, and an endpoint that streams the same rows as an .xls workbook. Each data endpoint
 * decodes the object id from the path, normalizes the request locale, asks echoService for the
 * host session map and hands that map to statusMgmt.queryStatusList. Each returned StatusInfo is
 * turned into localized text. getStatusJsonData builds one JSON object per grid row, while
 * getSingleRowData fills one sheet row from getType, getDesc, getDetail, getSuggestion and
 * getLevleString. All text comes from messageSource, keyed on the status type, with MessageFormat
 * filling placeholders from the status fields and the controller string built by getControllerStr.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.StatusMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.impl.StatusMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.util.CharactorUtil;
import com.zalneren.issp.ultrapathplugin.util.CommonUtil;
import com.zalneren.issp.ultrapathplugin.util.Util;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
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
 * This class contains the service methods about the UltraPath alarms management
 * module.
 */
@Controller
@RequestMapping("/statusmanager")
public class StatusManagerController {
    
    /**
     * Message key for the error text sent when getStatusListByArrayLevel rejects its request
     * parameters; messageSource resolves it in the request's normalized locale.
     */
    private static final String STRING1015 = "1015";

    /**
     * log instance
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(StatusManagerController.class);
    
    /**
     * the ECHO service reference
     */
    private final EchoService echoService;
    
	/**
	 * Source of every localized label, description and error text in this controller. Each handler
	 * and formatter calls getMessage on it directly, so it must be set through setMessageSource
	 * before the first request is served.
	 */
	private MessageSource messageSource;
	
    
    /**
     * the status management service reference
     */
    private StatusMgmtBiz statusMgmtBiz;

    
    /**
     * the status management biz reference
     */
    private StatusMgmtBizImpl statusMgmt = new StatusMgmtBizImpl();
    
    
    /**
     * constructor injecting the ECHO service
     */
    @Autowired
    public StatusManagerController(@Qualifier("echoService") final EchoService echoService) {
        // Spring uses this constructor because it is the one marked @Autowired, and the qualifier
        // selects the bean named "echoService". The handlers call getHostSession on it to turn the
        // decoded object id into the host session map.
        this.echoService =echoService;
    }

    /**
     * default constructor
     */
    public StatusManagerController() {
        // echoService is final, so every constructor must assign it. On this path it is set to
        // null, and no echo service is available for the handlers' getHostSession calls.
        this.echoService = null;
    }
    
    /**
     * @return the statusMgmtBiz
     */
    public StatusMgmtBiz getStatusMgmtBiz() {
        return statusMgmtBiz;
    }


    /**
     * @param statusMgmtBiz
     *            the statusMgmtBiz to set
     */
    public void setStatusMgmtBiz(final StatusMgmtBiz statusMgmtBiz) {
        this.statusMgmtBiz = statusMgmtBiz;
    }
    
    
    /**
     * 
     * @return messageSource external MessageSource
     */
	public MessageSource getMessageSource() {
		return messageSource;
	}

	/**
	 * Sets the external MessageSource
	 * 
	 * @param messageSource
	 *            setting-time external MessageSource
	 */
	public void setMessageSource(final MessageSource messageSource) {
		// No null check is made here, and the handlers dereference the stored value on their first
		// message lookup.
		this.messageSource = messageSource;
	}


    /**
     * redirect to the alarm management page when start up the UltraPath
     * alarms management module.
     */
	@RequestMapping
    public ModelAndView toStatusManager(final HttpServletRequest request,
    		final HttpServletResponse response) {
		// Returning a RedirectView makes the browser send a fresh request for the JSP at this
		// absolute path. No model data is carried across the redirect.
		return new ModelAndView(
                new RedirectView(
						"/vsphere-client/ultrapathplugin/resources/statusManager.jsp"));
    }
	
	


    
	/**
     * get the ultraPath alarms status list  per array
     * 
     * @param request the http request
     * @param response the http response 
     * @throws IOException the exception
     */
    @RequestMapping(value = "getStatusListByArrayLevel/{objectId}", method = RequestMethod.POST)
    public void  getStatusListByArrayLevel(@PathVariable("objectId") String encodedObjectId, 
            final HttpServletRequest request, 
            final HttpServletResponse response) throws IOException   {
        // The path variable arrives encoded and is decoded before it is used as the lookup key for
        // getHostSession.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        
        // Spring's locale resolver supplies the raw locale, and CommonUtil.formatExploterLocal
        // then normalizes it. Every message lookup in this request, including error texts, uses
        // the normalized locale.
        Locale locale = RequestContextUtils.getLocale(request);
		locale = CommonUtil.formatExploterLocal(locale);
    
        // The content type and its UTF-8 charset are set before any call to getWriter. Under the
        // servlet rules a charset set after the writer is obtained would not change the writer's
        // encoding.
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        // Stays empty until the host session is read, so log lines written before that point show
        // "UserID: " with no name after it.
        String username = StringUtils.EMPTY;
    
        // check the parameter in the request.
        String arraySN = request.getParameter("arraySN");
        // The two form parameters drive the filter in getFilteredData. arraySN only has to be
        // non-blank, while level must also pass Util.checkStatusLevel.
        String level = request.getParameter("level");
        
        // get the session
        HttpSession httpSession = request.getSession(false);
        
        // A null, empty or whitespace-only arraySN, or a level that checkStatusLevel rejects, ends
        // the request here. The response then carries success=false and the localized text for
        // STRING1015, and no "rows" key is sent.
        if (StringUtils.isBlank(arraySN) || !Util.checkStatusLevel(level)) {
        	result.put("success", false);
    		result.put("errormsg", messageSource.getMessage(STRING1015,
    				null, locale));
    		// getSession(false) returns null when the request has no session, so invalidate is
    		// only called when a session actually exists.
    		if (null != httpSession) {
    			httpSession.invalidate();
    		}
    		
    		LOGGER.error("UserID: " + username
                    + ",get status by array level failed, session may be hijacked.----Method:getStatusListByArrayLevel");
    		// Every response body, error or success, is the JSON text passed through
    		// CharactorUtil.enscapeHtml. The return that follows keeps a second write from being
    		// added to the same body.
    		response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    		return;
    	}
        
    	// Declared outside the try so the later query block can pass the same map to
    	// queryStatusList after the session lookup succeeds.
    	Map<String, String> host = null;
    	try {
    		// get the host session of the object
            host = echoService.getHostSession(objectId);
            // The session map carries the login name under "loginUserName". In this method it is
            // used only to label log lines.
            username =  host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            // Both vim25 fault types map to the same message key, "1018". Only the log line tells
            // the RuntimeFaultFaultMsg and InvalidPropertyFaultMsg cases apart.
            result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1018",
    				null, locale));
            
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get status by array level.----Method:getStatusListByArrayLevel");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
        	result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1018",
    				null, locale));
          
            LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get status by array level.----Method:getStatusListByArrayLevel");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
            // A BaseException carries its own return code, and that code is used directly as the
            // message key for the error text.
            result.put("success", false);
    		result.put("errormsg", messageSource.getMessage(e.getRetCode(),
    				null, locale));
            
            LOGGER.error("UserID: " + username + ",BaseException occured while get status by array level.----Method:getStatusListByArrayLevel");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
          
            return;
        }
        
        try {
        	// A null list is treated like an empty one. The response is then success=true with an
        	// empty "rows" array.
        	List<StatusInfo> statusInfoList = statusMgmt.queryStatusList(host);
        	
        	JSONArray arrayInfos = new JSONArray();
        	if (null != statusInfoList) {
        		// getFilteredData appends the matching statuses to arrayInfos in list order, so
        		// the grid keeps the order returned by queryStatusList.
        		getFilteredData(locale, arraySN, level, statusInfoList, arrayInfos);
        	}
        	
        	result.put("rows", arrayInfos);
            result.put("success", true);
            
            LOGGER.info("UserID: " + username
                    + ",get status by array level success.----Method:getStatusListByArrayLevel");
        } catch (BaseException b) {
        	// On this path "rows" is never added, so the client sees only success=false and
        	// errormsg.
        	result.put("success", false);
    		result.put("errormsg", messageSource.getMessage(b.getRetCode(),
    				null, locale));
    		LOGGER.error("UserID: " + username
                    + ",BaseException occured while get status by array level.----Method:getStatusListByArrayLevel");
        }
        
    	// A single write at the end covers both the success result and the error result built in
    	// the catch block above.
    	response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }

	/**
	 * "55555" as array SN or level means no filtering on that field
	 */
	private void getFilteredData(final Locale locale,
			String arraySN, String level, List<StatusInfo> statusInfoList,
			JSONArray arrayInfos) {
		// Each status is tested against the same arraySN and level pair, and the pair selects one
		// of four modes. Both "all" means no filter, one "all" filters on the other field, and
		// neither "all" requires both fields to match. All comparisons ignore case, and a status
		// that fails its test is skipped rather than rejected.
		for (StatusInfo statusInfo : statusInfoList) {
		    // Example: arraySN and level both equal SELECT_OPTION_VALUE_ALL, so every status in
		    // the list is converted and appended.
		    if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN)
		            && UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
		    	JSONObject jsonobject = getStatusJsonData(locale, statusInfo);
		        arrayInfos.put(jsonobject);
		    } else if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN)
		            && !UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
		        // Only the level filter applies here. With level "X" a status whose level is "x"
		        // is kept, because equalsIgnoreCase ignores case.
		        if (level.equalsIgnoreCase(statusInfo.getLevel())) {
		        	JSONObject jsonobject = getStatusJsonData(locale, statusInfo);
		            arrayInfos.put(jsonobject);
		        }
		    } else if (!UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN)
		            && UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
		        // Only the array filter applies here. With arraySN "ab12" a status reporting
		        // "AB12" is kept whatever its level.
		        if (arraySN.equalsIgnoreCase(statusInfo.getArraySN())) {
		        	JSONObject jsonobject = getStatusJsonData(locale, statusInfo);
		            arrayInfos.put(jsonobject);
		        }
		    } else if (arraySN.equalsIgnoreCase(statusInfo.getArraySN())
		            && level.equalsIgnoreCase(statusInfo.getLevel())) {
		    	// Both filters are specific here, so a status must match the array serial and the
		    	// level. Matching only one of them drops the status.
		    	JSONObject jsonobject = getStatusJsonData(locale, statusInfo);
		        arrayInfos.put(jsonobject);
		    }
			
		}
	}
    /**
     * get the ultraPath alarms status list 
     * 
     * @param request the http request
     * @param response the http response 
     * @throws IOException the exception
     */
    @RequestMapping(value = "getStatusList/{objectId}", method = RequestMethod.POST)
    public void  getStatusList(@PathVariable("objectId") String encodedObjectId, 
            final HttpServletRequest request, 
            final HttpServletResponse response ) throws IOException  {
        // Same flow as getStatusListByArrayLevel, but without reading any request parameters.
        // Nothing is validated, the session is never invalidated, and every returned status
        // becomes a row.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        
        Locale locale = RequestContextUtils.getLocale(request);
		// The locale is normalized exactly as in the filtered endpoint, so both grids show the
		// same label texts.
		locale = CommonUtil.formatExploterLocal(locale);
    
        // The charset is again set before getWriter so the escaped JSON is written as UTF-8.
        response.setContentType("text/plain;charset=utf-8");
        JSONObject result = new JSONObject();
        String username = StringUtils.EMPTY;
    
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
        	// The user name is read only for log lines. If getHostSession throws, it stays empty
        	// for the error logs below.
        	username =  host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
        	result.put("success", false);
            // Both vim25 faults again share message key "1018", and each returns straight after
            // writing the error JSON.
            result.put("errormsg", messageSource.getMessage("1018",
    				null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get all array status . ----Method:getStatusList");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
        	result.put("success", false);
            result.put("errormsg", messageSource.getMessage("1018",
    				null, locale));
            LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get all array status . ----Method:getStatusList");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        } catch (BaseException e) {
        	result.put("success", false);
    		// The exception's own return code is used as the message key, as in the filtered
    		// endpoint.
    		result.put("errormsg", messageSource.getMessage(e.getRetCode(),
    				null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get all array status.----Method:getStatusList");
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
            return;
        }
        
        try {
        	// The same query service used by the filtered endpoint, called with the same kind of
        	// host session map.
        	List<StatusInfo> statusInfoList = statusMgmt.queryStatusList(host);
        	
        	JSONArray arrayInfos = new JSONArray();
        	if (null != statusInfoList) {
        		// Each status is converted without filtering. A null list leaves arrayInfos empty,
        		// and the response still reports success.
        		for (StatusInfo statusInfo : statusInfoList) {
        			JSONObject jsonobject = getStatusJsonData(locale, statusInfo);
        			arrayInfos.put(jsonobject);
        		}
        	}
        
        	result.put("rows", arrayInfos);
            result.put("success", true);
            
            LOGGER.info("UserID: " + username + ",get all array status success.----Method:getStatusList");
        } catch (BaseException b) {
        	result.put("success", false);
    		// The BaseException return code becomes the message key. Like the filtered endpoint,
    		// the failure body has no "rows" key.
    		result.put("errormsg", messageSource.getMessage(b.getRetCode(),
    				null, locale));
            
            LOGGER.error("UserID: " + username + ",BaseException occured while get all array status.----Method:getStatusList");
        }
        // The final write covers both outcomes. The body is the HTML-escaped JSON text, sent as
        // text/plain.
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }

	/**
	 * Builds one grid row. arrayName and arraySN are copied raw, and type, desc, detail and
	 * suggestion are looked up by matching statusInfo.getType() case-insensitively against the
	 * type constants in order. If no constant matches, only arrayName, arraySN and level are
	 * present. The level is always set at the end.
	 */
	private JSONObject getStatusJsonData(final Locale locale, 
			 final StatusInfo statusInfo) {
		String tempType;
		 String tempDesc;
		 String tempDetail;
		 String tempSuggestion;
		 
		 JSONObject jsonobjectStatus = new JSONObject();
		 jsonobjectStatus.put("arrayName", statusInfo.getArrayName());
		 jsonobjectStatus.put("arraySN", statusInfo.getArraySN());
		 
		 String controllerStr;
		 String arrayInterface = statusInfo.getArrayInterface();
	
		 // The controller string is computed for every status, even for types whose messages have
		 // no placeholder for it. For a grouping-controller interface with a blank TPG name and a
		 // non-numeric TPG id, Long.parseLong throws NumberFormatException, which the
		 // BaseException handlers do not catch.
		 controllerStr = getControllerStr(statusInfo, arrayInterface);
		 if  (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT.
				  equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_PHYSICPATHDISCONNECT_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PHYSICPATHDISCONNECT_DESC", null, locale);
			 // MessageFormat fills {0} with the initiator WWN, {1} with the controller string and
			 // {2} with the target WWN. Any single quote in the message text must be doubled, or
			 // MessageFormat treats it as quoting and drops it.
			 tempDesc = MessageFormat.format( tempDesc,statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PHYSICPATHDISCONNECT_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail, statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PHYSICPATHDISCONNECT_SUGGESTIONS", null, locale);
			 // The suggestion is sent as stored, including any "<BR>" markup. The spreadsheet
			 // export strips that marker in getSuggestion.
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if  (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_PHYSICPATHNOTSTEADY_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PHYSICPATHNOTSTEADY_DESC", null, locale);
			 // Same three placeholders as the disconnect case: initiator WWN, controller string,
			 // target WWN.
			 tempDesc = MessageFormat.format(tempDesc,statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PHYSICPATHNOTSTEADY_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail, statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PHYSICPATHNOTSTEADY_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_ALL_PATH_DOWN.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_ALL_PATH_FAULT_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_ALL_PATH_FAULT_DESC", null, locale);
			 // Disk-level types pass only the disk WWN, so their messages can use {0} alone.
			 tempDesc = MessageFormat.format(tempDesc, statusInfo.getDiskWWN());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_ALL_PATH_FAULT_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail, statusInfo.getDiskWWN());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_ALL_PATH_FAULT_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_ABNORMAL.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_DISK_ABNORMAL_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_DISKABNORMAL_DESC", null, locale);
			 // As with the all-path-fault type, {0} is the disk WWN in both the description and
			 // the detail.
			 tempDesc = MessageFormat.format(tempDesc, statusInfo.getDiskWWN());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_DISKABNORMAL_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail, statusInfo.getDiskWWN());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_DISKABNORMAL_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_FORBIDDEN.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_PATH_FORBIDDEN_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PATH_FORBIDDEN_DESC", null, locale);
			 // The forbidden-path texts use the same initiator, controller and target placeholder
			 // order as the physical path types.
			 tempDesc = MessageFormat.format(tempDesc,statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PATH_FORBIDDEN_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail, statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PATH_FORBIDDEN_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_NOREDUNDANTLYCONTROLLER_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_NOREDUNDANTLYCONTROLLER_DESC", null, locale);
			 // This type's description and detail are used as looked up, with no MessageFormat
			 // pass. Doubled quotes in these texts therefore stay doubled.
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_NOREDUNDANTLYCONTROLLER_DETAIL"
					 , null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_NOREDUNDANTLYCONTROLLER_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_PATHOFLUNNOTSTEADY_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PATHOFLUNNOTSTEADY_DESC", null, locale);
			 // Five placeholders in order: {0} path id, {1} initiator WWN, {2} controller string,
			 // {3} target WWN, {4} disk WWN.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PATHOFLUNNOTSTEADY_DETAIL"
					 , null, locale);
			 tempDetail = MessageFormat.format(tempDetail,statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PATHOFLUNNOTSTEADY_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_VLUN_SIGTPG.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_VLUN_SIGTPG_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_VLUN_SIGTPG_DESC", null, locale);
			 // Same five-argument order as the unsteady-LUN-path type, for both the description
			 // and the detail.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_VLUN_SIGTPG_DETAIL", null, locale);
			 tempDetail = MessageFormat.format(tempDetail ,statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr, statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_VLUN_SIGTPG_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_OVERSIZE.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_DISK_OVERSIZE_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_DISK_OVERSIZE_DESC", null, locale);
			 // Oversize types fill only {0}, with the specification number. Their detail text is
			 // used without formatting.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getSpecificationNum());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_DISK_OVERSIZE_DETAIL", null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_DISK_OVERSIZE_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_ARRAY_OVERSIZE.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_ARRAY_OVERSIZE_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_ARRAY_OVERSIZE_DESC", null, locale);
			 // Array-oversize description: {0} is the specification number, and the detail is left
			 // unformatted.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getSpecificationNum());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_ARRAY_OVERSIZE_DETAIL", null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_ARRAY_OVERSIZE_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_PATH_PER_DISK_OVERSIZE_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PATH_PER_DISK_OVERSIZE_DESC", null, locale);
			 // Path-per-disk oversize follows the same pattern: specification number in the
			 // description, detail raw.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getSpecificationNum());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PATH_PER_DISK_OVERSIZE_DETAIL", null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PATH_PER_DISK_OVERSIZE_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_PATH_PER_TPG_OVERSIZE_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_PATH_PER_TPG_OVERSIZE_DESC", null, locale);
			 // Path-per-TPG oversize: specification number as {0} in the description, detail raw.
			 tempDesc = MessageFormat.format(tempDesc ,statusInfo.getSpecificationNum());
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_PATH_PER_TPG_OVERSIZE_DETAIL", null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_PATH_PER_TPG_OVERSIZE_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } else if (UltraPathConstant.CHECK_STATUS_INVALID_OVERSIZE.equalsIgnoreCase(statusInfo.getType())) {
			 tempType = messageSource.getMessage(
					 "_STATUS_OPTION_INVALID_OVERSIZE_TYPE", null, locale);
			 jsonobjectStatus.put("type", tempType);
			 tempDesc = messageSource.getMessage("_STATUS_INVALID_OVERSIZE_DESC", null, locale);
			 // The invalid-oversize type takes no arguments, so all four texts come straight from
			 // messageSource.
			 jsonobjectStatus.put("desc", tempDesc);
			 tempDetail = messageSource.getMessage("_STATUS_INVALID_OVERSIZE_DETAIL", null, locale);
			 jsonobjectStatus.put("detail", tempDetail);
			 tempSuggestion = messageSource.getMessage("_STATUS_INVALID_OVERSIZE_SUGGESTIONS", null, locale);
			 jsonobjectStatus.put("suggestion", tempSuggestion);
		 } 
	
		 // The level label is added even when no type branch matched, so every row object has a
		 // "level" key.
		 setStatusInfoLevelToJson(locale, statusInfo, jsonobjectStatus);
		return jsonobjectStatus;
	}

	/**
	 * Maps the raw level to one of three labels. The first two branches compare case-insensitively
	 * against the constants. Anything else, including a null level (equalsIgnoreCase(null) is
	 * false), gets the alarm label.
	 */
	private void setStatusInfoLevelToJson(final Locale locale,
			 final StatusInfo statusInfo, 
			 final JSONObject jsonobject) {
		String tempLevel;
		 // Example: level equal to CHECK_STATUS_LEVEL_URGENCY in any letter case gives the
		 // "_STATUS_OPTION_SELECT_URGENCY" text.
		 if (UltraPathConstant.CHECK_STATUS_LEVEL_URGENCY.equalsIgnoreCase(statusInfo.getLevel())) {
			 tempLevel = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_URGENCY", null, locale);
			 jsonobject.put("level", tempLevel);
		 } else if (UltraPathConstant.CHECK_STATUS_TYPE_IMPORTANCE.equalsIgnoreCase(statusInfo.getLevel())){
			 tempLevel = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_IMPORTANCE", null, locale);
			 jsonobject.put("level", tempLevel);
		 } else {
			 // Fallback branch: any level string not matched above gets the
			 // "_STATUS_OPTION_SELECT_ALARM" label.
			 tempLevel = messageSource.getMessage(
					 "_STATUS_OPTION_SELECT_ALARM", null, locale);
			 jsonobject.put("level", tempLevel);
		 }
	}
    

    
    /**
     * export the ultraPath alarms status  
     */
    @RequestMapping(value = "exportResult/{objectId}")
    public void exportResult(@PathVariable("objectId") String encodedObjectId, 
            final HttpServletRequest request, 
            final HttpServletResponse response) {
        // The mapping has no method restriction, so any HTTP method reaches this export. The
        // object id is decoded the same way as in the JSON endpoints.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        
        Locale locale = RequestContextUtils.getLocale(request);
		// The normalized locale selects the language of the data cells. The header labels below
		// are fixed English strings.
		locale = CommonUtil.formatExploterLocal(locale);
    
        // The file name is the current time in milliseconds plus ".xls", so a clock value of 12345
        // yields "12345.xls". It contains only digits and a dot.
        String exportFileName = System.currentTimeMillis() + ".xls";
        
        // HSSFWorkbook writes the binary .xls format, which matches the file extension and the
        // content type set below.
        Workbook wb = new HSSFWorkbook(); // workbook
        // All rows go to this one sheet. Row 0 holds the headers, and the status rows start at
        // index 1.
        Sheet createSheet = wb.createSheet("first"); // sheet(page)
            // 在索引0的位置创建行(最顶端的行)
        Row row = createSheet.createRow((short) 0);

        // The length of this array, six, drives both the header loop below and the per-row cell
        // loop in getSingleRowData. Adding a column needs a new label here and a new case in that
        // switch.
        String[] row0Content = new String[6];
        String username = StringUtils.EMPTY;

        row0Content[0] = "Severity"; 
        row0Content[1] = "Disk Array";
        row0Content[2] = "Type";
        row0Content[3] = "Description";
        row0Content[4] = "Details";
        row0Content[5] = "Recommended action";

        for (int i = 0; i < row0Content.length; i++) {
            // POI measures column width in 1/256ths of a character width. The same constant width
            // is applied to all six columns.
            createSheet.setColumnWidth(i, UltraPathConstant.EXPORT_DATA_COLUMNWIDTH);
            Cell createCell = row.createCell(i);
            createCell.setCellValue(row0Content[i]);
        }

        // host stays null if getHostSession throws, and it is still passed to
        // Util.getLoginAddressForLog in the log lines below.
        Map<String, String> host = null;
        try {
            // get the host session of the object
            host = echoService.getHostSession(objectId);

            username = host.get("loginUserName");

            // A failing lookup or query is only logged, and the method still streams the workbook.
            // The user then receives a file that holds just the header row.
            List<StatusInfo> statusInfoList = statusMgmt.queryStatusList(host);
            if (null != statusInfoList) {
                // getRowData appends one row per status, in list order.
                getRowData(locale, statusInfoList, createSheet, row0Content);
            }
        } catch (BaseException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "export status data failed.----Method:exportResult");
        } catch (Exception e) {
            // This broad catch also takes the vim25 faults and runtime errors such as a
            // NumberFormatException from getControllerStr. Rows already added before the failure
            // stay in the workbook.
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "Exception occured while export status data.----Method:exportResult");
        }

        OutputStream outStatus = null;
        try {
            // The headers are set before getOutputStream and the write, while the response is not
            // yet committed. Because the name is only ASCII digits and ".xls", the ISO8859-1 round
            // trip leaves it unchanged.
            response.setHeader("Content-Disposition", "attachment;filename="
                    + new String(exportFileName.getBytes(), "ISO8859-1"));
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");

            // The whole workbook is serialized into the response stream and flushed here. The
            // finally block closes the stream.
            outStatus = response.getOutputStream();
            wb.write(outStatus);
            outStatus.flush();
            
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "export status data success. ----Method:exportResult");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "UnsupportedEncodingException occured while export status data. ----Method:exportResult");
        } catch (IOException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                    + "IOException occured while export status data.----Method:exportResult");
        } finally {
            // outStatus is still null when an exception is thrown before getOutputStream returns,
            // so there is nothing to close in that case.
            if (null != outStatus) {
                try {
                    outStatus.close();
                } catch (IOException e) {
                    LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                            + "IOException occured while close status out stream. ----Method:exportResult");
                }
            }
        }
    }


	/**
	 * Row numbers come from the list index, so the loop walks by position rather than with a
	 * for-each.
	 */
	private void getRowData(final Locale locale,
			final List<StatusInfo> statusInfoList,
			final Sheet createSheet,
			final String[] row0Content) {
		// Example: with three statuses, getSingleRowData fills sheet rows 1, 2 and 3 below the
		// header row.
		for (int i = 0; i < statusInfoList.size(); i++) {
			getSingleRowData(locale, statusInfoList, createSheet,
					row0Content, i);
		}
	}

	private void getSingleRowData(final Locale locale,
			final List<StatusInfo> statusInfoList,
			final Sheet createSheet,
			final String[] row0Content, final int i) {
		// The index i is both the list position and, offset by one, the sheet row number.
		StatusInfo statusInfo = statusInfoList.get(i);
		// The +1 keeps row 0 for the headers. createRow on an index already in use would replace
		// that row.
		Row row1 = createSheet.createRow(i + 1);

		// These empty defaults are passed into the helpers, and each helper returns the value it
		// was given when no type constant matches. An unknown type therefore yields empty Type,
		// Description, Details and Recommended action cells.
		String type = "";
		String desc = "";
		String detail = "";
		String suggestion = "";
		String level = "";

		String controllerStr;
		String arrayInterface = statusInfo.getArrayInterface();
		// Computed the same way as in getStatusJsonData, so the spreadsheet and the grid show the
		// same controller text.
		controllerStr = getControllerStr(statusInfo, arrayInterface);

		type = getType(locale, statusInfo, type);

		desc = getDesc(locale, statusInfo, desc, controllerStr);

		detail = getDetail(locale, statusInfo, detail, controllerStr);

		suggestion = getSuggestion(locale, statusInfo, suggestion);

		// The Severity cell uses the same three-way mapping as the JSON level, through
		// getLevleString.
		level = getLevleString(locale, statusInfo);

		// The switch maps column index to field in header order. The default case cannot be
		// reached while row0Content has six entries.
		for (int x = 0; x < row0Content.length; x++) {
			Cell row1Cell = row1.createCell(x);

			switch (x) {
			case 0:
				row1Cell.setCellValue(level);
				break;
			case 1:
				// The array name is written raw. The array serial number sent in the JSON rows has
				// no spreadsheet column.
				row1Cell.setCellValue(statusInfo.getArrayName());
				break;
			case 2:
				row1Cell.setCellValue(type);
				break;
			case 3:
				row1Cell.setCellValue(desc);
				break;
			case 4:
				row1Cell.setCellValue(detail);
				break;
			case 5:
				row1Cell.setCellValue(suggestion);
				break;
			default:
				row1Cell.setCellValue("");
				break;
			}
		}
	}

	/**
	 * Uses the same suggestion keys as getStatusJsonData but removes every "<BR>" marker, since
	 * the spreadsheet cell shows plain text. String.replace is literal and case-sensitive, so a
	 * lower-case "<br>" would remain. Example: "A<BR>B" becomes "AB".
	 */
	private String getSuggestion(final Locale locale,
	        final StatusInfo statusInfo, String suggestion) {
		
		if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PHYSICPATHDISCONNECT_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PHYSICPATHNOTSTEADY_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ALL_PATH_DOWN
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_ALL_PATH_FAULT_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_ABNORMAL
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_DISKABNORMAL_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_FORBIDDEN
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PATH_FORBIDDEN_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_NOREDUNDANTLYCONTROLLER_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PATHOFLUNNOTSTEADY_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_VLUN_SIGTPG
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_VLUN_SIGTPG_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_DISK_OVERSIZE_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ARRAY_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_ARRAY_OVERSIZE_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PATH_PER_DISK_OVERSIZE_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_PATH_PER_TPG_OVERSIZE_SUGGESTIONS",
	        		null, locale).replace("<BR>", StringUtils.EMPTY);
		} else if (UltraPathConstant.CHECK_STATUS_INVALID_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			suggestion = messageSource.getMessage(
	        		"_STATUS_INVALID_OVERSIZE_SUGGESTIONS", null,
	        		locale).replace("<BR>", StringUtils.EMPTY);
		}
		// Returns the caller's value unchanged when no type constant matches. getSingleRowData
		// passes an empty string.
		return suggestion;
	}

	/**
	 * Mirrors the detail text built in getStatusJsonData, using the same keys and MessageFormat
	 * argument order for each type. The no-redundant-controller and oversize types return their
	 * detail without formatting.
	 */
	private String getDetail(final Locale locale,
	        final StatusInfo statusInfo, String detail, 
	        String controllerStr) {

		if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PHYSICPATHDISCONNECT_DETAIL",
	        				null, locale), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PHYSICPATHNOTSTEADY_DETAIL",
	        				null, locale), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ALL_PATH_DOWN
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_ALL_PATH_FAULT_DETAIL", null,
	        				locale), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_ABNORMAL
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_DISKABNORMAL_DETAIL", null,
	        				locale), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_FORBIDDEN
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PATH_FORBIDDEN_DETAIL", null,
	        				locale), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER
                .equalsIgnoreCase(statusInfo.getType())) {
			// No formatting here, matching the JSON grid, so this text needs no doubled quotes.
			detail = messageSource.getMessage(
	        		"_STATUS_NOREDUNDANTLYCONTROLLER_DETAIL", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			// Five arguments: path id, initiator WWN, controller string, target WWN, disk WWN, in
			// that order.
			detail = MessageFormat.format(messageSource.getMessage(
	        		"_STATUS_PATHOFLUNNOTSTEADY_DETAIL", null,
	        		locale), statusInfo.getPathId(), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn(),
	        		statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_VLUN_SIGTPG
                .equalsIgnoreCase(statusInfo.getType())) {
			// Type "108" fills the same five placeholders as the JSON grid.
			detail = MessageFormat.format(messageSource.getMessage(
	        		"_STATUS_VLUN_SIGTPG_DETAIL", null, locale),
	        		statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr,
	        		statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = messageSource.getMessage(
	        		"_STATUS_DISK_OVERSIZE_DETAIL", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ARRAY_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = messageSource.getMessage(
	        		"_STATUS_ARRAY_OVERSIZE_DETAIL", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = messageSource.getMessage(
	        		"_STATUS_PATH_PER_DISK_OVERSIZE_DETAIL", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = messageSource.getMessage(
	        		"_STATUS_PATH_PER_TPG_OVERSIZE_DETAIL", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_INVALID_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			detail = messageSource.getMessage(
	        		"_STATUS_INVALID_OVERSIZE_DETAIL", null,
	        		locale);
		}
		// With no matching type, the empty string passed in by getSingleRowData comes back
		// unchanged.
		return detail;
	}

	/**
	 * Mirrors the description text in getStatusJsonData. The oversize types are formatted with the
	 * specification number as {0}, while the no-redundant-controller and invalid-oversize types
	 * are used raw.
	 */
	private String getDesc(final Locale locale,
	        final StatusInfo statusInfo, String desc,
	        String controllerStr) {
		if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PHYSICPATHDISCONNECT_DESC",
	        				null, locale), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PHYSICPATHNOTSTEADY_DESC", null,
	        				locale), statusInfo.getInitWwn(), controllerStr,
	        		statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ALL_PATH_DOWN
                .equalsIgnoreCase(statusInfo.getType())) {
			// Disk-level types format with the disk WWN as the only argument.
			desc = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_ALL_PATH_FAULT_DESC", null,
	        				locale), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_ABNORMAL
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_DISKABNORMAL_DESC", null,
	        				locale), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_FORBIDDEN
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(
	        		messageSource.getMessage(
	        				"_STATUS_PATH_FORBIDDEN_DESC", null,
	        				locale), statusInfo.getInitWwn(),
	        		controllerStr, statusInfo.getStatusTargetWwn());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = messageSource.getMessage(
	        		"_STATUS_NOREDUNDANTLYCONTROLLER_DESC", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_PATHOFLUNNOTSTEADY_DESC", null,
	        		locale), statusInfo.getPathId(), statusInfo.getInitWwn(),
	        		controllerStr,
	        		statusInfo.getStatusTargetWwn(),
	        		statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_VLUN_SIGTPG
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_VLUN_SIGTPG_DESC", null, locale),
	        		statusInfo.getPathId(), statusInfo.getInitWwn(), controllerStr,
	        		statusInfo.getStatusTargetWwn(), statusInfo.getDiskWWN());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			// The specification number is the single argument for all three oversize descriptions,
			// including this disk one.
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_DISK_OVERSIZE_DESC", null, locale),
	        		statusInfo.getSpecificationNum());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ARRAY_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_ARRAY_OVERSIZE_DESC", null, locale),
	        		statusInfo.getSpecificationNum());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_PATH_PER_DISK_OVERSIZE_DESC", null,
	        		locale), statusInfo.getSpecificationNum());
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = MessageFormat.format(messageSource.getMessage(
			        "_STATUS_PATH_PER_TPG_OVERSIZE_DESC", null,
	        		locale), statusInfo.getSpecificationNum());
		} else if (UltraPathConstant.CHECK_STATUS_INVALID_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			desc = messageSource.getMessage(
	        		"_STATUS_INVALID_OVERSIZE_DESC", null, locale);
		}
		
		// An unmatched type returns the caller's default, an empty string when called from
		// getSingleRowData.
		return desc;
	}

	/**
	 * Maps the raw type to its localized type label. These are the same keys getStatusJsonData
	 * writes under "type", so the grid and the export agree.
	 */
	private String getType(final Locale locale,
	        final StatusInfo statusInfo, String type) {
		
		if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHDISCONNECT
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_PHYSICPATHDISCONNECT_TYPE",
	        		null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PHYSICPATHNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_PHYSICPATHNOTSTEADY_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ALL_PATH_DOWN
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_ALL_PATH_FAULT_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_ABNORMAL
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_DISK_ABNORMAL_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_FORBIDDEN
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_PATH_FORBIDDEN_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_NOREDUNDANTLYCONTROLLER
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_NOREDUNDANTLYCONTROLLER_TYPE", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATHOFLUNNOTSTEADY
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_SELECT_PATHOFLUNNOTSTEADY_TYPE", null,
	        		locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_VLUN_SIGTPG
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
					"_STATUS_OPTION_VLUN_SIGTPG_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_DISK_OVERSIZE_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_ARRAY_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_ARRAY_OVERSIZE_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_DISK_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_PATH_PER_DISK_OVERSIZE_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_TYPE_PATH_PER_TPG_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_PATH_PER_TPG_OVERSIZE_TYPE", null, locale);
		} else if (UltraPathConstant.CHECK_STATUS_INVALID_OVERSIZE
                .equalsIgnoreCase(statusInfo.getType())) {
			type = messageSource.getMessage(
	        		"_STATUS_OPTION_INVALID_OVERSIZE_TYPE", null, locale);
		}
		// Unmatched types return the value passed in, so the Type cell stays empty.
		return type;
	}

	/**
	 * Picks the controller text shown in messages. A non-blank TPG name takes priority. Otherwise
	 * the TPG id is used, converted through Util.GroupingController when the interface matches
	 * ARRAYINTERFACE_GROUPPING_CTL case-insensitively.
	 */
	private String getControllerStr(
			final StatusInfo statusInfo,
			final String arrayInterface) {
		String controllerStr = "";
		// isBlank treats null, empty and whitespace-only names alike, so a name of "  " falls
		// through to the id branches.
		if (!StringUtils.isBlank(
				statusInfo.getTpgName())) {
			controllerStr = statusInfo.getTpgName();
		} else {
			if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL
					.equalsIgnoreCase(arrayInterface)) {
				// Here the TPG id must parse as a long. A null or non-numeric id makes
				// Long.parseLong throw NumberFormatException, which propagates to the caller.
				controllerStr = Util.GroupingController.valueOf(
						Long.parseLong(statusInfo.getTpgId())).toString();
			} else {
				// For any other interface the id string is used as stored. Example: TPG name
				// blank, id "3" gives "3".
				controllerStr = statusInfo.getTpgId();
			}
		}
		return controllerStr;
	}


	/**
	 * Same three-way level mapping as setStatusInfoLevelToJson, but it returns the label as a
	 * string for the spreadsheet cell instead of writing it into JSON.
	 */
	private String getLevleString(final Locale locale,
	        final StatusInfo statusInfo) {
		
		String level;
	    if (UltraPathConstant.CHECK_STATUS_LEVEL_URGENCY
                .equalsIgnoreCase(statusInfo.getLevel())) {
            level = messageSource.getMessage(
                    "_STATUS_OPTION_SELECT_URGENCY", null, locale);
        } else if (UltraPathConstant.CHECK_STATUS_TYPE_IMPORTANCE
                .equalsIgnoreCase(statusInfo.getLevel())) {
            level = messageSource.getMessage(
                    "_STATUS_OPTION_SELECT_IMPORTANCE", null, locale);
        } else { 
            // A level matching neither constant, null included, becomes the alarm label in the
            // Severity column.
            level = messageSource.getMessage(
                    "_STATUS_OPTION_SELECT_ALARM", null, locale);
        }
		return level;
	}
}
