/*
 * Wraps one int code, fixed at construction and read through getCode.
 */
package com.renteto.parents.app.pay;

public class ResultCode {
    private int code;
    public ResultCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
