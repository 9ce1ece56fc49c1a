// Stand-in for PRDownloader: DownloadRequest, one HTTP download into dirPath/fileName (via a .temp file renamed at the end).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Each start runs a fresh transfer that rewrites any .temp file from its first byte, and ids are
 * handed out in start order. The library instead resumes a partial file with a Range request and
 * derives the id from url, dirPath and fileName, so the same file keeps its id.
 */
public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DownloadRequestBuilder options;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private OnDownloadListener onDownloadListener;
    /**
     * Only QUEUED, RUNNING, CANCELLED, COMPLETED and FAILED are ever set here; with no pause or
     * resume, PAUSED never occurs, unlike the library.
     */
    private volatile Status status = Status.QUEUED;
    private volatile boolean cancelled;
    private int downloadId;

    DownloadRequest(DownloadRequestBuilder options) {
        this.options = options;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public String getUrl() {
        return options.url;
    }

    public String getDirPath() {
        return options.dirPath;
    }

    public String getFileName() {
        return options.fileName;
    }

    public Object getTag() {
        return options.tag;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    /** Starts the download on a worker thread and returns its id; the listener is told on the main thread. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        downloadId = PRDownloader.register(this);
        PRDownloader.execute(this::run);
        return downloadId;
    }

    /** Stops the download, deletes its partial file and tells the cancel listener. */
    public void cancel() {
        if (cancelled || status == Status.COMPLETED || status == Status.FAILED) {
            return;
        }
        cancelled = true;
        status = Status.CANCELLED;
        PRDownloader.finish(downloadId);
        tempFile().delete();
        MAIN.post(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    private File tempFile() {
        return new File(options.dirPath, options.fileName + ".temp");
    }

    private void run() {
        if (cancelled) {
            return;
        }
        status = Status.RUNNING;
        File temp = tempFile();
        Error error = null;
        HttpURLConnection connection = null;
        try {
            File dir = new File(options.dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            URL url = new URL(options.url);
            int redirects = 0;
            while (true) {
                connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(options.readTimeout);
                connection.setConnectTimeout(options.connectTimeout);
                connection.setInstanceFollowRedirects(true);
                if (options.userAgent != null) {
                    connection.setRequestProperty("User-Agent", options.userAgent);
                }
                for (Map.Entry<String, String> header : options.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if ((code == 301 || code == 302 || code == 303 || code == 307 || code == 308) && redirects++ < 5) {
                    String location = connection.getHeaderField("Location");
                    connection.disconnect();
                    url = new URL(url, location);
                    continue;
                }
                if (code < 200 || code >= 300) {
                    error = new Error();
                    error.setServerError(true);
                    error.setResponseCode(code);
                    error.setServerErrorMessage(connection.getResponseMessage());
                }
                break;
            }
            if (error == null) {
                long total = connection.getContentLengthLong();
                long done = 0;
                long lastReported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (onProgressListener != null && done - lastReported >= 65536) {
                            lastReported = done;
                            postProgress(done, total);
                        }
                    }
                }
                if (cancelled) {
                    temp.delete();
                    return;
                }
                if (onProgressListener != null && done != lastReported) {
                    postProgress(done, total);
                }
                File target = new File(options.dirPath, options.fileName);
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("Cannot rename " + temp + " to " + target);
                }
            }
        } catch (IOException | RuntimeException e) {
            error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (cancelled) {
            temp.delete();
            return;
        }
        PRDownloader.finish(downloadId);
        final Error result = error;
        if (result != null) {
            temp.delete();
            status = Status.FAILED;
        } else {
            status = Status.COMPLETED;
        }
        MAIN.post(() -> {
            if (onDownloadListener == null) {
                return;
            }
            if (result != null) {
                onDownloadListener.onError(result);
            } else {
                onDownloadListener.onDownloadComplete();
            }
        });
    }

    private void postProgress(long done, long total) {
        final Progress progress = new Progress(done, total);
        MAIN.post(() -> {
            if (!cancelled && onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }
}
