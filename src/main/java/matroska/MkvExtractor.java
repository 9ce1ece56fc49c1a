// media3 MatroskaExtractor: the state its EBML element handlers read and write (the members are private in media3).
package matroska;

import android.util.SparseArray;

import bytes.ByteReader;

import extractor.MediaInput;

import media.ContainerParseException;

import java.util.ArrayList;

public class MkvExtractor {
    public final VarintReader varintReader = new VarintReader();
    /** The tracks by number. */
    public final SparseArray tracks = new SparseArray();
    public final ByteReader scratch = new ByteReader(4);
    public final ByteReader seekEntryIdBytes = new ByteReader(4);
    public final ByteReader supplementalData = new ByteReader();
    /** The bytes of the sample being written. */
    public final ByteReader sampleData = new ByteReader();

    public long segmentContentPosition = -1;
    /** Nanoseconds per timecode unit; -9223372036854775807 (unset) until the segment info gives it. */
    public long timecodeScale = -9223372036854775807L;
    public long discardPaddingNs;

    public int seekEntryId;
    public long seekEntryPosition;

    public TrackInfo currentTrack;

    /** Cue times and cluster positions, while a Cues element is read. */
    public ArrayList<Long> cueTimesUs;
    public ArrayList<Long> cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;

    public long clusterTimecodeUs = -9223372036854775807L;

    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;

    /** The last sample committed: its track, time, flags, size and offset. */
    public TrackInfo lastSampleTrack;
    public long lastSampleTimeUs;
    public int lastSampleFlags;
    public int lastSampleSize;
    public int lastSampleOffset;

    public void assertInTrackEntry(int id) throws ContainerParseException {
        if (currentTrack == null) {
            throw ContainerParseException.createMalformed(null, "Element " + id + " must be in a TrackEntry");
        }
    }

    public void assertInCues(int id) throws ContainerParseException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ContainerParseException.createMalformed(null, "Element " + id + " must be in a Cues");
        }
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ContainerParseException {
        if (timecodeScale == -9223372036854775807L) {
            throw ContainerParseException.createMalformed(null, "Can't scale timecode prior to timecodeScale being set.");
        }
        return unscaledTimecode * timecodeScale / 1000L;
    }

    /** Makes scratch hold at least requiredLength bytes of the element, reading only the missing ones. */
    public void readScratch(MediaInput input, int requiredLength) {
        if (scratch.limit >= requiredLength) {
            return;
        }
        if (scratch.data.length < requiredLength) {
            byte[] grown = new byte[Math.max(scratch.data.length * 2, requiredLength)];
            System.arraycopy(scratch.data, 0, grown, 0, scratch.limit);
            scratch.data = grown;
        }
        input.readFully(scratch.data, scratch.limit, requiredLength - scratch.limit);
        scratch.limit = requiredLength;
    }

    /** Reads one sample of size bytes for track into sampleData; returns the bytes written. */
    public int writeSampleData(MediaInput input, TrackInfo track, int size, boolean isBlockGroup) {
        sampleData.reset(size);
        input.readFully(sampleData.data, 0, size);
        return size;
    }

    public void commitSampleToOutput(TrackInfo track, long timeUs, int flags, int size, int offset) {
        lastSampleTrack = track;
        lastSampleTimeUs = timeUs;
        lastSampleFlags = flags;
        lastSampleSize = size;
        lastSampleOffset = offset;
    }
}
