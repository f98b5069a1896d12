/*
 * Checks that decodePathVariable undoes URLEncoder's encoding of a host objectId, in which each
 * colon becomes %3A while the hyphens stay, so the decoded value equals the original.
 */
package com.zalneren.issp.ultrapathplugin.common;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ObjectIdUtilTest {

    @Test
    public void undoesThePagesEncodingOfAHostObjectId() {
        String objectId = "urn:vmomi:HostSystem:host-10:6f1c2d3e-4a5b-46c7-8d9e-0a1b2c3d4e5f";
        String encoded = URLEncoder.encode(objectId, StandardCharsets.UTF_8);
        assertEquals("urn%3Avmomi%3AHostSystem%3Ahost-10%3A6f1c2d3e-4a5b-46c7-8d9e-0a1b2c3d4e5f", encoded);
        assertEquals(objectId, ObjectIdUtil.decodePathVariable(encoded));
    }
}
