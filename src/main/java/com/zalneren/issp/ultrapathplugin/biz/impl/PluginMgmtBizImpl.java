package com.zalneren.issp.ultrapathplugin.biz.impl;

import com.zalneren.issp.ultrapathplugin.biz.PluginMgmtBiz;
import com.zalneren.issp.ultrapathplugin.exception.BaseException;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogTool;
import com.zalneren.issp.ultrapathplugin.util.log.UltraPathLogToolFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

    /**
     * A single logger is shared by all instances of this class.
     */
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

    @Override
    public void register(Map<String, String> registerMap)
            throws DocumentException, IOException, BaseException {
    }

    @Override
    public void unregister(String vcServerIp, String vcPort, String vcUserName,
            String vcPass) throws BaseException {
       
    }

    /**
     * Rewrites the plugin XML in place. Every matching url element gets the same address, and
     * every privilege attribute gets the same value.
     */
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
            // With this feature set, the parser rejects any document that has a DOCTYPE
            // declaration. If the parser cannot take the feature, the method stops with "1004"
            // before reading the file.
            saxReader.setFeature(
                    "http://apache.org/xml/features/disallow-doctype-decl",
                    true);
        } catch (SAXException e) {
            LOGGER.error(e.toString() + "Set DTD failed.");
            throw new BaseException("1004");
        }
        // The whole document is read before the output stream is opened. Opening the stream
        // truncates the same file, so this order must be kept.
        Document document = saxReader.read(file);
        List<Node> list = document
                .selectNodes("/scriptConfiguration/extension/url");
        Iterator<Node> iterator = list.iterator();
        while (iterator.hasNext()) {
            // The cast holds because the path selects elements; a path with no match leaves the
            // document unchanged.
            Element element = (Element) iterator.next();
            element.setText(url.toString());
        }
        List<Node> privilegeList = document
                .selectNodes("/scriptConfiguration/extension/@privilege");
        Iterator<Node> iteratorPrivilege = privilegeList.iterator();
        while (iteratorPrivilege.hasNext()) {
            // This path selects attributes, so each node is an Attribute. The value replaces the
            // old one and is not merged with it.
            Attribute attributePrivilege = (Attribute) iteratorPrivilege.next();
            attributePrivilege.setValue(strPrivilegeList);
        }
        // Output is pretty-printed with no XML declaration line at the top.
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setSuppressDeclaration(true);
        FileOutputStream fileOutputStream = null;
        try {
            // From here on, the original file content is gone if writing fails.
            fileOutputStream = new FileOutputStream(pluginXmlPath);
        } catch (FileNotFoundException e) {
            LOGGER.error("FileNotFoundException occured while modify plug-in xml file.----Method:modifyPluginXml");
            throw new BaseException("1004");
        }
        // writeToPluginXml closes the stream on every path, so it is not closed here.
        writeToPluginXml(fileOutputStream, format, document);
    }

    /**
     * Any IOException is logged and rethrown. The stream is always closed, even when writing
     * fails.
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
     * Close errors are only logged, so the finally block still goes on to close the stream.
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
