// Stand-in for PRDownloader: downloads for real over HTTP(S) with HttpURLConnection, callbacks on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, work -> {
        Thread thread = new Thread(work, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private PRDownloader() {
    }

    /** Nothing to set up: the stand-in keeps no database of partial downloads. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** QUEUED or RUNNING while a download with this id is under way, else UNKNOWN (as the real one for a finished id). */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request != null ? request.getStatus() : Status.UNKNOWN;
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancel(Object tag) {
        for (DownloadRequest request : REQUESTS.values()) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : REQUESTS.values()) {
            request.cancel();
        }
    }

    /** Internal: a request registers itself and gets its id before its worker starts. */
    public static int register(DownloadRequest request) {
        int id = NEXT_ID.getAndIncrement();
        REQUESTS.put(id, request);
        return id;
    }

    /** Internal: runs a registered request's worker. */
    public static void execute(Runnable work) {
        EXECUTOR.execute(work);
    }

    /** Internal: a finished, failed or cancelled request leaves the table. */
    public static void finish(int downloadId) {
        REQUESTS.remove(downloadId);
    }
}
