/*
 * Produces the signed map that ApiClient.uploadHomework posts. sign copies the input into a
 * key-sorted map, with base64 replacing each file by its content, builds the signing text, and
 * stores the result of md5 under "sign".
 */
package com.renteto.parents.api;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request map. File values become their Base64 content; then, over the keys in
 * ascending order, "k=v&" is joined (a String value as is, any other value as JSON) and
 * "key=" + key appended; "sign" is the lower-case hex MD5 of that text.
 */
public class ApiSigner {
    private static final Gson GSON = new Gson();

    /**
     * Worked example: {b=2, a="x"} with key K gives the text "a=x&b=2&key=K", because TreeMap puts
     * "a" before "b" and Gson writes the Integer 2 as 2. A "sign" entry already in the input is
     * included in the text and then overwritten. A null key makes TreeMap throw.
     */
    public static Map<String, Object> sign(Map<String, ?> params, String key) {
        Map<String, Object> signed = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            signed.put(entry.getKey(), value instanceof File ? base64((File) value) : value);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            Object value = entry.getValue();
            text.append(entry.getKey()).append('=').append(value instanceof String ? value : GSON.toJson(value)).append('&');
        }
        text.append("key=").append(key);
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String base64(File file) {
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // NO_WRAP keeps the Base64 text on one line, so the string that is signed is exactly
            // the one that is sent.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file surfaces from sign as this unchecked exception.
            throw new IllegalArgumentException("cannot read " + file, e);
        }
    }

    private static String md5(String text) {
        try {
            // getBytes with a charset name declares UnsupportedEncodingException, which is an
            // IOException; that is why IOException is caught here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with sign 1 reads the digest as unsigned, and %032x pads the result to 32
            // digits, so a digest whose first byte is 0x0a still gives text starting with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
