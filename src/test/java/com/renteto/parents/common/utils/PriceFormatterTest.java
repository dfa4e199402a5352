package com.renteto.parents.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {
    @Test
    public void formatsTwoDecimalsHalfUp() {
        assertEquals("12.50", PriceFormatter.format("12.5", PriceFormatter.DecimalPlaces.BIT_2));
        assertEquals("0.13", PriceFormatter.format("0.125", PriceFormatter.DecimalPlaces.BIT_2));
    }

    @Test
    public void emptyOrBadAmountIsZero() {
        assertEquals(0.0, PriceFormatter.toDouble(null), 0);
        assertEquals(0f, PriceFormatter.parse("abc"), 0);
        assertEquals("0.00", PriceFormatter.format("", PriceFormatter.DecimalPlaces.BIT_2));
    }

    @Test
    public void amountsSumAsFloats() {
        assertEquals(150.5f, PriceFormatter.parse("100.0") + PriceFormatter.parse("50.5"), 0);
    }

    @Test
    public void scoresBecomeStarCounts() {
        assertEquals(4, PriceFormatter.toInt("4"));
        assertEquals(4, PriceFormatter.toInt("4.0"));
    }

    @Test
    public void timeLengthDropsTrailingZeros() {
        assertEquals("12.5", PriceFormatter.formatTimeLength("12.50"));
        assertEquals("3", PriceFormatter.formatTimeLength("3.00"));
        assertEquals("0", PriceFormatter.formatTimeLength(null));
    }
}
