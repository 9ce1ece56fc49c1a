// media3 MatroskaExtractor.Track (private there): one track entry of a Matroska file, the fields the element handlers set.
package matroska;

import extractor.EncryptionData;

public class TrackInfo {
    public String codecId;
    public int number;
    public int type;
    public boolean flagDefault = true;
    public boolean flagForced;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public byte[] dolbyVisionConfigBytes;
    public byte[] sampleStrippedBytes;
    public byte[] codecPrivate;
    public EncryptionData encryptionData;

    public int width = -1;
    public int height = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    public int displayUnit;
    public int projectionType = -1;
    public byte[] projectionData;
    public int stereoMode = -1;

    public boolean hasColorInfo;
    public int bitsPerChannel = -1;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;

    public int channelCount = 1;
    public int audioBitDepth = -1;
    public long codecDelayNs;
    public long seekPreRollNs;

    /** Where the track's samples go (a TrackOutput); set once the track is built. */
    public Object output;
}
