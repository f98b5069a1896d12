/*
 * Checks adaptConvert on both sides of a unit step, over several steps, upward from GB, downward
 * below one, and at zero.
 */
package com.zalneren.issp.ultrapathplugin.util;

import static org.junit.Assert.assertEquals;

import com.zalneren.issp.ultrapathplugin.util.UltraPathUnit.DataUnit;

import org.junit.Test;

public class UltraPathUnitTest {

    @Test
    public void picksTheLargestUnitThatKeepsTheValueAtOneOrMore() {
        assertEquals("1023.00 Byte", UltraPathUnit.adaptConvert(1023D, DataUnit.Byte));
        assertEquals("1.00 KB", UltraPathUnit.adaptConvert(1024D, DataUnit.Byte));
        // 1610612736 is 1.5 times 1024 cubed, so three divisions give 1.50 GB.
        assertEquals("1.50 GB", UltraPathUnit.adaptConvert(1610612736D, DataUnit.Byte));
        assertEquals("2.00 TB", UltraPathUnit.adaptConvert(2048D, DataUnit.GB));
        // 0.5 is below one, so one multiplication gives 512.00 MB.
        assertEquals("512.00 MB", UltraPathUnit.adaptConvert(0.5D, DataUnit.GB));
        assertEquals("0.00 Byte", UltraPathUnit.adaptConvert(0D, DataUnit.Byte));
    }
}
