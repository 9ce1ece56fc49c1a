package org.chromium.net;

import android.util.Log;

import hb.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

/** Reads {@link JSONObject} directly from {@link File}. */
public final class CachedSettingsIo implements FileChannelProvider {

  public final File a;

  public CachedSettingsIo(File a) {
    this.a = a;
  }

  public CachedSettingsIo(nb.FileStore directoryHolder) {
    a =
        new File((File) directoryHolder.c, "com.crashlytics.settings.json");
  }

  /**
   * Returns null both when the file is absent and when reading or parsing fails. The caller cannot
   * tell the two apart.
   */
  public JSONObject a() {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

    FileInputStream fileStream = null;

    try {
      if (a.exists()) {
        fileStream = new FileInputStream(a);

        String settingsString = CommonUtils.i(fileStream);

        return new JSONObject(settingsString);
      } else {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        return null;
      }
    } catch (Exception ex) {
      return null;
    } finally {
      // The finally block runs on every path, including the null returns, and fileStream may still
      // be null.
      CommonUtils.b(fileStream);
    }
  }

  @Override
  public FileChannel c() throws FileNotFoundException {
    FileInputStream fileInputStream = new FileInputStream(a);
    return fileInputStream.getChannel();
  }
}
