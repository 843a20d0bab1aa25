// Stand-in for the support library's android.support.media.ExifInterface (com.android.support:
// exifinterface), which Picasso 2.71828 reads a picked file's orientation with and which is not
// served here. It hands the work to the same class's AndroidX successor
// (androidx.exifinterface.media.ExifInterface); only the members Picasso calls.
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    public static final String TAG_ORIENTATION = androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION;
    public static final int ORIENTATION_NORMAL = androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL;

    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
