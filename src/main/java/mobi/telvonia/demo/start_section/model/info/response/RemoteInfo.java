package mobi.telvonia.demo.start_section.model.info.response;

import java.util.List;

import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.start_section.data.model.app.AppLang;

/**
 * The answer to app/info: the app's configuration and its languages.
 */
public class RemoteInfo {

    private AppInfo info;
    private List<AppLang> languages;

    public AppInfo getInfo() {
        return info;
    }

    public List<AppLang> getLanguages() {
        return languages;
    }
}
