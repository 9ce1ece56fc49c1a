// media3 BundledExtractorsAdapter (ProgressiveMediaExtractor): the extractor in use and its input, which the release path clears.
package tabs;

import resources.ResourceReleaser;

public class TabView {
    /** The extractor picked for the stream, or null (extractor). */
    public ResourceReleaser resource;
    /** The input the extractor reads from, or null (extractorInput). */
    public Object pending;
}
