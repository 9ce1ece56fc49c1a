/*
 * Turns each button tap on the image preview screen into one action picked by the integer given at
 * construction. The actions open the upgrade, category or search screens, start a save or another
 * image action, pick a download quality, answer the unlock dialog, check storage permissions, or
 * toggle a favorite. Every branch reads and writes fields of the same ImageDisplayActivity, so the
 * activity holds all the shared state: the image list and position, quality, target file, action
 * type, ad retry counters and favorites. The quality branches read the actionType that the image
 * action branches store.
 */
package app.wallpapers.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import hd.uhd.wallpapers.best.quality.activities.SearchActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase;
import image.effects.FileUtils;
import models.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/* Click handler shared by the buttons of ImageDisplayActivity; action selects the button. */
public final class ImageDisplayClickListener implements View.OnClickListener {
    /**
     * Screen whose fields every branch reads and changes; the listener keeps no state of its own.
     */
    public final ImageDisplayActivity activity;
    /**
     * Fixed per instance. Values 0 to 11 pick specific buttons, and any other value falls to the
     * favorite toggle in the default branch.
     */
    public final int action;

    public ImageDisplayClickListener(ImageDisplayActivity imageDisplayActivity, int action) {
        this.action = action;
        this.activity = imageDisplayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ImageDisplayActivity displayActivity = this.activity;
                displayActivity.startActivity(new Intent(displayActivity, (Class<?>) InAppProActivity.class));
                return;
            }
            case 1: {
                ImageDisplayActivity displayActivity = this.activity;
                Intent intent = new Intent(displayActivity, (Class<?>) CatGridViewActivity.class);
                Bundle bundle = new Bundle();
                // The current image's category id goes out as a string under CAT, and TITLE
                // carries that category's title read from the local gallery database.
                bundle.putString("CAT", String.valueOf(displayActivity.images.get(displayActivity.position).categoryId));
                int categoryId = displayActivity.images.get(displayActivity.position).categoryId;
                bundle.putString("TITLE", GalleryDatabase.getInstance(displayActivity).galleryDao().getCategoryTitle(categoryId));
                intent.putExtras(bundle);
                displayActivity.startActivity(intent);
                return;
            }
            case 2: {
                ImageDisplayActivity displayActivity = this.activity;
                // Cases 2, 3 and 4 differ only in the action type they store (1, 2 or 3). It is
                // set on the activity before handleAction runs, and the quality branches below
                // compare it with 1 to treat type 1 as a plain save.
                displayActivity.actionType = 1;
                ImageDisplayActivity.handleAction(displayActivity, false);
                return;
            }
            case 3: {
                ImageDisplayActivity displayActivity = this.activity;
                displayActivity.actionType = 2;
                ImageDisplayActivity.handleAction(displayActivity, false);
                return;
            }
            case 4: {
                ImageDisplayActivity displayActivity = this.activity;
                displayActivity.actionType = 3;
                ImageDisplayActivity.handleAction(displayActivity, false);
                return;
            }
            case 5: {
                ImageDisplayActivity displayActivity = this.activity;
                ArrayList<ImageItem> images = displayActivity.images;
                // The quality dialog is closed and quality is fixed before the path is built,
                // because the quality string is part of the file name.
                displayActivity.qualityDialog.dismiss();
                displayActivity.quality = "uhd";
                if (Environment.getExternalStorageDirectory() != null) {
                    // The path is <storage root>/Pictures/<folder name>/_ + quality + image name.
                    // For quality uhd and image name a.jpg the file is _uhda.jpg, so each quality
                    // of an image gets its own file. The data directory is used only when no
                    // external storage directory is returned.
                    displayActivity.targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + displayActivity.getResources().getString(R.string.foldername) + File.separator + "_" + displayActivity.quality + images.get(displayActivity.position).imageName);
                } else {
                    displayActivity.targetFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + displayActivity.getResources().getString(R.string.foldername) + File.separator + "_" + displayActivity.quality + images.get(displayActivity.position).imageName);
                }
                // A missing file is fetched from the UHD folder under the same image name, and the
                // download path returns before anything below runs.
                if (!displayActivity.fileExists()) {
                    displayActivity.downloadUrl = "https://wallpapers.example/images/UHD/" + images.get(displayActivity.position).imageName;
                    displayActivity.startDownload();
                    return;
                }
                // When the file is already on disk, action type 1 only tells the user; other types
                // go on to process the saved file, possibly after an ad.
                displayActivity.prepareExistingFile();
                if (displayActivity.actionType == 1) {
                    Toast.makeText(displayActivity, "Image Already Exists!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (displayActivity.shouldShowAd()) {
                    // The work file name is stored before the ad is shown, the same value the
                    // no-ad branch passes to processImage.
                    displayActivity.workFileName = "cachefiletowork";
                    displayActivity.adManager.showAd(displayActivity, displayActivity.adCallback);
                    return;
                } else {
                    displayActivity.setProgressVisible(false);
                    displayActivity.setControlsVisible(false);
                    displayActivity.workFileName = "cachefiletowork";
                    displayActivity.processImage(displayActivity.workFileName);
                    return;
                }
            }
            case 6: {
                ImageDisplayActivity displayActivity = this.activity;
                ArrayList<ImageItem> images = displayActivity.images;
                displayActivity.qualityDialog.dismiss();
                // Same flow as case 5, but with quality fhd, so the file is _fhd + image name and
                // downloads come from the Full_HD folder.
                displayActivity.quality = "fhd";
                if (Environment.getExternalStorageDirectory() != null) {
                    displayActivity.targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + displayActivity.getResources().getString(R.string.foldername) + File.separator + "_" + displayActivity.quality + images.get(displayActivity.position).imageName);
                } else {
                    displayActivity.targetFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + displayActivity.getResources().getString(R.string.foldername) + File.separator + "_" + displayActivity.quality + images.get(displayActivity.position).imageName);
                }
                if (!displayActivity.fileExists()) {
                    displayActivity.downloadUrl = "https://wallpapers.example/images/Full_HD/" + images.get(displayActivity.position).imageName;
                    displayActivity.startDownload();
                    return;
                }
                displayActivity.prepareExistingFile();
                if (displayActivity.actionType == 1) {
                    Toast.makeText(displayActivity, "Image Already Exists!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (displayActivity.shouldShowAd()) {
                    displayActivity.workFileName = "cachefiletowork";
                    displayActivity.adManager.showAd(displayActivity, displayActivity.adCallback);
                    return;
                } else {
                    displayActivity.setProgressVisible(false);
                    displayActivity.setControlsVisible(false);
                    displayActivity.workFileName = "cachefiletowork";
                    displayActivity.processImage(displayActivity.workFileName);
                    return;
                }
            }
            case 7:
                this.activity.unlockDialog.dismiss();
                return;
            case 8: {
                ImageDisplayActivity displayActivity = this.activity;
                displayActivity.unlockDialog.dismiss();
                // If an ad is ready, it is shown with callback mode 3. Otherwise the flow is
                // cancelled with an error toast when both retry counters are at most 1, and
                // retried when either is above 1; for example, adRetryCount 2 with
                // rewardedRetryCount 0 leads to retryAd.
                if (displayActivity.adManager.isAdLoaded()) {
                    displayActivity.adManager.showAd(displayActivity, new AdShowCallback(this, 3));
                } else if (displayActivity.adRetryCount <= 1 && displayActivity.rewardedRetryCount <= 1) {
                    Toast.makeText(displayActivity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    displayActivity.cancelAdFlow();
                } else {
                    displayActivity.retryAd();
                }
                return;
            }
            case 9: {
                ImageDisplayActivity displayActivity = this.activity;
                displayActivity.unlockDialog.dismiss();
                displayActivity.startActivity(new Intent(displayActivity, (Class<?>) InAppProActivity.class));
                return;
            }
            case 10: {
                ImageDisplayActivity displayActivity = this.activity;
                Intent intent = new Intent(displayActivity, SearchActivity.class);
                intent.putExtra("SEARCHIMAGEID", displayActivity.imageId);
                displayActivity.startActivity(intent);
                return;
            }
            case 11: {
                ImageDisplayActivity displayActivity = this.activity;
                // If permissions are already recorded as granted, the granted path runs directly.
                // Otherwise storage permissions are requested, and the result goes to
                // PermissionsResultListener in mode 0 on the calling thread.
                if (displayActivity.permissionsGranted) {
                    ImageDisplayActivity.onPermissionsGranted(displayActivity);
                    return;
                } else {
                    Dexter.withContext(displayActivity.getApplicationContext()).withPermissions(FileUtils.storagePermissions()).withListener(new PermissionsResultListener(displayActivity, 0)).onSameThread().check();
                    return;
                }
            }
            default: {
                ImageDisplayActivity displayActivity = this.activity;
                ArrayList favorites = displayActivity.favorites;
                ArrayList<ImageItem> images = displayActivity.images;
                // Favorites are keyed by image name. A name already present is removed and the
                // outline icon comes back; only this removal path sends no server request.
                if (favorites.contains(String.valueOf(images.get(displayActivity.position).imageName))) {
                    favorites.remove(String.valueOf(images.get(displayActivity.position).imageName));
                    displayActivity.favoriteButton.setImageResource(R.drawable.ic_menu_favorite);
                    // A new set is built from the list each time and written under FAVORITESLIST,
                    // so duplicate names in the list become one stored entry.
                    HashSet favoriteSet = new HashSet();
                    favoriteSet.clear();
                    favoriteSet.addAll(favorites);
                    SharedPreferences.Editor editor = displayActivity.preferences.edit();
                    editor.putStringSet("FAVORITESLIST", favoriteSet);
                    editor.apply();
                    return;
                }
                int position = displayActivity.position;
                // Adding first queues an uncached favorite update request for this position,
                // tagged ImageDisplayActivity so the queue can cancel it by tag. It then records
                // the name locally and shows the solid icon without waiting for the reply.
                StringRequest favoriteUpdateTask = new FavoriteUpdateTask(displayActivity, position, 1);
                favoriteUpdateTask.setShouldCache(false);
                favoriteUpdateTask.setTag("ImageDisplayActivity");
                displayActivity.requestQueue.add(favoriteUpdateTask);
                favorites.add(String.valueOf(images.get(position).imageName));
                displayActivity.favoriteButton.setImageResource(R.drawable.ic_menu_favorite_solid);
                HashSet favoriteSet = new HashSet();
                favoriteSet.clear();
                favoriteSet.addAll(favorites);
                SharedPreferences.Editor editor = displayActivity.preferences.edit();
                editor.putStringSet("FAVORITESLIST", favoriteSet);
                editor.apply();
                return;
            }
        }
    }
}
