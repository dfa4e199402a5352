package com.renteto.parents.x.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void birthdayPatternRoundTrips() {
        Date birthday = DateUtils.parse("2012-03-04", DateUtils.Pattern.yyyy_MM_dd);
        assertEquals("2012-03-04", DateUtils.format(birthday, DateUtils.Pattern.yyyy_MM_dd));
    }

    @Test
    public void messageTimeDropsSeconds() {
        long created = DateUtils.parse("2020-05-06 07:08:09", "yyyy-MM-dd HH:mm:ss").longValue();
        assertEquals("2020-05-06 07:08", DateUtils.format(created, "yyyy-MM-dd HH:mm"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unparsableBirthdayThrows() {
        DateUtils.parse("", DateUtils.Pattern.yyyy_MM_dd);
    }
}
