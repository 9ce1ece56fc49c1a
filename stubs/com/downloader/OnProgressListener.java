// Stand-in for PRDownloader: OnProgressListener, bytes done so far.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
