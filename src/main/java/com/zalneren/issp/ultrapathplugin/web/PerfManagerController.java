/*
 * Serves the plugin's performance-monitoring page. An entry handler stores a CSRF token in the
 * session and redirects to the page. POST handlers return JSON lists of physical paths, VLUNs and
 * logic paths, and live performance samples, and an export handler turns posted results into an
 * .xls download. Each POST handler decodes the object ID from the path, resolves the host session
 * map through echoService (its "loginUserName" entry feeds the logs), validates request
 * parameters, queries perfMgmt or arrayMgmt, converts the entities into JSON rows and writes one
 * JSON object with "success" plus either "rows" or a localized "errormsg". The monitor handlers
 * pad the rows with all-zero entries for requested IDs that returned no sample. Export proceeds
 * only when its csrf-token parameter equals the token held in the session, which the entry handler
 * or a refused export stores there.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.PerfMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.impl.ArrayMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.biz.impl.PerfMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhyPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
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
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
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
 * Spring MVC controller mounted under /performancemanager; the helper methods keep no request data
 * in fields, so everything per request travels through parameters and local JSON objects.
 */
@Controller
@RequestMapping("/performancemanager")
public class PerfManagerController {

    /**
     * Message key for the error text returned when an array, LUN or path ID fails Util.checkNum.
     */
    private static final String STRING1017 = "1017";

    /**
     * Message key for the error text returned when the host session lookup throws
     * RuntimeFaultFaultMsg or InvalidPropertyFaultMsg.
     */
    private static final String STRING1018 = "1018";

    /** 10 */
    private static final int TEN = 10;

    /** 九 */
    private static final int NINE = 9;

    /** 八 */
    private static final int EIGTHT = 8;

    /** 七 */
    private static final int SEVEN = 7;

    /** 六 */
    private static final int SIX = 6;

    /** 五 */
    private static final int FIVE = 5;

    /** 四 */
    private static final int FOUR = 4;

    /** 三 */
    private static final int THREE = 3;

    /** 二 */
    private static final int TWO = 2;

    /** 一 */
    private static final int ONE = 1;
    
    /**
     * Column count of the export sheet: an ID column at index 0 plus the ten columns indexed ONE
     * through TEN.
     */
    private static final int ELEVEN = 11;

    /**
     * Shared logger; handlers prefix entries with the user name from the host session, which is
     * still empty when the lookup failed or has not run yet.
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(PerfManagerController.class);
    
	/**
	 * Resolves the host session map for an object ID; being final, it is set only by one of the
	 * two constructors.
	 */
	private final EchoService echoService;
	
    /**
     * Source of localized error texts; handlers look up message keys with the locale normalized by
     * CommonUtil.formatExploterLocal.
     */
    private MessageSource messageSource;

    private ArrayMgmtBiz arrayMgmtBiz;
    
    /**
     * Created here directly; the handlers use it for the array list and for the per-array physical
     * path, VLUN and logic path queries.
     */
    private ArrayMgmtBizImpl arrayMgmt = new ArrayMgmtBizImpl();

    private PerfMgmtBiz perfMgmtBiz;

    /**
     * Created here directly; the handlers use it for the all-arrays listings and for the three
     * performance monitors.
     */
    private PerfMgmtBizImpl perfMgmt = new PerfMgmtBizImpl();
    

    /**
     * Constructor used for Spring wiring, injecting the bean qualified as echoService.
     */
    @Autowired
    public PerfManagerController(@Qualifier("echoService") EchoService echoServicel) {
    	this.echoService = echoServicel;
	}
    

    /**
     * Leaves echoService null, so handlers that look up the host session depend on the other
     * constructor having been used.
     */
    public PerfManagerController() {
    	this.echoService = null;
    }

    public ArrayMgmtBiz getArrayMgmtBiz() {
        return arrayMgmtBiz;
    }

    public void setArrayMgmtBiz(ArrayMgmtBiz arrayMgmtBiz) {
        this.arrayMgmtBiz = arrayMgmtBiz;
    }

    public PerfMgmtBiz getPerfMgmtBiz() {
        return perfMgmtBiz;
    }

    public void setPerfMgmtBiz(PerfMgmtBiz perfMgmtBiz) {
        this.perfMgmtBiz = perfMgmtBiz;
    }

    public MessageSource getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
    
    /**
     * Entry page handler: stores a random token under "csrf-token" only when the session has none
     * yet, so reloading the page keeps the existing token, then redirects the browser to the
     * performance manager JSP.
     */
    @RequestMapping
    public ModelAndView toPerformanceManager(HttpServletRequest request, HttpServletResponse response) {
    	//生成安全标签并写入用户session
        if (request.getSession().getAttribute("csrf-token") == null) {
            // SecureRandom.nextInt may return a negative value, so the token is the decimal text
            // of any int, minus sign included.
            String passSecuryKey = String.valueOf(new SecureRandom().nextInt());//生成安全标签    
            request.getSession().setAttribute("csrf-token", passSecuryKey);//写入session
        }
        return new ModelAndView(new RedirectView(
                "/vsphere-client/ultrapathplugin/resources/performanceManager.jsp"));
    }

    /**
     * Lists physical paths as JSON rows, either for every array or for the array whose ID matches
     * arrayID, with arraySN passed through to the array query. The ID is checked before the host
     * session is resolved, so a rejected ID never reaches echoService.
     */
    @RequestMapping(value = "getPhysicalPathForArray/{objectId}", method = RequestMethod.POST)
    public void getPhysicalPathForArray(@PathVariable("objectId")String encodedObjectId, 
            HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String arrayID = request.getParameter("arrayID");
        String arraySN = request.getParameter("arraySN");
        Locale localePhysical = RequestContextUtils.getLocale(request);
        // The locale is normalized once here, and every message lookup in this handler uses the
        // normalized value.
        localePhysical = CommonUtil.formatExploterLocal(localePhysical);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultPhy = new JSONObject();
        String username = "";
        // getSession(false) returns null instead of creating a session, so the invalidation below
        // only affects an existing one.
        HttpSession httpSession1 = request.getSession(false);
        // A failed check is treated as tampering: the current session is invalidated and the
        // response carries the STRING1017 message with success false.
        if (!Util.checkNum(arrayID)) {
			resultPhy.put("success", false);
			resultPhy.put("errormsg" , this.messageSource.getMessage(STRING1017, null, localePhysical));
			if (null != httpSession1) {
				httpSession1.invalidate();
			}
			LOGGER.error("UserID: " + username
					+ ",get physical path failed, session may be hijacked." + "---- Method:getPhysicalPathForArray");
            // Every response body of these handlers passes through CharactorUtil.enscapeHtml
            // before it is written.
            response.getWriter().write(CharactorUtil.enscapeHtml(resultPhy.toString()));
			return;
		}
        
        Map<String, String> host = null;
        try {
        	// Each of the three failures below ends the request with success false; the two
        	// vSphere faults map to the STRING1018 message, while BaseException supplies its own
        	// message key through getRetCode.
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultPhy.put("success", false);
			resultPhy.put("errormsg",
					this.messageSource.getMessage(STRING1018, null, localePhysical));
			LOGGER.error("UserID: " + username
					+ ",RuntimeFaultFaultMsg occured while get physical path."
					+ "----Method:getPhysicalPathForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultPhy.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			resultPhy.put("success", false);
			resultPhy.put("errormsg",
					this.messageSource.getMessage(STRING1018, null, localePhysical));
			LOGGER.error("UserID: " + username
					+ ",InvalidPropertyFaultMsg occured while get physical path."
					+ "----Method:getPhysicalPathForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultPhy.toString()));
			return;
		} catch (BaseException e) {
			resultPhy.put("success", false);
			resultPhy.put("errormsg",
					this.messageSource.getMessage(e.getRetCode(), null, localePhysical));
			LOGGER.error("UserID: " + username
					+ ",BaseException occured while get physical path."
					+ "----Method:getPhysicalPathForArray");
			response.getWriter().write(CharactorUtil.enscapeHtml(resultPhy.toString()));
			return;
		}
        
        try {
			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			// arrayID has already passed Util.checkNum, so the value that selects this all-arrays
			// branch must pass that check as well; the comparison ignores case.
			if (UltraPathConstant.SELECT_OPTION_VALUE_ALL
					.equalsIgnoreCase(arrayID)) {// 55555的状况

				// In the all-arrays branch each path carries its own array interface, which
				// getAllPhysicsPathInfo uses to pick the controller label.
				List<PhysicPathInfo> physicsPathInfoList = perfMgmt.getAllPhysicsPath(host);
				getAllPhysicsPathInfo(arrayInfos, physicsPathInfoList);
			} else {
				// Otherwise the whole array list is walked and each entry is tested against
				// arrayID; a null list only logs an error, and the response still reports success
				// with empty rows.
				List<ArrayInfo> arrayList = arrayMgmt.getArrayList(host);
				if (null != arrayList) {
					for (ArrayInfo arrayInfo : arrayList) {
						getAllPhysicsPathInfoByArray(arrayID, host, arrayInfos, arrayInfo, arraySN);
					}
				} else {
					LOGGER.error("UserID: " + username + ",arrayList == null." + "----Method:getPhysicalPathForArray");
				}

			}
			// rows and success are set only after every query and conversion finished; a
			// BaseException from any query leaves rows unset and reports success false with the
			// exception's message.
			resultPhy.put("rows", arrayInfos);
			resultPhy.put("success", true);
			LOGGER.info("UserID: " + username + ",get physical path success." + "----Method:getPhysicalPathForArray");
		} catch (BaseException e) {
			resultPhy.put("success", false);
			resultPhy.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, localePhysical));
			LOGGER.error(
					"UserID: " + username + ",BaseException occured while get physical path."
							+ "----Method:getPhysicalPathForArray");
		}
        // On this path exactly one write reaches the response; each early return above writes its
        // own object instead.
        response.getWriter().write(CharactorUtil.enscapeHtml(resultPhy.toString()));
    }

    /**
     * Fetches and appends the physical paths of arrayInfo only when its ID equals arrayID,
     * ignoring case; if several listed arrays share that ID, the paths are fetched and appended
     * once per match.
     */
    private void getAllPhysicsPathInfoByArray(String arrayID, Map<String, String> vCenterPara,
			JSONArray arrayInfos, ArrayInfo arrayInfo, String arraySN)
					throws BaseException {
		if(arrayInfo.getArrayId().equalsIgnoreCase(arrayID)){
			// For these paths the controller label depends on the owning array's interface, not on
			// a value stored per path.
			String arrayInterface = arrayInfo.getArrayInterface();
			List<PhysicPathInfo> physicsPathInfoList = 
					arrayMgmt.getArrayPhysicsPathList(vCenterPara, arrayID, arraySN);
			if(null != physicsPathInfoList){
				getPhysicsPathInfoJson(arrayInfos, arrayInterface,
						physicsPathInfoList);
			}
			
		}
	}


	/**
	 * Appends one row per path with the keys physicsPathID, initiator, controller, targetDevice
	 * and arrayAlias, the same shape getAllPhysicsPathInfo produces, so the page can render both
	 * sources alike.
	 */
	private void getPhysicsPathInfoJson(JSONArray arrayInfos,
			String arrayInterface, List<PhysicPathInfo> physicsPathInfoList) {
		for (PhysicPathInfo physicsPathInfo : physicsPathInfoList) {
			JSONObject jsonobjectphysicsPath = new JSONObject();		
			jsonobjectphysicsPath.put("physicsPathID", physicsPathInfo.getPathId());
			jsonobjectphysicsPath.put("initiator", physicsPathInfo.getInitiatorWWN());
			// Controller label precedence: a non-blank controller name wins. Failing that, on the
			// grouping interface the controller ID is parsed as a long and mapped through
			// Util.GroupingController.valueOf. Otherwise the raw ID is shown. A non-numeric ID on
			// the grouping interface throws NumberFormatException, which the calling handler does
			// not catch.
			if(!StringUtils.isBlank(physicsPathInfo.getPhysicPathControllerName())){
				jsonobjectphysicsPath.put("controller", physicsPathInfo.getPhysicPathControllerName());
			}else if(UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface)){
				jsonobjectphysicsPath.put("controller", 
						Util.GroupingController.valueOf(Long.parseLong(physicsPathInfo.getPhysicPathControllerID())).toString());
			}else{
				jsonobjectphysicsPath.put("controller", physicsPathInfo.getPhysicPathControllerID());
			}
			jsonobjectphysicsPath.put("targetDevice", physicsPathInfo.getTargetWWN());
			jsonobjectphysicsPath.put("arrayAlias", physicsPathInfo.getArrayAlias());
			arrayInfos.put(jsonobjectphysicsPath);
		}
	}

	/**
	 * Same row conversion as getPhysicsPathInfoJson, but it reads the array interface from each
	 * path and appends nothing when the list is null.
	 */
	private void getAllPhysicsPathInfo(JSONArray arrayInfos,
			List<PhysicPathInfo> physicsPathInfoList) {
		if(null != physicsPathInfoList){
			for (PhysicPathInfo physicsPathInfo : physicsPathInfoList) {
				String arrayInterface = physicsPathInfo.getArrayInterface();
				JSONObject jsonobjectPath = new JSONObject();		
				jsonobjectPath.put("physicsPathID", physicsPathInfo.getPathId());
				jsonobjectPath.put("initiator", physicsPathInfo.getInitiatorWWN());
				if(!StringUtils.isBlank(physicsPathInfo.getPhysicPathControllerName())){
					jsonobjectPath.put("controller", physicsPathInfo.getPhysicPathControllerName());
				}else if(UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface)){
					jsonobjectPath.put("controller", 
							Util.GroupingController.valueOf(Long.parseLong(physicsPathInfo.getPhysicPathControllerID())).toString());				
				}else{
					jsonobjectPath.put("controller", physicsPathInfo.getPhysicPathControllerID());
				}
				jsonobjectPath.put("targetDevice", physicsPathInfo.getTargetWWN());
				jsonobjectPath.put("arrayAlias", physicsPathInfo.getArrayAlias());				
				arrayInfos.put(jsonobjectPath);
			}
		}
	}

	/**
	 * Lists VLUNs as JSON rows for all arrays or for the matching arrayID, with the same
	 * validation order and error mapping as getPhysicalPathForArray; the locale is passed down so
	 * each row's status text is localized.
	 */
	@RequestMapping(value = "getVlunForArray/{objectId}", method = RequestMethod.POST)
    public void getVlunForArray(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
		String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String arrayID = request.getParameter("arrayID");
        String username = "";
        String arraySN = request.getParameter("arraySN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultVl = new JSONObject();
        HttpSession httpSession = request.getSession(false);
        if (!Util.checkNum(arrayID)) {
			resultVl.put("success", false);
			resultVl.put("errormsg", this.messageSource.getMessage(STRING1017, null, locale));
			if (null != httpSession) {
				httpSession.invalidate();
			}
			LOGGER.error("UserID: " + username
					+ ",get vlun failed, session may be hijacked.----Method:getVlunForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVl.toString()));
			return;
		}
        
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");
		} catch (RuntimeFaultFaultMsg e) {
			resultVl.put("success", false);
			resultVl.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get vlun."
					+ "----Method:getVlunForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVl.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			resultVl.put("success", false);
			resultVl.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get vlun."
					+ "----Method:getVlunForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVl.toString()));
			return;
		} catch (BaseException e) {
			resultVl.put("success", false);
			resultVl.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get vlun."
					+ "----Method:getVlunForArray");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultVl.toString()));
			return;
		}
        
        try {
			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			// Same all-arrays selector as for physical paths; this branch makes a single
			// getAllVlun call.
			if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arrayID)) {
				getAllVlunInfo(locale, host, arrayInfos);
			} else {
				List<ArrayInfo> arrayList = arrayMgmt.getArrayList(host);
				// A null array list leaves rows empty and still reports success; unlike the
				// physical path handler, nothing is logged in that case.
				if (null != arrayList) {
					for (ArrayInfo arrayInfo : arrayList) {
						getAllVlunInfoByArray(arrayID, locale, host, arrayInfos, arrayInfo, arraySN);
					}
				}

			}
			resultVl.put("rows", arrayInfos);
			resultVl.put("success", true);
			LOGGER.info("UserID: " + username + ",get vlun success.----Method:getVlunForArray");
		} catch (BaseException e) {
			resultVl.put("success", false);
			resultVl.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error(
					"UserID: " + username + ",BaseException occured while get vlun." + "----Method:getVlunForArray");
		}
        response.getWriter().write(CharactorUtil.enscapeHtml(resultVl.toString()));
    }

	/**
	 * Appends the VLUNs of arrayInfo only when its ID matches arrayID, ignoring case; arraySN is
	 * forwarded unchanged to getVLunList.
	 */
	private void getAllVlunInfoByArray(String arrayID, Locale locale,
			Map<String, String> vCenterPara, JSONArray arrayInfos,
			ArrayInfo arrayInfo, String arraySN) throws BaseException {
		if(arrayInfo.getArrayId().equalsIgnoreCase(arrayID)){
			List<VlunInfo> vlunInfoList = 
					arrayMgmt.getVLunList(vCenterPara, arrayID, arraySN);
			if(null != vlunInfoList){
				getVlunInfoJsonData(locale, arrayInfos, vlunInfoList);
			}
			
		}
	}

	/**
	 * Converts VLUNs into rows of lunID, lunName, lunDisk, lunWWN, lunCapability, lunStatus,
	 * arrayId and arrayAlias, and merges repeated HC LUNs into one row instead of listing them
	 * twice.
	 */
	private void getVlunInfoJsonData(Locale locale, JSONArray arrayInfos,
			List<VlunInfo> vlunInfoList) {
		// IDs of HC LUNs that already have a row, local to one call, so merging only happens among
		// LUNs in the same list. IDs are parsed as int, so an HC LUN whose ID is not an integer
		// throws NumberFormatException.
		ArrayList<Integer> existHcLunIds = new ArrayList<Integer>();
		for (VlunInfo vlunInfo : vlunInfoList) {
			if(vlunInfo.isHcLun()){
				// For a repeated HC LUN, every existing row with the same lunID text gets this
				// entry's array ID and alias appended in parentheses. Example: entries for ID 5
				// from arrays A, B and C, in that order, give one row whose arrayId reads A(B)(C).
				if(existHcLunIds.contains(Integer.parseInt(vlunInfo.getVlunId()))){
					int arrayInfosSize = arrayInfos.length();
					for (int index = 0; index < arrayInfosSize; index++){
						if(((JSONObject) arrayInfos.get(index)).getString("lunID").equals(vlunInfo.getVlunId())){
							String arrayId = ((JSONObject) arrayInfos.get(index)).getString("arrayId") + "("
									+ vlunInfo.getArrayId() + ")";
							String arrayAlias = ((JSONObject) arrayInfos.get(index)).getString("arrayAlias") + "("
									+ vlunInfo.getArrayAlias() + ")";
							((JSONObject) arrayInfos.get(index)).put("arrayId", arrayId);
							((JSONObject) arrayInfos.get(index)).put("arrayAlias", arrayAlias);
						}
					}
					
					// Skips building a new row, so the repeat shows only through the merged
					// arrayId and arrayAlias.
					continue;
				}else{
					existHcLunIds.add(Integer.parseInt(vlunInfo.getVlunId()));
				}
			}
			JSONObject jsonobject = new JSONObject();
			String capacity = "";
			jsonobject.put("lunID", vlunInfo.getVlunId());
			jsonobject.put("lunName", vlunInfo.getVlunName());
			jsonobject.put("lunDisk", vlunInfo.getVlunVolumeName());
			jsonobject.put("lunWWN", vlunInfo.getVlunSN());
			// A null capacity leaves lunCapability as the empty string; otherwise
			// UltraPathUnit.adaptConvert formats the byte count for display.
			if(null != vlunInfo.getVlunCapacity()){
				//容量单位转换
				capacity = UltraPathUnit.adaptConvert(vlunInfo.getVlunCapacity(), UltraPathUnit.DataUnit.Byte);
			}
			jsonobject.put("lunCapability", capacity);
			// The state code is turned into a message key by Util.getVlunState and then localized
			// with the request locale.
			jsonobject.put("lunStatus", 
					this.messageSource.getMessage(Util.getVlunState(vlunInfo.getVlunState()), null, locale));
			jsonobject.put("arrayId", vlunInfo.getArrayId());
			jsonobject.put("arrayAlias", vlunInfo.getArrayAlias());
			arrayInfos.put(jsonobject);
		}
	}

	/**
	 * All-arrays variant: a single getAllVlun call, so HC LUNs reported for several arrays can be
	 * merged in one pass of getVlunInfoJsonData.
	 */
	private void getAllVlunInfo(Locale locale, Map<String, String> vCenterPara,
			JSONArray arrayInfos) throws BaseException {
		List<VlunInfo> vlunInfoList =	perfMgmt.getAllVlun(vCenterPara);
		if(null != vlunInfoList){
			getVlunInfoJsonData(locale, arrayInfos, vlunInfoList);
		}
	}

    /**
     * Lists the logic paths of one VLUN, identified by vlunID and lunSN. Both are checked before
     * the host session is resolved, and a failed check leaves the session intact, unlike the array
     * listing handlers.
     */
    @RequestMapping(value = "getLogicPathByLun/{objectId}", method = RequestMethod.POST)
    public void getLogicPathByLun(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
		String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        String lunID = request.getParameter("vlunID");
        String lunSN = request.getParameter("lunSN");
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultLogic = new JSONObject();
        String username = "";
        // An invalid vlunID or blank lunSN returns STRING1017; the log line has an empty user name
        // because the host has not been resolved at this point.
        if (!Util.checkNum(lunID) || StringUtils.isBlank(lunSN)) {
			resultLogic.put("success", false);
			resultLogic.put("errormsg", this.messageSource.getMessage(STRING1017, null, locale));
			LOGGER.error("UserID: " + username + ",get logic path by Lun failed.----Method:getLogicPathByLun");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLogic.toString()));
			return;
		}
        
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");

		} catch (RuntimeFaultFaultMsg e) {
			resultLogic.put("success", false);
			resultLogic.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get logic path by Lun."
					+ "----Method:getLogicPathByLun");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLogic.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			resultLogic.put("success", false);
			resultLogic.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get logic path by Lun . "
					+ "----Method:getLogicPathByLun");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLogic.toString()));
			return;
		} catch (BaseException be) {
			resultLogic.put("success", false);
			resultLogic.put("errormsg", this.messageSource.getMessage(be.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get logic path by Lun."
					+ "----Method:getLogicPathByLun");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLogic.toString()));
			return;
		}
        try {
			// A null list yields success with empty rows.
			List<LogicPathInfo> logicPathInfoList = arrayMgmt.getVLunPathList(host, lunID, lunSN);
			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			if(null != logicPathInfoList){
				getLogicPathInfo(logicPathInfoList, arrayInfos);
			}
			resultLogic.put("rows", arrayInfos);
            resultLogic.put("success", true);
            LOGGER.info("UserID: " + username + ",get logic path by Lun success.----Method:getLogicPathByLun");
		} catch (BaseException e) {
			resultLogic.put("success", false);
			resultLogic.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + ",BaseException occured while get logic path by Lun."
					+ "----Method:getLogicPathByLun");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultLogic.toString()));
    }
    
	/**
	 * Builds rows of pathID, initiator, controller and targetDevice; the controller label follows
	 * the same precedence as for physical paths, with the array interface read from each logic
	 * path.
	 */
	private void getLogicPathInfo(List<LogicPathInfo> logicPathInfoList,
			JSONArray arrayInfos) {
		for (LogicPathInfo logicPathInfo : logicPathInfoList) {
			String arrayInterface = logicPathInfo.getArrayInterface();
			JSONObject jsonobjectLogicPath = new JSONObject();
			// 逻辑链路ID
			jsonobjectLogicPath.put("pathID", logicPathInfo.getPathId());
			jsonobjectLogicPath.put("initiator", logicPathInfo.getInitiatorWWN());
			if (!StringUtils.isBlank(logicPathInfo.getLogicPathControllerName())) {
				jsonobjectLogicPath.put("controller", logicPathInfo.getLogicPathControllerName());
			}else if (UltraPathConstant.ARRAYINTERFACE_GROUPPING_CTL.equalsIgnoreCase(arrayInterface)) {
				jsonobjectLogicPath.put("controller",
						Util.GroupingController.valueOf(Long.parseLong(logicPathInfo.getLogicPathControllerID())).toString());
			} else {
				jsonobjectLogicPath.put("controller", logicPathInfo.getLogicPathControllerID());
			}
			jsonobjectLogicPath.put("targetDevice", logicPathInfo.getTargetWWN());
			arrayInfos.put(jsonobjectLogicPath);
		}
	}

    /**
     * Returns one performance sample per physical path listed in pathIds, separated by semicolons.
     * Here the host session is resolved before validation, so failure logs include the user and
     * the login address from Util.getLoginAddressForLog.
     */
    @RequestMapping(value = "monitorPhysicPathPerformance/{objectId}", method = RequestMethod.POST)
    public void monitorPhysicPathPerformance(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
		String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");

        JSONObject result = new JSONObject();
        String username = "";
        String pathIds = request.getParameter("pathIds");
        String intervalTime = request.getParameter("intervalTime");

        // Obtained without creating a session, so only an existing session is invalidated when
        // validation fails.
        HttpSession httpSession = request.getSession(false);
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");

		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "RuntimeFaultFaultMsg occured while monitor physic path performance."
					+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "InvalidPropertyFaultMsg occured while monitor physic path performance."
					+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error(
					"UserID: " + username + Util.getLoginAddressForLog(request, host) + "BaseException occured while monitor physic path performance."
							+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
							+ "intervalTime=" + intervalTime);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}

        // 参数pathIds合法性验证
        if (StringUtils.isBlank(pathIds)|| !Util.checkIntervalTime(intervalTime)) {
			// A blank pathIds or an interval rejected by Util.checkIntervalTime is answered with
			// message 1013 and invalidates the session.
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage("1013", null, locale));
			if (null != httpSession) {
				httpSession.invalidate();
			}
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "monitor physic path performance failed, session may be hijacked 1."
					+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}
		// String.split drops trailing empty strings, so "1;2;" yields two IDs; every element must
		// pass Util.checkNum, or the whole request is refused with STRING1017.
		String[] pathIdArray = pathIds.split(";");
		for (int i = 0; i < pathIdArray.length; i++) {
			if (!Util.checkNum(pathIdArray[i])) {
				result.put("success", false);
				result.put("errormsg", this.messageSource.getMessage(STRING1017, null, locale));
				if (null != httpSession) {
					httpSession.invalidate();
				}
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "monitor physic path performance failed, session may be hijacked 2."
						+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
						+ "intervalTime=" + intervalTime);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
				return;
			}
		}
        
        try {
			// The validated pathIds string itself is passed on; pathIdArray is used only to pad
			// missing samples.
			List<PhyPathPerformance> phyPathPerformanceList = perfMgmt.monitorPhysicPathPerformance(host, pathIds, intervalTime);
			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			if(null != phyPathPerformanceList){
				// Zero rows for paths without a sample are appended before the real samples, so
				// they come first in rows.
				setUnPerfPath(pathIdArray, phyPathPerformanceList, arrayInfos);

				// Each metric is copied as PerformanceInfo returns it; no unit conversion happens
				// here.
				for (PhyPathPerformance phyPathPerformance : phyPathPerformanceList) {
					PerformanceInfo performanceInfo = phyPathPerformance.getPerformance();
					JSONObject jsonobject = new JSONObject();
					jsonobject.put("pathID", phyPathPerformance.getPathId());
					jsonobject.put("ReadBytesPerSec", performanceInfo.getReadBytesPerSec());
					jsonobject.put("ReadResponseTime", performanceInfo.getReadResponseTime());
					jsonobject.put("ReadsPerSec", performanceInfo.getReadsPerSec());
					jsonobject.put("TotalBytesPerSec", performanceInfo.getTotalBytesPerSec());
					jsonobject.put("TotalPerSec", performanceInfo.getTotalPerSec());
					jsonobject.put("TotalResponsTime", performanceInfo.getTotalResponsTime());
					jsonobject.put("WriteBytesPerSec", performanceInfo.getWriteBytesPerSec());
					jsonobject.put("WriteResponseTime", performanceInfo.getWriteResponseTime());
					jsonobject.put("WritesPerSec", performanceInfo.getWritesPerSec());
					arrayInfos.put(jsonobject);
				}
			}
			result.put("rows", arrayInfos);
			result.put("success", true);
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "BaseException occured while monitor physic path performance."
					+ "----Method:monitorPhysicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime);

		}
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }

    /**
     * Padding runs only when fewer samples than requested IDs came back; with equal counts no row
     * is added, even if some returned IDs differ from the requested ones.
     */
    private void setUnPerfPath(String[] pathIdArray,
			List<PhyPathPerformance> phyPathPerformanceList,
			JSONArray arrayInfos) {
		if(phyPathPerformanceList.size() < pathIdArray.length){
			setZeroJsonObjectForPath(pathIdArray, phyPathPerformanceList, arrayInfos);
		}
	}

	/**
	 * Appends a row with every metric set to the string "0" for each requested path ID that no
	 * sample matches by exact string equality. Example: pathIds 1;2;3 with samples for 1 and 3
	 * adds one zero row, for 2.
	 */
	private void setZeroJsonObjectForPath(String[] pathIdArray,
			List<PhyPathPerformance> phyPathPerformanceList,
			JSONArray arrayInfos) {
		String tempPathID = null;
		for (int z = 0; z < pathIdArray.length; z++) {
			tempPathID = pathIdArray[z];
			boolean isEquale = false;
			// Linear scan per requested ID, so the work grows with the number of requested IDs
			// times the number of returned samples.
			for (PhyPathPerformance phyPathPerformance : phyPathPerformanceList) {
				if (tempPathID.equals(phyPathPerformance.getPathId())) {
					isEquale = true;
					break;
				}
			}
			// A requested ID that appears twice without a sample gets two zero rows.
			if (false == isEquale) {
				JSONObject jsonobject = new JSONObject();
				jsonobject.put("pathID", tempPathID);
				jsonobject.put("ReadBytesPerSec", "0");
				jsonobject.put("ReadResponseTime", "0");
				jsonobject.put("ReadsPerSec", "0");
				jsonobject.put("TotalBytesPerSec", "0");
				jsonobject.put("TotalPerSec", "0");
				jsonobject.put("TotalResponsTime", "0");
				jsonobject.put("WriteBytesPerSec", "0");
				jsonobject.put("WriteResponseTime", "0");
				jsonobject.put("WritesPerSec", "0");
				arrayInfos.put(jsonobject);
			}

		}
	}
	
    /**
     * Returns per-path samples of one VLUN's logic paths. After the host lookup, vlunId must pass
     * Util.checkNum, pathIds must be non-blank and the interval must pass Util.checkIntervalTime;
     * otherwise message 1013 is returned and the session invalidated.
     */
    @RequestMapping(value = "monitorLogicPathPerformance/{objectId}", method = RequestMethod.POST)
    public void monitorLogicPathPerformance(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
		String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");

        JSONObject result = new JSONObject();
        String username = "";
        HttpSession httpSession = request.getSession(false);
        String vlunId = request.getParameter("vlunId");
        String pathIds = request.getParameter("pathIds");
        String intervalTime = request.getParameter("intervalTime");
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");

		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "RuntimeFaultFaultMsg occured while monitor logic path performance."
					+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "InvalidPropertyFaultMsg occured while monitor logic path performance."
					+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "BaseException occured while monitor logic path performance."
					+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}
        
        // 参数pathIds合法性验证
        if (!Util.checkNum(vlunId) || StringUtils.isBlank(pathIds) || !Util.checkIntervalTime(intervalTime)) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage("1013", null, locale));
			if (null != httpSession) {
				httpSession.invalidate();
			}
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "monitor logic path performance failed, session may be hijacked."
					+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}
		// Each semicolon-separated path ID must pass Util.checkNum; one failure refuses the whole
		// request with STRING1017.
		String[] pathIdArray = pathIds.split(";");
		for (int i = 0; i < pathIdArray.length; i++) {
			if (!Util.checkNum(pathIdArray[i])) {
				result.put("success", false);
				result.put("errormsg", this.messageSource.getMessage(STRING1017, null, locale));
				if (null != httpSession) {
					httpSession.invalidate();
				}
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "monitor logic path performance failed, session may be hijacked."
						+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
						+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
				return;
			}
		}
		
		try {
			List<VLUNPathPerformance> vlunPathPerformanceList = perfMgmt.monitorLogicPathPerformance(host,
					vlunId, pathIds, intervalTime);

			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			if (null != vlunPathPerformanceList) {
				// Zero rows for unsampled logic paths precede the real samples in rows.
				setUnPerfLogiocPath(pathIdArray, vlunPathPerformanceList, arrayInfos);
				for (VLUNPathPerformance vlunPathPerformance : vlunPathPerformanceList) {
					PerformanceInfo performanceInfo = vlunPathPerformance.getPerformance();
					JSONObject jsonobjectVlunPath = new JSONObject();
					jsonobjectVlunPath.put("pathID", vlunPathPerformance.getPathId());
					// lunDisk and lunName are filled with IsmConstant.BLANK_CONTENT, since a path
					// sample carries no LUN fields.
					jsonobjectVlunPath.put("lunDisk", IsmConstant.BLANK_CONTENT);
					jsonobjectVlunPath.put("lunName", IsmConstant.BLANK_CONTENT);
					jsonobjectVlunPath.put("ReadBytesPerSec", performanceInfo.getReadBytesPerSec());
					jsonobjectVlunPath.put("ReadResponseTime", performanceInfo.getReadResponseTime());
					jsonobjectVlunPath.put("ReadsPerSec", performanceInfo.getReadsPerSec());
					jsonobjectVlunPath.put("TotalBytesPerSec", performanceInfo.getTotalBytesPerSec());
					jsonobjectVlunPath.put("TotalPerSec", performanceInfo.getTotalPerSec());
					jsonobjectVlunPath.put("TotalResponsTime", performanceInfo.getTotalResponsTime());
					jsonobjectVlunPath.put("WriteBytesPerSec", performanceInfo.getWriteBytesPerSec());
					jsonobjectVlunPath.put("WriteResponseTime", performanceInfo.getWriteResponseTime());
					jsonobjectVlunPath.put("WritesPerSec", performanceInfo.getWritesPerSec());
					arrayInfos.put(jsonobjectVlunPath);
				}
			}
			result.put("rows", arrayInfos);
			result.put("success", true);
		} catch (BaseException b) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(b.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "BaseException occured while monitor logic path performance."
					+ "----Method:monitorLogicPathPerformance" + "[Paramters]:" + "pathIds=" + pathIds + ","
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);

		}
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }

    /**
     * Logic path counterpart of setUnPerfPath: pads only when fewer samples than requested path
     * IDs came back.
     */
    private void setUnPerfLogiocPath(String[] pathIdArray,
			List<VLUNPathPerformance> vlunPathPerformanceList,
			JSONArray arrayInfos) {
		if(vlunPathPerformanceList.size() < pathIdArray.length ){
			setZeroJsonObjectForLogicPath(pathIdArray, vlunPathPerformanceList, arrayInfos);
		}
	}

	/**
	 * Same matching as setZeroJsonObjectForPath; the zero row sets lunName to
	 * IsmConstant.BLANK_CONTENT but has no lunDisk key, whereas sampled rows carry both.
	 */
	private void setZeroJsonObjectForLogicPath(String[] pathIdArray,
			List<VLUNPathPerformance> vlunPathPerformanceList,
			JSONArray arrayInfos) {
		//未返回性能数据的链路，补0
		String tempPathID;
		for (int z = 0; z < pathIdArray.length; z++) {
			tempPathID = pathIdArray[z];
			boolean isEquale = false;
			for (VLUNPathPerformance vlunPathPerformance : vlunPathPerformanceList) {
				if (tempPathID.equals(vlunPathPerformance.getPathId())) {
					isEquale = true;
					break;
				}
			}
			if (false == isEquale) {
				JSONObject jsonobjectZeroJson1 = new JSONObject();
				jsonobjectZeroJson1.put("pathID", tempPathID);
				jsonobjectZeroJson1.put("lunName", IsmConstant.BLANK_CONTENT);
				jsonobjectZeroJson1.put("ReadBytesPerSec", "0");
				jsonobjectZeroJson1.put("ReadResponseTime", "0");
				jsonobjectZeroJson1.put("ReadsPerSec", "0");
				jsonobjectZeroJson1.put("TotalBytesPerSec", "0");
				jsonobjectZeroJson1.put("TotalPerSec", "0");
				jsonobjectZeroJson1.put("TotalResponsTime", "0");
				jsonobjectZeroJson1.put("WriteBytesPerSec", "0");
				jsonobjectZeroJson1.put("WriteResponseTime", "0");
				jsonobjectZeroJson1.put("WritesPerSec", "0");
				arrayInfos.put(jsonobjectZeroJson1);
			}
		}
	}

	/**
	 * Returns samples for one or more VLUNs given as a semicolon-separated vlunId. The first check
	 * only requires vlunId to be non-blank and the interval to pass; each split ID is then checked
	 * with Util.checkNum.
	 */
	@RequestMapping(value = "monitorVlunPerformance/{objectId}", method = RequestMethod.POST)
    public void monitorVlunPerformance(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response)
                    throws IOException {
		String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");

        JSONObject result = new JSONObject();
        String username = "";
        String vlunId = request.getParameter("vlunId");
        String intervalTime = request.getParameter("intervalTime");

        HttpSession httpSession = request.getSession(false);
        Map<String, String> host = null;
        try {
        	host = echoService.getHostSession(objectId);
			username = host.get("loginUserName");

		} catch (RuntimeFaultFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "RuntimeFaultFaultMsg occured while monitor vlun performance."
					+ "----Method: monitorVlunPerformance" + "[Paramters]:" 
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (InvalidPropertyFaultMsg e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(STRING1018, null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "InvalidPropertyFaultMsg occured while monitor vlun performance."
					+ "----Method: monitorVlunPerformance" + "[Paramters]:"
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "BaseException occured while monitor vlun performance."
					+ "----Method: monitorVlunPerformance" + "[Paramters]:" 
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}
        // 参数vlunId合法性验证
        if (StringUtils.isBlank(vlunId) || !Util.checkIntervalTime(intervalTime)) {
			// A blank vlunId or a rejected interval returns message 1013 and invalidates the
			// session.
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage("1013", null, locale));
			if (null != httpSession) {
				httpSession.invalidate();
			}
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "monitor vlun performance failed, session may be hijacked."
					+ "----Method:monitorVlunPerformance" + "[Paramters]:" 
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
            response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
			return;
		}
		String[] vlunIdArray = vlunId.split(";");
		for (int i = 0; i < vlunIdArray.length; i++) {
			if (!Util.checkNum(vlunIdArray[i])) {
				result.put("success", false);
				result.put("errormsg", this.messageSource.getMessage(STRING1017, null, locale));
				if (null != httpSession) {
					httpSession.invalidate();
				}
				LOGGER.error("UserID: " + username 
						+ Util.getLoginAddressForLog(request, host)
						+ "monitor vlun performance failed, session may be hijacked."
						+ "----Method:monitorVlunPerformance" + "[Paramters]:"
						+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);
                response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
				return;
			}
		}
        try {
			// vlunId is passed on unsplit; vlunIdArray serves only the padding of missing samples.
			List<VLUNPerformance> vlunPerformanceList = perfMgmt.monitorVlunPerformance(host, vlunId, intervalTime);
			JSONArray arrayInfos = null;
			arrayInfos = new JSONArray();
			if(null != vlunPerformanceList){
				// Missing LUNs are padded before the real rows, with requested IDs matched against
				// getPerfVLunId.
				setUnPerfvLun(vlunIdArray, vlunPerformanceList, arrayInfos);

				for (VLUNPerformance vlunPerformance : vlunPerformanceList) {
					PerformanceInfo performanceInfo = vlunPerformance.getPerformance();
					JSONObject jsonobjectVlun = new JSONObject();
					// Each row identifies the LUN by its performance ID and WWN (vlunSN), with
					// lunDisk and lunName left blank.
					jsonobjectVlun.put("lunID", vlunPerformance.getPerfVLunId());
					jsonobjectVlun.put("lunWWN", vlunPerformance.getVlunSN());
					jsonobjectVlun.put("lunDisk", IsmConstant.BLANK_CONTENT);
					jsonobjectVlun.put("lunName", IsmConstant.BLANK_CONTENT);
					jsonobjectVlun.put("ReadBytesPerSec", performanceInfo.getReadBytesPerSec());
					jsonobjectVlun.put("ReadResponseTime", performanceInfo.getReadResponseTime());
					jsonobjectVlun.put("ReadsPerSec", performanceInfo.getReadsPerSec());
					jsonobjectVlun.put("TotalBytesPerSec", performanceInfo.getTotalBytesPerSec());
					jsonobjectVlun.put("TotalPerSec", performanceInfo.getTotalPerSec());
					jsonobjectVlun.put("TotalResponsTime", performanceInfo.getTotalResponsTime());
					jsonobjectVlun.put("WriteBytesPerSec", performanceInfo.getWriteBytesPerSec());
					jsonobjectVlun.put("WriteResponseTime", performanceInfo.getWriteResponseTime());
					jsonobjectVlun.put("WritesPerSec", performanceInfo.getWritesPerSec());
					arrayInfos.put(jsonobjectVlun);
				}
			}
			result.put("rows", arrayInfos);
			result.put("success", true);
		} catch (BaseException e) {
			result.put("success", false);
			result.put("errormsg", this.messageSource.getMessage(e.getRetCode(), null, locale));
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ "BaseException occured while monitor vlun performance."
					+ "----Method:monitorVlunPerformance" + "[Paramters]:" 
					+ "intervalTime=" + intervalTime + "," + "vlunId=" + vlunId);

		}
        response.getWriter().write(CharactorUtil.enscapeHtml(result.toString()));
    }

    /**
     * Pads only when fewer samples than requested VLUN IDs came back.
     */
    private void setUnPerfvLun(String[] vlunIdArray,
			List<VLUNPerformance> vlunPerformanceList, JSONArray arrayInfos) {
		if(vlunPerformanceList.size() < vlunIdArray.length){
			setZeroJsonObjectForVlun(vlunIdArray, vlunPerformanceList, arrayInfos);
		}
	}

	/**
	 * Zero rows carry an empty lunWWN, since no sample supplies the serial number.
	 */
	private void setZeroJsonObjectForVlun(String[] vlunIdArray,
			List<VLUNPerformance> vlunPerformanceList, JSONArray arrayInfos) {
		//未返回性能数据的LUN，补0
		String tempVlunID = null;
		for (int z = 0; z < vlunIdArray.length; z++) {
			tempVlunID = vlunIdArray[z];
			boolean isEquale = false;
			for (VLUNPerformance vlunPerformance : vlunPerformanceList) {
				if (tempVlunID.equals(vlunPerformance.getPerfVLunId())) {
					isEquale = true;
					break;
				}
			}
			if (false == isEquale) {
				JSONObject jsonobjectZero = new JSONObject();
				jsonobjectZero.put("lunID", tempVlunID);
				jsonobjectZero.put("lunWWN", "");
				jsonobjectZero.put("lunName", IsmConstant.BLANK_CONTENT);
				jsonobjectZero.put("ReadBytesPerSec", "0");
				jsonobjectZero.put("ReadResponseTime", "0");
				jsonobjectZero.put("ReadsPerSec", "0");
				jsonobjectZero.put("TotalBytesPerSec", "0");
				jsonobjectZero.put("TotalPerSec", "0");
				jsonobjectZero.put("TotalResponsTime", "0");
				jsonobjectZero.put("WriteBytesPerSec", "0");
				jsonobjectZero.put("WriteResponseTime", "0");
				jsonobjectZero.put("WritesPerSec", "0");
				arrayInfos.put(jsonobjectZero);
			}

		}
	}


    /**
     * Builds an .xls file from the rows the page posts in the result parameter. It runs only when
     * the csrf-token parameter equals the session token; otherwise it logs the attempt, stores a
     * fresh token and returns without writing a body.
     */
    @RequestMapping(value = "exportResult/{objectId}")
    public void exportResult(@PathVariable("objectId")String encodedObjectId, 
    		HttpServletRequest request, HttpServletResponse response) {
    	
    	/* 校验前端传入的csrf-token参数与用户session中保存的token是否一致，不一致不处理直接返回 */
        String randomStr = request.getParameter("csrf-token");
        // getSession() creates a session when none exists; a new session holds no token, so such a
        // request is refused.
        Object sessionToken = request.getSession().getAttribute("csrf-token");
        if (randomStr == null || sessionToken == null 
                || !randomStr.equals(sessionToken)) {
        	// On the refused path the host lookup only supplies the user name for the log; its
        	// failures are logged and do not change the outcome.
        	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
            //vCenter相关属性定义
            String username = "";
            Map<String, String> host = null;
            try {
            	host = echoService.getHostSession(objectId);
				username = host.get("loginUserName");

			} catch (RuntimeFaultFaultMsg e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "RuntimeFaultFaultMsg occured while exportResult."
						+ "----Method:exportResult");
			} catch (InvalidPropertyFaultMsg e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "InvalidPropertyFaultMsg occured while exportResult."
						+ "----Method:exportResult");
			} catch (BaseException e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "BaseException occured while exportResult."
						+ "----Method:exportResult");
			}
			LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
					+ " csrf-token Parameter = " + randomStr 
					+ "CSRF may occured while exportResult." + "----Method:exportResult");
			//生成安全标签并写入用户session
			String passSecurityKey = String.valueOf(new SecureRandom().nextInt());// 生成安全标签
			// After the replacement, the token the client sent no longer matches the session.
			request.getSession().setAttribute("csrf-token", passSecurityKey);// 写入session
        	return;
        }  else {
        	String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
            String result = request.getParameter("result");
            String monitorType = request.getParameter("monitorType");
            // The posted result must be JSON array text; malformed input throws JSONException out
            // of the handler.
            JSONArray jsonArray = new JSONArray(result);
            // The file name is the current time in milliseconds plus .xls, so it carries no
            // request data.
            String exportFileName = System.currentTimeMillis() + ".xls";

            Workbook wb = new HSSFWorkbook();
            Sheet createSheet = wb.createSheet("first");
            Row row = createSheet.createRow(0);
            // Header texts for the eleven columns; index 0 depends on monitorType and stays null
            // when monitorType matches none of the three monitor constants.
            String[] cellTitle = new String[ELEVEN];
            //vCenter相关属性定义
            String username = "";
            Map<String, String> host = null;
            // Here too the host session is resolved only for logging; the export continues after
            // any lookup failure.
            try {
            	host = echoService.getHostSession(objectId);
				username = host.get("loginUserName");

			} catch (RuntimeFaultFaultMsg e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "RuntimeFaultFaultMsg occured while get version."
						+ "----Method:exportResult");
			} catch (InvalidPropertyFaultMsg e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "InvalidPropertyFaultMsg occured while get version."
						+ "----Method:exportResult");
			} catch (BaseException e) {
				LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
						+ "BaseException occured while get version."
						+ "----Method:exportResult");
			}
            // Both path monitors use the PathID header; the LUN monitor uses LunID.
            if (UltraPathConstant.PERFORMANCE_MONITOR_PHYSICS_PATH.equalsIgnoreCase(monitorType)
                    || UltraPathConstant.PERFORMANCE_MONITOR_LOGIC_PATH.equalsIgnoreCase(monitorType)) {
                cellTitle[0] = "PathID";
            } else if (UltraPathConstant.PERFORMANCE_MONITOR_LUN.equalsIgnoreCase(monitorType)) {
                cellTitle[0] = "LunID";
            }
            cellTitle[ONE] = "Read IOPS";
            cellTitle[TWO] = "Write IOPS";
            cellTitle[THREE] = "Total IOPS";
            cellTitle[FOUR] = "Read Bandwidth";
            cellTitle[FIVE] = "Write Bandwidth";
            cellTitle[SIX] = "Total Bandwidth";
            cellTitle[SEVEN] = "Read Response Time";
            cellTitle[EIGTHT] = "Write Response Time";
            cellTitle[NINE] = "Total Respons Time";
            cellTitle[TEN] = "Operation Time";
            // Writes the header into row 0 and gives each column the width
            // UltraPathConstant.EXPORT_DATA_COLUMNWIDTH.
            for (int i = 0; i < cellTitle.length; ++i) {
            	createSheet.setColumnWidth(i, UltraPathConstant.EXPORT_DATA_COLUMNWIDTH);
            	Cell createCell = row.createCell(i);
            	createCell.setCellValue(cellTitle[i]);
            }
            // Data rows are filled before any header is set on the response, so a JSON error in
            // them aborts before the response is touched.
            getXslData(monitorType, jsonArray, createSheet, cellTitle);

            OutputStream outPerf = null;
            try {
                // The file name's bytes in the default charset are reinterpreted as ISO8859-1; for
                // a name made of digits and .xls both readings are the same text.
                response.setHeader("Content-Disposition", "attachment;filename="
                        + new String(exportFileName.getBytes(), "ISO8859-1"));

                // Headers and content type are set before the workbook is written, since writing
                // the body may commit the response.
                response.setContentType("application/vnd.ms-excel;charset=UTF-8");
                outPerf = response.getOutputStream();
                wb.write(outPerf);
                outPerf.flush();
                LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host)
                        + "export performance data success."
                        + "----Method:exportResult");
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                        + "UnsupportedEncodingException occured while export performance data."
                        + "----Method:exportResult");
            } catch (IOException e) {
            	LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
                        + "IOException occured while export performance data."
                        + "----Method:exportResult");
            } finally {
            	// The stream is closed in finally whether or not the write succeeded; a failure to
            	// close is only logged.
            	if (null != outPerf) {
            		try {
						outPerf.close();
					} catch (IOException e) {
						LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host)
		                        + "IOException occured while close perf OutputStream. "
		                        + "----Method:exportResult");
					}
            	}
            }
        }
        
    }

	/**
	 * Copies each element of jsonArray into sheet row j + 1, one cell per header column.
	 */
	private void getXslData(String monitorType, JSONArray jsonArray, Sheet createSheet,
			String[] cellTitle) {
		JSONObject rowData;
        Row dataRow;
        // An empty array leaves a sheet with only the header row.
        for (int j = 0; j < jsonArray.length(); ++j) {
        	rowData = (JSONObject) jsonArray.get(j);
            // Row 0 holds the titles, so JSON element j goes to sheet row j + 1.
            dataRow = createSheet.createRow(j + 1);
            for (int x = 0; x < cellTitle.length; ++x) {
            	getRowData(monitorType, rowData, dataRow, x);
            }
        }
	}

	/**
	 * Fills cell x of a data row. Column 0 holds the ID chosen by monitorType, columns ONE to SIX
	 * the IOPS and bandwidth as doubles, SEVEN to NINE the response times as longs, and TEN the
	 * OptTime text. A row that lacks any of these keys makes org.json throw JSONException.
	 */
	private void getRowData(String monitorType, JSONObject rowData,
			Row dataRow, int x) {
		Cell dataCell = dataRow.createCell(x);
		// The case labels are the same constants used as header indexes, which keeps each value
		// under its title.
		switch (x) {
		case 0:
			getRowDataID(monitorType, rowData, dataCell);
			break;
		case ONE:
			// getDouble also accepts numeric strings, so zero-padded rows whose metrics are the
			// text "0" export as 0.
			dataCell.setCellValue(rowData.getDouble("ReadsPerSec"));
			break;
		case TWO:
			dataCell.setCellValue(rowData.getDouble("WritesPerSec"));
			break;
		case THREE:
			dataCell.setCellValue(rowData.getDouble("TotalPerSec"));
			break;
		case FOUR:
			dataCell.setCellValue(rowData.getDouble("ReadBytesPerSec"));
			break;
		case FIVE:
			dataCell.setCellValue(rowData.getDouble("WriteBytesPerSec"));
			break;
		case SIX:
			dataCell.setCellValue(rowData.getDouble("TotalBytesPerSec"));
			break;
		case SEVEN:
			dataCell.setCellValue(rowData.getLong("ReadResponseTime"));
			break;
		case EIGTHT:
			dataCell.setCellValue(rowData.getLong("WriteResponseTime"));
			break;
		case NINE:
			dataCell.setCellValue(rowData.getLong("TotalResponsTime"));
			break;
		case TEN:
			// OptTime is not among the keys the monitor handlers put into rows, so the posted rows
			// need it added before export.
			dataCell.setCellValue(rowData.getString("OptTime"));
			break;
		default:
			dataCell.setCellValue("");
			break;
		}
	}

	/**
	 * Writes pathID for the path monitors and lunID for the LUN monitor; for any other monitorType
	 * the cell is created but given no value.
	 */
	private void getRowDataID(String monitorType, JSONObject rowData,
			Cell dataCell1) {
		if (UltraPathConstant.PERFORMANCE_MONITOR_PHYSICS_PATH.equalsIgnoreCase(monitorType)
		        || UltraPathConstant.PERFORMANCE_MONITOR_LOGIC_PATH.equalsIgnoreCase(monitorType)) {
			dataCell1.setCellValue(rowData.getString("pathID"));
		} else if (UltraPathConstant.PERFORMANCE_MONITOR_LUN.equalsIgnoreCase(monitorType)) {
			dataCell1.setCellValue(rowData.getString("lunID"));
		}
	}
    
    /**
     * Redirects to the dialog JSP for choosing physical paths, with no session or parameter
     * checks.
     */
    @RequestMapping(value = "selectPhysicalPath")
    public ModelAndView selectPhysicalPath(HttpServletRequest request,
            HttpServletResponse response) {
        return new ModelAndView(new RedirectView(
                "/vsphere-client/ultrapathplugin/resources/selectPhysicalPaths.jsp"));
    }

    /**
     * Redirects to the LUN selection dialog JSP.
     */
    @RequestMapping(value = "selectLun")
    public ModelAndView selectLun(HttpServletRequest request,
            HttpServletResponse response) {
        return new ModelAndView(
                new RedirectView("/vsphere-client/ultrapathplugin/resources/selectLuns.jsp"));
    }

    /**
     * Redirects to the dialog JSP for choosing a LUN's logic paths.
     */
    @RequestMapping(value = "selectLogicPathForLun")
    public ModelAndView selectLogicPathForLun(HttpServletRequest request,
            HttpServletResponse response) {
        return new ModelAndView(new RedirectView(
                "/vsphere-client/ultrapathplugin/resources/selectLogicPaths.jsp"));
    }

}
