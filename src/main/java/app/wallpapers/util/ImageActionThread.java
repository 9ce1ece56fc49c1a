/*
 * Runs one background task per thread, chosen by the action code set in its constructor. With an
 * ImageDisplayActivity target, action 0 shares the current image's cached file through a chooser,
 * and action 1 offers it to apps that set it as wallpaper or contact photo. The SimpleDecoder
 * constructor fixes action 2, which keeps calling decode until it reports false. The caller still
 * has to start the thread.
 */
package app.wallpapers.util;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

import decoder.SimpleDecoder;

import java.io.File;

public final class ImageActionThread extends Thread {
    // Selects which task this thread runs.
    public final int action;
    public final Object target;

    /**
     * Only 0 and 1 are meaningful here; any other value reaches the default branch, which casts
     * the activity to SimpleDecoder.
     */
    public ImageActionThread(ImageDisplayActivity imageDisplayActivity, int i) {
        super();
        this.action = i;
        this.target = imageDisplayActivity;
    }


    @Override
    public final void run() {
        SimpleDecoder simpleDecoder;
        switch (this.action) {
            case 0:
                ImageDisplayActivity imageDisplayActivity = (ImageDisplayActivity) this.target;
                // The file is cacheDir/images/ plus the name of the image at the current position;
                // getUriForFile throws if that path is not configured for the authority.
                Uri uri = FileProvider.getUriForFile(imageDisplayActivity, imageDisplayActivity.getPackageName() + ".fileprovider", new File(new File(imageDisplayActivity.getCacheDir(), "images"), imageDisplayActivity.images.get(imageDisplayActivity.position).imageName));
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The read grant lets the receiving app open the content URI without storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, imageDisplayActivity.getContentResolver().getType(uri));
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.TEXT", imageDisplayActivity.getString(R.string.app_share));
                    imageDisplayActivity.startActivity(Intent.createChooser(intent, "Choose an app"));
                    return;
                }
                return;
            case 1:
                ImageDisplayActivity activity = (ImageDisplayActivity) this.target;
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(new File(activity.getCacheDir(), "images"), activity.images.get(activity.position).imageName));
                if (imageUri != null) {
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.setDataAndType(imageUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 200 is what the activity sees in onActivityResult when the
                    // chooser returns.
                    activity.startActivityForResult(Intent.createChooser(attachIntent, "Set as:"), 200);
                    return;
                }
                return;

            default:
                simpleDecoder = (SimpleDecoder) this.target;

                try {
                    // Each decode call handles one step; the thread ends once decode returns
                    // false.
                    do {
                        if (!simpleDecoder.decode()) {
                            return;
                        }
                    } while (true);
                } catch (InterruptedException e) {
                    // An interrupt is turned into an unchecked exception, ending the thread with
                    // an uncaught error.
                    throw new IllegalStateException(e);
                }

        }
    }


    public ImageActionThread(SimpleDecoder simpleDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.action = 2;
        this.target = simpleDecoder;
    }
}
