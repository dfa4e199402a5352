/*
 * Translates a one-byte code into an int error code using a fixed table filled once when the class
 * loads; any byte not in the table maps to -1.
 */
package com.taldato.bailingvideo;

import java.util.HashMap;

public class ErrorCodeMapper {

    private static HashMap<Byte, Integer> CODE_MAP = new HashMap<Byte, Integer>();

    static {
        CODE_MAP.put(Byte.MIN_VALUE, 0);
        CODE_MAP.put((byte) -126, 1002);
        CODE_MAP.put((byte) -125, 1003);
        CODE_MAP.put((byte) -127, 1001);
        CODE_MAP.put((byte) -124, 1004);
        CODE_MAP.put((byte) -80, 1005);
        CODE_MAP.put((byte) -2, 1006);
        CODE_MAP.put((byte) -123, 1007);
    }

    public static int getErrorCode(byte code) {

        return CODE_MAP.containsKey(code) ? CODE_MAP.get(code) : -1;
    }
}
