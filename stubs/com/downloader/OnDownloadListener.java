// Stand-in for PRDownloader: OnDownloadListener, the result of a download.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
