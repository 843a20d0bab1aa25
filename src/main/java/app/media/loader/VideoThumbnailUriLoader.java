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

import app.media.decode.VideoDecoderOptions;

/**
 * Serves video URIs only. It needs a thumbnail size and a FRAME_TIME option of exactly -1.
 */
public class VideoThumbnailUriLoader implements DataLoader<Uri, InputStream> {
    private final Context appContext;

    public VideoThumbnailUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Despite its name, this only checks FRAME_TIME. It is false when the option is absent (null)
     * or set to any value other than -1.
     */
    private boolean hasNoSizeLimit(LoadOptions options) {
        Long duration = options.get(VideoDecoderOptions.FRAME_TIME);
        return duration != null && duration.longValue() == -1L;
    }

    @Override
    public DataLoader.LoadResult<InputStream> buildLoadResult(Uri uri, int width, int height, LoadOptions options) {
        // Both tests must pass. A thumbnail size with no FRAME_TIME, or with any other frame time,
        // returns null.
        if (MediaStoreUris.isThumbnailSize(width, height) && hasNoSizeLimit(options)) {
            return new DataLoader.LoadResult<>(new SourceKey(uri), ThumbnailStreams.videoFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUris.isVideoUri(uri);
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            // Each build makes a new loader from the stored context.
            return new VideoThumbnailUriLoader(this.context);
        }
    }
}
