// Glide's local-Uri fetchers, merged: kind 0 reads a stream (StreamLocalUriFetcher), 1 a file descriptor (FileDescriptorLocalUriFetcher), 2 an asset file descriptor (AssetFileDescriptorLocalUriFetcher).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class a_2 extends LocalUriFetcher<Object> {
    public final int kind;

    public a_2(ContentResolver contentResolver, Uri uri, int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        switch (kind) {
            case 0: {
                InputStream stream = contentResolver.openInputStream(uri);
                if (stream == null) {
                    throw new FileNotFoundException("InputStream is null for " + uri);
                }
                return stream;
            }
            case 1: {
                AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                return descriptor.getParcelFileDescriptor();
            }
            default: {
                AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                return descriptor;
            }
        }
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class<Object> getDataClass() {
        switch (kind) {
            case 0:
                return (Class) InputStream.class;
            case 1:
                return (Class) ParcelFileDescriptor.class;
            default:
                return (Class) AssetFileDescriptor.class;
        }
    }
}
