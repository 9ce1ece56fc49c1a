// Stand-in for PRDownloader's database.DbHelper: the stored state of resumable downloads.
package downloader;

import java.util.List;

public interface DownloadDao {
    DownloadEntry findById(int id);

    void insertEntry(DownloadEntry entry);

    void updateProgress(int id, long downloadedBytes, long lastModifiedAt);

    void remove(int id);

    /** Entries not modified for 30 days. */
    List queryExpiredEntries();
}
