/*
 * Loads cached settings as JSON from one fixed file and can also open that file as a FileChannel.
 * readCachedSettings turns a missing, unreadable or malformed file into null. getChannel opens the
 * file fresh on each call.
 */
package org.chromium.net;

import hb.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

/** Reads {@link JSONObject} directly from {@link File}. */
public final class CachedSettingsIo implements FileChannelProvider {

  public final File settingsFile;

  public CachedSettingsIo(File settingsFile) {
    this.settingsFile = settingsFile;
  }

  public CachedSettingsIo(nb.FileStore directoryHolder) {
    settingsFile =
        new File(directoryHolder.filesDir, "com.crashlytics.settings.json");
  }

  public JSONObject readCachedSettings() {
    FileInputStream fileStream = null;

    try {
      if (settingsFile.exists()) {
        fileStream = new FileInputStream(settingsFile);

        String settingsString = CommonUtils.streamToString(fileStream);

        return new JSONObject(settingsString);
      } else {
        return null;
      }
    } catch (Exception ex) {
      // Read and parse failures give null, just as a missing file does.
      return null;
    } finally {
      CommonUtils.closeOrLog(fileStream);
    }
  }

  @Override
  public FileChannel getChannel() throws FileNotFoundException {
    // Unlike readCachedSettings, this throws FileNotFoundException when the file is absent.
    // Closing the returned channel is left to the caller.
    FileInputStream fileInputStream = new FileInputStream(settingsFile);
    return fileInputStream.getChannel();
  }
}
