package app.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's common reply: subscription, login and coupon-usage calls answer with it, error
 * bodies are parsed into it, and the stamp calls carry it as "response". error is the text
 * "true" or "false".
 */
public class CouponResponse {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
