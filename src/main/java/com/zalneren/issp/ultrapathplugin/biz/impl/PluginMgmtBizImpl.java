/*
 * Registers and unregisters the plug-in as a vCenter extension through the vSphere web-service
 * API, and rewrites the plug-in's XML descriptor. register and unregister follow the same sequence
 * on a fresh port. First, login points the port at the SDK endpoint, keeps the session, fetches
 * the service content and logs in. Next, the extension manager is checked for PLUGIN_KEY and the
 * extension is added or removed; logout runs in finally. modifyPluginXml parses the descriptor
 * with DOCTYPEs refused, sets each extension url and privilege attribute, and writes the file back
 * pretty-printed.
 */
package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.PluginMgmtBiz;
import com.zalneren.issp.ultrapathplugin.common.UltraPathConstant;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.exception.ErrorCodeConstant;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;
import com.vmware.vim25.Description;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.springframework.stereotype.Component;
import org.xml.sax.SAXException;

/**
 * <产品名称：存储基础软件 ISSP>. <功能描述：对应用层提供插件公共业务接口委托类>
 * 
 * 
 */

@Component("pluginMgmtBiz")
public class PluginMgmtBizImpl implements PluginMgmtBiz {

    private static final UltraPathLogTool LOGGER = UltraPathLogToolFactory
            .getUltraPathLog(PluginMgmtBizImpl.class);

    private String createLoginUrl(String ip, String port) {
        if (StringUtils.isBlank(ip) || StringUtils.isBlank(port)) {
            return null;
        }
        StringBuffer url = new StringBuffer();
        url.append("https://");
        url.append(ip);
        url.append(":");
        url.append(port);
        url.append("/sdk");
        return url.toString();
    }

    /**
     * Registers the plug-in with the vCenter that registerMap names: vcserverip, vcport,
     * vcusername, password, and pluginurl, the address vCenter gives clients for the plug-in.
     */
    @Override
    public void register(Map<String, String> registerMap)
            throws DocumentException, IOException, BaseException {
        // Each call gets a new port, so it has its own endpoint setting and session. login sits
        // outside the try, so a failed login skips logout; there is no session to close then.
        VimPortType vimPort = new VimService().getVimPort();
        ServiceContent content = login(vimPort, registerMap.get("vcserverip"), registerMap.get("vcport"),
                registerMap.get("vcusername"), registerMap.get("password"));
        try {
            // Registering twice is refused. An existing extension under PLUGIN_KEY gives
            // ERROR_REGISTER_EXIST instead of being overwritten. The catch below does not cover
            // BaseException, so this error reaches the caller after logout.
            if (null != vimPort.findExtension(content.getExtensionManager(), UltraPathConstant.PLUGIN_KEY)) {
                throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_EXIST);
            }
            // The same Description labels both the extension and its client entry, and both carry
            // PLUGIN_VERSION_PROJECT and the company name, so the two entries agree.
            Description description = new Description();
            description.setLabel(UltraPathConstant.PLUGIN_DESC_LABEL);
            description.setSummary(UltraPathConstant.PLUGIN_DESC);
            ExtensionClientInfo client = new ExtensionClientInfo();
            client.setVersion(VersionInfo.PLUGIN_VERSION_PROJECT);
            client.setDescription(description);
            client.setCompany(UltraPathConstant.PLUGIN_COMPANY_NAME);
            client.setType(UltraPathConstant.PLUGIN_EXTENSIONTYPE);
            // pluginurl is the only value in the extension that comes from the request; the key,
            // version, company, type and description are constants.
            client.setUrl(registerMap.get("pluginurl"));
            Extension extension = new Extension();
            extension.setKey(UltraPathConstant.PLUGIN_KEY);
            extension.setCompany(UltraPathConstant.PLUGIN_COMPANY_NAME);
            extension.setVersion(VersionInfo.PLUGIN_VERSION_PROJECT);
            extension.setDescription(description);
            extension.getClient().add(client);
            vimPort.registerExtension(content.getExtensionManager(), extension);
            LOGGER.info("UserID: " + registerMap.get("vcusername") + ",register plug-in success.----Method:register");
        } catch (RuntimeFaultFaultMsg | WebServiceException e) {
            LOGGER.error("Exception occured while register plug-in.----Method:register");
            throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_INTERNAL_ERROR);
        } finally {
            logout(vimPort, content);
        }
    }

    @Override
    public void unregister(String vcServerIp, String vcPort, String vcUserName,
            String vcPass) throws BaseException {
        VimPortType vimPort = new VimService().getVimPort();
        ServiceContent content = login(vimPort, vcServerIp, vcPort, vcUserName, vcPass);
        try {
            // Mirror of register's check: removing a key that vCenter does not hold gives
            // ERROR_REGISTER_NOT_EXIST, which passes out after logout.
            if (null == vimPort.findExtension(content.getExtensionManager(), UltraPathConstant.PLUGIN_KEY)) {
                throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_NOT_EXIST);
            }
            vimPort.unregisterExtension(content.getExtensionManager(), UltraPathConstant.PLUGIN_KEY);
            LOGGER.info("UserID: " + vcUserName + ",unregister plug-in success.----Method:unregister");
        } catch (RuntimeFaultFaultMsg | WebServiceException e) {
            LOGGER.error("Exception occured while unregister plug-in.----Method:unregister");
            throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_INTERNAL_ERROR);
        } finally {
            logout(vimPort, content);
        }
    }

    /**
     * Logs the port in to the vCenter at createLoginUrl(ip, port) and gives its service content; a
     * failed login gives "1002".
     */
    private ServiceContent login(VimPortType vimPort, String ip, String port, String userName, String password)
            throws BaseException {
        ((BindingProvider) vimPort).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                createLoginUrl(ip, port));
        ((BindingProvider) vimPort).getRequestContext().put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);
        try {
            // Retrieving the service content needs only the fixed ServiceInstance reference. It
            // supplies the session manager used here for login and later by logout.
            ServiceContent content = vimPort.retrieveServiceContent(getServiceInstance());
            // The null is the locale argument, so the server's default locale applies.
            vimPort.login(content.getSessionManager(), userName, password, null);
            return content;
        } catch (InvalidLoginFaultMsg | RuntimeFaultFaultMsg | WebServiceException e) {
            LOGGER.error("Exception occured while login vCenter.----Method:login");
            throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_LOGIN_FAILED);
        }
    }

    /**
     * Remote and transport faults during logout are only logged, so they do not replace the
     * outcome of the register or unregister call that runs this from finally.
     */
    private void logout(VimPortType vimPort, ServiceContent content) {
        try {
            vimPort.logout(content.getSessionManager());
        } catch (RuntimeFaultFaultMsg | WebServiceException e) {
            LOGGER.error("Exception occured while logout vCenter.----Method:logout");
        }
    }

    /**
     * vCenter exposes its root object under type and value "ServiceInstance", so this hand-built
     * reference is enough to start a session.
     */
    private static ManagedObjectReference getServiceInstance() {
        ManagedObjectReference serviceInstance = new ManagedObjectReference();
        serviceInstance.setType("ServiceInstance");
        serviceInstance.setValue("ServiceInstance");
        return serviceInstance;
    }

    public void modifyPluginXml(String pluginXmlPath, String hostIp,
            String vcWebServerPort, String strPrivilegeList)
            throws DocumentException, IOException, BaseException {
        StringBuffer url = new StringBuffer();
        url.append("https://");
        url.append(hostIp);
        url.append(":");
        url.append(vcWebServerPort);
        url.append("/ultrapathplugin/index");
        File file = new File(pluginXmlPath);
        SAXReader saxReader = new SAXReader();
        try {
            // Refusing DOCTYPE declarations stops the parser from loading DTDs or external
            // entities named in the file. If the parser cannot set the feature, the method stops
            // before reading anything.
            saxReader.setFeature(
                    "http://apache.org/xml/features/disallow-doctype-decl",
                    true);
        } catch (SAXException e) {
            LOGGER.error(e.toString() + "Set DTD failed.");
            throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_INTERNAL_ERROR);
        }
        // The file is parsed before it is opened for writing, so a read failure leaves the
        // original file unchanged.
        Document document = saxReader.read(file);
        List<Node> list = document
                .selectNodes("/scriptConfiguration/extension/url");
        Iterator<Node> iterator = list.iterator();
        // If no element matches, nothing changes and no error is raised; the cast assumes the
        // XPath selects elements only.
        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            element.setText(url.toString());
        }
        List<Node> privilegeList = document
                .selectNodes("/scriptConfiguration/extension/@privilege");
        Iterator<Node> iteratorPrivilege = privilegeList.iterator();
        while (iteratorPrivilege.hasNext()) {
            Attribute attributePrivilege = (Attribute) iteratorPrivilege.next();
            attributePrivilege.setValue(strPrivilegeList);
        }
        // The XML declaration is suppressed, so the written file starts directly at the root
        // element.
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setSuppressDeclaration(true);
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream truncates the file, so from here on an interrupted write can
            // leave it partly written.
            fileOutputStream = new FileOutputStream(pluginXmlPath);
        } catch (FileNotFoundException e) {
            LOGGER.error("FileNotFoundException occured while modify plug-in xml file.----Method:modifyPluginXml");
            throw new BaseException(ErrorCodeConstant.ERROR_REGISTER_INTERNAL_ERROR);
        }
        writeToPluginXml(fileOutputStream, format, document);
    }

    /**
     * Closes both the writer and the stream, and logs then rethrows write errors, so
     * modifyPluginXml's caller sees the IOException.
     */
    private void writeToPluginXml(FileOutputStream fos, OutputFormat format,
            Document document) throws IOException {
        XMLWriter writer = null;
        try {
            writer = new XMLWriter(fos, format);
            writer.write(document);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("UnsupportedEncodingException occured while modify plug-in xml file.----writeToPluginXml");
            throw e;
        } catch (IOException e) {
            LOGGER.error("IOException occured while modify plug-in xml file.----writeToPluginXml");
            throw e;
        } finally {
            // the writer buffers its output, so it is flushed and closed before the stream
            closeWriter(writer);
            if (null != fos) {
                fos.close();
            }
        }
    }

    /**
     * Close errors are logged and swallowed, so the stream close that follows in the caller's
     * finally still runs.
     */
    private void closeWriter(XMLWriter writer) {
        if (null != writer) {
            try {
                writer.close();
            } catch (IOException e) {
                LOGGER.error("IOException occured while close writer.----writeToPluginXml");
            }
        }
    }

}
