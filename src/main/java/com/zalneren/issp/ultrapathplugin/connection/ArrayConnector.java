package com.zalneren.issp.ultrapathplugin.connection;

import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.HcLUNInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component("arrayConnector")
public class ArrayConnector extends AbstractConnector {

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(ArrayConnector.class);

    /**
     * Return the UltraPath array list
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session
     * @return the UltraPath array list
     * @throws BaseException
     *             business exception
     */
    public List<ArrayInfo> queryArrayList(String hostIp, String hostSessionId)
            throws BaseException {
        // Blank address or session only gets logged; the request is still sent, so any failure
        // shows up from doConnect or as a non-zero return code.
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }
        // The third argument picks the host operation; every method in this class sends "1" and
        // "1.0" and differs only in this code and in the payload it attaches.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_ARRAY);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Any non-zero header code becomes a BaseException carrying that code, so the body is
        // never read for a failed call.
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null, not an empty list, is returned when the body or its array list is missing; callers
        // must check for null.
        List<ArrayInfo> arrayInfoList = null;
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getArrayInfoList()) {
            arrayInfoList = response.getMsgBody().getArrayInfoList();
        }

        return arrayInfoList;

    }

    /**
     * Return the UltraPath array's controller list
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session
     * @param arrayId
     *            array id
     * @param arraySN
     *            array SN
     * @return the array's controller list
     * @throws BaseException
     *             business exception
     */
    public List<ControllerInfo> queryControllerList(String hostIp,
            String hostSessionId, String arrayId, String arraySN)
            throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }
        // Controller query is scoped to one array, identified by the id and serial number given.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_ARRAY_CONTROLLER);

        // Only the id and serial number are set; other ArrayInfo fields go out unset. Either may
        // be null and is passed as given.
        final ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId(arrayId);
        arrayInfo.setArraySN(arraySN);
        request.setArrayInfo(arrayInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
        // Null when the body or its controller list is missing.
        List<ControllerInfo> controllerInfoList = null;
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getControllerInfoList()) {
            controllerInfoList = response.getMsgBody().getControllerInfoList();
        }

        return controllerInfoList;

    }

    /**
     * Returns array's physics path.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param arrayId
     *            array id
     * @param arraySN
     *            array SN
     * @return the array's physics path list
     * @throws BaseException
     *             business exception
     */
    public List<PhysicPathInfo> queryPhysicsPathList(String hostIp,
            String hostSessionId, String arrayId, String arraySN)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }
        // Physical path query, scoped to one array by id and serial number.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_ARRAY_PHYSICSPATH);

        final ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId(arrayId);
        arrayInfo.setArraySN(arraySN);
        request.setArrayInfo(arrayInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
        // Null when the body or its path list is missing.
        List<PhysicPathInfo> physicsPathInfoList = null;
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getPhysicsPathInfoList()) {
            physicsPathInfoList = response.getMsgBody().getPhysicsPathInfoList();
        }

        return physicsPathInfoList;
    }

    /**
     * Returns all vlun list of the host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @return vlun list
     * @throws BaseException
     *             business exception
     */
    public List<VlunInfo> queryAllVlunList(String hostIp, String hostSessionId)
            throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Asks for every vlun on the host, with no array filter attached.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_VLUN);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
        // Null when the body or its vlun list is missing.
        List<VlunInfo> vlunInfoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getVlunInfoList()) {
            vlunInfoList = response.getMsgBody().getVlunInfoList();
        }

        return vlunInfoList;
    }

    /**
     * Returns the vlun list of a specified array.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param arrayId
     *            array id
     * @param arraySN
     *            array SN
     * @return vlun list
     * @throws BaseException
     *             business exception
     */
    public List<VlunInfo> queryVlunList(String hostIp, String hostSessionId,
            String arrayId, String arraySN) throws BaseException {
        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Unlike queryAllVlunList, this request carries an ArrayInfo, limiting the result to one
        // array.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_HOST_VLUN);

        ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId(arrayId);
        arrayInfo.setArraySN(arraySN);
        request.setArrayInfo(arrayInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }
        // Null when the body or its vlun list is missing.
        List<VlunInfo> vlunInfoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getVlunInfoList()) {
            vlunInfoList = response.getMsgBody().getVlunInfoList();
        }

        return vlunInfoList;
    }

    /**
     * Gets the detail information for lun.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param lunID
     *            the lun id
     * @param lunSN
     *            the lun serial number
     * @return VLunInfo the lun information
     * @throws BaseException
     *             base exception
     */
    public VlunInfo queryVLunDetail(String hostIp, String hostSessionId,
            String lunID, String lunSN) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_VLUN_PATH);

        // The lun is identified by id and serial number only; other VlunInfo fields are left
        // unset.
        final VlunInfo vlunInfo = new VlunInfo();
        vlunInfo.setVlunId(lunID);
        vlunInfo.setVlunSN(lunSN);
        request.setVlunInfo(vlunInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        VlunInfo vlunInfoResult = null;

        // The host answers a single-lun query with a list; only its first element is used, and any
        // further elements are dropped. An empty or missing list gives null rather than an
        // exception.
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getVlunInfoList()
                && !response.getMsgBody().getVlunInfoList().isEmpty()) {
            vlunInfoResult = response.getMsgBody().getVlunInfoList().get(0);
        }

        return vlunInfoResult;

    }

    /**
     * Get all array's config information.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @return Array config info
     * @throws BaseException
     *             business exception
     */
    public GlobalConfigInfo getAllArrayCfg(String hostIp, String hostSessionId)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Reads the config shared by all arrays; the matching write is setAllArrayCfg.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_ALL_ARRAY_CFG);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its global config is missing.
        GlobalConfigInfo globalConfigInfo = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getGlobalConfigInfo()) {
            globalConfigInfo = response.getMsgBody().getGlobalConfigInfo();
        }

        return globalConfigInfo;
    }

    /**
     * Get the IO latency threshold of the host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @return IO latency threshold info
     * @throws BaseException
     *             business exception
     */
    public IoLatencyThresholdInfo
            getIoLatencyThreshold(String hostIp, String hostSessionId)
                    throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Read counterpart of setIOLatency.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_GET_IO_LATENCY_THRESHOLD);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its threshold info is missing.
        IoLatencyThresholdInfo ioLatencyThresholdInfo = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getIoLatencyThresholdInfo()) {
            ioLatencyThresholdInfo =
                    response.getMsgBody().getIoLatencyThresholdInfo();
        }

        return ioLatencyThresholdInfo;
    }

    /**
     * Get a specified array's config information.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param arrayId
     *            array id
     * @param arraySN
     *            array SN
     * @return Array config info
     * @throws BaseException
     *             business exception
     */
    public ArrayConfigInfo getSingleArrayCfg(String hostIp,
            String hostSessionId, String arrayId, String arraySN)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Read counterpart of setSingleArrayCfg and clearArrayCfg for the same array.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_SINGLE_ARRAY_CFG);

        final ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId(arrayId);
        arrayInfo.setArraySN(arraySN);
        request.setArrayInfo(arrayInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its array config is missing.
        ArrayConfigInfo arrayConfigInfo = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getArrayConfigInfo()) {
            arrayConfigInfo = response.getMsgBody().getArrayConfigInfo();
        }

        return arrayConfigInfo;
    }

    /**
     * Gets the config information for lun.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param lunId
     *            the lun id
     * @param lunSN
     *            the lun serial number
     * @return the lun config information
     * @throws BaseException
     *             base exception
     */
    public VLUNConfigInfo getSingleLunCfg(String hostIp, String hostSessionId,
            String lunId, String lunSN) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Read counterpart of setSingleLunCfg and clearLunCfg for the same lun.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_QUERY_SINGLE_LUN_CFG);

        final VlunInfo vlunInfo = new VlunInfo();
        vlunInfo.setVlunId(lunId);
        vlunInfo.setVlunSN(lunSN);
        request.setVlunInfo(vlunInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its lun config is missing.
        VLUNConfigInfo vLUNConfigInfo = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getvLUNConfigInfo()) {
            vLUNConfigInfo = response.getMsgBody().getvLUNConfigInfo();
        }

        return vLUNConfigInfo;

    }

    /**
     * Send GlobalConfigInfo to host system to modify the global config
     * information.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param globalConfigInfo
     *            the global config information
     * @return globalConfigInfo the global config information
     * @throws BaseException
     *             base exception
     */
    public GlobalConfigInfo setAllArrayCfg(String hostIp,
            String hostSessionId, GlobalConfigInfo globalConfigInfo)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SET_ALL_ARRAY_CFG);

        // The caller's object is attached as given; a null config is sent as null.
        request.setGlobalConfigInfo(globalConfigInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Stays null when the code is zero and the body carries no config, so a null return means
        // success with nothing echoed back, not failure.
        GlobalConfigInfo result = null;

        // The body is read before the return code is checked: a non-zero code with a config object
        // in the body is returned, not thrown, and the code is copied into the result so the
        // caller can see partial or failed outcomes. Only a non-zero code with no config object
        // throws.
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getGlobalConfigInfo()) {
            result = response.getMsgBody().getGlobalConfigInfo();
            // Overwrites whatever retCode the host put inside the config object with the header
            // code, so the header is the single source of the result status. Zero here means
            // success.
            result.setRetCode(response.getMsgHeader().getRetCode());

        } else if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        return result;
    }

    /**
     * Set the IO latency threshold of the host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param ioLatencyThresholdInfo
     *            IO latency threshold info
     * @throws BaseException
     *             base exception
     */
    public
            void
            setIOLatency(String hostIp, String hostSessionId,
                    IoLatencyThresholdInfo ioLatencyThresholdInfo)
                    throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Write counterpart of getIoLatencyThreshold.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SET_IO_LATENCY_THRESHOLD);

        request.setIoLatencyThresholdInfo(ioLatencyThresholdInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Nothing is read from the body; success is judged only by the header code, and any other
        // code throws.
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Send ArrayConfigInfo to host system to modify a specified array config
     * information.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param arrayConfigInfo
     *            the array config Info
     * @param arrayInfo
     *            the array info
     * @return the single array config
     * @throws BaseException
     *             base exception
     */
    public ArrayConfigInfo setSingleArrayCfg(String hostIp,
            String hostSessionId, ArrayConfigInfo arrayConfigInfo,
            ArrayInfo arrayInfo) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SET_SINGLE_ARRAY_CFG);

        // Both the new config and the target array go in one request; the array selects which
        // config is changed.
        request.setArrayConfigInfo(arrayConfigInfo);
        request.setArrayInfo(arrayInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Null when the host reports success but sends no array config back.
        ArrayConfigInfo result = null;

        // Same order as setAllArrayCfg: a config object in the body wins over a non-zero return
        // code, which is then carried in the result rather than thrown.
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getArrayConfigInfo()) {
            result = response.getMsgBody().getArrayConfigInfo();
            // The header return code replaces any code inside the returned array config, so
            // callers must check it even though no exception was raised.
            result.setRetCode(response.getMsgHeader().getRetCode());

        } else if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        return result;
    }

    /**
     * Send VLUNConfigInfo to host system to modify a specified lun config
     * information.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param vLUNConfigInfo
     *            the lun config information
     * @param vlunInfo
     *            the lun info
     * @return vLUNConfigInfo the lun config information
     * @throws BaseException
     *             base exception
     */
    public VLUNConfigInfo setSingleLunCfg(String hostIp, String hostSessionId,
            VLUNConfigInfo vLUNConfigInfo, VlunInfo vlunInfo)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SET_SINGLE_LUN_CFG);

        // Both the new lun config and the target lun go in one request; the lun selects which
        // config is changed.
        request.setvLUNConfigInfo(vLUNConfigInfo);
        request.setVlunInfo(vlunInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Null when the host reports success but sends no lun config back.
        VLUNConfigInfo result = null;

        // Same order as setAllArrayCfg: a returned lun config suppresses the exception for a
        // non-zero code, which is passed on through the result instead.
        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getvLUNConfigInfo()) {
            result = response.getMsgBody().getvLUNConfigInfo();
            // The header return code replaces any code inside the returned lun config; callers
            // must check it to detect failure.
            result.setRetCode(response.getMsgHeader().getRetCode());

        } else if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        return result;

    }

    /**
     * delete physics path for host .
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param pathID
     *            physics path ID
     * @throws BaseException
     *             base exception
     */
    public void delPhysicsPath(String hostIp, String hostSessionId,
            String pathID) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Removes the path named by pathID; only the path id is filled in.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_DEL_PHYSICSPATH);

        final PhysicPathInfo physicPathInfo = new PhysicPathInfo();
        physicPathInfo.setPathId(pathID);
        request.setPhysicPathInfo(physicPathInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        // Success is judged only by the header code; any non-zero code throws.
        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Clear physics path statistic for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param pathID
     *            physics path ID
     * @throws BaseException
     *             base exception
     */
    public void clearPathStatistic(String hostIp, String hostSessionId,
            String pathID) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Resets counters for the given path only; compare clearIOCount, which takes no path.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_CLEAR_PATH_STATISTIC);

        PhysicPathInfo physicPathInfo = new PhysicPathInfo();
        physicPathInfo.setPathId(pathID);
        request.setPhysicPathInfo(physicPathInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Check physics path for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param pathId
     *            physics path ID
     * @throws BaseException
     *             base exception
     */
    public void checkPhysicsPath(String hostIp, String hostSessionId,
            String pathId) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Only the path id is sent; the outcome is reported solely through the return code.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_CHECK_PHYSICSPATH);

        final PhysicPathInfo physicPathInfo = new PhysicPathInfo();
        physicPathInfo.setPathId(pathId);
        request.setPhysicPathInfo(physicPathInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Reset physics path to normal.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param pathId
     *            physics path ID
     * @throws BaseException
     *             base exception
     */
    public void resetPhysicsPathToNormal(String hostIp, String hostSessionId,
            String pathId) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Only the path id is sent; any non-zero code throws.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_RESET_PHYSICSPATH_TO_NORMAL);

        final PhysicPathInfo physicPathInfo = new PhysicPathInfo();
        physicPathInfo.setPathId(pathId);
        request.setPhysicPathInfo(physicPathInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Clear lun config.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param vlunId
     *            lun Id
     * @param lunSN
     *            lunSN
     * @throws BaseException
     *             base exception
     */
    public void clearLunCfg(String hostIp, String hostSessionId, String vlunId,
            String lunSN) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Clears config for the lun given by id and serial number.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_CLEAR_VLUN_CFG);

        VlunInfo vLUNInfo = new VlunInfo();
        vLUNInfo.setVlunId(vlunId);
        vLUNInfo.setVlunSN(lunSN);
        request.setVlunInfo(vLUNInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Clear array config to Default.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param arrayId
     *            Array id
     * @param arraySN
     *            array SN
     * @throws BaseException
     *             base exception
     */
    public void clearArrayCfg(String hostIp, String hostSessionId,
            String arrayId, String arraySN) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Clears config for the array given by id and serial number.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_CLEAR_ARRAY_CFG);

        final ArrayInfo arrayInfo = new ArrayInfo();
        arrayInfo.setArrayId(arrayId);
        arrayInfo.setArraySN(arraySN);
        request.setArrayInfo(arrayInfo);

        final Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Clear IO count.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @throws BaseException
     *             base exception
     */
    public void clearIOCount(String hostIp, String hostSessionId)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // No payload is attached, so the clear is not limited to any path, lun or array.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_CLEAR_IO_COUNT);

        final Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Start or forbidden the physics path.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param pathId
     *            physics path ID
     * @param startOrForbidden
     *            whether the path is enabled
     * @throws BaseException
     *             base exception
     */
    public void startOrForbiddenPhysicsPath(String hostIp,
            String hostSessionId, String pathId, String startOrForbidden)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_START_FORBIDDEN_PHYSICSPATH);

        // The enable flag is passed through as given; its accepted values are decided by the host.
        PhysicPathInfo physicPathInfo = new PhysicPathInfo();
        physicPathInfo.setPathId(pathId);
        physicPathInfo.setIsEnablePath(startOrForbidden);
        request.setPhysicPathInfo(physicPathInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * Start or forbidden the controller.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param controllerInfo
     *            controller Info
     * @throws BaseException
     *             base exception
     */
    public void startOrForbiddenController(String hostIp, String hostSessionId,
            ControllerInfo controllerInfo) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // The caller's ControllerInfo is sent whole, so it must already carry both the target
        // controller and the wanted state.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_START_FORBIDDEN_CONTROLLER);

        request.setControllerInfo(controllerInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * set local or remote the controller.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param controllerInfo
     *            controller Info
     * @throws BaseException
     *             base exception
     */
    public void setLocalOrRemoteController(String hostIp,
            String hostSessionId, ControllerInfo controllerInfo)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Same payload type as startOrForbiddenController, but a different operation code; the
        // ControllerInfo carries the wanted setting.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_SET_LOCAL_REMOTE_CONTROLLER);

        request.setControllerInfo(controllerInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    /**
     * set HC mode for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param hcLUNInfo
     *            hc lun info
     * @throws BaseException
     *             base exception
     */
    public void setHcMode(String hostIp, String hostSessionId,
            HcLUNInfo hcLUNInfo) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // The hc lun info is sent as given; only the return code is checked.
        final Request request = new Request(TYPE, INTERFACE_VERSION, SET_HC_MODE);

        request.setHCLUNInfo(hcLUNInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL == response.getMsgHeader().getRetCode()) {
            return;
        }

        throw new BaseException(response.getMsgHeader().getRetCode());

    }

    // ========================================================================
    // Get Latency IO & Error IO & Summary Info
    // ========================================================================
    /**
     * get VLun Error IO for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param lunID
     *            VLun ID
     * @param lunSN
     *            VLun SN
     * @throws BaseException
     *             base exception
     */
    public List<RELIABILITYInfo> queryVLunErrorIO(String hostIp,
            String hostSessionId, String lunID, String lunSN)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Error IO for one vlun; queryErrorIO returns the host-wide summary in the same list type.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_GET_VLUN_IO_COUNT);

        final VlunInfo vlunInfo = new VlunInfo();
        vlunInfo.setVlunId(lunID);
        vlunInfo.setVlunSN(lunSN);
        request.setVlunInfo(vlunInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its list is missing.
        List<RELIABILITYInfo> vlunErrorIoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getReliabiltityInfoList()) {
            vlunErrorIoList = response.getMsgBody().getReliabiltityInfoList();
        }

        return vlunErrorIoList;
    }

    /**
     * get VLun Latency IO for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @param lunID
     *            VLun ID
     * @param lunSN
     *            VLun SN
     * @throws BaseException
     *             base exception
     */
    public List<RELIABILITYInfo> queryVLunLatencyIO(String hostIp,
            String hostSessionId, String lunID, String lunSN)
            throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // Latency IO for one vlun; queryLatencyIO gives the host-wide summary.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_GET_VLUN_IO_LATENCY);

        final VlunInfo vlunInfo = new VlunInfo();
        vlunInfo.setVlunId(lunID);
        vlunInfo.setVlunSN(lunSN);
        request.setVlunInfo(vlunInfo);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its list is missing.
        List<RELIABILITYInfo> vlunLatencyIoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getReliabiltityInfoList()) {
            vlunLatencyIoList = response.getMsgBody().getReliabiltityInfoList();
        }

        return vlunLatencyIoList;
    }

    /**
     * get Error IO Summary for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @throws BaseException
     *             base exception
     */
    public List<RELIABILITYInfo> queryErrorIO(String hostIp,
            String hostSessionId) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // No payload is attached, so this asks for the summary across the host.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_GET_IO_COUNT);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its list is missing.
        List<RELIABILITYInfo> vlunErrorIoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getReliabiltityInfoList()) {
            vlunErrorIoList = response.getMsgBody().getReliabiltityInfoList();
        }

        return vlunErrorIoList;
    }

    /**
     * get Latency IO Summary for host system.
     *
     * @param hostIp
     *            the HostSystem ip address
     * @param hostSessionId
     *            the HostSystem session id
     * @throws BaseException
     *             base exception
     */
    public List<RELIABILITYInfo> queryLatencyIO(String hostIp,
            String hostSessionId) throws BaseException {

        if (StringUtils.isBlank(hostIp) || StringUtils.isBlank(hostSessionId)) {
            LOGGER.info("The ip address or sessionId of the HostSystem is null.ip:"
                    + hostIp);
        }

        // No payload is attached, so this asks for the latency summary across the host.
        final Request request = new Request(TYPE, INTERFACE_VERSION, OPCODE_GET_IO_LATENCY);

        Response response = doConnect(hostIp, hostSessionId, request);

        if (ErrorCodeConstant.OPERATE_SUCCESSFUL != response.getMsgHeader().getRetCode()) {
            throw new BaseException(response.getMsgHeader().getRetCode());
        }

        // Null when the body or its list is missing.
        List<RELIABILITYInfo> vlunLatencyIoList = null;

        if (!isMsgBodyNull(response)
                && null != response.getMsgBody().getReliabiltityInfoList()) {
            vlunLatencyIoList = response.getMsgBody().getReliabiltityInfoList();
        }

        return vlunLatencyIoList;
    }

}
