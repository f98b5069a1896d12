package com.zalneren.issp.ultrapathplugin.util;

import java.util.Locale;

/**
 * Capacity units, and the text of a capacity in the largest unit that keeps it at 1 or more.
 */
public final class UltraPathUnit {

    private static final double STEP = 1024D;

    /**
     * Units from the smallest up, each 1024 times the one before.
     */
    public enum DataUnit {
        Byte, KB, MB, GB, TB, PB
    }

    private UltraPathUnit() {
    }

    /**
     * @param value capacity in the given unit
     * @param unit  unit of the value
     * @return the capacity in the largest fitting unit with two decimals, e.g. "1.50 GB"
     */
    public static String adaptConvert(Double value, DataUnit unit) {
        // Unboxing: a null value throws a NullPointerException.
        double amount = value;
        int index = unit.ordinal();
        DataUnit[] units = DataUnit.values();
        // Up while 1024 or more, stopping at PB: 1610612736 Byte goes via 1572864 KB and 1536 MB
        // to 1.50 GB.
        while (Math.abs(amount) >= STEP && index < units.length - 1) {
            amount /= STEP;
            index++;
        }
        // Down while below 1, e.g. 0.5 GB to 512 MB; zero keeps its unit.
        while (amount != 0 && Math.abs(amount) < 1 && index > 0) {
            amount *= STEP;
            index--;
        }
        // Locale.ROOT keeps '.' as the decimal point whatever the default locale.
        return String.format(Locale.ROOT, "%.2f %s", amount, units[index]);
    }
}
