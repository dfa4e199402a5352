/*
 * Pins down ScreenUtils2.isPhoneNumber on five inputs: only the eleven-digit string starting with
 * 1 passes, while ten digits, a leading 2, a letter or null each fail without throwing.
 */
package com.renteto.parents.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenUtils2Test {
    @Test
    public void loginAcceptsElevenDigitMobileNumbersOnly() {
        assertTrue(ScreenUtils2.isPhoneNumber("13800000001"));
        assertFalse(ScreenUtils2.isPhoneNumber("1380000000"));
        assertFalse(ScreenUtils2.isPhoneNumber("23800000001"));
        assertFalse(ScreenUtils2.isPhoneNumber("1380000000a"));
        assertFalse(ScreenUtils2.isPhoneNumber(null));
    }
}
