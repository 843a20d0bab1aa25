package app.media.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.media.options.LoadOptions;

import app.media.store.MediaStoreUris;
import app.media.store.ThumbnailStreams;
import app.media.key.SourceKey;

import app.media.model.DataLoader;
import app.media.model.DataLoaderFactory;
import app.media.model.DataLoaderRegistry;

/**
 * Serves image URIs only, and only at sizes MediaStoreUris accepts as thumbnail sizes. It streams
 * the image through ThumbnailStreams.imageFetcher.
 */
public class ThumbnailUriLoader implements DataLoader<Uri, InputStream> {
    private final Context appContext;

    public ThumbnailUriLoader(Context context) {
        // Keeps the application context, so the loader never holds on to the caller's context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadResult(Uri uri, int width, int height, LoadOptions options) {
        // Any other size returns null even for a URI that handles() accepted.
        if (MediaStoreUris.isThumbnailSize(width, height)) {
            return new DataLoader.LoadResult<>(new SourceKey(uri), ThumbnailStreams.imageFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUris.isImageUri(uri);
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            // Each build makes a new loader from the stored context.
            return new ThumbnailUriLoader(this.context);
        }
    }
}
