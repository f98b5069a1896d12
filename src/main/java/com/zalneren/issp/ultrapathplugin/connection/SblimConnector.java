package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.common.XMLParser;
import com.zalneren.issp.ultrapathplugin.util.Util;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.sentrysoftware.wbem.javax.cim.CIMArgument;
import org.sentrysoftware.wbem.javax.cim.CIMDataType;
import org.sentrysoftware.wbem.javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import org.sentrysoftware.wbem.javax.wbem.WBEMException;
import org.sentrysoftware.wbem.javax.wbem.client.PasswordCredential;
import org.sentrysoftware.wbem.javax.wbem.client.UserPrincipal;
import org.sentrysoftware.wbem.javax.wbem.client.WBEMClient;
import org.sentrysoftware.wbem.javax.wbem.client.WBEMClientFactory;

/**
 * Sends XStream-built request XML to a host's CIM server over HTTPS on port 5989 and returns the
 * reply XML from the DoRequest method's output argument.
 */
public class SblimConnector implements com.zalneren.issp.ultrapathplugin.connection.Connector {
    /** The default port of SBLIMClient. */
    public static final String DEFAULT_PORT = "5989";

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(SblimConnector.class);

    /** The digit of Hex: 0~9, A~F. */
    private static final char[] HEX_DIGIT = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    private static final int HEX_NUMBER = 0x0f;

    private static final int FIRST_CHART = 0x20;

    private static final int LAST_CHART = 126;

    private static final int FIRST_CHART_NUM = 61;

    private static final int LAST_CHART_NUM = 127;

    private static final int SIXTEEN = 16;

    private static final int TWELVE = 12;

    private static final int EIGHT = 8;

    private static final int FOUR = 4;

    private static final int TWO = 2;

    /**
     * Connect the HostSystem, and send request data to HostSystem.
     * 
     * @param hostIp
     * @param hostSessionId
     * @param request
     * @return response xml
     * @throws MalformedURLException
     * @throws WBEMException
     */
    @Override
    public String doRequest(String hostIp, String hostSessionId, Request request)
            throws MalformedURLException, WBEMException {
        // One-element arrays because invokeMethod takes argument arrays; output[0] is filled by
        // the call.
        CIMArgument[] input = new CIMArgument[1];
        CIMArgument[] output = new CIMArgument[1];
        String xmlRequest = XMLParser.parseRequest(request);
        String xmlResponse = null;
        WBEMClient wbEMClient = null;
        try {
            // An address that fails Util.checkEsxIp gives a null URL, so no call is made and null
            // is returned rather than an exception.
            URL serverURL = getServerURL(hostIp);
            if (null != serverURL) {
                // The session id is passed as both user name and password of the CIM credentials.
                wbEMClient = connect(serverURL, hostSessionId, hostSessionId);
                // Escaping happens after XML building: control characters and characters above '~'
                // become numeric references, while markup such as '<' and '"' is sent as built.
                xmlRequest = toUnicode(xmlRequest, false);
                input[0] = new CIMArgument("inpara", CIMDataType.STRING_T, xmlRequest);
                wbEMClient.invokeMethod(new CIMObjectPath("https", hostIp, DEFAULT_PORT,
                        "ultrapath/cimv2", "ULTRAPATH_Device", null), "DoRequest", input, output);
                // Dereferences output[0] directly, so the server must fill the output slot or a
                // NullPointerException follows.
                if (null != output[0].getValue()) {
                    xmlResponse = output[0].getValue().toString();
                } else {
                    LOGGER.info("response xml: null");
                }
            }
            // Null means either an unusable address or an empty output value; callers cannot tell
            // which.
            return xmlResponse;
        } catch (MalformedURLException e) {
            LOGGER.error("MalformedURLException occured while do request.----Method:doRequest");
            throw e;
        } catch (WBEMException e) {
            LOGGER.error("WBEMException occured while do request.----Method:doRequest");
            throw e;
        } finally {
            // each request has its own client, so its connections are released here
            if (null != wbEMClient) {
                wbEMClient.close();
            }
        }
    }

    /**
     * Checkout the ip of HostSystem, and return WBEMURL.
     * 
     * @param ipEsx6
     * @return WBEMURL
     * @throws MalformedURLException
     */
    private URL getServerURL(String ipEsx6) throws MalformedURLException {
        URL serverURL = null;
        if (Util.checkEsxIp(ipEsx6)) {
            StringBuffer stringBuffer = new StringBuffer("https://");
            stringBuffer.append(ipEsx6);
            stringBuffer.append(':');
            stringBuffer.append(DEFAULT_PORT);
            serverURL = new URL(stringBuffer.toString());
        }
        return serverURL;
    }

    /**
     * Connect esxi6,and return WBEMClient.
     * 
     * @param wbemUrl
     * @param user
     * @param password
     * @return WBEMClient
     * @throws WBEMException
     */
    private WBEMClient connect(URL wbemUrl, String user, String password) throws WBEMException {
        WBEMClient client = null;
        try {
            // A fresh client per request; doRequest closes it.
            client = WBEMClientFactory.getClient("CIM-XML");
            CIMObjectPath path = new CIMObjectPath(wbemUrl.getProtocol(), wbemUrl.getHost(),
                    String.valueOf(wbemUrl.getPort()), null, null, null);
            Subject subject = new Subject();
            subject.getPrincipals().add(new UserPrincipal(user));
            subject.getPrivateCredentials().add(new PasswordCredential(password));
            // Only the US locale is offered to the server.
            client.initialize(path, subject, new Locale[] { Locale.US });
            return client;
        } catch (WBEMException e) {
            LOGGER.error("WBEMException occured while connect esxi6.----Method:connect");
            throw e;
        }
    }

    /**
     * Escapes special chars and encodes non-printable chars as numeric
     * character references (<code>&amp;#NNN;</code>).
     * 
     * @param sourceStr
     *            to be converted.
     * @param escapeSpace
     *            not used.
     * @return String the converted result.
     */
    public static String toUnicode(String sourceStr, boolean escapeSpace) {

        // Output can grow up to six characters per input character, so doubling is only an initial
        // capacity.
        int len = sourceStr.length();
        int bufLen = len * 2;

        // len * 2 overflows to negative for strings over Integer.MAX_VALUE / 2 characters; capping
        // keeps the StringBuffer constructor from throwing.
        if (bufLen < 0) {
            bufLen = Integer.MAX_VALUE;
        }
        StringBuffer outBuffer = new StringBuffer(bufLen);

        for (int x = 0; x < len; x++) {
            char aChar = sourceStr.charAt(x);

            // Handle common case first, selecting largest block that
            // avoids the specials below
            if ((aChar > FIRST_CHART_NUM) && (aChar < LAST_CHART_NUM)) {
                outBuffer.append(aChar);
            } else {
                changeChar(outBuffer, aChar);
            }
        }
        return outBuffer.toString();

    }

    /**
     * Encode char chieves different transform.
     * 
     * @param outBuffer
     * @param aChar
     */
    private static void changeChar(StringBuffer outBuffer, char aChar) {
        // Tab, form feed and carriage return become backslash escapes, '!' and '#' get a leading
        // backslash, and newlines are dropped.
        switch (aChar) {
            case '\t':
                outBuffer.append('\\');
                outBuffer.append('t');
                break;
            case '\n':
                outBuffer.append("");
                break;
            case '\f':
                outBuffer.append('\\');
                outBuffer.append('f');
                break;
            case '\r':
                outBuffer.append('\\');
                outBuffer.append('r');
                break;
            case '!':
            case '#':
                outBuffer.append('\\');
                outBuffer.append(aChar);
                break;
            case ':':
                outBuffer.append(aChar);
                break;
            default:
                // Control characters and anything above '~' become a decimal reference, e.g. 'é'
                // (0xE9) gives hex "00E9" and then "&#233;".
                if ((aChar < FIRST_CHART) || (aChar > LAST_CHART)) {
                    String tmp = "";
                    tmp += toHex((aChar >> TWELVE) & HEX_NUMBER) + "";
                    tmp += toHex((aChar >> EIGHT) & HEX_NUMBER) + "";
                    tmp += toHex((aChar >> FOUR) & HEX_NUMBER) + "";
                    tmp += toHex(aChar & HEX_NUMBER) + "";
                    outBuffer.append('&');
                    outBuffer.append('#');
                    // The four hex digits are parsed back to decimal, so the hex step only changes
                    // the base: the result equals the char's code.
                    outBuffer.append(Integer.valueOf(tmp, SIXTEEN));
                    outBuffer.append(';');
                } else {
                    // Printable characters from space to '=' not handled above, such as '<' or
                    // '&', fall here and are appended as is.
                    outBuffer.append(aChar);
                }

                break;
        }
    }

    private static char toHex(int nibble) {
        // Masking again keeps any int in 0..15, so the array index can never go out of bounds.
        return HEX_DIGIT[(nibble & HEX_NUMBER)];
    }

}
