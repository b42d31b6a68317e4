package mobi.telvonia.demo.start_section.data.model.app;

import java.util.Objects;

/**
 * One of the app's languages from app/info: its code ("pl", "en") is sent as "lang" in requests.
 */
public class AppLang {

    private String code;
    private String name;

    public AppLang() {
    }

    public AppLang(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppLang && Objects.equals(code, ((AppLang) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
