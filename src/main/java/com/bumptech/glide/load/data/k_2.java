// Glide's asset-path fetchers, merged: kind 0 reads a file descriptor (FileDescriptorAssetPathFetcher), 1 a stream (StreamAssetPathFetcher).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class k_2 extends AssetPathFetcher<Object> {
    public final int kind;

    public k_2(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(AssetManager assetManager, String path) throws IOException {
        return kind == 0 ? assetManager.openFd(path).getParcelFileDescriptor() : assetManager.open(path);
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class<Object> getDataClass() {
        return kind == 0 ? (Class) ParcelFileDescriptor.class : (Class) InputStream.class;
    }
}
