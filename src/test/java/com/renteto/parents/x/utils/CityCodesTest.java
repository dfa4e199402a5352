package com.renteto.parents.x.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CityCodesTest {
    @Test
    public void defaultCityIsEmptySoNoCityCountsAsNotConfigured() {
        assertEquals("", CityCodes.CityType.DEFAULT.getCode());
        assertEquals("", CityCodes.CityType.DEFAULT.getName());
    }

    @Test
    public void orderTypesAreDistinct() {
        assertNotEquals(CityCodes.OrderType.OtoType.getValue(), CityCodes.OrderType.RollingType.getValue());
        assertNotEquals(CityCodes.OrderType.CourseType.getValue(), CityCodes.OrderType.OtoType.getValue());
        assertNotEquals(CityCodes.OrderType.CourseType.getValue(), CityCodes.OrderType.RollingType.getValue());
    }

    @Test
    public void listSizeIsNullSafe() {
        List<String> none = null;
        assertEquals(0, ListUtils.size(none));
        assertEquals(2, ListUtils.size(Arrays.asList("a", "b")));
    }
}
