/*
 * Converts numeric codes and state strings for multipath paths, LUNs and controllers into prefixed
 * display keys, and validates configuration values taken from servlet request parameters. Each
 * request check reads one named parameter and requires it to be non-null, to match a digit-count
 * regex and to fall within an inclusive numeric range. Bad input makes a check return false rather
 * than throw. Smaller helpers check enumerated option strings, IPv4 addresses, ports and names,
 * build the client-address text for log lines, and run an external command while collecting its
 * exit code and both output streams. The logging type is read once from a classpath properties
 * file and cached in a shared static field, with an environment-based default as fallback; that
 * method is synchronized so concurrent first calls load the file only once.
 */
package com.zalneren.issp.ultrapathplugin.util;

import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/*
 * Util class
 */
public class Util {
    /**
     * Maximum digit count for ioDiscreteErrorPercent; checkIoDiscreteErrorPercent is the only
     * method that uses it.
     */
    private static final int CONSTANT_PARA_3 = 3;

    /**
     * Serves as both the empty-length test and the starting index in isBlank.
     */
    private static final int CONSTANT_PARA_0 = 0;

    private static final int CONSTANT_PARA_4 = 4;

    private static final int CONSTANT_PARA_7 = 7;

    private static final int CONSTANT_PARA_2 = 2;

    private static final int CONSTANT_PARA_1 = 1;

    private static final int CONSTANT_PARA_5 = 5;

    /**
     * Inclusive upper bound for continuumIONum, the only parameter it limits.
     */
    private static final int CONSTANT_PARA_10000 = 10000;

    private static final int CONSTANT_PARA_10 = 10;

    private static final int CONSTANT_PARA_3600 = 3600;

    private static final int CONSTANT_PARA_5000 = 5000;

    private static final int CONSTANT_PARA_100 = 100;

    private static final int CONSTANT_PARA_1800 = 1800;

    /**
     * Inclusive upper bound used only by checkHighLatencyDegragedTime.
     */
    private static final int CONSTANT_PARA_18000 = 18000;

    /**
     * Inclusive upper bound for checkHighLatencyDegradedThreshold, checkFailureDiscreteNum,
     * checkIoDiscreteSeparateMinNum and checkIoSeparateOverTimeMax. Five-digit input such as 99999
     * still passes their regexes and is rejected only by this bound.
     */
    private static final int CONSTANT_PARA_65535 = 65535;

    /**
     * Inclusive upper bound for the longer time parameters. Their regexes allow up to seven
     * digits, so 2592001 through 9999999 match the pattern and are turned away only by this
     * comparison.
     */
    private static final int CONSTANT_PARA_2592000 = 2592000;

    /**
     * Lower bound of six time checks, and the upper bound in checkRetryNum.
     */
    private static final int CONSTANT_PARA_60 = 60;

    /**
     * Cached configuration read by getLogToolTypeByProperties. It stays null until the first call,
     * and it is assigned before loading, so even a failed load leaves it non-null and later calls
     * take the cached branch.
     */
    private static Properties cfgProperties = null;

    /**
     * Class loader that locates the connector properties resource on the classpath.
     */
    private static ClassLoader classLoader = Util.class.getClassLoader();

    /**
     * Event kinds keyed by fixed integer codes 1 through 12. The lookups match against these
     * codes, not against ordinals, so reordering the constants does not change the mapping.
     */
    public static enum EVENT_TYPE {
        REGISTER_HOST(1),
        CREATE_DISK(2),
        REMOVE_DISK(3),
        ALL_PATH_FAILED(4),
        PATH_DEGRADE(5),
        PATH_NORMAL(6),
        PATH_FAILED(7),
        ADD_PATH(8),
        DEL_PATH(9),
        PATH_ACTIVE(10),
        LOGPATH_FAILED(11),
        HIGH_LATENCY(12);
        private int eventType;

        private EVENT_TYPE(int value) {
            this.eventType = value;
        }

        /**
         * Linear scan over the constants. An unmatched code such as 0 or 13 yields null, so
         * callers must check the result before dereferencing it.
         */
        public static EVENT_TYPE valueOf(int value) {
            for (EVENT_TYPE eventTypeEum : EVENT_TYPE.values()) {
                if (eventTypeEum.eventType == value) {
                    return eventTypeEum;
                }
            }
            return null;
        }

        /**
         * Compares the text with each code's decimal form. "4" gives "EVENT_TYPE_ALL_PATH_FAILED",
         * while "04" or " 4" gives the empty string. The argument must be non-null because equals
         * is called on it.
         */
        public static String valueOfString(String value) {
            for (EVENT_TYPE eventTypeEum : EVENT_TYPE.values()) {
                if (value.equals(Integer.toString(eventTypeEum.eventType))) {
                    return "EVENT_TYPE_" + eventTypeEum.toString();
                }
            }
            return "";
        }

        /**
         * Returns the numeric code, which valueOf(int) maps back to the same constant.
         */
        public int value() {
            return this.eventType;
        }

        /**
         * Returns the constant name, so the key built in valueOfString for code 12 reads
         * "EVENT_TYPE_HIGH_LATENCY".
         */
        public String toString() {
            return this.name();
        }
    }

    /**
     * Port transport kinds keyed by codes 1 through 6. UNKOWN is an ordinary entry with code 6.
     */
    public static enum PATH_PORT_TYPE {
        FC(1),
        SAS(2),
        ISCSI(3),
        FCOE(4),
        IB(5),
        UNKOWN(6);
        private int portType;

        private PATH_PORT_TYPE(int value) {
            this.portType = value;
        }

        /**
         * valueOf(6) returns UNKOWN, but a code outside 1..6 returns null rather than UNKOWN.
         */
        public static PATH_PORT_TYPE valueOf(int value) {
            for (PATH_PORT_TYPE pathPort : PATH_PORT_TYPE.values()) {
                if (pathPort.portType == value) {
                    return pathPort;
                }
            }
            return null;
        }

        /**
         * Exact string match on the code: "3" maps to "PATH_PORT_TYPE_ISCSI". No match gives the
         * empty string, and a null argument throws NullPointerException.
         */
        public static String valueOfString(String value) {
            for (PATH_PORT_TYPE pathPort : PATH_PORT_TYPE.values()) {
                if (value.equals(Integer.toString(pathPort.portType))) {
                    return "PATH_PORT_TYPE_" + pathPort.toString();
                }
            }
            return "";
        }

        public int value() {
            return this.portType;
        }

        public String toString() {
            return this.name();
        }
    }

    /**
     * Two-state controller flag: 0 is FORBIDDEN and 1 is START. Any other code gives null from
     * valueOf.
     */
    public static enum CONTROLLER_STATE {
        FORBIDDEN(0),
        START(1);
        private int state;

        private CONTROLLER_STATE(int value) {
            this.state = value;
        }

        public static CONTROLLER_STATE valueOf(int value) {
            for (CONTROLLER_STATE controllerState : CONTROLLER_STATE.values()) {
                if (controllerState.state == value) {
                    return controllerState;
                }
            }
            return null;
        }

        /**
         * "0" maps to "CONTROLLER_STATE_FORBIDDEN" and "1" to "CONTROLLER_STATE_START"; any other
         * text gives the empty string.
         */
        public static String valueOfString(String value) {
            for (CONTROLLER_STATE controllerState : CONTROLLER_STATE.values()) {
                if (value.equals(Integer.toString(controllerState.state))) {
                    return "CONTROLLER_STATE_" + controllerState.toString();
                }
            }
            return "";
        }

        public int value() {
            return this.state;
        }

        public String toString() {
            return this.name();
        }
    }

    /**
     * Controller locality: 0 is LOCAL and 1 is REMOTE.
     */
    public static enum CONTROLLER_LOCATION {
        LOCAL(0),
        REMOTE(1);
        private int location;

        private CONTROLLER_LOCATION(int value) {
            this.location = value;
        }

        /**
         * Codes other than 0 and 1 give null.
         */
        public static CONTROLLER_LOCATION valueOf(int value) {
            for (CONTROLLER_LOCATION controllerLocation : CONTROLLER_LOCATION.values()) {
                if (controllerLocation.location == value) {
                    return controllerLocation;
                }
            }
            return null;
        }

        /**
         * "1" maps to "CONTROLLER_LOCATION_REMOTE"; unmatched text gives the empty string, and the
         * argument must be non-null.
         */
        public static String valueOfString(String value) {
            for (CONTROLLER_LOCATION controllerLocation : CONTROLLER_LOCATION.values()) {
                if (value.equals(Integer.toString(controllerLocation.location))) {
                    return "CONTROLLER_LOCATION_" + controllerLocation.toString();
                }
            }
            return "";
        }

        public int value() {
            return this.location;
        }

        public String toString() {
            return this.name();
        }
    }

    /**
     * Controller slots numbered so that An has value 2n and Bn has value 2n+1; for example A3 is 6
     * and B3 is 7. UNKOWN carries -1.
     */
    public static enum GroupingController {
        A0(0L),
        B0(1L),
        A1(2L),
        B1(3L),
        A2(4L),
        B2(5L),
        A3(6L),
        B3(7L),
        A4(8L),
        B4(9L),
        A5(10L),
        B5(11L),
        A6(12L),
        B6(13L),
        A7(14L),
        B7(15L),
        UNKOWN(-1L);
        private long controllValue;

        private GroupingController(long value) {
            this.controllValue = value;
        }

        /**
         * Unlike the other enums' lookups, an unmatched value returns UNKOWN instead of null, so
         * valueOf(16) and valueOf(-1) both yield UNKOWN.
         */
        public static GroupingController valueOf(long value) {
            for (GroupingController controller : GroupingController.values()) {
                if (controller.controllValue == value) {
                    return controller;
                }
            }
            return UNKOWN;
        }

        /**
         * Matches case-insensitively against the digit-first display text from toString, not
         * against the constant name. So "3b" returns 7, while "B3" returns -1, which is also
         * UNKOWN's own value.
         */
        public static long valueOfString(String value) {
            for (GroupingController controller : GroupingController.values()) {
                if (value.equalsIgnoreCase(controller.toString())) {
                    return controller.controllValue;
                }
            }
            return -1L;
        }

        public long value() {
            return this.controllValue;
        }

        /**
         * Display text puts the number before the letter, so B5 shows as "5B"; UNKOWN shows as the
         * blank content constant.
         */
        public String toString() {
            if (equals(UNKOWN)) {
                return IsmConstant.BLANK_CONTENT;
            } else if (equals(A0)) {
                return "0A";
            } else if (equals(B0)) {
                return "0B";
            } else if (equals(A1)) {
                return "1A";
            } else if (equals(B1)) {
                return "1B";
            } else if (equals(A2)) {
                return "2A";
            } else if (equals(B2)) {
                return "2B";
            } else if (equals(A3)) {
                return "3A";
            } else if (equals(B3)) {
                return "3B";
            } else if (equals(A4)) {
                return "4A";
            } else if (equals(B4)) {
                return "4B";
            } else if (equals(A5)) {
                return "5A";
            } else if (equals(B5)) {
                return "5B";
            } else if (equals(A6)) {
                return "6A";
            } else if (equals(B6)) {
                return "6B";
            } else if (equals(A7)) {
                return "7A";
            } else if (equals(B7)) {
                return "7B";
            }
            return IsmConstant.BLANK_CONTENT;
        }
    }

    /**
     * [Lun Path state]
     * 
     * @param pathState
     *            path state
     * @return [Lun Path state]
     */
    public static String getPathState(String pathState) {
        // Compares case-insensitively against each known state in the listed order and returns the
        // key of the first match. pathState must be non-null, and text matching none of the states
        // falls through to "PATH_STATE_UNKNOWN".
        if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_NORMAL)) {
            return "PATH_STATE_NORMAL";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_FAULT)) {
            return "PATH_STATE_FAULT";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_BUSYDEGRADED)) {
            return "PATH_STATE_BUSYDEGRADED";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_INTERMITTENTERRORDEGRADED)) {
            return "PATH_STATE_INTERMITTENTERRORDEGRADED";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_NOTSTEADYDEGRADED)) {
            return "PATH_STATE_NOTSTEADYDEGRADED";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_TIMEOUTDEGRADED)) {
            return "PATH_STATE_TIMEOUTDEGRADED";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_HIGHLATENCYDEGRADE)) {
            return "PATH_STATE_HIGHLATENCYDEGRADE";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_POTENTIALFAULT)) {
            return "PATH_STATE_POTENTIALFAULT";
        } else if (pathState.equalsIgnoreCase(UltraPathConstant.PATH_STATE_DISABLE)) {
            return "PATH_STATE_DISABLE";
        } else {
            return "PATH_STATE_UNKNOWN";
        }
    }

    /**
     * [VULN State Description]
     * 
     * @param vlunState
     *            vlun state
     * @return [VULN State Description]
     */
    public static String getVlunState(String vlunState) {
        // The key suffix comes from the matched constant, not from the input. It is uppercased
        // with Locale.US so the result does not depend on the default locale, and input in any
        // letter case maps to the same key.
        if (vlunState.equalsIgnoreCase(UltraPathConstant.VLUN_STATE_NORMAL)) {
            return "VLUN_STATE_" + UltraPathConstant.VLUN_STATE_NORMAL.toUpperCase(Locale.US);
        } else if (vlunState.equalsIgnoreCase(UltraPathConstant.VLUN_STATE_FAULT)) {
            return "VLUN_STATE_" + UltraPathConstant.VLUN_STATE_FAULT.toUpperCase(Locale.US);
        } else if (vlunState.equalsIgnoreCase(UltraPathConstant.VLUN_STATE_DEGRADED)) {
            return "VLUN_STATE_" + UltraPathConstant.VLUN_STATE_DEGRADED.toUpperCase(Locale.US);
        } else if (vlunState.equalsIgnoreCase(UltraPathConstant.VLUN_STATE_DISABLE)) {
            return "VLUN_STATE_" + UltraPathConstant.VLUN_STATE_DISABLE.toUpperCase(Locale.US);
        } else {
            // Any unrecognized state is reported under the key built from the unknown constant.
            return "VLUN_STATE_" + UltraPathConstant.VLUN_STATE_UNKNOWN.toUpperCase(Locale.US);
        }
    }
    
    /**
     * [VULN Type Description]
     * 
     * @param vlunType
     *            vlun type
     * @return [VULN Type Description]
     */
    public static String getVlunType(String vlunType) {
        // Only the codes "38" and "41" are recognized. Every other value, including an empty one,
        // is reported as the common type; vlunType must be non-null.
        if (vlunType.equalsIgnoreCase("38")) {
            return "VLUN_TYPE_hypermetro";
        } else if (vlunType.equalsIgnoreCase("41")) {
            return "VLUN_TYPE_PE";
        } else {
            return "VLUN_TYPE_common";
        }
    }

    /**
     * [Path Health State Description]
     * 
     * @param healthStatus
     *            health status
     * @return [Path Health State Description]
     */
    public static String getPathHealthStatus(String healthStatus) {
        // Same scheme as getVlunState: a case-insensitive match, tried in the listed order, picks
        // the constant whose uppercased text forms the suffix, with the unknown state as the
        // fallback. healthStatus must be non-null.
        if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_INIT)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_INIT.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_CHECKING)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_CHECKING.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_WAITING)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_WAITING.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_IGNORE)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_IGNORE.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_NOTSTEADY)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_NOTSTEADY.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_SUCCEED)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_SUCCEED.toUpperCase(Locale.US);
        } else if (healthStatus.equalsIgnoreCase(UltraPathConstant.PATH_HEALTH_STATE_FAIL)) {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_FAIL.toUpperCase(Locale.US);
        } else {
            return "PATH_HEALTH_STATE_" + UltraPathConstant.PATH_HEALTH_STATE_UNKNOWN.toUpperCase(Locale.US);
        }
    }

    /**
     * [HighLatencyDegradedRecovery verification]
     * 
     * @param request
     *            request
     * @return [HighLatencyDegradedRecovery]
     * @throws IOException
     *             IOEXception
     */
    public static boolean checkHighLatencyDegradedRecovery(HttpServletRequest request) throws IOException {

        // A missing parameter gives null, which makes both tests below false.
        String highLatencyDegradedRecovery = request.getParameter("highLatencyDegradedRecovery");
        String pattern = "^[0-9]{2,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        // Length must be 2 to 7 characters; this test and the regex below both bound the digit
        // count.
        lengthOk = null != highLatencyDegradedRecovery && highLatencyDegradedRecovery.length() <= CONSTANT_PARA_7
                && highLatencyDegradedRecovery.length() >= CONSTANT_PARA_2;
        // The regex runs first, so Long.parseLong only ever sees 2 to 7 plain digits and cannot
        // throw. Leading zeros are allowed: "0060" parses to 60 and passes, while "59" fails the
        // lower bound.
        valueOk = null != highLatencyDegradedRecovery && highLatencyDegradedRecovery.matches(pattern)
                && Long.parseLong(highLatencyDegradedRecovery) >= CONSTANT_PARA_60
                && Long.parseLong(highLatencyDegradedRecovery) <= CONSTANT_PARA_2592000;
        // Both tests must hold. Bad input never throws here; it only produces false.
        if (lengthOk && valueOk) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * [HighLatencyDegradedThreshold verification]
     * 
     * @param request
     *            request
     * @return [HighLatencyDegradedThreshold]
     * @throws IOException
     *             IOEXception
     */
    public static boolean checkHighLatencyDegradedThreshold(HttpServletRequest request) throws IOException {

        String highLatencyDegradedThreshold = request.getParameter("highLatencyDegradedThreshold");
        String pattern = "^[0-9]{1,5}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        // One to five characters, so an empty parameter fails here as well as in the regex.
        lengthOk = null != highLatencyDegradedThreshold && highLatencyDegradedThreshold.length() <= CONSTANT_PARA_5
                && highLatencyDegradedThreshold.length() >= CONSTANT_PARA_1;
        // Accepts 0 through 65535 in 1 to 5 digits. "0" passes, while "65536" still matches the
        // pattern and fails only on the upper bound.
        valueOk = null != highLatencyDegradedThreshold && highLatencyDegradedThreshold.matches(pattern)
                && Long.parseLong(highLatencyDegradedThreshold) >= 0
                && Long.parseLong(highLatencyDegradedThreshold) <= CONSTANT_PARA_65535;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [HighLatencyDegragedTime verification]
     * 
     * @param request
     *            request
     * @return [HighLatencyDegragedTime]
     * @throws IOException
     *             IOEXception
     */
    public static boolean checkHighLatencyDegragedTime(HttpServletRequest request) throws IOException {
        String pattern = "^[0-9]{2,5}$";
        // Reads the parameter named highLatencyDegradedTime, which is spelled differently from the
        // method name.
        String highLatencyDegradedTime = request.getParameter("highLatencyDegradedTime");
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != highLatencyDegradedTime && highLatencyDegradedTime.length() <= CONSTANT_PARA_5
                && highLatencyDegradedTime.length() >= CONSTANT_PARA_2;
        // Accepts 60 through 18000 written with 2 to 5 digits. "18001" matches the pattern but
        // fails the upper bound, and a single digit such as "9" fails both the length test and the
        // regex.
        valueOk = null != highLatencyDegradedTime && highLatencyDegradedTime.matches(pattern)
                && Long.parseLong(highLatencyDegradedTime) >= CONSTANT_PARA_60
                && Long.parseLong(highLatencyDegradedTime) <= CONSTANT_PARA_18000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [IntermissionPathRecoveryTime verification]
     * 
     * @param request
     *            request
     * @return [checkIntermissionPathRecoveryTime verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIntermissionPathRecoveryTime(HttpServletRequest request) throws IOException {
        String intermissionPathRecoveryTime = request.getParameter("intermissionPathRecoveryTime");
        String pattern = "^[0-9]{2,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != intermissionPathRecoveryTime && intermissionPathRecoveryTime.length() <= CONSTANT_PARA_7
                && intermissionPathRecoveryTime.length() >= CONSTANT_PARA_2;
        // Same rule as checkHighLatencyDegradedRecovery: 2 to 7 digits with a value from 60
        // through 2592000. "600" passes and "2592001" fails.
        valueOk = null != intermissionPathRecoveryTime && intermissionPathRecoveryTime.matches(pattern)
                && Long.parseLong(intermissionPathRecoveryTime) >= CONSTANT_PARA_60
                && Long.parseLong(intermissionPathRecoveryTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check FailureDiscreteNum]
     * 
     * @param request
     *            request
     * @return [Fault Scatter Num]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkFailureDiscreteNum(HttpServletRequest request) throws IOException {
        String failureDiscreteNum = request.getParameter("failureDiscreteNum");
        String pattern = "^[0-9]{1,5}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != failureDiscreteNum && failureDiscreteNum.length() <= CONSTANT_PARA_5
                && failureDiscreteNum.length() >= CONSTANT_PARA_1;
        // Zero is allowed here; the range is 0 through 65535 in 1 to 5 digits.
        valueOk = null != failureDiscreteNum && failureDiscreteNum.matches(pattern)
                && Long.parseLong(failureDiscreteNum) >= 0
                && Long.parseLong(failureDiscreteNum) <= CONSTANT_PARA_65535;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check FailureDiscreteTime]
     * 
     * @param request
     *            request
     * @return [Fault Scatter Time]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkFailureDiscreteTime(HttpServletRequest request) throws IOException {
        String failureDiscreteTime = request.getParameter("failureDiscreteTime");
        String pattern = "^[0-9]{2,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != failureDiscreteTime && failureDiscreteTime.length() <= CONSTANT_PARA_7
                && failureDiscreteTime.length() >= CONSTANT_PARA_2;
        // Accepts 60 through 2592000. "60" is the smallest value that passes, and "060" also
        // passes because the leading zero is parsed away.
        valueOk = null != failureDiscreteTime && failureDiscreteTime.matches(pattern)
                && Long.parseLong(failureDiscreteTime) >= CONSTANT_PARA_60
                && Long.parseLong(failureDiscreteTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check DiscretePathRecoveryTime]
     * 
     * @param request
     *            request
     * @return [check DiscretePathRecoveryTime verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkDiscretePathRecoveryTime(HttpServletRequest request) throws IOException {
        String discretePathRecoveryTime = request.getParameter("discretePathRecoveryTime");
        // At least four digits are required, in line with the lower bound of 1800. "999" fails the
        // pattern, and "1799" fails only the range test.
        String pattern = "^[0-9]{4,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != discretePathRecoveryTime && discretePathRecoveryTime.length() <= CONSTANT_PARA_7
                && discretePathRecoveryTime.length() >= CONSTANT_PARA_4;
        valueOk = null != discretePathRecoveryTime && discretePathRecoveryTime.matches(pattern)
                && Long.parseLong(discretePathRecoveryTime) >= CONSTANT_PARA_1800
                && Long.parseLong(discretePathRecoveryTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check IoDiscreteErrorPercent]
     * 
     * @param request
     *            request
     * @return [check IoDiscreteErrorPercent verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIoDiscreteErrorPercent(HttpServletRequest request) throws IOException {
        String ioDiscreteErrorPercent = request.getParameter("ioDiscreteErrorPercent");
        String pattern = "^[0-9]{1,3}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != ioDiscreteErrorPercent && ioDiscreteErrorPercent.length() <= CONSTANT_PARA_3
                && ioDiscreteErrorPercent.length() >= CONSTANT_PARA_1;
        // Accepts 0 through 100 in up to three digits. "101" matches the pattern but fails the
        // bound, and "000" is accepted as 0.
        valueOk = null != ioDiscreteErrorPercent && ioDiscreteErrorPercent.matches(pattern)
                && Long.parseLong(ioDiscreteErrorPercent) >= 0
                && Long.parseLong(ioDiscreteErrorPercent) <= CONSTANT_PARA_100;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check ioDiscreteSeparateMinNum]
     * 
     * @param request
     *            request
     * @return [check ioDiscreteSeparateMinNum verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIoDiscreteSeparateMinNum(HttpServletRequest request) throws IOException {
        String ioDiscreteSeparateMinNum = request.getParameter("ioDiscreteSeparateMinNum");
        // Four or five digits with a value from 5000 through 65535. "4999" fails the range, and
        // "05000" passes because it parses to 5000.
        String pattern = "^[0-9]{4,5}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != ioDiscreteSeparateMinNum && ioDiscreteSeparateMinNum.length() <= CONSTANT_PARA_5
                && ioDiscreteSeparateMinNum.length() >= CONSTANT_PARA_4;
        valueOk = null != ioDiscreteSeparateMinNum && ioDiscreteSeparateMinNum.matches(pattern)
                && Long.parseLong(ioDiscreteSeparateMinNum) >= CONSTANT_PARA_5000
                && Long.parseLong(ioDiscreteSeparateMinNum) <= CONSTANT_PARA_65535;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check ioDiscreteSeparateTime verification]
     * 
     * @param request
     *            request
     * @return [checkIoDiscreteSeparateTime]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIoDiscreteSeparateTime(HttpServletRequest request) throws IOException {
        String ioDiscreteSeparateTime = request.getParameter("ioDiscreteSeparateTime");
        String pattern = "^[0-9]{2,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != ioDiscreteSeparateTime && ioDiscreteSeparateTime.length() <= CONSTANT_PARA_7
                && ioDiscreteSeparateTime.length() >= CONSTANT_PARA_2;
        // Accepts 60 through 2592000 with 2 to 7 digits, the same rule as
        // checkFailureDiscreteTime.
        valueOk = null != ioDiscreteSeparateTime && ioDiscreteSeparateTime.matches(pattern)
                && Long.parseLong(ioDiscreteSeparateTime) >= CONSTANT_PARA_60
                && Long.parseLong(ioDiscreteSeparateTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check OverTimePathRecoveryTime verification]
     * 
     * @param request
     *            request
     * @return [check OverTimePathRecoveryTime verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkOverTimePathRecoveryTime(HttpServletRequest request) throws IOException {
        // The request must carry the parameter under the name overtimrPathRecoveryTime; a
        // parameter spelled any other way is read as missing, and the check returns false.
        String overtimrPathRecoveryTime = request.getParameter("overtimrPathRecoveryTime");
        String pattern = "^[0-9]{4,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != overtimrPathRecoveryTime && overtimrPathRecoveryTime.length() <= CONSTANT_PARA_7
                && overtimrPathRecoveryTime.length() >= CONSTANT_PARA_4;
        // Same range as checkDiscretePathRecoveryTime: 1800 through 2592000 in 4 to 7 digits.
        valueOk = null != overtimrPathRecoveryTime && overtimrPathRecoveryTime.matches(pattern)
                && Long.parseLong(overtimrPathRecoveryTime) >= CONSTANT_PARA_1800
                && Long.parseLong(overtimrPathRecoveryTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check IoSeparateOverTimeMax verification]
     * 
     * @param request
     *            request
     * @return [check IoSeparateOverTimeMax verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIoSeparateOverTimeMax(HttpServletRequest request) throws IOException {
        String ioSeparateOverTimeMax = request.getParameter("ioSeparateOverTimeMax");
        String pattern = "^[0-9]{1,5}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != ioSeparateOverTimeMax && ioSeparateOverTimeMax.length() <= CONSTANT_PARA_5
                && ioSeparateOverTimeMax.length() >= CONSTANT_PARA_1;
        // Accepts 0 through 65535 in 1 to 5 digits.
        valueOk = null != ioSeparateOverTimeMax && ioSeparateOverTimeMax.matches(pattern)
                && Long.parseLong(ioSeparateOverTimeMax) >= 0
                && Long.parseLong(ioSeparateOverTimeMax) <= CONSTANT_PARA_65535;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check the IoSeparateOverTime]
     * 
     * @param request
     *            request
     * @return the IoSeparateOverTime check
     */
    public static boolean checkIoSeparateOverTime(HttpServletRequest request) {
        // Declares no checked exception, unlike its neighbours, but otherwise applies the same
        // rule: 60 through 2592000 with 2 to 7 digits.
        String ioSeparateOverTime = request.getParameter("ioSeparateOverTime");
        String pattern = "^[0-9]{2,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != ioSeparateOverTime && ioSeparateOverTime.length() <= CONSTANT_PARA_7
                && ioSeparateOverTime.length() >= CONSTANT_PARA_2;
        valueOk = null != ioSeparateOverTime && ioSeparateOverTime.matches(pattern)
                && Long.parseLong(ioSeparateOverTime) >= CONSTANT_PARA_60
                && Long.parseLong(ioSeparateOverTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check virtual disc scanning timeout time]
     * 
     * @param request
     *            request
     * @return the virtualDiskOverTime
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkVirtualDiskOverTime(HttpServletRequest request) throws IOException {
        String virtualDiskOverTime = request.getParameter("virtualDiskOverTime");
        String pattern = "^[0-9]{1,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != virtualDiskOverTime && virtualDiskOverTime.length() <= CONSTANT_PARA_7
                && virtualDiskOverTime.length() >= CONSTANT_PARA_1;
        // Accepts 0, unlike the other seven-digit time checks, with 1 to 7 digits up to 2592000.
        valueOk = null != virtualDiskOverTime && virtualDiskOverTime.matches(pattern)
                && Long.parseLong(virtualDiskOverTime) >= 0
                && Long.parseLong(virtualDiskOverTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Verification delay recovery time]
     * 
     * @param request
     *            request
     * @return [Delay time for verification]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkFailBackDelayTime(HttpServletRequest request) throws IOException {
        String failbackDelayTime = request.getParameter("failbackDelayTime");
        String pattern = "^[0-9]{1,4}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != failbackDelayTime && failbackDelayTime.length() <= CONSTANT_PARA_4
                && failbackDelayTime.length() >= CONSTANT_PARA_1;
        // Accepts 0 through 3600 in at most four digits. "3601" fails on the bound, and "10000"
        // fails on the length.
        valueOk = null != failbackDelayTime && failbackDelayTime.matches(pattern)
                && Long.parseLong(failbackDelayTime) >= 0 && Long.parseLong(failbackDelayTime) <= CONSTANT_PARA_3600;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check the interval between the failure path]
     * 
     * @param request
     *            request
     * @return [Interval between check failure paths]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkFailureIntervalTime(HttpServletRequest request) throws IOException {
        String failureIntervalTime = request.getParameter("failureIntervalTime");
        String pattern = "^[0-9]{1,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != failureIntervalTime && failureIntervalTime.length() <= CONSTANT_PARA_7
                && failureIntervalTime.length() >= CONSTANT_PARA_1;
        // The lower bound is 1, so "0" and "0000000" are rejected while "0000001" passes.
        valueOk = null != failureIntervalTime && failureIntervalTime.matches(pattern)
                && Long.parseLong(failureIntervalTime) >= 1 && Long.parseLong(failureIntervalTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check the interval between idle paths]
     * 
     * @param request
     *            request
     * @return [Check idle path interval]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIdleIntervalTime(HttpServletRequest request) throws IOException {
        String idleIntervalTime = request.getParameter("idleIntervalTime");
        String pattern = "^[0-9]{1,7}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != idleIntervalTime && idleIntervalTime.length() <= CONSTANT_PARA_7
                && idleIntervalTime.length() >= CONSTANT_PARA_1;
        // Same rule as checkFailureIntervalTime: 1 through 2592000 in 1 to 7 digits.
        valueOk = null != idleIntervalTime && idleIntervalTime.matches(pattern) && Long.parseLong(idleIntervalTime) >= 1
                && Long.parseLong(idleIntervalTime) <= CONSTANT_PARA_2592000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [host exception path degraded retry retry interval time]
     * 
     * @param request
     *            request
     * @return [host exception path degraded retry time]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkRetryTime(HttpServletRequest request) throws IOException {
        String retryTime = request.getParameter("retryTime");
        String pattern = "^[0-9]{1,2}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != retryTime && retryTime.length() <= CONSTANT_PARA_2 && retryTime.length() >= CONSTANT_PARA_1;
        // One or two digits, 0 through 10. "11" matches the pattern but fails the bound.
        valueOk = null != retryTime && retryTime.matches(pattern) && Long.parseLong(retryTime) >= 0
                && Long.parseLong(retryTime) <= CONSTANT_PARA_10;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [host exception path number of retries]
     * 
     * @param request
     *            request
     * @return [host exception path retry]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkRetryNum(HttpServletRequest request) throws IOException {
        String retryNum = request.getParameter("retryNum");
        String pattern = "^[0-9]{1,2}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != retryNum && retryNum.length() <= CONSTANT_PARA_2 && retryNum.length() >= CONSTANT_PARA_1;
        // Accepts 0 through 60. Two digits already cap the value at 99, so it is this bound that
        // rejects 61 through 99.
        valueOk = null != retryNum && retryNum.matches(pattern) && Long.parseLong(retryNum) >= 0
                && Long.parseLong(retryNum) <= CONSTANT_PARA_60;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check over the disk IO interval]
     * 
     * @param request
     *            request
     * @return [Check over the disk IO interval]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkContinuumIoNum(HttpServletRequest request) throws IOException {
        // Reads the parameter continuumIONum, with IO in capitals.
        String continuumIONum = request.getParameter("continuumIONum");
        String pattern = "^[0-9]{1,5}$";
        boolean lengthOk = false;
        boolean valueOk = false;
        lengthOk = null != continuumIONum && continuumIONum.length() <= CONSTANT_PARA_5
                && continuumIONum.length() >= CONSTANT_PARA_1;
        // Accepts 1 through 10000 in up to five digits. "0" fails the lower bound and "10001" the
        // upper.
        valueOk = null != continuumIONum && continuumIONum.matches(pattern) && Long.parseLong(continuumIONum) >= 1
                && Long.parseLong(continuumIONum) <= CONSTANT_PARA_10000;
        if (lengthOk && valueOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check vcserver IP]
     * 
     * @param request
     *            HttpServletRequest
     * @return VcserverIP check
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkVcServerIp(HttpServletRequest request) throws IOException {
        String vcServerIp = request.getParameter("vcserverip");
        String pattern = "^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$";
        if (null != vcServerIp && vcServerIp.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkEsxIp check the ip]
     * 
     * @param ip
     *            IP
     * @return ip
     */
    public static boolean checkEsxIp(String ip) {
        // Applies the same IPv4 pattern as checkVcServerIp to a string argument; null returns
        // false.
        String pattern = "^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$";
        if (null != ip && ip.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Check VC port]
     * 
     * @param request
     *            request
     * @return VC port check
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkVcPort(HttpServletRequest request) throws IOException {
        String vcPort = request.getParameter("vcport");
        // The alternatives cover 1 to 9999, 10000 to 59999, 60000 to 64999, 65000 to 65499, 65500
        // to 65529 and 65530 to 65535. So any port from 1 to 65535 without a leading zero passes,
        // while "0", "080" and "65536" fail.
        String pattern = "(^[1-9]\\d{0,3}$)|" + "(^[1-5]\\d{4}$)|" + "(^6[0-4]\\d{3}$)|" + "(^65[0-4]\\d{2}$)|"
                + "(^655[0-2]\\d$)|" + "(^6553[0-5]$)";
        if (null != vcPort && vcPort.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [Verify VC username]
     * 
     * @param request
     *            HttpServletRequest
     * @return vc Name Check
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkVcNameCheck(HttpServletRequest request) throws IOException {
        String vcusername = request.getParameter("vcusername");
        // Rejects any name containing &, <, >, %, comma or |; an empty name passes. (?s) lets "."
        // cross line breaks, so a name with a newline is checked as a whole.
        String pattern = "(?s).*(&|<|>|%|,|\\|).*";
        // A missing parameter returns false. Otherwise the result is true only when the pattern
        // finds none of the listed characters anywhere in the name.
        if (null != vcusername && !vcusername.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkBalanceMode Whether the check of the balanced load model is normal]
     * 
     * @param request
     *            request
     * @return [balanceMode check]
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkBalanceMode(HttpServletRequest request) throws IOException {
        String balanceMode = request.getParameter("balanceMode");
        // Only the exact strings "0" and "1" pass; "01", " 1" and a missing parameter fail.
        if (null != balanceMode && ("1".equals(balanceMode) || "0".equals(balanceMode))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkBalanceAlgorithm Check the normal equilibrium algorithm]
     * 
     * @param request
     *            request
     * @return balanceAlgorithm check
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkBalanceAlgorithm(HttpServletRequest request) throws IOException {
        String balanceAlgorithm = request.getParameter("balanceAlgorithm");
        // Accepts exactly "0", "1" or "2", with no trimming or numeric parsing.
        if (null != balanceAlgorithm
                && ("1".equals(balanceAlgorithm) || "0".equals(balanceAlgorithm) || "2".equals(balanceAlgorithm))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkSwitchLun Checks whether the switch is normal]
     * 
     * @param request
     *            HttpServletRequest
     * @return switchLun check
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkSwitchLun(HttpServletRequest request) throws IOException {
        String switchLun = request.getParameter("switchLun");
        // Accepts exactly "0" or "1"; any other text, including a missing parameter, fails.
        if (null != switchLun && ("1".equals(switchLun) || "0".equals(switchLun))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [check null or spaces]
     * 
     * @param strNum
     *            StrNum
     * @return true or false
     */
    public static boolean isBlank(String strNum) {
        int strLen;
        // Null and zero-length strings count as blank. The assignment inside the condition saves
        // the length for the loop below.
        if (strNum == null || (strLen = strNum.length()) == CONSTANT_PARA_0) {
            return true;
        }
        for (int i = CONSTANT_PARA_0; i < strLen; i++) {
            // Only the space character counts as blank, so a string holding a tab or a newline,
            // such as "\t", returns false.
            if (strNum.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * [checkNum check number]
     * 
     * @param strNum
     *            StrNum
     * @return True or false
     */
    public static boolean checkNum(String strNum) {
        String pattern = "^[0-9]*$";
        // isBlank rejects null, empty and all-space input before the regex, which on its own would
        // accept an empty string. No length limit applies, so a twenty-digit string returns true
        // even though it does not fit in a long.
        if (!isBlank(strNum) && strNum.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkLocation position]
     * 
     * @param location
     *            Location
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkLocation(String location) throws IOException {
        // Accepts exactly "0" or "1".
        if (null != location && ("1".equals(location) || "0".equals(location))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkStatus status checks]
     * 
     * @param status
     *            status
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkStatus(String status) throws IOException {
        // Same rule as checkLocation: exactly "0" or "1".
        if (null != status && ("1".equals(status) || "0".equals(status))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkEventLevel event level check]
     * 
     * @param level
     *            level
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkEventLevel(String level) throws IOException {
        // equals on the constants returns false for null, so levelStr can be computed before the
        // null test. The accepted values are the "all" option and the levels "1" to "3".
        boolean levelStr = UltraPathConstant.SELECT_OPTION_VALUE_ALL.equals(level) || "1".equals(level) || "2".equals(level) || "3".equals(level);
        if (null != level && levelStr) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkLogLevel log level checks]
     * 
     * @param level
     *            level
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkLogLevel(String level) throws IOException {
        // Same as checkEventLevel, except that the accepted levels are "0" to "2".
        boolean levelStr = UltraPathConstant.SELECT_OPTION_VALUE_ALL.equals(level) || "1".equals(level) || "2".equals(level) || "0".equals(level);
        if (null != level && levelStr) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkIntervalTime interval time check]
     * 
     * @param level
     *            level
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkIntervalTime(String level) throws IOException {
        // Only the multiples of ten from "10" to "60" pass; "15", "0" and "70" fail. The parameter
        // is named level but holds the interval text.
        boolean levelStr = "10".equals(level) || "20".equals(level) || "30".equals(level) || "40".equals(level);
        if (null != level && (levelStr || "50".equals(level) || "60".equals(level))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkStatusLevel status]
     * 
     * @param level
     *            level
     * @return true or false
     * @throws IOException
     *             throws IOException
     */
    public static boolean checkStatusLevel(String level) throws IOException {
        // Accepts the "all" option, the urgency and importance constants, or the literal "25".
        boolean levelStr = UltraPathConstant.SELECT_OPTION_VALUE_ALL.equals(level) || UltraPathConstant.CHECK_STATUS_LEVEL_URGENCY.equals(level) || UltraPathConstant.CHECK_STATUS_TYPE_IMPORTANCE.equals(level) || "25".equals(level);
        if (null != level && levelStr) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * [checkVanlidateCode verification code check]
     * 
     * @param vanlidateCode
     *            vanlidateCode
     * @return true or false
     */
    public static boolean checkVanlidateCode(String vanlidateCode) {
        // Requires exactly four ASCII letters or digits, for example "a9Z0". isBlank runs first
        // and turns null into false, so matches is never called on null.
        String pattern = "^[0-9A-Za-z]{4}$";
        if (!isBlank(vanlidateCode) && vanlidateCode.matches(pattern)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get client log information
     * 
     * @param request
     *            request
     * @param host
     *            host
     * @return the source address text for log messages
     */
    public static String getLoginAddressForLog(HttpServletRequest request, Map<String, String> host) {
        String loginAddressForLog = "";
        // request must be non-null. With a client address R and a host map whose "hostIp" is H,
        // the text is " from the source (R),Esxi host(H) ".
        if (host != null && host.get("hostIp") != null) {
            loginAddressForLog = " from the source (" + request.getRemoteAddr() + "),Esxi host("
                    + host.get("hostIp") + ") ";
        } else {
            // Without a host IP the text ends in ",: ", so the caller's message continues directly
            // after it.
            loginAddressForLog = " from the source (" + request.getRemoteAddr() + "),: ";
        }
        return loginAddressForLog;
    }

    /**
     * <p>
     * [calls the command line tool to execute command and get the execution result in return parameters.] <br>
     * [Detailed description]
     * </p>
     * 
     * @param cmd
     *            cmd
     * @return CmdExecuteResult
     * @throws IOException
     *             IOException
     * @throws InterruptedException
     *             InterruptedException
     */
    public static CmdExecuteResult executeWithResultInfo(String cmd) throws IOException, InterruptedException {
        Process p = null;
        CmdExecuteResult cmdExecuteResult = new CmdExecuteResult();
        try {
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so quotes, pipes and redirection in cmd are not interpreted.
            p = Runtime.getRuntime().exec(cmd);
            // the StreamGobbler thread reads the error output and
            // collects the result
            StreamGobblerWithResult errorGobbler = new StreamGobblerWithResult(p.getErrorStream(), System.err);
            // the StreamGobbler thread reads the standard output and
            // collects the result
            StreamGobblerWithResult outGobbler = new StreamGobblerWithResult(p.getInputStream(), System.out);
            // start two threads
            errorGobbler.start();
            // Both output streams are drained concurrently from the start. A child that fills an
            // unread pipe buffer blocks, and waitFor would then never return.
            outGobbler.start();
            // flush the input stream of the child process
            p.getOutputStream().flush();
            // close the corresponding return stream of the process
            p.getOutputStream().close();
            // waits for the child process to finish executing
            p.waitFor();
            // the parent process thread is waiting for the output of the
            // child threads to be read
            errorGobbler.join();
            // Joining both gobblers after waitFor means getResultInfo below is read only after
            // their threads have ended.
            outGobbler.join();
            // record the exit value of the process
            cmdExecuteResult.setExecuteResult(p.exitValue());
            // record the output of both streams
            cmdExecuteResult.setResultInfo(errorGobbler.getResultInfo() + "\n" + outGobbler.getResultInfo());
        } catch (IOException e) {
            // Only IOException takes this path; it closes the child's input stream before
            // rethrowing. An InterruptedException from waitFor or join propagates directly.
            if (p != null) {
                p.getOutputStream().close();
            }
            throw e;
        }
        // The result info holds the error text, a newline, then the standard output text. The exit
        // value is read only after waitFor has returned, so exitValue does not throw.
        return cmdExecuteResult;
    }

    /**
     * [read the log tool type from the configuration file] <br>
     * 
     * @return logger log type
     */
    public static synchronized String getLogToolTypeByProperties(AtomicBoolean isStreamCloseSuccess) {
        // isStreamCloseSuccess is only ever set to false here, so the caller chooses its starting
        // value and reads it afterwards.
        String logToolType = "";
        // determine whether the properties are initialized
        if (cfgProperties == null) {
            // Assigned before loading, so after any failure in this block, later calls go to the
            // else branch and read whatever this object holds.
            cfgProperties = new Properties();
            // Classpath-relative resource path, resolved through the class loader field.
            String path = "com/zalneren/issp/ultrapathplugin/connection/config/connector.properties";
            // get the stream of the resource configuration file
            InputStream inStream = classLoader.getResourceAsStream(path);
            try {
                // load the property configuration items from the
                // configuration file
                cfgProperties.load(inStream);

                // properties read LOG_TYPE
                logToolType = cfgProperties.getProperty("LOG_TYPE");
                // A file without LOG_TYPE falls back to the environment-based default, as does a
                // failed read in the catch below.
                if (logToolType == null) {
                    logToolType = getLogToolTypeBySystemProperty();
                }
            } catch (IOException e) {

                // the configuration file could not be read, so fall back
                // to the environment-based default
                logToolType = getLogToolTypeBySystemProperty();
            } finally {
                if (null != inStream) {
                    // close the resource stream
                    try {
                        // A failed close does not change the returned type; it is reported only
                        // through isStreamCloseSuccess.
                        inStream.close();
                    } catch (IOException e) {
                        // the caller's flag reports the failed close back
                        isStreamCloseSuccess.set(false);
                        // closing the resource stream failed
                    }
                }
            }
        } else {
            // later calls read the type from the properties loaded by the first one
            logToolType = cfgProperties.getProperty("LOG_TYPE", getLogToolTypeBySystemProperty());
        }
        return logToolType;
    }

    /**
     * Despite its name, reads an environment variable rather than a Java system property. Any
     * value of VMWARE_CFG_DIR selects the commons-logging type, and only its absence selects
     * log4j. The cached branch above also calls this on every call, to supply the default.
     */
    private static String getLogToolTypeBySystemProperty() {
        String logToolType;
        String vCenter6Cfg = System.getenv("VMWARE_CFG_DIR");
        if (vCenter6Cfg != null) {
            // in the vCenter6 platform, the default set is commons-logging
            logToolType = UltraPathLogTool.LOG_TOOL_TYPE_COMMONLOG;
        } else {
            // in other environments, the default set is log4j
            logToolType = UltraPathLogTool.LOG_TOOL_TYPE_LOG4J;
        }
        return logToolType;
    }

    /**
     * Check whether the http session is not null
     * 
     * @param httpSession
     *            HttpSession
     * @return true or false
     */
    public static boolean isHttpSessionNotNull(HttpSession httpSession) {
        // Tests only the reference; it does not check whether the session is still valid.
        if (null != httpSession) {
            return true;
        } else {
            return false;
        }
    }
}
