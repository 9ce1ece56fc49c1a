/*
 * Bundles many unrelated callback and helper roles into one final class, each working on the
 * single untyped target field, which the method casts to the type its role needs. An instance
 * therefore only works for the methods that match how it was built. The roles are a SQLite table
 * of download records, a Matroska element handler that fills track and block state on an
 * MkvExtractor, byte readers over an InputStream, Glide loader factories, a typed-value map
 * copier, and Volley, download and permission callbacks that drive activity screens. The kind
 * field, set by every constructor, is read only by onResponse and createRequest to choose a
 * branch. Order rules come from the objects target points at, such as the extractor's blockState,
 * which parseBlock advances across calls.
 */
package app.core;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.downloader.OnDownloadListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zaca;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import accessibility.ViewCommand;

import archive.ZipUtils;

import config.ConfigComponent;

import crashlytics.ReportController;

import downloader.DownloadDao;
import downloader.DownloadDbHelper;
import downloader.DownloadEntry;

import drm.DrmConfig;

import emoji.EmojiWatcher;
import emoji.WatcherEditableFactory;

import extractor.EncryptionData;
import extractor.MediaInput;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.OnBoardingActivity;
import hd.uhd.wallpapers.best.quality.activities.SearchActivity;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;

import header.ByteReader;
import header.EndOfStreamException;

import http.UrlLoader;

import image.effects.FileUtils;
import image.effects.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.tasks2.ScrollCallbackHolder;
import app.tasks2.ShowableListMenu;

import app.wallpapers.util.ImageFileFilter;

import loader.LoaderFactory;
import loader.LruModelCache;
import loader.ModelLoader;
import loader.MultiLoaderFactory;
import loader.RawResourceLoader;
import loader.RawResourceOpener;
import loader.UriFetcherFactory;
import loader.UriLoader;

import matroska.MkvExtractor;
import matroska.TrackInfo;
import matroska.VarintReader;

import media.ColorInfoUtil;
import media.ContainerParseException;
import media.MediaConstants;

import models.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.DialogRunnable;

import app.util2.MixedHelper;

import pager.PageAccessibility;

import settings.SettingsSnapshot;

import sheet.DismissClickListener;

import state.StateHolder;
import state.StateOwner;

import ui.tasks.DispatchTask;

public final class MultiRoleAdapter
        implements DownloadDao,
        zaj,
        ViewCommand,
        RawResourceOpener,
        UriFetcherFactory,
        LoaderFactory,
        SuccessContinuation,
        ByteReader,
        DataRewinder,
        Response.ErrorListener,
        OnDownloadListener,
        ActivityResultCallback,
        Response.Listener {

    /**
     * Role tag fixed at construction. The int constructors take it from the caller, while the
     * Context, EditText and ConfigComponent constructors set 1, 20 and 18. Only onResponse (24
     * versus anything else) and createRequest (12, 14, otherwise the default) read it, so a new
     * kind value changes behaviour only in those two methods.
     */
    public final int kind;
    /**
     * Static slot whose volatile modifier makes a reference written on one thread visible to
     * readers on others; volatile gives visibility only, with no atomic create-once step.
     */
    public static volatile MultiRoleAdapter sInstance;

    /**
     * Subject of whichever role the instance plays: SQLiteDatabase, MkvExtractor, InputStream,
     * HashMap, HashSet, an activity and so on. Each method casts it on use, so calling a method
     * meant for another role throws ClassCastException, and a null target throws
     * NullPointerException at the first dereference.
     */
    public Object target;

    /**
     * kind picks the target. 3 leaves it null, 11 makes a HashMap, 13 an LruModelCache of 500, 17
     * a nested adapter of kind 13, and anything else a HashSet. onResponse and createRequest
     * also branch on kind.
     */
    public MultiRoleAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // Kind 3 leaves target null. The field is public and not final, so it must be
                // assigned before any method that casts and uses it is called.
                return;
            case 11:
                this.target = new HashMap();
                return;
            case 13:
                this.target = new LruModelCache(500L);
                return;
            case 17:
                // The nested adapter is what createRequest's default branch casts target to, so a
                // kind 17 instance hands UrlLoader an adapter whose own target is the 500-entry
                // LruModelCache.
                this.target = new MultiRoleAdapter(13);
                return;
            default:
                // Every kind not named above, including 12 and 14, gets this HashSet, which is the
                // set getEntries locks on and wraps.
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Takes both the object and the kind from the caller with no check that they agree. For
     * example, createRequest's kind 12 branch needs a Context target and its default branch needs
     * a MultiRoleAdapter target.
     */
    public MultiRoleAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Asserts that a list is empty by asking its iterator for a first element. On a non-empty list
     * the message names that first element: a list [7, 9] fails with "Unexpected element: 7". An
     * empty list returns silently, and a null list throws NullPointerException from
     * list.iterator().
     */
    public static void checkEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw new IllegalStateException("Unexpected element: " + it.next());
        }
    }

    public final int getVersion() {
        return 1;
    }

    /**
     * Handles one unsigned-integer element of the container. The id selects which extractor or
     * current-track field the value lands in, or which fixed value the element must equal. Track
     * fields are written only after assertInTrackEntry(id), and unsupported header values throw
     * ContainerParseException with the value in the message. Ids named in neither switch reach the
     * inner default and are ignored, so unknown elements do not stop parsing.
     */
    public final void setElementValue(int id, long value) throws ContainerParseException {
        MkvExtractor extractor = (MkvExtractor) target;
        // ContentEncodingOrder and ContentEncodingScope are tested before the switch. Only 0 and 1
        // respectively are accepted, and nothing is stored for them.
        if (id == 20529) {
            if (value != 0) {
                throw ContainerParseException.createMalformed(null, "ContentEncodingOrder " + value + " not supported");
            }
            return;
        }
        if (id == 20530) {
            if (value != 1) {
                throw ContainerParseException.createMalformed(null, "ContentEncodingScope " + value + " not supported");
            }
            return;
        }
        // Shared by the two flag cases below. It stays false unless value is exactly 1, so a value
        // of 0 or 2 both clear the flag.
        boolean enabled = false;
        switch (id) {
            case 131:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.assertInTrackEntry(id);
                TrackInfo defaultTrack = extractor.currentTrack;
                if (value == 1) {
                    enabled = true;
                }
                defaultTrack.flagDefault = enabled;
                return;
            case 155:
                // Stored already converted by scaleTimecodeToUs, like the cue time and cluster
                // timecode below. parseBlock later adds a block's own scaled offset to
                // clusterTimecodeUs.
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            case 159:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                extractor.assertInCues(id);
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                return;
            case 186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            case 238:
                extractor.blockAdditionalId = (int) value;
                return;
            case 241:
                // While seenClusterPositionForCurrentCuePoint is set, later positions return at
                // once, even before the cue check. Only the first position after the flag is
                // cleared is appended, so of positions 100 and 200 in one cue point, only 100 is
                // added.
                if (extractor.seenClusterPositionForCurrentCuePoint) {
                    return;
                }
                extractor.assertInCues(id);
                extractor.cueClusterPositions.add(value);
                extractor.seenClusterPositionForCurrentCuePoint = true;
                return;
            case 251:
                // The value is ignored. The mere presence of this element marks the current block
                // as having a reference block.
                extractor.blockHasReferenceBlock = true;
                return;
            case 16871:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            // Each of these cases accepts exactly the literal shown (DocTypeReadVersion takes 1 or
            // 2). Any other value throws with the value in the message, and nothing is stored on
            // success.
            case 16980:
                if (value != 3) {
                    throw ContainerParseException.createMalformed(null, "ContentCompAlgo " + value + " not supported");
                }
                return;
            case 17029:
                if (value < 1 || value > 2) {
                    throw ContainerParseException.createMalformed(null, "DocTypeReadVersion " + value + " not supported");
                }
                return;
            case 17143:
                if (value != 1) {
                    throw ContainerParseException.createMalformed(null, "EBMLReadVersion " + value + " not supported");
                }
                return;
            case 18401:
                if (value != 5) {
                    throw ContainerParseException.createMalformed(null, "ContentEncAlgo " + value + " not supported");
                }
                return;
            case 18408:
                if (value != 1) {
                    throw ContainerParseException.createMalformed(null, "AESSettingsCipherMode " + value + " not supported");
                }
                return;
            case 21420:
                // Seek positions are relative to the segment content, so the stored offset adds
                // segmentContentPosition: a value of 4096 with content starting at 52 gives 4148.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21432:
                // The code is remapped rather than copied: 0 stays 0, 1 becomes 2, 3 becomes 1 and
                // 15 becomes 3. Any other value returns without touching stereoMode, so the track
                // keeps its earlier setting, although assertInTrackEntry has still run first.
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(id);
                if (stereoMode == 0) {
                    extractor.currentTrack.stereoMode = 0;
                    return;
                }
                if (stereoMode == 1) {
                    extractor.currentTrack.stereoMode = 2;
                    return;
                } else if (stereoMode == 3) {
                    extractor.currentTrack.stereoMode = 1;
                    return;
                } else {
                    if (stereoMode != 15) {
                        return;
                    }
                    extractor.currentTrack.stereoMode = 3;
                    return;
                }
            case 21680:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.assertInTrackEntry(id);
                TrackInfo forcedTrack = extractor.currentTrack;
                if (value == 1) {
                    enabled = true;
                }
                forcedTrack.flagForced = enabled;
                return;
            case 21938:
                extractor.assertInTrackEntry(id);
                TrackInfo colourTrack = extractor.currentTrack;
                // This element also sets hasColorInfo, as the 21947 case does. The other colour
                // cases below set only their own field.
                colourTrack.hasColorInfo = true;
                colourTrack.bitsPerChannel = (int) value;
                return;
            case 21998:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                extractor.discardPaddingNs = value;
                return;
            case 30321:
                extractor.assertInTrackEntry(id);
                // Only 0 to 3 are stored, unchanged. A value such as 7 returns early and leaves
                // projectionType as it was.
                int projectionType = (int) value;
                if (projectionType == 0) {
                    extractor.currentTrack.projectionType = 0;
                    return;
                }
                if (projectionType == 1) {
                    extractor.currentTrack.projectionType = 1;
                    return;
                } else if (projectionType == 2) {
                    extractor.currentTrack.projectionType = 2;
                    return;
                } else {
                    if (projectionType != 3) {
                        return;
                    }
                    extractor.currentTrack.projectionType = 3;
                    return;
                }
            case 2352003:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                extractor.timecodeScale = value;
                return;
            default:
                // A second group of ids is handled by this nested switch. Its default ignores
                // every id that neither switch names.
                switch (id) {
                    case 21945:
                        extractor.assertInTrackEntry(id);
                        // Colour range values are swapped, 1 to 2 and 2 to 1. Other values leave
                        // the field unchanged.
                        int colorRange = (int) value;
                        if (colorRange == 1) {
                            extractor.currentTrack.colorRange = 2;
                            return;
                        } else {
                            if (colorRange != 2) {
                                return;
                            }
                            extractor.currentTrack.colorRange = 1;
                            return;
                        }
                    case 21946:
                        extractor.assertInTrackEntry(id);
                        // A converted result of -1 is not stored, so colorTransfer keeps its
                        // earlier value in that case.
                        int colorTransfer = ColorInfoUtil.toColorTransfer((int) value);
                        if (colorTransfer != -1) {
                            extractor.currentTrack.colorTransfer = colorTransfer;
                            return;
                        }
                        return;
                    case 21947:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.hasColorInfo = true;
                        // hasColorInfo is set before the conversion, so a colour space that
                        // converts to -1 still marks the track as carrying colour info while
                        // colorSpace keeps its old value.
                        int colorSpace = ColorInfoUtil.toColorSpace((int) value);
                        if (colorSpace != -1) {
                            extractor.currentTrack.colorSpace = colorSpace;
                            return;
                        }
                        return;
                    case 21948:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxContentLuminance = (int) value;
                        return;
                    case 21949:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Reads the d field of the zabe target. A null d gives false; otherwise the result is whatever
     * b() reports on it.
     */
    public final boolean hasValidSource() {
        zaca connection = ((zabe) target).d;
        return connection != null && connection.b();
    }

    /**
     * Copies every entry of hashMap into the target HashMap (the kind 11 map). Null values, boxed
     * scalars, Strings and arrays of boxed values are copied as they are. Primitive arrays are
     * converted to their boxed form, e.g. int[]{1, 2} becomes Integer[]{1, 2}. Any other value
     * class, such as char[] or a List, throws IllegalArgumentException naming the key. Entries
     * copied before that one stay in the map, and which ones those are follows hashMap's iteration
     * order.
     */
    public final void putAllTyped(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap map = (HashMap) this.target;
            // The index is declared inside the loop, so whichever boxing loop runs for this entry
            // starts from 0.
            int i = 0;
            if (value == null) {
                map.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // The comparison is on exact classes, so subclasses and other wrapper types such
                // as Short fall through to the IllegalArgumentException at the end.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    map.put(key, value);
                } else if (cls == boolean[].class) {
                    boolean[] booleans = (boolean[]) value;
                    Data empty = Data.EMPTY;
                    // Each branch builds a new boxed array of the same length, so the target map
                    // never holds the caller's primitive array.
                    Boolean[] boxedBooleans = new Boolean[booleans.length];
                    while (i < booleans.length) {
                        boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                        i++;
                    }
                    map.put(key, boxedBooleans);
                } else if (cls == byte[].class) {
                    byte[] bytes = (byte[]) value;
                    Data empty = Data.EMPTY;
                    Byte[] boxedBytes = new Byte[bytes.length];
                    while (i < bytes.length) {
                        boxedBytes[i] = Byte.valueOf(bytes[i]);
                        i++;
                    }
                    map.put(key, boxedBytes);
                } else if (cls == int[].class) {
                    int[] ints = (int[]) value;
                    Data empty = Data.EMPTY;
                    Integer[] boxedInts = new Integer[ints.length];
                    while (i < ints.length) {
                        boxedInts[i] = Integer.valueOf(ints[i]);
                        i++;
                    }
                    map.put(key, boxedInts);
                } else if (cls == long[].class) {
                    long[] longs = (long[]) value;
                    Data empty = Data.EMPTY;
                    Long[] boxedLongs = new Long[longs.length];
                    while (i < longs.length) {
                        boxedLongs[i] = Long.valueOf(longs[i]);
                        i++;
                    }
                    map.put(key, boxedLongs);
                } else if (cls == float[].class) {
                    float[] floats = (float[]) value;
                    Data empty = Data.EMPTY;
                    Float[] boxedFloats = new Float[floats.length];
                    while (i < floats.length) {
                        boxedFloats[i] = Float.valueOf(floats[i]);
                        i++;
                    }
                    map.put(key, boxedFloats);
                } else {
                    // double[] is the last accepted type; a value that reaches this point with any
                    // other class has matched none of the branches above.
                    if (cls != double[].class) {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    }
                    double[] doubles = (double[]) value;
                    Data empty = Data.EMPTY;
                    Double[] boxedDoubles = new Double[doubles.length];
                    while (i < doubles.length) {
                        boxedDoubles[i] = Double.valueOf(doubles[i]);
                        i++;
                    }
                    map.put(key, boxedDoubles);
                }
            }
        }
    }

    /**
     * Empty lifecycle hook: a start event does no work here.
     */
    public final void onStart(StateOwner owner) {
    }

    /**
     * Reports false for any string, including null.
     */
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final Class getDataClass() {
        // Matches openRawFd and closeFd, which open and close AssetFileDescriptor objects.
        return AssetFileDescriptor.class;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object rewindAndGet() {
        // Resets the read position to 0, so every call hands back the same buffer readable from
        // its start. The call goes through Buffer, which binds to the Buffer.position signature
        // present on every Android runtime rather than the ByteBuffer override added in Java 9.
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    /**
     * Returns one DownloadEntry per row whose last_modified_at is at or before the cut-off, with
     * all eight columns copied. An Exception is logged and swallowed, and the method returns
     * whatever rows were read before the error, possibly none. Throwables that are not Exceptions
     * are rethrown after the cursor is closed. Every exit path closes the cursor.
     */
    @Override
    public final List queryExpiredEntries() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            // Entries not modified within the last 30 days
            cursor = ((SQLiteDatabase) target).rawQuery("SELECT * FROM prdownloader WHERE last_modified_at <= " + (System.currentTimeMillis() - 2592000000L), null);
            // moveToFirst is false for an empty result, so no matching rows yields an empty list
            // rather than null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DownloadEntry entry = new DownloadEntry();
                    entry.id = cursor.getInt(cursor.getColumnIndex("id"));
                    entry.url = cursor.getString(cursor.getColumnIndex("url"));
                    entry.eTag = cursor.getString(cursor.getColumnIndex("etag"));
                    entry.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                    entry.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                    entry.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                    entry.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                    entry.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
                    arrayList.add(entry);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return arrayList;
    }

    @Override
    public final boolean onViewChanged(View view) {
        // Moves the host pager one page back from the pager passed in, with animation, but only
        // while the host accepts user input: a current item of 3 leads to setCurrentItem(2, true).
        // It returns true either way, so the action counts as handled even when no page moved.
        ViewPager2 pager = (ViewPager2) view;
        PageAccessibility accessibility = (PageAccessibility) target;
        int currentItem = pager.getCurrentItem() - 1;
        ViewPager2 hostPager = accessibility.host;
        if (hostPager.isUserInputEnabled()) {
            hostPager.setCurrentItem(currentItem, true);
        }
        return true;
    }

    @Override
    public final Object openRawFd(int i, Resources.Theme theme, Resources resources) {
        // The theme is not used. The descriptor is opened from resources by id and must be
        // released through closeFd.
        return resources.openRawResourceFd(i);
    }

    @Override
    public final void closeFd(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    public final void onStop(StateOwner owner) {
    }

    @Override
    public final void updateProgress(int i, long downloadedBytes, long lastModifiedAt) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloaded_bytes", Long.valueOf(downloadedBytes));
            contentValues.put("last_modified_at", Long.valueOf(lastModifiedAt));
            ((SQLiteDatabase) target).update("prdownloader", contentValues, "id = ? ", new String[]{String.valueOf(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Reads two bytes big-endian. Java evaluates the left operand first, so the first byte
        // read becomes the high byte: 0x12 then 0x34 gives 0x1234 (4660). readByte throws
        // EndOfStreamException if either byte is missing, so a one-byte tail is never returned as
        // a partial value.
        return readByte() << 8 | readByte();
    }

    /**
     * Handles a binary element of the given size. Simple blocks (163) and block-group blocks (161)
     * are decoded into samples, block additions (165) and several track byte fields are read or
     * skipped, and any other id throws. Block decoding is a state machine kept in the extractor's
     * blockState: 0 reads the track number, 1 reads timecode, flags and lacing sizes, and 2 writes
     * samples. Because that state lives on the extractor, a repeated call for the same block skips
     * the steps already done.
     */
    public final void parseBlock(int id, int size, MediaInput input) throws ContainerParseException {
        MkvExtractor extractor = (MkvExtractor) target;
        VarintReader varintReader = extractor.varintReader;
        SparseArray tracks = extractor.tracks;
        bytes.ByteReader seekIdBuffer = extractor.seekEntryIdBytes;
        bytes.ByteReader scratch = extractor.scratch;
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                // The track number is a variable-length integer of up to 8 bytes. Its byte length
                // is kept because every size calculation below subtracts it from the element size.
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                // Each new block resets its duration to Long.MIN_VALUE + 1 and empties the scratch
                // buffer, so values from the previous block cannot carry over.
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            TrackInfo track = (TrackInfo) tracks.get(extractor.blockTrackNumber);
            // Blocks for tracks not in tracks are skipped whole. The track number bytes are
            // already consumed, so only size minus their length is skipped, and blockState returns
            // to 0 for the next block.
            if (track == null) {
                input.skipFully(size - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            // Throws NullPointerException when the track has no output, before any further bytes
            // of the block are read.
            track.output.getClass();
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3);
                // Bits 1 and 2 of the flags byte give the lacing mode, 0 to 3: a flags byte of
                // 0x02 gives 1, 0x04 gives 2 and 0x06 gives 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                // Without lacing, the block is one sample filling everything after the track
                // number and the three header bytes: size 500 with a 1-byte track number gives a
                // 496-byte sample.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sizes;
                    sizes[0] = size - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The byte after the header holds the sample count minus one, so 0 means one
                    // sample and 255 means 256.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // The size array is reused across blocks and only grows, to double its
                        // length or to the needed count, whichever is larger: length 2 needing 5
                        // gives 5, and length 2 needing 3 gives 4.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int index = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            while (true) {
                                // Every sample except the last gets an explicit size; the last one
                                // takes whatever the element has left.
                                last = extractor.blockSampleCount - 1;
                                if (index >= last) {
                                    break;
                                }
                                extractor.blockSampleSizes[index] = 0;
                                while (true) {
                                    int next = offset + 1;
                                    extractor.readScratch(input, next);
                                    int part = scratch.data[offset] & 0xff;
                                    // A byte of 255 adds 255 and continues the same size, while
                                    // any smaller byte ends it: bytes 255 then 10 give a 265-byte
                                    // sample and advance offset by two.
                                    int sampleSize = extractor.blockSampleSizes[index] += part;
                                    if (part != 255) {
                                        total += sampleSize;
                                        index++;
                                        offset = next;
                                        break;
                                    }
                                    offset = next;
                                }
                            }
                            // The last sample takes the bytes left after the track number, the
                            // header and lacing bytes, and the explicit sizes. For a two-sample
                            // block of size 1000 with a 1-byte track number and lace bytes 255,
                            // 10, offset is 6 and total is 265, so the last sample is 1000 - 1 - 6
                            // - 265 = 728 bytes.
                            extractor.blockSampleSizes[last] = size - extractor.blockTrackNumberLength - offset - total;
                        } else {
                            // Mode 2 takes the fixed-size branch and mode 0 never enters this
                            // path, so 3 is the only value left that is valid here.
                            if (lacing != 3) {
                                throw ContainerParseException.createMalformed(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: first size as varint, the rest as signed differences
                            int index = 0;
                            int total = 0;
                            int offset = 4;
                            int last;
                            while (true) {
                                last = extractor.blockSampleCount - 1;
                                if (index >= last) {
                                    break;
                                }
                                extractor.blockSampleSizes[index] = 0;
                                int next = offset + 1;
                                extractor.readScratch(input, next);
                                // A zero first byte has no length marker bit, so the size it
                                // starts cannot be decoded.
                                if (scratch.data[offset] == 0) {
                                    throw ContainerParseException.createMalformed(null, "No valid varint length mask found");
                                }
                                int maskIndex = 0;
                                int end;
                                long sampleValue;
                                while (true) {
                                    if (maskIndex >= 8) {
                                        sampleValue = 0L;
                                        end = next;
                                        break;
                                    }
                                    // The highest set bit gives the varint length: maskIndex 0
                                    // means one byte, 1 means two, and so on up to eight. The
                                    // marker bit is then masked out of the value.
                                    int mask = 1 << 7 - maskIndex;
                                    if ((scratch.data[offset] & mask) == 0) {
                                        maskIndex++;
                                        continue;
                                    }
                                    end = next + maskIndex;
                                    extractor.readScratch(input, end);
                                    sampleValue = scratch.data[offset] & 0xff & ~mask;
                                    for (; next < end; next++) {
                                        sampleValue = sampleValue << 8 | scratch.data[next] & 0xff;
                                    }
                                    if (index > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7n-1) - 1 for an n-byte varint. A one-byte
                                        // 0x85 holds 5; subtracting the bias of 63 gives -58, so
                                        // that sample is 58 bytes smaller than the one before it.
                                        sampleValue -= (1L << maskIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The range check runs before the int cast, so an oversized value
                                // throws instead of wrapping around.
                                if (sampleValue < -2147483648L || sampleValue > 2147483647L) {
                                    throw ContainerParseException.createMalformed(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) sampleValue;
                                int[] sampleSizes = extractor.blockSampleSizes;
                                if (index != 0) {
                                    // The difference is added to the previous size: a first sample
                                    // of 300 followed by a difference of -58 gives 242.
                                    sampleSize += sampleSizes[index - 1];
                                }
                                sampleSizes[index] = sampleSize;
                                total += sampleSize;
                                index++;
                                offset = end;
                            }
                            // Same remainder rule as Xiph lacing: the element size minus track
                            // number length, all header and lacing bytes, and the explicit sizes.
                            extractor.blockSampleSizes[last] = size - extractor.blockTrackNumberLength - offset - total;
                        }
                    } else {
                        // Fixed-size lacing
                        int remaining = size - extractor.blockTrackNumberLength - 4;
                        int count = extractor.blockSampleCount;
                        // Every sample gets an equal share, and integer division drops any
                        // remainder: 1000 bytes over 4 samples gives 250 each, and 1001 bytes also
                        // gives 250 each.
                        Arrays.fill(sizes, 0, count, remaining / count);
                    }
                }
                byte[] data = scratch.data;
                // The relative timecode is a signed 16-bit value because data[0] is a signed byte:
                // bytes 0xFF, 0xFE give -2, so the block's time falls just before its cluster
                // timecode.
                int high = data[0] << 8;
                int timecode = data[1] & 0xff | high;
                long clusterTimecodeUs = extractor.clusterTimecodeUs;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // blockFlags is 1 when track.type is 2, or when the element is 163 and the top bit
                // of the flags byte is set. Block-group blocks (161) on other track types get 0
                // here.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            // Simple blocks are written and committed sample by sample. Each sample is
            // time-stamped blockTimeUs plus its index times defaultSampleDurationNs, converted to
            // microseconds: index 2 with a 20,000,000 ns duration adds 40,000 us. blockState then
            // returns to 0 for the next block.
            if (id == 163) {
                while (true) {
                    int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break;
                    }
                    int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = extractor.blockTimeUs;
                    extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, written, 0);
                    extractor.blockSampleIndex++;
                }
                extractor.blockState = 0;
                return;
            }
            // Block-group samples are only written here, and each planned size is replaced by the
            // value writeSampleData returns. blockState stays 2, which is the state the 165 branch
            // requires before it reads supplemental data.
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = extractor.blockSampleSizes;
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
        if (id == 165) {
            if (extractor.blockState == 2) {
                TrackInfo track = (TrackInfo) tracks.get(extractor.blockTrackNumber);
                int additionalId = extractor.blockAdditionalId;
                bytes.ByteReader supplementalData = extractor.supplementalData;
                // Only an additional id of 4 on a V_VP9 track keeps the bytes, in supplementalData
                // resized to size; every other addition is skipped. Outside state 2 the method
                // returns without consuming the element.
                if (additionalId == 4 && "V_VP9".equals(track.codecId)) {
                    supplementalData.reset(size);
                    input.readFully(supplementalData.data, 0, size);
                    return;
                }
                input.skipFully(size);
                return;
            }
            return;
        }
        if (id == 16877) {
            extractor.assertInTrackEntry(id);
            TrackInfo currentTrack = extractor.currentTrack;
            int addIdType = currentTrack.blockAddIdType;
            // Only the two addIdType values tested here keep the payload as
            // dolbyVisionConfigBytes; any other type skips it.
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(size);
                return;
            }
            input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[size], 0, size);
            return;
        }
        if (id == 16981) {
            extractor.assertInTrackEntry(id);
            // Each of these byte elements gets a new array of exactly size bytes, replacing any
            // earlier one on the current track.
            input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[size], 0, size);
            return;
        }
        if (id == 18402) {
            // Unlike the other cases, the bytes are read before assertInTrackEntry, so the element
            // is already consumed if that check throws.
            byte[] keyBytes = new byte[size];
            input.readFully(keyBytes, 0, size);
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.encryptionData = new EncryptionData(1, keyBytes, 0, 0);
            return;
        }
        if (id == 21419) {
            // The id is right-aligned in a zeroed 4-byte buffer and read as an unsigned int: size
            // 2 with bytes 0x12, 0x34 gives 0x00001234. The zero fill clears bytes left over from
            // a longer earlier id.
            Arrays.fill(seekIdBuffer.data, (byte) 0);
            input.readFully(seekIdBuffer.data, 4 - size, size);
            seekIdBuffer.setPosition(0);
            extractor.seekEntryId = (int) seekIdBuffer.readUnsignedInt();
            return;
        }
        if (id == 25506) {
            extractor.assertInTrackEntry(id);
            input.readFully(extractor.currentTrack.codecPrivate = new byte[size], 0, size);
            return;
        }
        // Any id not handled above is treated as malformed input rather than skipped.
        if (id != 30322) {
            throw ContainerParseException.createMalformed(null, "Unexpected id: " + id);
        }
        extractor.assertInTrackEntry(id);
        input.readFully(extractor.currentTrack.projectionData = new byte[size], 0, size);
    }

    @Override
    public final void onError(com.downloader.Error error) {
        AllDayWallpaperPreviewActivity allDayWallpaperPreviewActivity = (AllDayWallpaperPreviewActivity) target;
        error.getClass();
        Dialog dialog = allDayWallpaperPreviewActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            allDayWallpaperPreviewActivity.progressDialog.dismiss();
        }
        new File(allDayWallpaperPreviewActivity.downloadDir.getAbsolutePath(), String.valueOf(allDayWallpaperPreviewActivity.wallpaperId)).delete();
        com.bumptech.glide.MessageHelper.showLongSnackbar(allDayWallpaperPreviewActivity, allDayWallpaperPreviewActivity.findViewById(R.id.snackbar_container), "Something went wrong. Please try again.");
    }

    @Override
    public final void onResponse(Object obj) {
        // Kind 24 treats obj as the remote config JSONArray for MainActivity; every other kind
        // treats it as a search response String for SearchActivity. A payload that does not match
        // the kind throws ClassCastException before either try block is entered.
        switch (kind) {
            case 24:
                JSONArray configArray = (JSONArray) obj;
                MainActivity mainActivity = (MainActivity) target;
                // A destroyed or finishing activity gets nothing written, so the config in this
                // response is dropped.
                if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    return;
                }
                try {
                    // Only the first object of a non-empty array is used. An empty array changes
                    // nothing, not even OnBoardingActivity.showMode.
                    if (configArray.length() > 0) {
                        JSONObject config = configArray.getJSONObject(0);
                        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(mainActivity.getString(R.string.pref_label), Context.MODE_PRIVATE);
                        // Each key that is present is written with its own editor and apply(), and
                        // absent keys keep their stored values. A type error on any key jumps to
                        // the outer catch, so keys before it stay written and keys after it are
                        // skipped.
                        if (config.has("version")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("CURRENTDATABASEVERSION", config.getInt("version"));
                            editor.apply();
                        }
                        if (config.has("bskipfrequncy")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("bskipfrequncy", config.getInt("bskipfrequncy"));
                            editor.apply();
                        }
                        if (config.has("bloadedtime")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("bloadedtime", config.getInt("bloadedtime"));
                            editor.apply();
                        }
                        if (config.has("finterskiptime")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("finterskiptime", config.getInt("finterskiptime"));
                            editor.apply();
                        }
                        if (config.has("mpkgname")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("mpkgname", config.getString("mpkgname"));
                            editor.apply();
                        }
                        if (config.has("moffset")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // moffset is read with getInt and stored as a float, so 3.7 in the
                            // JSON becomes 3.0.
                            editor.putFloat("moffset", config.getInt("moffset"));
                            editor.apply();
                        }
                        if (config.has("imindelay")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("imindelay", config.getInt("imindelay"));
                            editor.apply();
                        }
                        if (config.has("imaxdelay")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("imaxdelay", config.getInt("imaxdelay"));
                            editor.apply();
                        }
                        if (config.has("bfreq")) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("bfreq", config.getInt("bfreq"));
                            editor.apply();
                        }
                        if (config.has("ptshow")) {
                            try {
                                // Values outside 0 to 2 fall back to 0, so ptshow 5 stores 0. If
                                // ptshow cannot be read as an int, the stored mode is reloaded
                                // instead, defaulting to 0.
                                int showMode = config.getInt("ptshow");
                                OnBoardingActivity.showMode = showMode;
                                if (showMode > 2 || showMode < 0) {
                                    OnBoardingActivity.showMode = 0;
                                }
                                sharedPreferences.edit().putInt(PrefKeys.SHOW_MODE, OnBoardingActivity.showMode).apply();
                            } catch (Exception invalidMode) {
                                OnBoardingActivity.showMode = sharedPreferences.getInt(PrefKeys.SHOW_MODE, 0);
                            }
                        } else {
                            // Without ptshow, the static mode is reloaded from preferences, so it
                            // still reflects the last stored value.
                            OnBoardingActivity.showMode = sharedPreferences.getInt(PrefKeys.SHOW_MODE, 0);
                        }
                        if (config.has("otcc")) {
                            // The raw list is saved trimmed. The match below runs only in modes 0
                            // and 2, and it switches to mode 1 on the first listed code that
                            // equals the device country code after lower-casing. For example, "US,
                            // de ,FR" splits into US, de and FR and is compared as us, de and fr.
                            sharedPreferences.edit().putString(PrefKeys.COUNTRY_CODES, config.getString("otcc").trim()).apply();
                            int showMode = OnBoardingActivity.showMode;
                            // Mode 1 is never changed by this country check.
                            if (showMode == 2 || showMode == 0) {
                                try {
                                    String countryCode = FileUtils.getCountryCode(mainActivity);
                                    for (String code : config.getString("otcc").trim().split("\\s*,\\s*")) {
                                        if (code.toLowerCase(Locale.ENGLISH).equals(countryCode)) {
                                            OnBoardingActivity.showMode = 1;
                                            sharedPreferences.edit().putInt(PrefKeys.SHOW_MODE, 1).apply();
                                            break;
                                        }
                                    }
                                } catch (Exception countryError) {
                                }
                            }
                        }
                        // The subscription type is stored as given, and both branches end the
                        // method here.
                        if (config.has("sub_i")) {
                            sharedPreferences.edit().putString(PrefKeys.SUBSCRIPTION_TYPE, config.getString("sub_i")).apply();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
            default:
                String response = (String) obj;
                SearchActivity searchActivity = (SearchActivity) target;
                try {
                    JSONArray resultArray = new JSONArray(response);
                    // An empty result array shows the empty state and does not clear the previous
                    // results list.
                    if (resultArray.length() < 1) {
                        SearchActivity.showEmptyResult(searchActivity);
                        return;
                    }
                    // results is cleared only after the response has parsed into a non-empty
                    // array.
                    searchActivity.results.clear();
                    for (int i = 0; i < resultArray.length(); i++) {
                        try {
                            JSONObject item = resultArray.getJSONObject(i);
                            // Items without "i" are dropped, and a missing "c" or "a" defaults to
                            // 0. A malformed item is skipped on its own without stopping the loop.
                            if (item.has("i")) {
                                if (item.has("c")) {
                                    if (item.has("a")) {
                                        searchActivity.results.add(new ImageItem(item.getString("i"), item.getInt("c"), item.getInt("a")));
                                    } else {
                                        searchActivity.results.add(new ImageItem(item.getString("i"), item.getInt("c"), 0));
                                    }
                                } else if (item.has("a")) {
                                    searchActivity.results.add(new ImageItem(item.getString("i"), 0, item.getInt("a")));
                                } else {
                                    searchActivity.results.add(new ImageItem(item.getString("i"), 0, 0));
                                }
                            }
                        } catch (JSONException itemError) {
                        }
                    }
                    if (!searchActivity.quietMode) {
                        // Move the first item of type 3 to the front
                        for (int i = 0; i < searchActivity.results.size(); i++) {
                            if (searchActivity.results.get(i).type == 3) {
                                if (i > 0) {
                                    // Rotating the sublist up to and including i by one moves that
                                    // item to index 0 and shifts the earlier items right, keeping
                                    // their order: types [1, 2, 3, 1] become [3, 1, 2, 1].
                                    Collections.rotate(searchActivity.results.subList(0, i + 1), 1);
                                }
                                break;
                            }
                        }
                    }
                    try {
                        // The keyboard toggle is skipped in quiet mode, and any failure from it is
                        // ignored so it cannot stop the list update below.
                        if (!searchActivity.quietMode) {
                            ((InputMethodManager) searchActivity.getSystemService("input_method")).toggleSoftInput(1, 0);
                        }
                    } catch (Exception keyboardError) {
                    }
                    // The adapter receives the results list itself. The refresh spinner and
                    // loading view are hidden only on this success path.
                    searchActivity.adapter.replaceItems(searchActivity.results);
                    searchActivity.refreshLayout.setRefreshing(false);
                    searchActivity.loadingView.setVisibility(View.GONE);
                    return;
                } catch (Exception responseError) {
                    // Any exception while parsing the response or updating the views ends in the
                    // empty state.
                    SearchActivity.showEmptyResult(searchActivity);
                    return;
                }
        }
    }

    @Override
    public final DataFetcher createUriFetcher(Uri uri) {
        // Each call builds a new Glide fetcher that reads the uri through the target
        // ContentResolver.
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    @Override
    public final short readByte() throws IOException {
        // InputStream.read returns 0 to 255, or -1 at the end of the stream. The end is turned
        // into EndOfStreamException instead, so callers never receive a sentinel value.
        int read = ((InputStream) target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Turns a permission result map of name to Boolean into platform grant codes, 0 for
        // granted and -1 for denied, so {CAMERA=true} gives [0]. The oldest launched request is
        // then taken from launchedRequests. If none is pending, the method returns; otherwise the
        // request's who key is looked up in the store.
        Map map = (Map) obj;
        ScrollCallbackHolder scrollCallbackHolder = (ScrollCallbackHolder) target;
        String[] keys = (String[]) map.keySet().toArray(new String[0]);
        ArrayList results = new ArrayList(map.values());
        int[] grants = new int[results.size()];
        for (int i = 0; i < results.size(); i++) {
            // Each value is unboxed, so a null value throws NullPointerException.
            grants[i] = ((Boolean) results.get(i)).booleanValue() ? 0 : -1;
        }
        ShowableListMenu launch = (ShowableListMenu) scrollCallbackHolder.launchedRequests.pollFirst();
        if (launch == null) {
            return;
        }
        String key = launch.who;
        scrollCallbackHolder.store.findByWho(key);
    }

    @Override
    public final void insertEntry(DownloadEntry entry) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.valueOf(entry.id));
            contentValues.put("url", entry.url);
            contentValues.put("etag", entry.eTag);
            contentValues.put("dir_path", entry.dirPath);
            contentValues.put("file_name", entry.fileName);
            contentValues.put("total_bytes", Long.valueOf(entry.totalBytes));
            contentValues.put("downloaded_bytes", Long.valueOf(entry.downloadedBytes));
            contentValues.put("last_modified_at", Long.valueOf(entry.lastModifiedAt));
            ((SQLiteDatabase) target).insert("prdownloader", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        InputStream inputStream;
        int total = 0;
        int read = 0;
        while (true) {
            inputStream = (InputStream) target;
            if (total >= length || (read = inputStream.read(buffer, total, length - total)) == -1) {
                break;
            }
            total += read;
        }
        if (total != 0 || read != -1) {
            return total;
        }
        throw new EndOfStreamException();
    }

    @Override
    public final void onErrorResponse(VolleyError networkError) {
        // Waits 200 ms when isFastLaunch is true and 1000 ms otherwise, whatever the error. It is posted on the
        // splash's termsHandler, as the answer's path does, which releaseResources clears, so it never runs after the screen.
        Handler termsHandler = ((SplashScreen) target).getTermsHandler();
        // With no handler, nothing is scheduled and the error has no further effect here.
        if (termsHandler != null) termsHandler.postDelayed(new DispatchTask(this, 28), FileUtils.isFastLaunch(((SplashScreen) target).prefs) ? 200L : 1000L);
    }

    @Override
    public final void remove(int i) {
        try {
            ((SQLiteDatabase) target).execSQL("DELETE FROM prdownloader WHERE id = " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ModelLoader createRequest(MultiLoaderFactory registry) {
        switch (kind) {
            case 12:
                return new RawResourceLoader((Context) target, this);
            case 14:
                return new UriLoader(this);
            default:
                return new UrlLoader((MultiRoleAdapter) target);
        }
    }

    @Override
    public final long skip(long count) throws IOException {
        InputStream inputStream = (InputStream) target;
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    @Override
    public final Task then(Object obj) {
        SettingsSnapshot fetchResult = (SettingsSnapshot) obj;
        ReportController client = ((ConfigComponent) target).client;
        return fetchResult == null ? Tasks.forResult(null) : Tasks.whenAll(ReportController.flushPending(client), client.reportSender.sendReports(null, client.idProvider.id));
    }

    @Override
    public final void onDownloadComplete() {
        AllDayWallpaperPreviewActivity allDayWallpaperPreviewActivity = (AllDayWallpaperPreviewActivity) target;
        if (allDayWallpaperPreviewActivity.isDestroyed() || allDayWallpaperPreviewActivity.isFinishing()) {
            return;
        }
        allDayWallpaperPreviewActivity.wallpapersDir.getAbsolutePath();
        FileUtils.deleteDirectory(allDayWallpaperPreviewActivity.wallpapersDir);
        // A second delete runs if the first one left the directory behind.
        if (allDayWallpaperPreviewActivity.wallpapersDir.exists()) {
            FileUtils.deleteDirectory(allDayWallpaperPreviewActivity.wallpapersDir);
        }
        allDayWallpaperPreviewActivity.wallpapersDir.mkdirs();
        File file = new File(allDayWallpaperPreviewActivity.downloadDir, String.valueOf(allDayWallpaperPreviewActivity.wallpaperId));
        // Extraction is attempted only when the archive exists as a regular file; otherwise
        // extracted is false and ZipUtils is not called.
        boolean extracted = file.exists() && file.isFile() && ZipUtils.extract(file, allDayWallpaperPreviewActivity.wallpapersDir);
        Dialog dialog = allDayWallpaperPreviewActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            allDayWallpaperPreviewActivity.progressDialog.dismiss();
        }
        new File(allDayWallpaperPreviewActivity.downloadDir.getAbsolutePath(), String.valueOf(allDayWallpaperPreviewActivity.wallpaperId)).delete();
        File[] listFiles = allDayWallpaperPreviewActivity.wallpapersDir.listFiles(new ImageFileFilter());
        // A successful extract is not enough: the directory must also hold at least one file
        // accepted by ImageFileFilter.
        if (!extracted || listFiles == null || listFiles.length == 0) {
            com.bumptech.glide.MessageHelper.showLongSnackbar(allDayWallpaperPreviewActivity, allDayWallpaperPreviewActivity.findViewById(R.id.snackbar_container), "Something went wrong. Please try again.");
            return;
        }
        Intent intent = new Intent(allDayWallpaperPreviewActivity, (Class<?>) AllDayBroadcastReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AllDayBroadcastReceiver.EXTRA_ID, allDayWallpaperPreviewActivity.wallpaperId);
        allDayWallpaperPreviewActivity.sendBroadcast(intent);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(allDayWallpaperPreviewActivity, R.style.BottomSheetDialogTheme);
        try {
            // The window feature request is best-effort. Any exception, including the
            // NullPointerException from requireNonNull on a null window, is ignored and the sheet
            // is still shown.
            Window window = sheetDialog.getWindow();
            Objects.requireNonNull(window);
            window.requestFeature(1);
        } catch (Exception e) {
        }
        sheetDialog.setContentView(allDayWallpaperPreviewActivity.getLayoutInflater().inflate(R.layout.dialog_all_day_wallpapers_applied_status, null));
        // Window insets are adjusted only on Android API 35 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            FileUtils.applyWindowInsets(sheetDialog.getWindow());
        }
        sheetDialog.findViewById(R.id.dialog_dismiss_button).setOnClickListener(new DismissClickListener(sheetDialog, 9));
        // The dismiss button is wired to a DismissClickListener for this same sheet, and the sheet
        // is then passed to a DialogRunnable run on the UI thread.
        allDayWallpaperPreviewActivity.runOnUiThread(new DialogRunnable(sheetDialog, 7));
    }

    @Override
    public final DownloadEntry findById(int i) {
        DownloadEntry downloadEntry = null;
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) target).rawQuery("SELECT * FROM prdownloader WHERE id = " + i, null);
            if (cursor != null && cursor.moveToFirst()) {
                downloadEntry = new DownloadEntry();
                downloadEntry.id = i;
                downloadEntry.url = cursor.getString(cursor.getColumnIndex("url"));
                downloadEntry.eTag = cursor.getString(cursor.getColumnIndex("etag"));
                downloadEntry.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                downloadEntry.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                downloadEntry.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                downloadEntry.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                downloadEntry.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return downloadEntry;
    }

    public final DrmConfig createConfig() {
        // Returns null, so callers get no DRM configuration from this adapter.
        return null;
    }

    public final StateHolder getHolder() {
        // Throws ClassCastException unless target is a StateHolder.
        return (StateHolder) target;
    }

    public final Set getEntries() {
        // Wraps the target HashSet in an unmodifiable view while holding the set's monitor. The
        // view is live, so later changes to the set show through it, and reads through the view
        // take no lock.
        synchronized ((HashSet) target) {
            return Collections.unmodifiableSet((HashSet) target);
        }
    }

    public final UUID getSchemeId() {
        // Hands back the shared default scheme id from MediaConstants.
        return MediaConstants.DEFAULT_UUID;
    }

    /**
     * Kind 1: opens or creates prdownloader.db through DownloadDbHelper at version 1 and keeps the
     * writable handle as target for the download table methods. getWritableDatabase does disk I/O,
     * so this constructor does too.
     */
    public MultiRoleAdapter(Context context) {
        this.kind = 1;
        this.target = new DownloadDbHelper(context, "prdownloader.db", null, 1).getWritableDatabase();
    }

    /**
     * Kind 20: pairs the EditText with a new EmojiWatcher in a MixedHelper and registers the
     * watcher as a text listener. It then installs the process-wide WatcherEditableFactory on the
     * field, so the field's later editables come from that factory.
     */
    public MultiRoleAdapter(EditText editText) {
        this.kind = 20;
        MixedHelper helper = new MixedHelper();
        helper.first = editText;
        EmojiWatcher watcher = new EmojiWatcher(editText);
        helper.second = watcher;
        editText.addTextChangedListener(watcher);
        // Shared editable factory, created once under its lock
        if (WatcherEditableFactory.instance == null) {
            Object lock = WatcherEditableFactory.LOCK;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // The class is looked up without being initialized. Any failure is
                        // swallowed and leaves changeWatcherClass as it was, while the factory is
                        // still published.
                        WatcherEditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance);
        this.target = helper;
    }

    /**
     * Kind 18: keeps the component as target, the ConfigComponent that then() reads its client
     * from; name is not stored.
     */
    public MultiRoleAdapter(ConfigComponent component, String name) {
        this.kind = 18;
        this.target = component;
    }
}
