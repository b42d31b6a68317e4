package mobi.telvonia.demo.controllers.stamps.details.events;

/**
 * A stamp code the user typed or scanned; the stamp card sends it to campaign/stamp/add/code.
 */
public class CodeScannedEvent {

    private final String code;

    public CodeScannedEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
