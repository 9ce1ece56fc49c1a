// Unidentified library owner of a refresh that app.tasks2.DispatchTask 5 runs on the next loop.
package settings;

public interface SettingsHolder {
    void refresh();
}
