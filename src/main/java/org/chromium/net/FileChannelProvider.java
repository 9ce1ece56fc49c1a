// Cronet UploadDataProviders.FileChannelProvider: opens the channel to upload from.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface FileChannelProvider {
    FileChannel getChannel() throws IOException;
}
