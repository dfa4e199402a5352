package com.renteto.parents.x.utils;

/** Shared codes: the default city, order types and the verification choice of an order. */
public final class CityCodes {
    /** Background of the status-bar placeholders (R.color.themeColor). */
    public static final int themeColor = 0xFFF48120;

    private CityCodes() {
    }

    /** Fallbacks handed to CampusManager while no city is chosen: empty code and name. */
    public enum CityType {
        DEFAULT("", "");

        private final String code;
        private final String name;

        CityType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** order_type of a sub-order. */
    public enum OrderType {
        CourseType(1), OtoType(2), RollingType(3);

        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether an order is submitted with the server's verification step ("1") or without ("0"). */
    public enum VerifyType {
        Verification("1"), NonVerification("0");

        private final String value;

        VerifyType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
