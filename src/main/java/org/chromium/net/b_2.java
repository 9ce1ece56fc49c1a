package org.chromium.net;

import android.util.Log;

import hb.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

/** Reads {@link JSONObject} directly from {@link File}. */
public final class b_2 implements d_2 {

  public final File a;

  public b_2(File a) {
    this.a = a;
  }

  public b_2(nb.c_2 directoryHolder) {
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

        String settingsString = g_2.i(fileStream);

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
      g_2.b(fileStream);
    }
  }

  @Override
  public FileChannel c() throws FileNotFoundException {
    FileInputStream fileInputStream = new FileInputStream(a);
    return fileInputStream.getChannel();
  }
}
