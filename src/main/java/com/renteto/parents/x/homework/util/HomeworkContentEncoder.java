package com.renteto.parents.x.homework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The answer text travels URL-encoded (UTF-8), so emoji and line breaks reach the server intact. */
public class HomeworkContentEncoder {
    public static String encode(String content) {
        try {
            return content == null ? "" : URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
