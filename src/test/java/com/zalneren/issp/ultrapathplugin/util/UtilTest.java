/*
 * Checks three Util helpers: the vCenter user name check on a request, the configured log tool
 * type, and running a command.
 */
package com.zalneren.issp.ultrapathplugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilTest {

    @Test
    public void vCenterUserNameWithAForbiddenCharacterIsRefusedAcrossLines() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("vcusername", "administrator@vsphere.local");
        assertTrue(Util.checkVcNameCheck(request));
        // A name containing a line break and markup must be refused.
        request.setParameter("vcusername", "administrator\n<b>");
        assertFalse(Util.checkVcNameCheck(request));
    }

    @Test
    public void everyCallGetsTheConfiguredLogToolType() {
        assertEquals("commons-logging", Util.getLogToolTypeByProperties(new AtomicBoolean(true)));
        // Each call gets a fresh flag, and both calls must give the same type.
        assertEquals("commons-logging", Util.getLogToolTypeByProperties(new AtomicBoolean(true)));
    }

    @Test
    public void aCommandThatCannotStartIsAnError() {
        // A command that cannot start surfaces as an IOException.
        assertThrows(IOException.class, () -> Util.executeWithResultInfo("no-such-command-of-the-plug-in"));
    }
}
