/*
 * Serves the plugin's event page: a GET redirects to a JSP, two endpoints return a host's events
 * as JSON text, and one streams them as an .xls workbook. Each data endpoint follows the same
 * path: decode the object id from the URL, normalise the locale, resolve the host session through
 * echoService, query events through eventMgmt, then turn each EventInfo into localized output
 * through messageSource. The JSON and export paths use the same level-to-label mapping, in
 * getEventJsonData and getLevel. Handlers only read the fields; none is written per request.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.ArrayMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.EventMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.impl.EventMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.EventInfo;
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
 * 消息管理Controller
 */
@Controller
@RequestMapping(value = "/eventmanager")
public class EventManagerController {
    /**
     * 打印log信息
     */
    private static final UltraPathLogTool LOGGER =
            UltraPathLogToolFactory.getUltraPathLog(EventManagerController.class);

    /**
     * 消息管理
     */
    private EventMgmtBizImpl eventMgmt = new EventMgmtBizImpl();
    /**
     * Resolves the host session map for an object id; every data endpoint calls it before querying
     * events, so it must be non-null for them to work.
     */
    private final EchoService echoService;
    /**
     * Source of every localized label and error text in the responses, so it must be set before
     * any data endpoint runs.
     */
    private MessageSource messageSource;
    private EventMgmtBiz eventMgmtBiz;
    private ArrayMgmtBiz arrayMgmtBiz;

    public ArrayMgmtBiz getArrayMgmtBiz() {
        return arrayMgmtBiz;
    }

    public void setArrayMgmtBiz(ArrayMgmtBiz arrayMgmtBiz) {
        this.arrayMgmtBiz = arrayMgmtBiz;
    }

    public MessageSource getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public EventMgmtBiz getEventMgmtBiz() {
        return eventMgmtBiz;
    }

    public void setEventMgmtBiz(EventMgmtBiz eventMgmtBiz) {
        this.eventMgmtBiz = eventMgmtBiz;
    }

    /**
     * Constructor used for injection, binding echoService to the bean qualified as "echoService".
     */
    @Autowired
    public EventManagerController(@Qualifier("echoService") EchoService echoService) {
        this.echoService = echoService;
    }
    /**
     * Leaves echoService null, so an instance built this way reaches a NullPointerException in any
     * data endpoint at the getHostSession call.
     */
    public EventManagerController() {
        this.echoService = null;
    }

    /**
     * get页面初始化
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return ModelAndView
     */
    @RequestMapping(method = RequestMethod.GET)
    public ModelAndView toEventManager(HttpServletRequest request, HttpServletResponse response) {
        // GET on /eventmanager only sends the browser to the static JSP; the page's data comes
        // from the endpoints below.
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/eventManager.jsp"));
    }

    /**
     * 获取告警信息
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     */
    @RequestMapping("getEventData/{objectId}")
    public void getEventData(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                             HttpServletResponse response) throws IOException {
        // The object id travels URL-encoded in the path, so it is decoded before being used to
        // find the host session.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultEventData = new JSONObject();
        String username = StringUtils.EMPTY;
        Map<String, String> host = null;
        try {
            // The returned map supplies both the login user name for log lines and the host
            // argument for queryEventList; any failure here ends the request with an error body.
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) { // get session获取run time异常
            resultEventData.put("success", false);
            // Both vSphere fault types are reported with the fixed message key "1018", while
            // BaseException uses its own return code as the key.
            resultEventData.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: "+username+",RuntimeFaultFaultMsg occured while get event data ."
                + "----Method:getEventData");

            // Every response body is the serialized JSON passed through CharactorUtil.enscapeHtml,
            // sent as UTF-8 plain text.
            response.getWriter().write(CharactorUtil.enscapeHtml(resultEventData.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) { // get session获取InvalidProperty异常
            resultEventData.put("success", false);
            resultEventData.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: "+username+",InvalidPropertyFaultMsg occured while get event data ."
                + "----Method:getEventData");

            response.getWriter().write(CharactorUtil.enscapeHtml(resultEventData.toString()));
            return;
        } catch (BaseException e) {// get session获取BaseException异常
            resultEventData.put("success", false);
            resultEventData.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: "+username+",BaseException occured while get event data ."
                + "----Method:getEventData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultEventData.toString()));
            return;
        }

        try {
            // A second try block keeps query failures apart from session failures; a BaseException
            // here still produces a body, with success false and no rows.
            List<EventInfo> eventInfoList =this.eventMgmt.queryEventList(host);
            JSONArray eventInfos = new JSONArray();
            // A null list is treated as empty, so the client gets an empty "rows" array with
            // success true.
            if (null != eventInfoList) {
                JSONObject eventJson = null;
                for (EventInfo eventInfo : eventInfoList) {
                    eventJson = getEventJsonData(locale, eventInfo);
                    eventInfos.put(eventJson);
                }
            }
            // On success the body is {"rows":[...],"success":true}, each row built by
            // getEventJsonData.
            resultEventData.put("rows", eventInfos);
            resultEventData.put("success", true);
            LOGGER.info("UserID: "+username+",get event data success."
                + "----Method:getEventData");

        } catch (BaseException e) {
            resultEventData.put("success", false);
            resultEventData.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: "+username+",BaseException occured while get event data."
                + "----Method:getEventData");

        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultEventData.toString()));
        return;
    }

    /**
     * 根据查询条件查询告警信息
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     */
    @RequestMapping("getFilteredEventData/{objectId}")
    public void getFilteredEventData(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                                     HttpServletResponse response) throws IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        JSONObject resultFilteredEvent = new JSONObject();
        String username = StringUtils.EMPTY;
        // Both filters come from request parameters and are checked before any session lookup, so
        // a bad request never reaches echoService.
        String arraySN = request.getParameter("arraySN");
        String level = request.getParameter("level");
        HttpSession httpSession = request.getSession(false);
        // A blank arraySN or a level that Util.checkEventLevel rejects is refused with key "1017";
        // username is still empty at this point, so the log line carries no user.
        if (StringUtils.isBlank(arraySN) || !Util.checkEventLevel(level)) {
            resultFilteredEvent.put("success", false);
            resultFilteredEvent.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                // getSession(false) does not create a session, so invalidation happens only when
                // one already exists; the null check avoids a NullPointerException on requests
                // without one.
                httpSession.invalidate();
            }
            LOGGER.error("UserID: "+username+",get filterd event data failed, session may be hijacked."
                + "----Method:getFilteredEventData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredEvent.toString()));
            return;
        } else {
            Map<String, String> host = null;
            try {
                host = echoService.getHostSession(objectId);
                username = host.get("loginUserName");
            } catch (RuntimeFaultFaultMsg e) { // get session获取run time异常
                resultFilteredEvent.put("success", false);
                resultFilteredEvent.put("errormsg", messageSource.getMessage("1018", null, locale));
                LOGGER.error("UserID: "+username+",RuntimeFaultFaultMsg occured while get filterd event data."
                    + "----Method:getFilteredEventData");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredEvent.toString()));
                return;
            } catch (InvalidPropertyFaultMsg e) { // get session获取InvalidProperty异常
                resultFilteredEvent.put("success", false);
                resultFilteredEvent.put("errormsg", messageSource.getMessage("1018", null, locale));
                LOGGER.error("UserID: "+username+",InvalidPropertyFaultMsg occured while get filterd event data. "
                    + "----Method:getFilteredEventData");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredEvent.toString()));
                return;
            } catch (BaseException e) {// get session获取BaseException异常
                resultFilteredEvent.put("success", false);
                resultFilteredEvent.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: "+username+",BaseException occured while get filterd event data. "
                    + "----Method:getFilteredEventData");
                response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredEvent.toString()));
                return;
            }

            try {
                List<EventInfo> eventInfoList =this.eventMgmt.queryEventList(host);
                JSONArray eventInfos = new JSONArray();
                if (null != eventInfoList) {
                    // Filtering is delegated to getFilteredData, which appends matching rows to
                    // eventInfos in the list's original order.
                    getFilteredData(locale, arraySN, level, eventInfoList, eventInfos);
                }
                resultFilteredEvent.put("rows", eventInfos);
                resultFilteredEvent.put("success", true);
                LOGGER.info("UserID: "+username+",get filterd event data success."
                    + "----Method:getFilteredEventData");
            } catch (BaseException e) {
                resultFilteredEvent.put("success", false);
                resultFilteredEvent.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
                LOGGER.error("UserID: "+username+",BaseException occured while get filterd event data."
                    + "----Method:getFilteredEventData");
            }
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredEvent.toString()));
            return;
        }
    }

    /**
     * 根据查询条件遍历告警信息，条件值为"55555"时表示不按该条件过滤
     *
     * @param locale
     * @param arraySN
     * @param level
     * @param eventInfoList
     * @param eventInfos
     */
    private void getFilteredData(Locale locale, String arraySN, String level, List<EventInfo> eventInfoList,
            JSONArray eventInfos) {
        // Picks one of four cases per event from whether each filter equals
        // SELECT_OPTION_VALUE_ALL (ignoring case). The constant is the receiver of
        // equalsIgnoreCase, so that test cannot throw on a null filter value.
        JSONObject eventJson = null;
        for (EventInfo eventInfo : eventInfoList) {
            // Both filters are ALL: every event is kept.
            if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN) && UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
                eventJson = getEventJsonData(locale, eventInfo);
                eventInfos.put(eventJson);
            } else if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN) && !UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
                // Only the level filter is set: for example, level "warning" keeps an event whose
                // level is "WARNING", since the match ignores case. An event with a null level is
                // dropped, because equalsIgnoreCase(null) is false.
                if (level.equalsIgnoreCase(eventInfo.getLevel())) {
                    eventJson = getEventJsonData(locale, eventInfo);
                    eventInfos.put(eventJson);
                }
            } else if (!UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(arraySN) && UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
                // Only the array filter is set: events are kept when their array serial number
                // equals arraySN, ignoring case.
                if (arraySN.equalsIgnoreCase(eventInfo.getArraySN())) {
                    eventJson = getEventJsonData(locale, eventInfo);
                    eventInfos.put(eventJson);
                }
            } else {
                // Both filters are set: an event must match the array serial number and the level
                // to be kept.
                if (arraySN.equalsIgnoreCase(eventInfo.getArraySN()) && level.equalsIgnoreCase(
                        eventInfo.getLevel())) {
                    eventJson = getEventJsonData(locale, eventInfo);
                    eventInfos.put(eventJson);
                }
            }
        }
    }

    /**
     * 获取告警信息
     *
     * @param locale
     * @param eventInfo
     * @return
     */
    private JSONObject getEventJsonData(Locale locale, EventInfo eventInfo) {
        JSONObject jsonobjectEvent = new JSONObject();
        // The array serial number fills the "arrayName" field; the client shows it under that key.
        jsonobjectEvent.put("arrayName", eventInfo.getArraySN());
        jsonobjectEvent.put("eventTime", eventInfo.getOptTime());
        jsonobjectEvent.put("eventDetail", eventInfo.getDetail());
        // The raw type is mapped through Util.EVENT_TYPE.valueOfString and the result is used as a
        // message key, so the client receives a localized type name.
        jsonobjectEvent.put("eventType",
                messageSource.getMessage(Util.EVENT_TYPE.valueOfString(eventInfo.getType()), null, locale));

        // Level matching ignores case and has three outcomes: the info constant gives the info
        // label, the warning constant gives the warning label, and anything else gives the error
        // label.
        if (UltraPathConstant.EVENT_LEVEL_INFO.equalsIgnoreCase(eventInfo.getLevel())) {
            jsonobjectEvent.put("eventGrade",
                    messageSource.getMessage("_EVENT_OPTION_SELECT_INFO", null, locale));
        } else if (UltraPathConstant.EVENT_TYPE_WARING.equalsIgnoreCase(eventInfo.getLevel())) {
            jsonobjectEvent.put("eventGrade", messageSource.getMessage("_EVENT_OPTION_SELECT_WARNNING", null, locale));
        } else {
            // This fallback also catches a null or unknown level, so every row gets an
            // "eventGrade" value.
            jsonobjectEvent.put("eventGrade", messageSource.getMessage("_EVENT_OPTION_SELECT_ERROR", null, locale));
        }
        return jsonobjectEvent;
    }

    /**
     * 消息导出为excel
     *
     * @param request
     * @param response
     */
    @RequestMapping("exportResult/{objectId}")
    public void exportResult(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
                             HttpServletResponse response) {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        // The download name is the current System.currentTimeMillis() value followed by ".xls",
        // which keeps names distinct across exports made at different milliseconds.
        String exportFileName = System.currentTimeMillis() + ".xls";
        Workbook wb = new HSSFWorkbook();
        Sheet sheet = wb.createSheet("first");
        Row row = sheet.createRow(0);
        String username = StringUtils.EMPTY;
        // The five English headers fix the column order that getSingleRowData fills through its
        // switch; adding a title needs a matching case there, or the new column stays empty.
        String[] cellTitle = new String[5];
        cellTitle[0] = "Disk Array";
        cellTitle[1] = "Type";
        cellTitle[2] = "Severity";
        cellTitle[3] = "Occurred At";
        cellTitle[4] = "Details";
        for (int i = 0; i < cellTitle.length; i++) {
            // Each header column gets the same width, EXPORT_DATA_COLUMNWIDTH, set while the
            // header cell is created.
            sheet.setColumnWidth(i, UltraPathConstant.EXPORT_DATA_COLUMNWIDTH);
            Cell cell = row.createCell(i);
            cell.setCellValue(cellTitle[i]);
        }

        Map<String, String> host = null;
        try {
            // Unlike the JSON endpoints, failures here are only logged and the method goes on to
            // the query, with host still null if the lookup threw.
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) { // get session获取run time异常
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "RuntimeFaultFaultMsg occured while export event data failed."
                    + "----Method:exportResult");
        } catch (InvalidPropertyFaultMsg e) { // get session获取InvalidProperty异常
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "InvalidPropertyFaultMsg occured while export event data failed."
                    + "----Method:exportResult");
        } catch (BaseException e) {// get session获取BaseException异常
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "BaseException occured while export event data failed."
                    + "----Method:exportResult");
        }

        try {
            // If this query throws BaseException, the workbook keeps only its header row and is
            // still sent to the client.
            List<EventInfo> eventInfoList =this.eventMgmt.queryEventList(host);
            if (null != eventInfoList) {
                // Rows are written only for a non-null list; otherwise the sheet holds just the
                // header row.
                getRowData(locale, eventInfoList, sheet, cellTitle);
            }
        } catch (BaseException e) {
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "export event data failed."
                    + "----Method:exportResult");
        }
        OutputStream outEvent = null;
        try {
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + new String(exportFileName.getBytes(), "ISO8859-1"));
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            outEvent = response.getOutputStream();
            wb.write(outEvent);
            outEvent.flush();
            LOGGER.info("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "export event data success."
                    + "----Method:exportResult");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "UnsupportedEncodingException occured while export event data failed."
                    + "----Method:exportResult");
        } catch (IOException e) {
            LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                "IOException occured while export event data failed."
                    + "----Method:exportResult");
        } finally {
            // The stream is closed only if getOutputStream returned one, and a close failure is
            // logged rather than thrown, so the method never throws to its caller.
            if (null != outEvent) {
                try {
                    outEvent.close();
                } catch (IOException e) {
                    LOGGER.error("UserID: "+username + Util.getLoginAddressForLog(request, host) +
                    "IOException occured while close out Event OutputStream failed."
                        + "----Method:exportResult");
                }
            }
        }
    }

    /**
     * 遍历告警列表
     *
     * @param locale
     * @param eventInfoList
     * @param sheet
     * @param cellTitle
     */
    private void getRowData(Locale locale, List<EventInfo> eventInfoList, Sheet sheet, String[] cellTitle) {
        // Walks the list by index because getSingleRowData derives the sheet row number from that
        // index.
        for (int i = 0; i < eventInfoList.size(); i++) {
            getSingleRowData(locale, eventInfoList, sheet, cellTitle, i);
        }
    }

    /**
     * 获取结果列数据
     *
     * @param locale
     * @param eventInfoList
     * @param sheet
     * @param cellTitle
     * @param j
     */
    private void getSingleRowData(Locale locale, List<EventInfo> eventInfoList, Sheet sheet, String[] cellTitle,
            int j) {
        // j is a zero-based index into eventInfoList and must be below its size.
        EventInfo eventInfo = eventInfoList.get(j);
        // Data row index is j + 1, so the first event (j = 0) lands in row 1, just below the
        // header.
        Row dataRow = sheet.createRow(j + 1);
        String level = StringUtils.EMPTY;
        // The localized grade is computed once per event, before the cell loop, using the same
        // mapping as the JSON rows.
        level = getLevel(locale, eventInfo);
        for (int x = 0; x < cellTitle.length; x++) {
            Cell dataCell = dataRow.createCell(x);
            // Column x matches cellTitle[x]: 0 array serial number, 1 localized type, 2 grade, 3
            // time, 4 details.
            switch (x) {
                case 0:
                    dataCell.setCellValue(eventInfo.getArraySN());
                    break;
                case 1:
                    dataCell.setCellValue(
                            messageSource.getMessage((Util.EVENT_TYPE.valueOfString(eventInfo.getType())), null,
                                    locale));
                    break;
                case 2:
                    dataCell.setCellValue(level);
                    break;
                case 3:
                    dataCell.setCellValue(eventInfo.getOptTime());
                    break;
                case 4:
                    dataCell.setCellValue(eventInfo.getDetail());
                    break;
                // Reached only when cellTitle has more than five entries; those extra columns get
                // empty strings.
                default:
                    dataCell.setCellValue(StringUtils.EMPTY);
                    break;
            }
        }
    }

    /**
     * 获取告警等级
     *
     * @param locale
     * @param eventInfo
     * @return
     */
    private String getLevel(Locale locale, EventInfo eventInfo) {
        String level;
        // Same three-way mapping as getEventJsonData: info and warning constants match ignoring
        // case, and any other level, null included, gets the error label.
        if (UltraPathConstant.EVENT_LEVEL_INFO.equalsIgnoreCase(eventInfo.getLevel())) {
            level = messageSource.getMessage("_EVENT_OPTION_SELECT_INFO", null, locale);
        } else if (UltraPathConstant.EVENT_TYPE_WARING.equalsIgnoreCase(eventInfo.getLevel())) {
            level = messageSource.getMessage("_EVENT_OPTION_SELECT_WARNNING", null, locale);
        } else {
            level = messageSource.getMessage("_EVENT_OPTION_SELECT_ERROR", null, locale);
        }
        return level;
    }
}
