package mobi.telvonia.demo.controllers.affiliation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body (HTTP 418): the message meant for the user.
 */
public class ErrorResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * A body without a message gives an empty text, so the message can always be shown.
     */
    public void validate() {
        if (message == null) {
            message = "";
        }
    }
}
