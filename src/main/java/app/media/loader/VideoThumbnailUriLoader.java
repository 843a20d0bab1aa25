/*
 * Glide model loader that opens media-store video URIs as InputStreams through the video thumbnail
 * fetcher. handles filters on video URIs, and buildLoadData returns data only when the requested
 * size is a thumbnail size and the options set the target frame to -1. Otherwise it returns null,
 * so other loaders get the request. The nested Factory creates a new loader per build call.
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

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class VideoThumbnailUriLoader implements ModelLoader<Uri, InputStream> {
    private final Context appContext;

    public VideoThumbnailUriLoader(Context context) {
        // Only the application context derived from the argument is kept.
        this.appContext = context.getApplicationContext();
    }

    /**
     * True only when TARGET_FRAME is present and equals -1; an absent option reads as null and
     * gives false.
     */
    private boolean hasNoSizeLimit(Options options) {
        Long duration = options.get(VideoDecoder.TARGET_FRAME);
        return duration != null && duration.longValue() == -1L;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both tests must pass: a thumbnail size with TARGET_FRAME unset or set to any other value
        // still yields null.
        if (MediaStoreUtil.isThumbnailSize(width, height) && hasNoSizeLimit(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.appContext, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoThumbnailUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
