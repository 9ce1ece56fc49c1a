// Cancel listener of the live wallpaper engine's image download (kind 20): drops the partial file and ends the download state.
package dao;

import com.downloader.OnCancelListener;

import java.io.File;

import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;
import wallpaper.LiveWallpaperEngine;

public final class DependencyDao implements OnCancelListener {
    public final int kind;
    public final Object target;
    public final File file;
    public final boolean flag;

    public DependencyDao(int kind, Object target, File file, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.file = file;
        this.flag = flag;
    }

    @Override
    public void onCancel() {
        if (file != null && file.exists()) {
            file.delete();
        }
        ((LiveWallpaperEngine) target).loading = false;
        LiveWallpaperService.isDownloading = false;
    }
}
