/*
 * MixedHelper holds two untyped slots, first and second, whose contents depend on the constructor
 * used. Each method casts those slots to the types it needs, so a method only works on an instance
 * built for it; any other pairing fails with ClassCastException. The jobs include holding a file
 * lock, forwarding media-source load events to a handler, applying emoji spans, encoding bitmap
 * drawables and hashing disk-cache keys for Glide, and mapping a coroutine flow. It also builds
 * the media renderer list, runs RecyclerView bound checks, picks a theme, routes analytics bundles
 * and handles report-deletion or trigger-failure continuations.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.BoundFlags;
import androidx.recyclerview.widget.LayoutManagerBounds;
import androidx.core.util.Pools;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzog;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import analytics.AnalyticsEventReceiver;
import app.audio.AudioOutput;
import app.audio.SoundRenderer;
import app.audioproc.AudioStage;
import app.codec.CodecSelector;
import app.common.SurfaceValidator;
import app.common.TaskHandler;
import app.digest.DigestHolder;
import app.dispatch.TaggedDelegate;
import app.drawable.DrawableResource;
import app.emoji.EmojiCallback;
import app.emoji.EmojiMetadata;
import app.emoji.EmojiSpan;
import app.emoji.SpannableWrapper;
import app.events.EventCallback;
import app.files.Constants;
import app.files.FileStore;
import app.flowmap.MappingCollector;
import app.hashing.DigestCreator;
import app.http.CachePolicy;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.image.ImageDecoderFactory;
import app.image.ImageFrameRenderer;
import app.metadata.MetadataOutputRenderer;
import app.motion.MotionRenderer;
import app.player.ConcatTimeline;
import app.player.LoadErrorTask;
import app.player.LoadEventTask;
import app.player.MediaRenderer;
import app.player.RendererOutput;
import app.player.SourceHolder;
import app.player.SourceList;
import app.settings.DataCollectionGate;
import app.sink.AudioSinkBuilder;
import app.source.LoadData;
import app.source.LoadInfo;
import app.source.PeriodId;
import app.source.SourceEventListener;
import app.subtitle.SubtitleRenderer;
import app.tasks.QueuedTask;
import app.text.SpanFactory;
import app.util.HexChars;
import app.video.VideoRenderer;
import app.audioproc.AudioProcessorChain;
import crashlytics.ReportController;
import hd.uhd.wallpapers.best.quality.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class MixedHelper implements SourceEventListener, EventCallback, EmojiCallback, SuccessContinuation, ResourceEncoder, Flow {
   /**
    * Set by the constructors and read through casts; first and second together form one object's
    * state, and some constructors leave second null on purpose, which lazy methods such as
    * getUnmodifiableMap test for.
    */
   public Object first;
   public Object second;

   /**
    * Leaves second null, which getValue and applySpan rely on: the span wrapper in first is
    * replaced lazily.
    */
   public MixedHelper(Object value) {
      this.second = null;
      this.first = value;
   }

   // Opens and locks the id generation lock file; returns null when either step fails.
   public static MixedHelper tryLockFile(Context context) {
      FileLock lock = null;
      FileChannel channel;
      // Breaking out of this labeled block jumps to the cleanup code below, so any open channel is
      // closed before null is returned.
      acquire: {
         try {
            // Mode "rw" creates the lock file if it does not exist yet.
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            lock = null;
         } catch (Error | IOException | OverlappingFileLockException error) {
            channel = null;
            break acquire;
         }

         try {
            // lock() blocks until the whole file is locked; the returned helper keeps the channel
            // in first and the lock in second, the layout releaseLock expects.
            lock = channel.lock();
            return new MixedHelper(channel, lock, false);
         } catch (Error | IOException | OverlappingFileLockException error) {
         }
      }

      if (lock != null) {
         try {
            lock.release();
         } catch (IOException ignored) {
         }
      }

      // Closing the channel on failure keeps the file descriptor from staying open after null is
      // returned.
      if (channel != null) {
         try {
            channel.close();
         } catch (IOException ignored) {
         }
      }

      return null;
   }

   /**
    * Decodes through ImageDecoder, with the header listener scaling toward width and height under
    * the given options, and accepts only an AnimatedImageDrawable, which it wraps in a
    * DrawableResource of kind 2. A still image decodes to another Drawable type and produces an
    * IOException whose message includes that drawable's toString.
    */
   public static DrawableResource decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
      if (drawable instanceof AnimatedImageDrawable) {
         return new DrawableResource(2, (AnimatedImageDrawable)drawable);
      } else {
         StringBuilder message = new StringBuilder("Received unexpected drawable type for animated image, failing: ");
         message.append(drawable);
         throw new IOException(message.toString());
      }
   }

   /**
    * Decides cacheability in two stages: the status code must be in an allowed set, and then
    * neither the response nor the request may carry no-store. For example, a 200 without no-store
    * on either side returns true. A 302 with no Expires header, no max-age (-1), and neither
    * public nor private returns false before the no-store check runs.
    */
   public static boolean isCacheable(HttpResponse response, HttpRequest request) {
      int code = response.code;
      boolean noStore;
      switch (code) {
         case 200:
         case 410:
         case 414:
         case 501:
            break;
         case 203:
         case 204:
            break;
         case 300:
         case 301:
         case 308:
         case 404:
         case 405:
            break;
         case 302:
         case 307:
            // Temporary redirects are cacheable only with explicit freshness information.
            if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
               return false;
            }
            break;
         // Any status not listed above, such as 500 or 206, is never cacheable.
         default:
            return false;
      }

      if (response.cacheControl().noStore) {
         noStore = true;
      } else {
         // The request's parsed cache policy is cached on the request, so the headers are parsed
         // only once across calls.
         CachePolicy policy = request.cacheControl;
         CachePolicy resolved = policy;
         if (policy == null) {
            resolved = CachePolicy.parse(request.headers);
            request.cacheControl = resolved;
         }

         noStore = resolved.noStore;
      }

      // XOR with true negates, so the result is true exactly when no no-store directive was found.
      return noStore ^ true;
   }

   /**
    * Routes a named analytics event by its origin parameter "_o": the value "clx" goes to the
    * receiver in first, and any other value, or none, goes to the delegate in second. Missing
    * params become an empty bundle, so a named event is still delivered.
    */
   public void dispatchEvent(Bundle event) {
      // A missing event is dropped, as a missing name is below.
      if (event == null) {
         return;
      }
      String name = event.getString("name");
      if (name != null) {
         Bundle params = event.getBundle("params");
         Bundle resolved = params;
         if (params == null) {
            resolved = new Bundle();
         }

         AnalyticsEventReceiver receiver;
         // Calling equals on the literal keeps this test false, not failing, when "_o" is absent.
         if ("clx".equals(resolved.getString("_o"))) {
            receiver = (AnalyticsEventReceiver)this.first;
         } else {
            receiver = (TaggedDelegate)this.second;
         }

         // A null receiver in the chosen slot drops the event silently.
         if (receiver != null) {
            receiver.enqueueEvent(resolved, name);
         }
      }

   }

   /**
    * Expects the layout built by tryLockFile, with the channel in first and the lock in second;
    * the lock is released before the channel is closed, and IOExceptions are swallowed.
    */
   public void releaseLock() {
      try {
         ((FileLock)this.second).release();
         ((FileChannel)this.first).close();
      } catch (IOException ignored) {
      }
   }

   /**
    * Reads the stored sparse array of URI sources, puts the entry for the URI in first under its
    * integer key, then writes the whole array back as a Bundle of two parallel arrays.
    */
   public void syncUriSources() {
      zzib scion = (zzib)((zzli)this.second).a;
      PersistedConfig prefs = scion.e;
      zzib.j(prefs);
      SparseArray sources = prefs.getUriSources();
      zzog uri = (zzog)this.first;
      sources.put(uri.c, uri.b);
      PersistedConfig target = scion.e;
      zzib.j(target);
      // keys[i] and timestamps[i] come from the same index, so the two arrays stay aligned pair by
      // pair; a null value in the array would throw while being unboxed to long.
      int[] keys = new int[sources.size()];
      long[] timestamps = new long[sources.size()];

      for(int i = 0; i < sources.size(); ++i) {
         keys[i] = sources.keyAt(i);
         timestamps[i] = (Long)sources.valueAt(i);
      }

      Bundle bundle = new Bundle();
      bundle.putIntArray("uriSources", keys);
      bundle.putLongArray("uriTimestamps", timestamps);
      target.uriSourcesPref.set(bundle);
   }

   public zzg a(zzao value) {
      zzg copy = ((zzg)this.first).c();
      copy.f((String)this.second, value);
      return copy;
   }

   /**
    * Each load callback first maps its window and period through createPositionPair; a null result
    * means the period does not belong to the holder in first, so the event is dropped. Otherwise a
    * task carrying the event and a code (0 here) is posted to the event handler of the source list
    * in second.
    */
   @Override
   public void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
      Pair position = this.createPositionPair(windowIndex, periodId);
      if (position != null) {
         ((TaskHandler)((SourceList)this.second).eventHandler).post(new LoadEventTask(this, position, loadInfo, loadData, 0));
      }

   }

   @Override
   public void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
      Pair position = this.createPositionPair(windowIndex, periodId);
      if (position != null) {
         ((TaskHandler)((SourceList)this.second).eventHandler).post(new LoadEventTask(this, position, loadInfo, loadData, 1));
      }

   }

   /**
    * Wraps the downstream collector so each value passes through the function in second, then
    * collects the upstream flow in first; COROUTINE_SUSPENDED is passed back unchanged so the
    * caller suspends, and otherwise Unit marks completion.
    */
   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result = ((Flow)this.first).collect(new MappingCollector(collector, (Function2)this.second), continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public Object getValue() {
      // Stays null until applySpan first adds a span, so a caller sees null when the text needed
      // no emoji spans.
      return (SpannableWrapper)this.first;
   }

   /**
    * Returns true in both branches, so processing goes on after every emoji. When bit 4 of the
    * metadata flags is set, the emoji is skipped without a span. Otherwise the text is wrapped on
    * first use: text that is already Spannable is wrapped directly, and anything else is copied
    * into a SpannableString.
    */
   @Override
   public boolean applySpan(CharSequence text, int start, int end, EmojiMetadata metadata) {
      if ((metadata.flags & 4) > 0) {
         return true;
      } else {
         if ((SpannableWrapper)this.first == null) {
            this.first = new SpannableWrapper(text instanceof Spannable ? (Spannable)text : new SpannableString(text));
         }

         ((SpanFactory)this.second).getClass();
         EmojiSpan span = new EmojiSpan(metadata);
         ((SpannableWrapper)this.first).setSpan(span, start, end, 33);
         return true;
      }
   }

   @Override
   public EncodeStrategy getEncodeStrategy(Options options) {
      // Tells Glide the encoded output is the transformed resource, not the original source data.
      return EncodeStrategy.TRANSFORMED;
   }

   @Override
   public void onLoadCanceled(int windowIndex, PeriodId periodId, LoadData loadData) {
      Pair position = this.createPositionPair(windowIndex, periodId);
      if (position != null) {
         ((TaskHandler)((SourceList)this.second).eventHandler).post(new QueuedTask(this, position, loadData, 4));
      }

   }

   @Override
   public void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
      Pair position = this.createPositionPair(windowIndex, periodId);
      if (position != null) {
         ((TaskHandler)((SourceList)this.second).eventHandler).post(new LoadEventTask(this, position, loadInfo, loadData, 2));
      }

   }

   /**
    * Requires the resource to hold a BitmapDrawable; its bitmap is rewrapped as a BitmapResource
    * backed by the pool in first and handed to the BitmapEncoder in second, whose result is
    * returned.
    */
   @Override
   public boolean encode(Object resource, File file, Options options) {
      Resource holder = (Resource)resource;
      return ((BitmapEncoder)this.second).encode(new BitmapResource(((BitmapDrawable)holder.get()).getBitmap(), (BitmapPool)this.first), file, options);
   }

   @Override
   public void onLoadFailed(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
      Pair position = this.createPositionPair(windowIndex, periodId);
      if (position != null) {
         ((TaskHandler)((SourceList)this.second).eventHandler).post(new LoadErrorTask(this, position, loadInfo, loadData, error, wasCanceled, 0));
      }

   }

   /**
    * Borrows a digest holder from the pool in second, lets the key feed its bytes into the digest,
    * and turns the hash into a string of two characters per byte. For a byte 0xAB, value is 171,
    * so digits[10] and digits[11] are written at offsets 2i and 2i+1. The finally block returns
    * the holder to the pool even if the key or the digest throws.
    */
   public String hashKey(Key key) {
      DigestHolder holder = (DigestHolder)((Pools.Pool)this.second).acquire();
      String hex;
      try {
         key.updateDiskCacheKey(holder.digest);
         byte[] hash = holder.digest.digest();
         char[] buffer = HexChars.BUFFER;
         // The shared output buffer is guarded by its own monitor.
         synchronized (buffer) {
            for(int i = 0; i < hash.length; ++i) {
               int value = hash[i] & 255;
               int offset = i * 2;
               char[] digits = HexChars.DIGITS;
               buffer[offset] = digits[value >>> 4];
               buffer[offset + 1] = digits[value & 15];
            }

            // The string is built from the whole shared buffer while still holding its monitor, so
            // another thread cannot overwrite it partway through.
            hex = new String(buffer);
         }
      } finally {
         ((Pools.Pool)this.second).release(holder);
      }

      return hex;
   }

   /**
    * Builds the renderers in a fixed order: video, audio, text, metadata, motion and image. Video
    * and audio share the codec selector in second, and text and metadata receive the looper of the
    * given handler.
    */
   public MediaRenderer[] createRenderers(Handler handler, RendererOutput videoListener, RendererOutput audioListener, RendererOutput textListener, RendererOutput metadataListener) {
      ArrayList renderers = new ArrayList();
      Context context = (Context)this.first;
      CodecSelector selector;
      renderers.add(new VideoRenderer(context, selector = (CodecSelector)this.second, handler, videoListener));
      AudioSinkBuilder builder = new AudioSinkBuilder(context);
      // The builder's built flag is passed to the check and then set, so the builder is treated as
      // used once; defaults fill in only the parts still null.
      SurfaceValidator.check(!builder.built);
      builder.built = true;
      if (builder.processors == null) {
         builder.processors = new AudioProcessorChain(new AudioStage[0]);
      }

      if (builder.helper == null) {
         // Kind 18 stores just the context, with no codec selector, for use by the audio sink.
         builder.helper = new MixedHelper(context, 18);
      }

      AudioOutput output = new AudioOutput(builder);
      renderers.add(new SoundRenderer(context, selector, handler, audioListener, output));
      Looper looper = handler.getLooper();
      renderers.add(new SubtitleRenderer(textListener, looper));
      looper = handler.getLooper();
      renderers.add(new MetadataOutputRenderer(metadataListener, looper));
      renderers.add(new MotionRenderer());
      renderers.add(new ImageFrameRenderer(ImageDecoderFactory.DEFAULT_FACTORY));
      return (MediaRenderer[])renderers.toArray(new MediaRenderer[0]);
   }

   /**
    * Scans children from fromIndex toward toIndex, excluding toIndex: 0 to 3 checks 0, 1, 2, and 3
    * to 0 checks 3, 2, 1. The first child matching preferredFlags is returned at once. Otherwise
    * the last child matching acceptableFlags is kept, or null if none matched. A flag value of 0
    * turns that test off.
    */
   public View findViewByPosition(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      BoundFlags flags = (BoundFlags)this.second;
      LayoutManagerBounds callback = (LayoutManagerBounds)this.first;
      int parentStart = callback.getParentStart();
      int parentEnd = callback.getParentEnd();
      byte step;
      if (toIndex > fromIndex) {
         step = 1;
      } else {
         step = -1;
      }

      View acceptable = null;

      for(; fromIndex != toIndex; fromIndex += step) {
         View child;
         switch (callback.kind) {
            case 0:
               child = callback.layoutManager.getChildAt(fromIndex);
               break;
            default:
               child = callback.layoutManager.getChildAt(fromIndex);
         }

         int childStart = callback.getChildStart(child);
         int childEnd = callback.getChildEnd(child);
         // The shared BoundFlags object in second is overwritten for every child, so overlapping
         // calls on one instance would interfere with each other.
         flags.rvStart = parentStart;
         flags.rvEnd = parentEnd;
         flags.childStart = childStart;
         flags.childEnd = childEnd;
         if (preferredFlags != 0) {
            flags.boundFlags = preferredFlags;
            if (flags.boundsMatch()) {
               return child;
            }
         }

         if (acceptableFlags != 0) {
            flags.boundFlags = acceptableFlags;
            if (flags.boundsMatch()) {
               acceptable = child;
            }
         }
      }

      return acceptable;
   }

   /**
    * Shifts the window index by the holder's first window index, so window 2 with firstWindowIndex
    * 5 becomes 7. A null periodId passes through as null. Otherwise the first active period with
    * the same sequence number is found, and its uid is replaced by a Pair of the holder uid and
    * the original uid. If no active period matches, null is returned and the caller drops the
    * event.
    */
   public Pair createPositionPair(int windowIndex, PeriodId periodId) {
      SourceHolder holder = (SourceHolder)this.first;
      PeriodId mapped = null;
      if (periodId != null) {
         int index = 0;

         while(true) {
            if (index < holder.activePeriodIds.size()) {
               if (((PeriodId)holder.activePeriodIds.get(index)).sequenceNumber != periodId.sequenceNumber) {
                  ++index;
                  continue;
               }

               Object periodUid = periodId.periodUid;
               Object holderUid = holder.uid;
               int marker = ConcatTimeline.constant;
               mapped = periodId.withPeriodUid(Pair.create(holderUid, periodUid));
            } else {
               mapped = null;
            }

            if (mapped == null) {
               return null;
            }

            break;
         }
      }

      return Pair.create(windowIndex + holder.firstWindowIndex, mapped);
   }

   /**
    * The LRU cache in first is locked only for get and put, so hashing runs outside the lock. Two
    * threads missing on the same key may both hash it, and the later put stores the same string.
    */
   public String getCachedKey(Key key) {
      String cached;
      synchronized ((LruCache)this.first) {
         cached = (String)((LruCache)this.first).get(key);
      }

      if (cached == null) {
         cached = this.hashKey(key);
      }

      synchronized ((LruCache)this.first) {
         ((LruCache)this.first).put(key, cached);
         return cached;
      }
   }

   /**
    * Builds a read-only copy of the map in first on the first call and caches it in second; later
    * changes to first do not show up in it. synchronized keeps two callers from building it twice.
    */
   public synchronized Map getUnmodifiableMap() {
      if ((Map)this.second == null) {
         this.second = Collections.unmodifiableMap(new HashMap<>((HashMap)this.first));
      }

      return (Map)this.second;
   }

   /**
    * When collection is disabled, this deletes the matching files in the root directory and every
    * file in the three report directories, resolves reportsSent and returns an already finished
    * task. When it is enabled, it completes the token source and chains the task in first on the
    * worker executor. A null result would throw while being unboxed.
    */
   @Override
   public Task then(Object result) {
      Boolean enabled = (Boolean)result;
      ReportController controller = (ReportController)this.second;
      if (!enabled) {
         FileStore store = controller.fileStore;
         FilenameFilter filter = ReportController.reportFilter;

         for(File file : FileStore.toList(store.rootDir.listFiles(filter))) {
            file.delete();
         }

         FileStore reportStore = ((Constants)controller.reportSender.store).fileStore;
         Constants.deleteAll(FileStore.toList(reportStore.reportsDir.listFiles()));
         Constants.deleteAll(FileStore.toList(reportStore.priorityReportsDir.listFiles()));
         Constants.deleteAll(FileStore.toList(reportStore.nativeReportsDir.listFiles()));
         controller.reportsSent.trySetResult(null);
         return Tasks.forResult(null);
      }

      DataCollectionGate gate = controller.dataCollection;
      if (!enabled) {
         throw new IllegalStateException("An invalid data collection token was used.");
      }

      ((TaskCompletionSource)gate.tokenSource).trySetResult(null);
      return ((Task)this.first).onSuccessTask(controller.workers.executor, new TaggedDelegate(this, 15));
   }

   /**
    * Writes the parent and child bounds into the shared flags and tests them against the fixed
    * flag set 24579.
    */
   public boolean isViewFullyVisible(View view) {
      BoundFlags flags = (BoundFlags)this.second;
      LayoutManagerBounds callback = (LayoutManagerBounds)this.first;
      int parentStart = callback.getParentStart();
      int parentEnd = callback.getParentEnd();
      int childStart = callback.getChildStart(view);
      int childEnd = callback.getChildEnd(view);
      flags.rvStart = parentStart;
      flags.rvEnd = parentEnd;
      flags.childStart = childStart;
      flags.childEnd = childEnd;
      flags.boundFlags = 24579;
      return flags.boundsMatch();
   }

   /**
    * A preference of 1 gives BlackBlueTheme and 2 gives WhiteTheme. Any other value, including the
    * default 0, gives BlackBlueTheme below Android Q; on Q and above, the result is WhiteTheme
    * only when uiMode masked with 48 equals 16. For example, preference 0 on API 30 with masked
    * uiMode 16 gives WhiteTheme.
    */
   public String getThemeName() {
      SharedPreferences prefs = (SharedPreferences)this.first;
      return prefs.getInt("APPTHEMEPREFN", 0) == 1 || prefs.getInt("APPTHEMEPREFN", 0) != 2 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || (((AppCompatActivity)this.second).getResources().getConfiguration().uiMode & 48) != 16) ? "BlackBlueTheme" : "WhiteTheme";
   }

   /**
    * Does nothing if second already holds a channel. Otherwise it creates the parent directories,
    * opens the file for writing, which truncates it, and blocks on lock(). On any failure the
    * channel is closed and second is reset to null, so a later call can retry; the cause is
    * rethrown inside an IllegalStateException naming the path.
    */
   public void lockFile() throws IOException {
      String path = (String)this.first;
      if (this.second == null) {
         try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
               parent.mkdirs();
            }

            FileOutputStream stream = new FileOutputStream(file);
            this.second = stream.getChannel();
            FileChannel channel = (FileChannel)this.second;
            if (channel != null) {
               channel.lock();
            }
         } catch (Throwable error) {
            FileChannel channel = (FileChannel)this.second;
            if (channel != null) {
               channel.close();
            }

            this.second = null;
            StringBuilder message = new StringBuilder("Unable to lock file: '");
            message.append(path);
            message.append("'.");
            throw new IllegalStateException(message.toString(), error);
         }
      }

   }

   // Classifies the failure as a retriable error, a delayed retry or a dropped URI.
   public void handleTriggerFailure(Throwable error) {
      // Works on the URI in first and the service in second, the same layout syncUriSources needs
      // on the drop path.
      zzog uri = (zzog)this.first;
      zzli service = (zzli)this.second;
      service.y();
      service.i = false;
      zzib scion = (zzib)service.a;
      zzal config = scion.d;
      zzgt logger = scion.f;
      boolean classify = config.I(null, zzfx.U0);
      // outcome starts at 2 (delayed retry); classification can change it to 1 (retriable) or 3
      // (drop). A null message or a failed configuration check leaves it at 2.
      int outcome = 2;
      if (classify) {
         String message = error.getMessage();
         service.n = false;
         if (message != null) {
            if (!(error instanceof IllegalStateException) && !message.contains("garbage collected") && !error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
               // For example, a SecurityException whose message does not end with
               // READ_DEVICE_CONFIG is dropped, while one that does end with it keeps the
               // delayed-retry outcome.
               if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                  outcome = 3;
               }
            } else {
               if (message.contains("Background")) {
                  service.n = true;
               }

               outcome = 1;
            }
         }
      }

      // The decrement maps the outcomes to 0 (retriable), 1 (delayed) and 2 (drop).
      if (--outcome != 0) {
         if (outcome != 1) {
            zzib.l(logger);
            logger.f.c("registerTriggerAsync failed. Dropping URI. App ID, Throwable", zzgt.G(scion.q().E()), error);
            // A dropped URI is still saved into the stored URI-source array before j is reset.
            syncUriSources();
            service.j = 1;
            service.W();
            return;
         }

         // The URI goes back into the collection, then the retry delay in j doubles after each
         // scheduling: 1, 2, 4 and so on. Once j exceeds the configured limit, it is reset to 1
         // and no retry is scheduled.
         service.V().add(uri);
         if (service.j > zzfx.x0.a(null).intValue()) {
            service.j = 1;
            zzib.l(logger);
            logger.i.c("registerTriggerAsync failed. May try later. App ID, throwable", zzgt.G(scion.q().E()), zzgt.G(error.toString()));
            return;
         }

         zzib.l(logger);
         logger.i.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", zzgt.G(scion.q().E()), zzgt.G(String.valueOf(service.j)), zzgt.G(error.toString()));
         int delay = service.j;
         if (service.k == null) {
            // The runnable is created once and reused for later delayed retries.
            service.k = new DelayedRunnable(service, scion, 1);
         }

         // j counts seconds, so j = 4 schedules 4000 ms and then becomes 8.
         service.k.schedule(delay * 1000L);
         int current = service.j;
         service.j = current + current;
         return;
      }

      zzib.l(logger);
      logger.i.c("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", zzgt.G(scion.q().E()), zzgt.G(error.toString()));
      // A retriable error resets the delay and re-queues the URI without scheduling anything.
      service.j = 1;
      service.V().add(uri);
   }

   /**
    * The parameters are stored in reverse order: the first argument goes into second, and the
    * second argument into first.
    */
   public MixedHelper(Object secondValue, Object firstValue) {
      this.first = firstValue;
      this.second = secondValue;
   }

   /**
    * The boolean only picks this overload and is not stored; tryLockFile uses it to keep the
    * channel in first and the lock in second.
    */
   public MixedHelper(Object firstValue, Object secondValue, boolean flag) {
      this.first = firstValue;
      this.second = secondValue;
   }

   public MixedHelper(AppCompatActivity activity) {
      // Opens the private preferences file named by a string resource, which getThemeName reads.
      this.first = activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE);
      this.second = activity;
   }

   /**
    * Chooses the slot contents by kind. Kind 5 pairs a byte buffer with a DataOutputStream that
    * writes into it. Kind 14 pairs an LRU cache of 1000 entries with a thread-safe pool of 10
    * digest holders, for getCachedKey and hashKey. Kind 17 must run on a thread that has a Looper,
    * since Choreographer.getInstance throws without one.
    */
   public MixedHelper(int kind) {
      switch (kind) {
         case 5: {
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.first = stream;
            this.second = new DataOutputStream(stream);
            return;
         }
         case 6:
            this.first = new HashMap<>();
            this.second = new HashMap<>();
            return;
         case 14:
            this.first = new LruCache(1000L);
            this.second = FactoryPools.threadSafe(10, new DigestCreator());
            return;
         case 17:
            this.first = Choreographer.getInstance();
            this.second = Looper.myLooper();
            return;
         case 23:
            this.first = new AtomicInteger();
            this.second = new AtomicInteger();
            return;
         default:
            // The default leaves second null, the state getUnmodifiableMap needs to build its
            // snapshot.
            this.first = new HashMap<>();
            return;
      }
   }

   public MixedHelper(Context context, int kind) {
      switch (kind) {
         case 18:
            this.first = context;
            return;
         default:
            this.first = context;
            // Any kind other than 18 also creates the codec selector that createRenderers reads
            // from second.
            this.second = new CodecSelector(context, 4);
            return;
      }
   }

   public MixedHelper(LayoutManagerBounds callback) {
      this.first = callback;
      BoundFlags flags = new BoundFlags();
      // Bound flags start at 0; the bound-check methods set them again before every test.
      flags.boundFlags = 0;
      this.second = flags;
   }

   /**
    * Leaves both slots null.
    */
   public MixedHelper() {
   }
}
