package com.zalneren.issp.ultrapathplugin.common;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The pages send the vSphere objectId as a path variable, URI-encoded once more than the path
 * itself, so that characters such as ':' and '/' survive; this undoes that encoding.
 */
public final class ObjectIdUtil {

    private ObjectIdUtil() {
    }

    public static String decodePathVariable(String encodedObjectId) {
        // One decoding step, e.g. "urn%3Avmomi%3AHostSystem" gives "urn:vmomi:HostSystem"; a '+'
        // turns into a space.
        return URLDecoder.decode(encodedObjectId, StandardCharsets.UTF_8);
    }
}
