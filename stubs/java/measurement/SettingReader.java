// Stands in for the measurement SDK's setting reader.
package measurement;

public interface SettingReader {
    Object readSetting();
}
