package com.renteto.parents.api.response;

import java.io.Serializable;

/** Fields every reply carries; each response class adds its own typed {@code result}. */
public class BaseResponse implements Serializable {
    /** true when the call succeeded; code then names the outcome, code_msg / code_user_msg explain a failure. */
    public boolean status;
    public String code;
    public String code_msg;
    public String code_user_msg;
}
