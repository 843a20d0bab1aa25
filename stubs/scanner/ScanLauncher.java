// Stand-in for the QR code scanner the app starts (scanner.ScanLauncher): the real one opens the
// camera, a device this machine does not have. This one hands back the text of the QR code put in
// front of it (setNextCode, as a test holds a code to the camera) as the scan result, the way the
// scanner's activity returns it to the fragment that started it.
package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScanLauncher {

    public static final int REQUEST_CODE = 0x0000c0de;
    private static final String EXTRA_RESULT = "SCAN_RESULT";

    /** The text of the QR code in front of the camera; null when there is none (the scan is cancelled). */
    private static String nextCode;

    private final Fragment fragment;
    private final List<String> formats = new ArrayList<>();

    private ScanLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    public static void setNextCode(String text) {
        nextCode = text;
    }

    public static ScanLauncher create(Fragment fragment) {
        return new ScanLauncher(fragment);
    }

    public ScanLauncher setDesiredFormat(Collection<String> desired) {
        formats.clear();
        formats.addAll(desired);
        return this;
    }

    /** Scans: the code read comes back to the fragment's onActivityResult, after this call returns. */
    public void start() {
        final String code = formats.isEmpty() || formats.contains("QR_CODE") ? nextCode : null;
        nextCode = null;
        final Intent data = new Intent();
        if (code != null) data.putExtra(EXTRA_RESULT, code);
        new Handler(Looper.getMainLooper()).post(() ->
                fragment.onActivityResult(REQUEST_CODE, code != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data));
    }

    /** The scan's result; its contents are null when the scan was cancelled. Null without result data. */
    public static Result parseResult(int resultCode, Intent data) {
        if (data == null) return null;
        return new Result(resultCode == Activity.RESULT_OK ? data.getStringExtra(EXTRA_RESULT) : null);
    }

    public static class Result {
        private final String contents;

        Result(String contents) {
            this.contents = contents;
        }

        public String getContents() {
            return contents;
        }
    }
}
