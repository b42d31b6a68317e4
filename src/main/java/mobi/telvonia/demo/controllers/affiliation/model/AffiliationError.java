package mobi.telvonia.demo.controllers.affiliation.model;

/**
 * The body of a refused call (HTTP 418): the server's message for the user.
 */
public class AffiliationError {

    private String message;

    public String getMessage() {
        return message;
    }
}
