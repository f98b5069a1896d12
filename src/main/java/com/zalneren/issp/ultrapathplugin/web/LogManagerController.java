/*
 * Serves the plugin's operation-log page: a GET redirects to the log JSP, two POST handlers return
 * log entries as JSON text, and a third handler streams them as an Excel sheet. After any
 * parameter check, each data handler takes the same path. It decodes the object id, normalises the
 * request locale and looks up the host session map through echoService, then passes that map and
 * the locale's language to logMgmt.queryLogList. Each entry is turned into display values by
 * mapping its level and result codes to localised labels through messageSource, and by re-reading
 * its description as GB2312. The JSON handlers report any failure in the same object with success
 * false and a localised errormsg. The export still sends a workbook when the query fails, holding
 * only the header row.
 */
package com.zalneren.issp.ultrapathplugin.web;

import com.zalneren.issp.ultrapathplugin.biz.EchoService;
import com.zalneren.issp.ultrapathplugin.biz.LogMgmtBiz;
import com.zalneren.issp.ultrapathplugin.biz.impl.LogMgmtBizImpl;
import com.zalneren.issp.ultrapathplugin.common.ObjectIdUtil;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.OptLogInfo;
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
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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
 * log management servlet；
 */
@Controller
@RequestMapping("/logmanager")
public class LogManagerController {
    /**
     * Column index of Result in the export, and the length of a two-digit %XX escape with its '%'
     * included.
     */
    private static final int THREE = 3;

    /**
     * Radix for parsing the hex digits of character references and of % escapes.
     */
    private static final int SIXTEEN = 16;

    /**
     * Number of export columns, and the length of a %uXXXX escape with its '%' included.
     */
    private static final int SIX = 6;

    /**
     * Column index of Description in the export.
     */
    private static final int TWO = 2;

    /** A numeric character reference of one to four hex digits in a log description. */
    private static final Pattern CHARACTER_REFERENCE = Pattern.compile("&#x(\\p{XDigit}{1,4});");

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(LogManagerController.class);

    /**
     * Resolves an object id to the host session map that every query needs; the no-arg constructor
     * leaves it null.
     */
    private final EchoService echoService;

    /**
     * Resolves error codes and the level and result labels for the request locale; set only
     * through setMessageSource.
     */
    private MessageSource messageSource;

    /**
     * Exposed through its getter and setter; the handlers below query through logMgmt instead.
     */
    private LogMgmtBiz logMgmtBiz;
    /**
     * Created with the controller and shared by all three data handlers for their queryLogList
     * calls, so concurrent requests use the same instance.
     */
    private LogMgmtBizImpl logMgmt = new LogMgmtBizImpl();

    /**
     * LogManagerController construction
     *
     * @param echoService EchoService
     */
    @Autowired
    public LogManagerController(@Qualifier("echoService")EchoService echoService) {
        this.echoService = echoService;
    }

    /**
     * Leaves echoService null, so the data handlers need an instance built through the injecting
     * constructor.
     */
    public LogManagerController() {
        echoService = null;
    }

    public LogMgmtBiz getLogMgmtBiz() {
        return logMgmtBiz;
    }

    public void setLogMgmtBiz(LogMgmtBiz logMgmtBiz) {
        this.logMgmtBiz = logMgmtBiz;
    }

    public MessageSource getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    /**
     * ComponentAction switches to the log url of the plug-in
     */
    @RequestMapping(method = RequestMethod.GET)
    public ModelAndView toLogManager(HttpServletRequest request, HttpServletResponse response) {
        return new ModelAndView(new RedirectView("/vsphere-client/ultrapathplugin/resources/logManager.jsp"));
    }

    /**
     * Get log information url
     */
    @RequestMapping(value = "getLogData/{objectId}", method = RequestMethod.POST)
    public void getLogData(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
        HttpServletResponse response) throws
        IOException {
        // The id arrives encoded in the path and must be decoded before the host lookup.
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        // The full locale picks message texts, while only its language code is passed to the
        // query.
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        response.setContentType("text/plain;charset=utf-8");
        String language = locale.getLanguage();
        JSONObject resultLog = new JSONObject();
        // Starts empty so that log lines written before the host lookup succeeds still have a
        // value.
        String username = "";
        Map<String, String> host = null;
        // The host lookup is isolated so that each failure writes its own error response and
        // returns before the query could run without a host map.
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultLog.put("success", false);
            // Both vSphere faults map to message key 1018; a BaseException supplies its own key
            // through getRetCode.
            resultLog.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get log data.----Method:" +
                "getLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLog.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultLog.put("success", false);
            resultLog.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get log data.---- Method" +
                ":getLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLog.toString()));
            return;
        } catch (BaseException e) {
            resultLog.put("success", false);
            resultLog.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get log data.---- Method:getLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultLog.toString()));
            return;
        }
        // Query failures land in the same resultLog, which is written once below, so the client
        // gets exactly one JSON object: rows with success true, or success false with errormsg.
        try {
            List<OptLogInfo> optLogInfoList = logMgmt.queryLogList(host, language);
            JSONArray optLogInfos = new JSONArray();
            // A null list still yields success with an empty rows array.
            if (null != optLogInfoList) {
                for (OptLogInfo optLogInfo : optLogInfoList) {
                    // Entries keep the order in which the query returned them.
                    JSONObject jsonobject = getOptLogJsonData(locale, optLogInfo, username);
                    optLogInfos.put(jsonobject);
                }
            }

            resultLog.put("rows", optLogInfos);
            resultLog.put("success", true);
            LOGGER.info("UserID: " + username + ",get log data success.----Method:getLogData");
        } catch (BaseException e) {
            resultLog.put("success", false);
            resultLog.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get log data.----Method:getLogData");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultLog.toString()));

    }

    /**
     * Filter by level to obtain log information url
     */
    @RequestMapping(value = "getFilteredLogData/{objectId}", method = RequestMethod.POST)
    public void getFilteredLogData(@PathVariable("objectId") String encodedObjectId, HttpServletRequest request,
        HttpServletResponse response) throws
        IOException {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        String language = locale.getLanguage();
        JSONObject resultFilteredLog = new JSONObject();
        response.setContentType("text/plain;charset=utf-8");
        // Must pass Util.checkLogLevel; getFilteredData then compares it with the all option and
        // with each entry's level.
        String level = request.getParameter("level");
        String username = "";
        // Passing false returns the existing session or null, so no session is created just to be
        // invalidated.
        HttpSession httpSession = request.getSession(false);
        // A level that fails the check ends the session and answers with message 1017 before any
        // host lookup, so username is still empty in the log line.
        if (!Util.checkLogLevel(level)) {
            resultFilteredLog.put("success", false);
            resultFilteredLog.put("errormsg", messageSource.getMessage("1017", null, locale));
            if (null != httpSession) {
                httpSession.invalidate();
            }
            LOGGER.error("UserID: " + username + ",get filtered log data failed , session may be hijacked . " +
                "----Method:getFilteredLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredLog.toString()));
            return;
        }
        // Same host lookup and the same error replies as getLogData.
        Map<String, String> host = null;
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
        } catch (RuntimeFaultFaultMsg e) {
            resultFilteredLog.put("success", false);
            resultFilteredLog.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",RuntimeFaultFaultMsg occured while get filtered log data.----" +
                        "Method:" + "getFilteredLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredLog.toString()));
            return;
        } catch (InvalidPropertyFaultMsg e) {
            resultFilteredLog.put("success", false);
            resultFilteredLog.put("errormsg", messageSource.getMessage("1018", null, locale));
            LOGGER.error("UserID: " + username + ",InvalidPropertyFaultMsg occured while get filtered log data " +
                ".----Method:getFilteredLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredLog.toString()));
            return;

        } catch (BaseException e) {
            resultFilteredLog.put("success", false);
            resultFilteredLog.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get filtered log data.----" +
                    "Method:getFilteredLogData");
            response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredLog.toString()));
            return;
        }
        try {
            // The full list is fetched and the level filter is applied afterwards, not in the
            // query.
            List<OptLogInfo> optLogInfoList = logMgmt.queryLogList(host, language);
            JSONArray optLogInfos = new JSONArray();
            if (null != optLogInfoList) {
                getFilteredData(locale, level, optLogInfoList, optLogInfos, username);
            }

            resultFilteredLog.put("rows", optLogInfos);
            resultFilteredLog.put("success", true);
            LOGGER.info("UserID: " + username + ",get filtered log data success.----Method:getFilteredLogData");
        } catch (BaseException e) {
            resultFilteredLog.put("success", false);
            resultFilteredLog.put("errormsg", messageSource.getMessage(e.getRetCode(), null, locale));
            LOGGER.error("UserID: " + username + ",BaseException occured while get filtered log data.----" +
                    "Method:getFilteredLogData");
        }
        response.getWriter().write(CharactorUtil.enscapeHtml(resultFilteredLog.toString()));
    }

    /**
     * Appends an entry to optLogInfos when level equals the all option or equals that entry's own
     * level, both ignoring case, and keeps list order; a level X keeps entries whose level is X in
     * any letter case.
     */
    private void getFilteredData(Locale locale, String level, List<OptLogInfo> optLogInfoList, JSONArray optLogInfos,
            String username) {
        for (OptLogInfo optLogInfo : optLogInfoList) {
            // Checked per entry, and this branch never reads the entry's level, so with the all
            // option every entry passes, including one with a null level.
            if (UltraPathConstant.SELECT_OPTION_VALUE_ALL.equalsIgnoreCase(level)) {
                JSONObject jsonobject = getOptLogJsonData(locale, optLogInfo, username);
                optLogInfos.put(jsonobject);
            } else if (level.equalsIgnoreCase(optLogInfo.getLevel())) {
                JSONObject jsonobject = getOptLogJsonData(locale, optLogInfo, username);
                optLogInfos.put(jsonobject);
            }
        }
    }

    /**
     * Set the information in OptLogInfo to JSON format method
     */
    private JSONObject getOptLogJsonData(Locale locale, OptLogInfo optLogInfo, String username) {
        JSONObject jsonobjectOptLog = new JSONObject();
        try {
            // Encoding to US-ASCII turns each character outside that set into '?', and GB2312
            // reads ASCII bytes back unchanged, so non-ASCII text survives only as character
            // references.
            byte[] bytes = optLogInfo.getDescription().getBytes("US-ASCII");
            String decoded = new String(bytes, "GB2312");
            jsonobjectOptLog.put("logDes", decoded);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UserID: " + username + ",UnsupportedEncodingException occured while encode log " +
                "description.----Method:getOptLogJsonData");
            jsonobjectOptLog.put("logDes", "");
        }
        jsonobjectOptLog.put("userid", optLogInfo.getUserid());
        jsonobjectOptLog.put("logOpeTime", optLogInfo.getTime());
        jsonobjectOptLog.put("logSource", optLogInfo.getSrc());
        // The info constant gives the hint label and the warning constant the alarm label;
        // anything else, null included, gives the important label. getLevle applies the same
        // mapping for the export.
        if (UltraPathConstant.OPT_LOG_INFO.equalsIgnoreCase(optLogInfo.getLevel())) {
            jsonobjectOptLog.put("logLevel", messageSource.getMessage("_LOG_OPTION_SELECT_HINTLEVEL", null, locale));
        } else if (UltraPathConstant.OPT_LOG_WARING.equalsIgnoreCase(optLogInfo.getLevel())) {
            jsonobjectOptLog.put("logLevel", messageSource.getMessage("_LOG_OPTION_SELECT_ALARMLEVEL", null, locale));
        } else {
            jsonobjectOptLog.put("logLevel", messageSource.getMessage("_LOG_OPTION_SELECT_IMPORTENTEVEL", null, locale));
        }

        // Only the success constant, ignoring case, gives the success label; any other result, or
        // null, counts as failed.
        if (UltraPathConstant.OPT_LOG_RESULT_SUCCESS.equalsIgnoreCase(optLogInfo.getResult())) {
            jsonobjectOptLog.put("logResult", messageSource.getMessage("_LOG_OPT_RESULT_SUCCESS", null, locale));
        } else {
            jsonobjectOptLog.put("logResult", messageSource.getMessage("_LOG_OPT_RESULT_FAILED", null, locale));
        }
        return jsonobjectOptLog;
    }

    /**
     * Streams every log entry for the host as an .xls attachment: a header row of six titles, then
     * one row per entry. No HTTP method is named, so any method reaches it. Query failures are
     * only logged, and the client then receives a workbook that holds just the header row.
     */
    @RequestMapping("exportResult/{objectId}")
    public void exportResult(@PathVariable("objectId") String encodedObjectId,
        HttpServletRequest request, HttpServletResponse response) {
        String objectId = ObjectIdUtil.decodePathVariable(encodedObjectId);
        Locale locale = RequestContextUtils.getLocale(request);
        locale = CommonUtil.formatExploterLocal(locale);
        String language = locale.getLanguage();
        // The name is the current time in milliseconds followed by .xls, so it contains only ASCII
        // digits and the extension.
        String exportFileName = System.currentTimeMillis() + ".xls";
        // HSSFWorkbook writes the binary .xls format that matches the file name and the content
        // type below.
        Workbook wb = new HSSFWorkbook();
        Sheet createSheet = wb.createSheet("first");
        Row row = createSheet.createRow(0);
        // Title order fixes the column order; the switch in getSingleRowData must use the same
        // indexes.
        String[] cellTitle = new String[SIX];
        String username = "";
        cellTitle[0] = "ESX userID";
        cellTitle[1] = "Severity";
        cellTitle[2] = "Description";
        cellTitle[THREE] = "Result";
        cellTitle[4] = "Operation Time";
        cellTitle[5] = "Source";
        for (int i = 0; i < cellTitle.length; i++) {
            // POI measures column width in units of 1/256 of a character.
            createSheet.setColumnWidth(i, UltraPathConstant.EXPORT_DATA_COLUMNWIDTH);
            Cell createCell = row.createCell(i);
            createCell.setCellValue(cellTitle[i]);
        }
        Map<String, String> host = null;
        // Catches any Exception here so that a failed lookup or query still falls through to
        // sending the workbook.
        try {
            host = echoService.getHostSession(objectId);
            username = host.get("loginUserName");
            List<OptLogInfo> optLogInfoList = logMgmt.queryLogList(host, language);
            if (null != optLogInfoList) {
                getRowData(locale, optLogInfoList, createSheet, cellTitle, username);
            }
        } catch (BaseException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "export log data failed" +
                    ".----Method:exportResult");
        } catch (Exception e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured " +
                "while export log data.----Method:exportResult");
        }
        OutputStream outLog = null;
        try {
            // The name's bytes in the platform charset are reread as ISO8859-1; for this ASCII
            // name the text is unchanged.
            response.setHeader("Content-Disposition",
                "attachment;filename="
                    + new String(exportFileName.getBytes(), "ISO8859-1"));
            response.setContentType("application/vnd.ms-excel;charset=UTF-8");
            // Once the binary stream is taken, the workbook forms the whole body.
            outLog = response.getOutputStream();
            wb.write(outLog);
            outLog.flush();
            LOGGER.info("UserID: " + username + Util.getLoginAddressForLog(request, host) + "export log data " +
                    "success.----Method:exportResult");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "UnsupportedEncodingExcep" +
                    "tion occured while export log data.----Method:exportResult");
        } catch (IOException e) {
            LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException occured " +
                    "while export log data.----Method:exportResult");
        } finally {
            // Closing happens in finally so the stream is released even when writing fails; a
            // failure to close is only logged.
            if (null != outLog) {
                try {
                    outLog.close();
                } catch (IOException e) {
                    LOGGER.error("UserID: " + username + Util.getLoginAddressForLog(request, host) + "IOException " +
                        "occured while close outLog OutputStream.----Method:exportResult");
                }
            }
        }
    }

    /**
     * Row 0 holds the titles, so entry i goes to sheet row i + 1.
     */
    private void getRowData(Locale locale, List<OptLogInfo> optLogInfoList, Sheet createSheet, String[] cellTitle,
            String username) {
        for (int i = 0; i < optLogInfoList.size(); i++) {
            getSingleRowData(locale, optLogInfoList, createSheet, cellTitle, i, username);
        }
    }

    /**
     * Decodes %XX and %uXXXX escapes into single characters and copies everything else. Each '%'
     * must be followed by two hex digits, or by 'u' and four hex digits, or substring or parseInt
     * throws. Trace: "a%25b%u0041" gives "a", then 0x25 = 37 = '%', then "b", then 0x41 = 65 =
     * 'A', so the result is "a%bA".
     */
    private static String unescape(String src) {
        StringBuffer buffer = new StringBuffer();
        // Each escape shrinks to one character, so the output never exceeds the input length.
        buffer.ensureCapacity(src.length());
        int lastPos = 0;
        int pos = 0;
        char ch;
        while (lastPos < src.length()) {
            pos = src.indexOf("%", lastPos);
            // An escape starts exactly at the read position.
            if (pos == lastPos) {
                // A 'u' after '%' selects the six-character form; for example "%u004E" parses
                // "004E" to char 0x4E and advances six places.
                if (src.charAt(pos + 1) == 'u') {
                    ch = (char)Integer.parseInt(
                        src.substring(pos + 2, pos + SIX), SIXTEEN);
                    buffer.append(ch);
                    lastPos = pos + SIX;
                } else {
                    // Otherwise the two characters after '%' are read; for example "%25" gives
                    // char 0x25 and advances three places.
                    ch = (char)Integer.parseInt(
                        src.substring(pos + 1, pos + THREE), SIXTEEN);
                    buffer.append(ch);
                    lastPos = pos + THREE;
                }
            } else if (pos == -1) {
                buffer.append(src.substring(lastPos));
                lastPos = src.length();
            } else {
                buffer.append(src.substring(lastPos, pos));
                lastPos = pos;
            }
        }
        return buffer.toString();
    }

    /**
     * Fills sheet row j + 1 from entry j, with one cell per title in cellTitle order.
     */
    private void getSingleRowData(Locale locale, List<OptLogInfo> optLogInfoList, Sheet createSheet, String[] cellTitle,
            int j, String username) {
        OptLogInfo optLogInfo = optLogInfoList.get(j);
        Row dataRow = createSheet.createRow(j + 1);
        String level = "";
        String result = "";
        String userId = "";
        // Labels are computed once per row, before the cell loop.
        level = getLevle(locale, optLogInfo);
        result = getResult(locale, optLogInfo);
        userId = getUserid(optLogInfo);
        for (int x = 0; x < cellTitle.length; x++) {
            Cell dataCell = dataRow.createCell(x);
            switch (x) {
                case 0:
                    dataCell.setCellValue(userId);
                    break;
                case 1:
                    dataCell.setCellValue(level);
                    break;
                // Description column; getDecodeDesc sets this cell itself.
                case TWO:
                    getDecodeDesc(optLogInfo, dataCell, username);
                    // A literal '%' becomes "%25" and each numeric character reference a
                    // four-digit %u escape, e.g. "&#xE9;" becomes "%u00E9", so unescape decodes
                    // both and the other text stays as it is.
                    break;
                case THREE:
                    dataCell.setCellValue(result);
                    break;
                case 4:
                    dataCell.setCellValue(optLogInfo.getTime());
                    break;
                case 5:
                    dataCell.setCellValue(optLogInfo.getSrc());
                    break;
                // Reached only if cellTitle grows beyond the six handled indexes; such cells get
                // empty text.
                default:
                    dataCell.setCellValue("");
                    break;
            }
        }
    }

    /**
     * Sets the cell to the entry's description with character references and % escapes turned into
     * plain characters, or to an empty string if a charset is unavailable.
     */
    private void getDecodeDesc(OptLogInfo optLogInfo, Cell dataCell, String username) {
        try {
            byte[] description = optLogInfo.getDescription().getBytes("US-ASCII");
            String descriptionGB2312 = new String(description, "GB2312");
            // Must run before the references are rewritten; otherwise the '%' of each new %u
            // escape would be doubled, and unescape would output that escape as literal text.
            descriptionGB2312 = descriptionGB2312.replace("%", "%25");
            // Each match becomes '%u' plus its value as four uppercase hex digits, so "&#x4e;"
            // becomes "%u004E"; one to four digits always fit in four.
            descriptionGB2312 = CHARACTER_REFERENCE.matcher(descriptionGB2312)
                .replaceAll(reference -> String.format("%%u%04X", Integer.parseInt(reference.group(1), SIXTEEN)));
            dataCell.setCellValue(unescape(descriptionGB2312));
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UserID: " + username + ",UnsupportedEncodingException occured while encode " +
                "log description.----Method:getDecodeDesc");
            dataCell.setCellValue("");
        }
    }

    /**
     * Same success/failed mapping as getOptLogJsonData, returning the localised label for an
     * export cell.
     */
    private String getResult(Locale locale, OptLogInfo optLogInfo) {
        String result;
        if (UltraPathConstant.OPT_LOG_RESULT_SUCCESS.equalsIgnoreCase(optLogInfo.getResult())) {
            result = messageSource.getMessage("_LOG_OPT_RESULT_SUCCESS", null, locale);
        } else {
            result = messageSource.getMessage("_LOG_OPT_RESULT_FAILED", null, locale);
        }
        return result;
    }

    /**
     * Same three-way level mapping as getOptLogJsonData, returning the localised label for an
     * export cell.
     */
    private String getLevle(Locale locale, OptLogInfo optLogInfo) {
        String level;
        if (UltraPathConstant.OPT_LOG_INFO.equalsIgnoreCase(optLogInfo.getLevel())) {
            level = messageSource.getMessage("_LOG_OPTION_SELECT_HINTLEVEL", null, locale);
        } else if (UltraPathConstant.OPT_LOG_WARING.equalsIgnoreCase(optLogInfo.getLevel())) {
            level = messageSource.getMessage("_LOG_OPTION_SELECT_ALARMLEVEL", null, locale);
        } else {
            level = messageSource.getMessage("_LOG_OPTION_SELECT_IMPORTENTEVEL", null, locale);
        }
        return level;
    }

    /**
     * Returns the entry's user id, or an empty string when the entry or its id is null, so the
     * cell never receives null.
     */
    private String getUserid(OptLogInfo optLogInfo) {
        String userId = "";
        if (null != optLogInfo && null != optLogInfo.getUserid()) {
            userId = optLogInfo.getUserid();
        }
        return userId;
    }


}
