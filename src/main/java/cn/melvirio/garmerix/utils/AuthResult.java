/*
 * Reads the status and the result code out of an authorization answer map. The result string is
 * split on "&", and the value after "result_code=" is kept, with its double quotes removed when
 * asked.
 */
package cn.melvirio.garmerix.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map that Alipay's auth answers: resultStatus, and in result the "&"-joined fields of which
 * result_code (200 granted) is read; removeBrackets strips the quotes around the values.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // With a null map, or with no result text, the fields stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For example "a=1&result_code=\"9\"" gives "\"9\"", or 9 when removeBrackets is set; if
        // several fields match, the last one wins.
        for (String field : result.split("&")) {
            if (field.startsWith("result_code=")) {
                resultCode = field.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
