// Stand-in for PRDownloader's database.DownloadModel: one row of the prdownloader table.
package downloader;

public class DownloadEntry {
    public int id;
    public String url;
    public String eTag;
    public String dirPath;
    public String fileName;
    public long totalBytes;
    public long downloadedBytes;
    public long lastModifiedAt;
}
