/*
 * Glide model loader that turns media-store image URIs into InputStream loads. Glide asks handles
 * first to filter URIs. buildLoadData then returns load data keyed on the URI, or null when the
 * requested size is not a thumbnail size, so another registered loader can take the request. The
 * nested Factory builds a new loader on each build call from the context it holds.
 */
package app.media.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Serves image URIs only, and only at sizes MediaStoreUtil accepts as thumbnail sizes. It streams
 * the image through ThumbFetcher.buildImageFetcher.
 */
public class ThumbnailUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public ThumbnailUriLoader(Context context) {
        // Keeps the application context taken from the given one, so the loader holds no reference
        // to the passed-in context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The source key wraps only the URI, so width, height and options play no part in it.
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
