/*
 * Bundles one of three deferred jobs into a Runnable, chosen by the constructor through mode:
 * showing a themed Snackbar, formatting a measurement log line and sampling it into persisted
 * preferences, or handing a network result to a NetworkResponseHandler. The generic fields carry
 * different values per mode, so run casts each one back by the same mapping its constructor used.
 * Nothing happens until run is called.
 */
package image.effects;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.ProcessUtils;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzpo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.util2.NetworkResponseHandler;
import app.util2.PersistedConfig;

import hd.uhd.wallpapers.best.quality.R;

import java.io.IOException;
import java.util.Map;

public final class TaskRunnable implements Runnable {

	/**
	 * Each slot is shared between modes. For example, source holds the view, the logger or the
	 * headers, and duration holds the Snackbar length, the log level or the response code.
	 */
	public final Object      source;
	public final int         duration;
	public final String      tag;
	public final Object      host;
	public final Object      payload;
	public final Object      extra;
	public final int         mode;

	/** A task that shows a Snackbar with the specified text and, if both are given, an action. */
	public TaskRunnable(int duration, Activity activity, View.OnClickListener listener, View view,
	                    String action, String text) {
		this.mode = 0;
		this.host = activity;
		this.tag = action;
		this.extra = listener;
		this.source = view;
		this.payload = text;
		this.duration = duration;
	}

	/** A task that logs the specified info */
	public TaskRunnable(zzgt logger, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
		// The level later indexes a nine-character table in run, so it must lie between 0 and 8.
		this.mode = 1;
		this.duration = level;
		this.tag = message;
		this.host = firstArg;
		this.payload = secondArg;
		this.extra = thirdArg;
		this.source = logger;
	}

   /** A task that passes a network result to the handler. */
   public TaskRunnable(String tag, NetworkResponseHandler server, int code, IOException exception,
                byte[] response, Map headers) {

      this.mode = 2;
      // A null handler fails here at construction rather than later inside run.
      Preconditions.checkNotNull(server);
      this.host = server;
      this.duration = code;
      this.payload = exception;
      this.extra = response;
      this.tag = tag;
      this.source = headers;

   }

   @Override
   public void run() {

		// Mode is final and only ever 0, 1 or 2, so only the network constructor reaches the
		// default branch.
		switch (mode) {
			case 0:
				int duration      = this.duration;
				String text       = (String) payload;
				View view         = (View) source;
				View.OnClickListener listener = (View.OnClickListener) extra;

				final TypedValue ctx = new TypedValue();
				final Resources.Theme theme = ((Activity) host).getTheme();

				// The same TypedValue serves both lookups, so each color is copied out of data
				// before the next resolve overwrites it.
				theme.resolveAttribute(R.attr.colorPrimaryCopy, ctx, true);
				int actionColor    = ctx.data;

				theme.resolveAttribute(R.attr.textColor, ctx, true);
				int barColor       = ctx.data;

				String action;

				// A tinted action button is added only when both the label and the listener are
				// present. Otherwise the plain bar below gets the same coloring.
				if ((action = tag) != null && listener != null) {

					final Snackbar snackbar       = Snackbar.make(view, text, duration);
					final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();


					snackbar.setAction(action, listener);

					((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(actionColor);

					snackbarLayout.setBackgroundTintList(
						ColorStateList.valueOf(barColor)
					);
					((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(actionColor);


					snackbar.show();

				   return;
				}

				final Snackbar snackbar       = Snackbar.make(view, text, duration);
				final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

				((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(actionColor);

				snackbarLayout.setBackgroundTintList(
					ColorStateList.valueOf(barColor)
				);
				((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(actionColor);

				snackbar.show();

				return;
			case 1:
				zzgt logger = (zzgt) source;
				PersistedConfig persistedConfig = ((zzib) logger.a).e;

				zzib.j(persistedConfig);
				// Priority 6 is Log.ERROR. The line is dropped, not persisted, while the config
				// isn't initialized.
				if (!persistedConfig.initialized) {
					Log.println(6, logger.I(),
						"Persisted config not initialized. Not logging error/warn");
					return;
				}

				// A zero marker means the process check hasn't run yet. The result is cached in
				// logger.c as 'C' when the process name matches the app's (or can't be checked)
				// and 'c' otherwise.
				if (logger.c == 0) {
					zzal processInfo = ((zzib) logger.a).d;

					// Lazily determines whether this runs in the app's main process.
					if (processInfo.e == null) {
						// The second null check inside the lock stops two threads from both
						// computing the result and logging the warning.
						synchronized (processInfo) {
							if (processInfo.e == null) {
								zzib owner = (zzib) processInfo.a;
								ApplicationInfo applicationInfo = owner.a.getApplicationInfo();
								String processName = ProcessUtils.getMyProcessName();

								if (applicationInfo != null) {
									String appProcessName = applicationInfo.processName;
									processInfo.e = appProcessName != null && appProcessName.equals(processName);
								}

								// Without application info the process is treated as the main one,
								// and a warning is logged.
								if (processInfo.e == null) {
									processInfo.e = Boolean.TRUE;
									zzgt ownerLogger = owner.f;
									zzib.l(ownerLogger);
									ownerLogger.f.a("My process not in the list of running processes");
								}
							}
						}
					}

					logger.c = processInfo.e ? 'C' : 'c';
				}

				if (logger.d < 0L) {
					((zzib) logger.a).d.D();
					logger.d = 130000L;
				}

				int i = this.duration;
				// A level outside 0 to 8 throws StringIndexOutOfBoundsException here.
				char c       = "01VDIWEA?".charAt(i);
				char log     = logger.c;
				long millis  = logger.d;
				String _args = zzgt.J(true, tag, host, payload, extra);
				// The line joins "2", the level character, the process marker, the millis value, a
				// colon and the arguments. With marker 'C' and millis 130000, the line reads "2",
				// then the level character, then "C130000:" and the arguments.
				String sb    = new StringBuilder(String.valueOf(c).length() + 1 +
					String.valueOf(log).length() + String.valueOf(millis).length() + 1 +
					_args.length()).append("2").append(c).append(log).append(millis).append(":")
								.append(_args).toString();

				// Lines over 1024 characters are cut to their first 1024.
				if (sb.length() > 1024) {
					sb = sb.substring(0, 1024);
				}

				final zzhe errorLog = persistedConfig.errorLog;

				if (errorLog != null) {
					final String c_name   = errorLog.c;
					final PersistedConfig preferences = errorLog.e;

					preferences.ensureReady();

					if (errorLog.e.getPreferences().getLong(errorLog.a, 0L) == 0L) {
						errorLog.a();
					}

					String _sb       = (sb == null) ? "" : sb;
					final String key = errorLog.b;
					long l           = preferences.getPreferences().getLong(key, 0L);

					// The first entry is stored unconditionally, and the count starts at 1.
					if (l <= 0L) {

						final SharedPreferences.Editor edit = preferences.getPreferences().edit();

						edit.putString(c_name, _sb);
						edit.putLong(key, 1L);
						edit.apply();
						return;
					}

					zzpo random = preferences.owner.i;

					zzib.j(random);

					// Replaces the stored entry with probability 1 / (count + 1).
					long nextLong = random.w0().nextLong() & 0x7fffffffffffffffL;
					// With a stored count of 3, j is 4 and k is Long.MAX_VALUE / 4, so the masked
					// non-negative random value falls below k about once in four runs.
					long j        = l + 1L;
					long k        = Long.MAX_VALUE / j;

					final SharedPreferences.Editor editor = preferences.getPreferences().edit();

					if (nextLong < k) {
						editor.putString(c_name, _sb);
					}

					// The count grows even when the stored line is kept.
					editor.putLong(key, j);
					editor.apply();

				}

				return;
			default:

				// For mode 2, payload holds the IOException, extra the response bytes and source
				// the headers map.
				NetworkResponseHandler server      = (NetworkResponseHandler) host;
				server.handleResponse(tag, this.duration, (Throwable) payload, (byte[]) extra, (Map) source);

		}



	}
}
