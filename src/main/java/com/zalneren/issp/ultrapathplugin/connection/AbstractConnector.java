package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.common.XMLParser;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.sentrysoftware.wbem.javax.wbem.WBEMException;

/**
 * base class for connectors that send requests to the host and parse the xml responses
 * 
 *
 */
public abstract class AbstractConnector
{

    /*
     * interface version and request type sent with every request
     */
    protected static final String INTERFACE_VERSION = "1.0";
    /**
     * Sent with INTERFACE_VERSION in the header of every request built by the subclasses.
     */
    protected static final String TYPE = "1";

    /** ======================= operation code begin ========================= */
    /*
     * query all storage arrays
     */
    protected static final int OPCODE_QUERY_ALL_ARRAY = 101;
    /*
     * query the path information corresponding to the controller
     */
    protected static final int OPCODE_QUERY_ALL_ARRAY_CONTROLLER = 122;
    /*
     * query the physical path information corresponding to the arrays
     */
    protected static final int OPCODE_QUERY_ALL_ARRAY_PHYSICSPATH = 110;
    /*
     * query all hosts out aspect of the luns and corresponding information
     */
    protected static final int OPCODE_QUERY_ALL_HOST_VLUN = 108;
    /*
     * query the path parameter of storage array viewed from the host
     */
    protected static final int OPCODE_QUERY_ALL_PHYSICS_PATH = 118;
    /*
     * query the whole system luns
     */
    protected static final int OPCODE_QUERY_ALL_VLUN = 117;
    /*
     * query the logic path information corresponding to the host luns out of the whole system
     */
    protected static final int OPCODE_QUERY_ALL_VLUN_PATH = 109;
    /*
     * query version information
     */
    protected static final int OPCODE_QUERY_VERSION = 114;
    /*
     * query the supported features
     */
    protected static final int OPCODE_SUPPORTED_FEATURES = 135;
    /*
     * query the product version
     */
    protected static final int OPCODE_QUERY_PRODUCTVERSION = 127;
    /*
     * query all storage array configuration parameters sysconfig
     */
    protected static final int OPCODE_QUERY_ALL_ARRAY_CFG = 201;
    /*
     * set all storage array configuration parameters sysconfig
     */
    protected static final int OPCODE_SET_ALL_ARRAY_CFG = 202;
    /*
     * query the single storage array configuration parameters sysconfig
     */
    protected static final int OPCODE_QUERY_SINGLE_ARRAY_CFG = 203;
    /*
     * query the single LUN configuration parameters sysconfig
     */
    protected static final int OPCODE_QUERY_SINGLE_LUN_CFG = 204;
    /*
     * set the single storage array configuration parameters sysconfig
     */
    protected static final int OPCODE_SET_SINGLE_ARRAY_CFG = 205;
    /*
     * set the single LUN configuration parameters sysconfig
     */
    protected static final int OPCODE_SET_SINGLE_LUN_CFG = 206;
    /*
     * delete paths of offline controller
     */
    protected static final int OPCODE_DEL_PHYSICSPATH = 123;
    /*
     * switch luns
     */
    protected static final int OPCODE_SWITCHLUN = 125;
    /*
     * Check single path status
     */
    protected static final int OPCODE_CHECK_PHYSICSPATH = 111;
    /*
     * reset physical path to normal
     */
    protected static final int OPCODE_RESET_PHYSICSPATH_TO_NORMAL = 121;
    /*
     * clean LUN cfg information
     */
    protected static final int OPCODE_CLEAR_VLUN_CFG = 207;
    /*
     * clean Array cfg information
     */
    protected static final int OPCODE_CLEAR_ARRAY_CFG = 208;
    /*
     * path isolation : physical path
     */
    protected static final int OPCODE_START_FORBIDDEN_PHYSICSPATH = 113;
    /*
     * path isolation : controller
     */
    protected static final int OPCODE_START_FORBIDDEN_CONTROLLER = 120;
    /*
     * set local,remote controller
     */
    protected static final int OPCODE_SET_LOCAL_REMOTE_CONTROLLER = 124;
    /*
     * set host used mode
     */
    protected static final int SET_HC_MODE = 126;
    /*
     * monitor physics path
     */
    protected static final int OPCODE_MONITER_PHYSICS_PATH = 302;
    /*
     * monitor luns
     */
    protected static final int OPCODE_MONITER_VLUN = 301;
    /*
     * monitor logic path
     */
    protected static final int OPCODE_MONITER_LOGIC_PATH = 303;
    /*
     * query running status
     */
    protected static final int OPCODE_QUERY_ALL_STATUS = 501;
    /*
     * query all event logs
     */
    protected static final int OPCODE_QUERY_ALL_EVENT = 601;
    /*
     * query all operation logs
     */
    protected static final int OPCODE_QUERY_ALL_OPTLOG = 401;

    /*
     * Query the path IO statistics of luns from the host perspective
     */
    protected static final int OPCODE_GET_VLUN_IO_COUNT = 129;

    /*
     * Query the path IO latency statistics of luns from the host perspective
     */
    protected static final int OPCODE_GET_VLUN_IO_LATENCY = 131;

    /*
     * Query the path IO statistics of hosts from the array perspective
     */
    protected static final int OPCODE_GET_IO_COUNT = 128;

    /*
     * Query the path IO latency statistics of hosts from the array perspective
     */
    protected static final int OPCODE_GET_IO_LATENCY = 130;

    /*
     * clear path statistics of hosts
     */
    protected static final int OPCODE_CLEAR_IO_COUNT = 134;

    /*
     * Query the latency threshold value
     */
    protected static final int OPCODE_GET_IO_LATENCY_THRESHOLD = 132;

    /*
     * set the latency threshold value
     */
    protected static final int OPCODE_SET_IO_LATENCY_THRESHOLD = 133;

    /*
     * clear path statistics
     */
    protected static final int OPCODE_CLEAR_PATH_STATISTIC = 136;

    /*
     * init logger instance
     */
    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory.getUltraPathLog(AbstractConnector.class);

    /*
     * attribute to restore the connector class map variables
     */
    private static Map<String, Class<Connector>> conImplementations = null;

    /*
     * attribute storage for load configuration file with some properties
     */
    private static Properties connectorProperties = null;

    /*
     * classloader
     */
    private static ClassLoader classLoader = AbstractConnector.class.getClassLoader();

    /**
     * Description: initialize the concrete class.
     * 
     */
    private static void initClassMap() throws ClassNotFoundException, IOException
    {
        // Rebuilt from scratch each time, so a call replaces any earlier map instead of merging
        // into it.
        conImplementations = new HashMap<String, Class<Connector>>();
        // Reuses the cached properties if they were already loaded; the file is read only once per
        // class loader.
        connectorProperties = getCfgProperties();

        if (null != connectorProperties)
        {
            Set<Object> keys = connectorProperties.keySet();
            for (Object key : keys)
            {
                // Only keys containing "_CONNECTOR" name implementation classes; other keys, such
                // as TYPE_KEY, are plain settings.
                if (-1 != ((String)key).indexOf("_CONNECTOR"))
                {
                    String classPath = connectorProperties.getProperty((String)key);
                    Class implClass = null;

                    try
                    {
                        // Uses the default class loader lookup, so the class must be visible from
                        // this class's loader.
                        implClass = Class.forName(classPath);
                    }
                    catch (ClassNotFoundException e)
                    {
                        // A missing class is skipped silently, so one bad entry does not stop the
                        // other connectors from loading.
                        continue;
                    }
                    if (implClass != null)
                    {
                        // The key is the property name, not the class name; getConnector looks it
                        // up by the value of TYPE_KEY.
                        conImplementations.put((String)key, implClass);
                    }
                }
            }
        }
    }

    /**
     * Description: create a properties attribute and load connector.properties into this attribute.
     * 
     * @return : Attribute with some properties
     */
    private static synchronized Properties getCfgProperties() throws IOException
    {
        // Lazy load under the class lock; later calls return the same Properties instance.
        if (connectorProperties == null)
        {
            // Assigned before loading, so if load fails the field still holds a non-null, possibly
            // partly filled object.
            connectorProperties = new Properties();
            // load the corresponding connector
            String path = "com/zalneren/issp/ultrapathplugin/connection/config/connector.properties";
            // Resolved against the class path, relative to its root, not to this package.
            InputStream inStream = classLoader.getResourceAsStream(path);

            try
            {
                connectorProperties.load(inStream);
            }
            catch (IOException e)
            {
                LOGGER.error("IOException occured while create get cfg properties.----Method:getCfgProperties");
                // Rethrown after logging so callers of getConnector see the failure.
                throw e;
            }
            finally
            {
                // getResourceAsStream returns null when the resource is absent, so the stream is
                // closed only if it was opened.
                if (null != inStream)
                {
                    try
                    {
                        inStream.close();
                    }
                    catch (IOException e)
                    {
                        // A close failure is only logged; the already loaded properties are still
                        // returned.
                        LOGGER.error("IOException occured while close inStream.----Method:getCfgProperties");
                    }
                }
            }
        }
        return connectorProperties;
    }

    /**
     * Description:   invoke host interface
     *
     * @param hostIp        ip address of esxi
     * @param hostSessionId connection id with esxi
     * @param request       request
     * @return              return response
     * @throws BaseException
     */
    private synchronized Response connectRequest(String hostIp, String hostSessionId, Request request)
        throws BaseException {
        String xmlResponse = null;
        // A new SblimConnector is created per call, so no connection state is kept between
        // requests.
        SblimConnector connector = new SblimConnector();
        Response response = null;

        try {
            // Each request is logged before and after the call along with its opcode, making slow
            // or hung calls visible.
            LOGGER.info("request begin, opcode:" + request.getOpCode());
            xmlResponse = connector.doRequest(hostIp, hostSessionId, request);
            LOGGER.info("request finish, opcode:" + request.getOpCode());
            // The full XML reply is written to the log at info level.
            LOGGER.info(xmlResponse);

            // A null reply is turned into BaseException "1006" inside disposeResponse.
            response = disposeResponse(xmlResponse);
            return response;
        } catch (IOException e) {
            // Transport and WBEM failures map to the same code "1006", so callers cannot tell them
            // apart.
            LOGGER.error("IOException occured while connect request.----Method:connectRequest");
            throw new BaseException(ErrorCodeConstant.REQUEST_TO_ESXI_FAILED);
        } catch (WBEMException e) {
            LOGGER.error("WBEMException occured while connect request.----Method:connectRequest");
            throw new BaseException(ErrorCodeConstant.REQUEST_TO_ESXI_FAILED);
        }
    }

    /**
     * Description:   invoke host interface
     *
     * @param hostIp        ip address of esxi
     * @param hostSessionId connection id with esxi
     * @param request       request
     * @return              return response
     * @throws BaseException
     */
    private Response perfConnectRequest(String hostIp, String hostSessionId, Request request)
        throws BaseException {
        // Same flow as connectRequest, but neither synchronized nor logged, so performance polling
        // can run alongside other requests without waiting for the instance lock.
        String xmlResponse = null;
        SblimConnector connector = new SblimConnector();
        Response response = null;

        try {
            xmlResponse = connector.doRequest(hostIp, hostSessionId, request);
            response = disposeResponse(xmlResponse);
            return response;
        } catch (IOException e) {
            LOGGER.error("IOException occured while connect request.----Method:perfConnectRequest");
            throw new BaseException(ErrorCodeConstant.REQUEST_TO_ESXI_FAILED);
        } catch (WBEMException e) {
            LOGGER.error("WBEMException occured while connect request.----Method:perfConnectRequest");
            throw new BaseException(ErrorCodeConstant.REQUEST_TO_ESXI_FAILED);
        }
    }

    /**
     * Description:   parse the returned xml string; throw exception if it is null
     *
     * @param xmlResponse
     * @return
     * @throws BaseException
     */
    private Response disposeResponse(String xmlResponse) throws BaseException {
        Response response = null;
        // A null reply means no XML to parse; it is reported with the same code as a failed
        // connection.
        if (null == xmlResponse) {
            LOGGER.error("The return xml string is null.");
            throw new BaseException(ErrorCodeConstant.REQUEST_TO_ESXI_FAILED);
        }

        // The return code in the header is not checked here; each caller checks getRetCode itself.
        response = XMLParser.parseResponse(xmlResponse);
        return response;
    }

    /**
     * Description: get connector from connector.properties configured
     * 
     * @return : Connector instance
     */
    protected static synchronized Connector getConnector() throws ClassNotFoundException, IOException,
        InstantiationException
    {
        Connector connector = null;
        try
        {
            // The map is rebuilt when it was never built or ended up empty, for example when no
            // listed class could be loaded.
            if (null == conImplementations || conImplementations.size() < 1)
            {
                initClassMap();
            }
            connectorProperties = getCfgProperties();
            if (null != connectorProperties)
            {
                // TYPE_KEY holds the name of a "_CONNECTOR" property, which selects the
                // implementation to instantiate.
                Class<Connector> implClass =
                    conImplementations.get(connectorProperties.getProperty("TYPE_KEY"));
                connector = implClass.newInstance();
            }
            return connector;
        }
        catch (ClassNotFoundException e)
        {
            LOGGER.error("ClassNotFoundException occured while get connector.----Method:getConnector");
            // Every checked failure is rethrown wrapped in an IOException with the original as its
            // cause.
            throw new IOException(e);
        }
        catch (IOException e)
        {
            LOGGER.error("IOException occured while get connector.----Method:getConnector");
            throw new IOException(e);
        }
        catch (InstantiationException e)
        {
            LOGGER.error("InstantiationException occured while get connector.----Method:getConnector");
            throw new IOException(e);
        }
        catch (IllegalAccessException e)
        {
            LOGGER.error("IllegalAccessException occured while get connector.----Method:getConnector");
            throw new IOException(e);
        }
    }

    /**
     * Description:   determine whether the response or its message body is null
     *
     * @param response      the message that return
     * @return
     */
    protected boolean isMsgBodyNull(Response response)
    {
        // True when either the response or its body is missing, so callers can read body fields
        // after one check.
        if (null == response || null == response.getMsgBody())
        {
            return true;
        }
        return false;
    }

    /**
     * Description:   connect interface, delegates to connectRequest
     *
     * @param hostIp        ip address of esxi
     * @param hostSessionId connection id with esxi
     * @param request       message
     * @return
     * @throws BaseException
     */
    protected Response doConnect(String hostIp, String hostSessionId, Request request) throws BaseException {
        // All non-performance requests go through the synchronized path, one at a time per
        // connector instance.
        return connectRequest(hostIp, hostSessionId, request);
    }

    /**
     * Description:   connect interface, delegates to perfConnectRequest
     *
     * @param hostIp        ip address of esxi
     * @param hostSessionId connection id with esxi
     * @param request       message
     * @return
     * @throws BaseException
     */
    protected Response perfDoConnect(String hostIp, String hostSessionId, Request request) throws BaseException {
        // Used for performance queries, which skip the lock and the per-request logging.
        return perfConnectRequest(hostIp, hostSessionId, request);
    }
}
