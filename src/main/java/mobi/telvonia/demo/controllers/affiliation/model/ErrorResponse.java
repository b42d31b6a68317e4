package mobi.telvonia.demo.controllers.affiliation.model;

/**
 * The body of a refused request (HTTP 418): a message meant for the user.
 */
public class ErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
