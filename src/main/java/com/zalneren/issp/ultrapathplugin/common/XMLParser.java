package com.zalneren.issp.ultrapathplugin.common;

import com.zalneren.issp.ultrapathplugin.connection.Request;
import com.zalneren.issp.ultrapathplugin.connection.Response;

/**
 * Turns requests into the XML sent to the host, and the host's reply XML into a Response, both
 * with the shared XStream of XStreamFactory.
 */
public final class XMLParser {

    private XMLParser() {
    }

    public static String parseRequest(Request request) {
        // Shared with parseResponse, so both directions use the same aliases.
        return XStreamFactory.getInstance().toXML(request);
    }

    public static Response parseResponse(String xmlResponse) {
        // The cast fails unless the root element maps to Response, that is UltraPath.
        return (Response) XStreamFactory.getInstance().fromXML(xmlResponse);
    }
}
