/*
 * Wraps a native media player as one shared instance that plays a list of file paths and publishes
 * its state through LiveData fields for observers. Native code reports events through
 * postEventFromNative, which looks up the player through a weak reference and queues a Message on
 * EventHandler; EventHandler then calls the listener fields that the constructor fills in. The
 * public click methods keep the Status field in step with native calls: set the source, prepare,
 * start, pause or reset. Info and buffering events read position, duration and sample rate from
 * the native side and post them to the main thread to update the LiveData.
 */
package com.torronex.playerv2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.lifecycle.MutableLiveData;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Player {
    private static final String TAG = "PlayerV2";
    /**
     * Event codes that arrive as the what argument of postEventFromNative; getWhat turns them into
     * names, and EventHandler.handleMessage switches on them.
     */
    private static final int MEDIA_NOP = 0;
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_BUFFERING_UPDATE = 3;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_SET_VIDEO_SIZE = 5;
    private static final int MEDIA_TIMED_TEXT = 99;
    private static final int MEDIA_ERROR = 100;
    private static final int MEDIA_ERROR_SERVER_DIED = 100;
    private static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_INFO = 200;
    private static final int MEDIA_INFO_UNKNOWN = 1;
    private static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    private static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    private static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    private static final int MEDIA_INFO_METADATA_UPDATE = 802;

    static {
        // Runs once when the class is first initialised, so the library is loaded before the
        // constructor can call nativeInit; if loading fails, an UnsatisfiedLinkError is thrown
        // here.
        System.loadLibrary("playerv2");
    }

    private static Player player = null;

    /**
     * Creates the shared player on first use. It is synchronized so that two threads calling at
     * once cannot both run the constructor and its native setup. The constructor uses the calling
     * thread's looper, so the first caller decides which thread handles events.
     */
    public static synchronized Player getInstance(){
        if (player == null) {
            player = new Player();
        }
        return player;
    }

    private int mNativeSurfaceTexture;
    /**
     * Keep-screen-on is applied only while this flag and mStayAwake are both true; see
     * updateSurfaceScreenOn.
     */
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    /**
     * EventHandler reads this value; when it is zero, it drops every queued event without calling
     * any listener.
     */
    private long mNativeContext;
    private EventHandler mEventHandler;
    /**
     * stayAwake touches the lock only when this is non-null; otherwise it just records the flag.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private SurfaceHolder mSurfaceHolder;
    /**
     * A list, unlike the other listeners, so several buffering listeners can all be called for
     * each event; the constructor registers the first one.
     */
    private List<OnBufferingUpdateListener> mOnBufferingUpdateListener;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private enum Status{
        STOPPED, PLAYING, PAUSED
    }

    /**
     * Records what the player was last told to do. The click methods switch on it to choose
     * between a fresh load, a resume, or a reset followed by a reload.
     */
    private Status currentStatus = Status.STOPPED;
    /**
     * Bound to the main looper because MutableLiveData.setValue must run on the main thread; code
     * on other threads posts its LiveData updates through this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Paths replaced by setPlaylist; currentPlay holds the entry being played and is null when
     * stopped.
     */
    private List<String> playlist = new ArrayList<>();
    private String currentPlay = null;
    /**
     * Public so the UI can observe them. Most writes go through handler posts, but clickPlay calls
     * setValue on isPlaying directly.
     */
    public MutableLiveData<String> songName = new MutableLiveData<>("");
    public MutableLiveData<String> artistName = new MutableLiveData<>("");
    public MutableLiveData<Integer> duration = new MutableLiveData<>(0);
    public MutableLiveData<Integer> sampleRate = new MutableLiveData<>(0);
    public MutableLiveData<Integer> bitDepth = new MutableLiveData<>(0);
    public MutableLiveData<Integer> fileSize = new MutableLiveData<>(0);
    public MutableLiveData<Integer> playOffset = new MutableLiveData<>(0);
    public MutableLiveData<Integer> playOffsetPercent = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> isPlaying = new MutableLiveData<>(false);
    public MutableLiveData<String> codec = new MutableLiveData<>("");

    /**
     * Acquires the lock only when it is not held and releases it only when it is held, so repeated
     * calls with the same value leave it unchanged. It then stores the flag and refreshes the
     * surface's keep-screen-on state.
     */
    private void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        updateSurfaceScreenOn();
    }

    /**
     * Does nothing when there is no surface holder. Otherwise the screen stays on only while
     * playback wants to be awake and mScreenOnWhilePlaying is set.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    private interface OnPreparedListener {
        void onPrepared(Player mediaPlayer);
    }

    private interface OnCompletionListener {
        void onCompletion(Player mediaPlayer);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(Player mediaPlayer, int percent);
    }

    private interface OnSeekCompleteListener {
        void onSeekComplete(Player mediaPlayer);
    }

    private interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(Player mediaPlayer, int width, int height);
    }

    private interface OnTimedTextListener {
        void onTimedText(Player mp, TimedText text);
    }

    private interface OnErrorListener
    {
        boolean onError(Player mp, int what, int extra);
    }

    private interface OnInfoListener
    {
        boolean onInfo(Player mp, int what, int extra);
    }

    /**
     * Uses the calling thread's looper when it has one, and falls back to the main looper
     * otherwise; native events are handled on the thread of whichever looper is chosen. The
     * listeners and the event handler are assigned before the native setup below, so an early
     * event finds them in place.
     */
    private Player() {
        mOnBufferingUpdateListener = new ArrayList<>();
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }

        mOnPreparedListener = mp -> {

        };

        // Stops playback and returns true; because the error counts as handled, EventHandler then
        // skips the completion listener.
        mOnErrorListener = (mp, what, extra) -> {
            clickStop();
            return true;
        };

        // Runs for every info event, whatever its codes. It reads track values on the event
        // thread, then applies them on the main thread. Worked example: a position of 30000 and a
        // duration of 120000 give 100*30000/120000 = 25 percent. A duration of 0 gives 0. The int
        // product stays in range while the position is below 21,474,836. Artist and bit depth are
        // cleared only when no metadata could be read; otherwise they keep their old values.
        mOnInfoListener = (mp, what, extra) -> {
            Metadata metadata = getMetadataFromFile();
            int _duration = getDuration();
            int _sampleRate = getSampleRate();
            int _playOffset = getCurrentPosition();
            handler.post(() -> {
                songName.setValue(currentPlay);
                duration.setValue(_duration);
                sampleRate.setValue(_sampleRate);
                playOffset.setValue(_playOffset);
                playOffsetPercent.setValue(_duration > 0 ? 100 * _playOffset / _duration : 0);
                if (metadata == null) {
                    artistName.setValue("");
                    bitDepth.setValue(0);
                }
            });
            return true;
        };

        mOnCompletionListener = mp -> {

        };

        mOnSeekCompleteListener = mp -> {

        };

        mOnTimedTextListener = (mp, text) -> {

        };

        mOnVideoSizeChangedListener = (mp, width, height) -> {

        };

        // The percent argument is not used. Instead it reads the native position and works out the
        // percentage against the last duration that the info listener stored, so it shows 0 until
        // some info event has set a duration.
        addOnBufferingUpdateListener((mp, percent) -> {
            int _playOffset = getCurrentPosition();
            String.format("Percent: %f", 100.0f * _playOffset / duration.getValue());
            handler.post(() -> {
                playOffset.setValue(_playOffset);
                int _duration = duration.getValue();
                playOffsetPercent.setValue(_duration > 0 ? 100 * _playOffset / _duration : 0);
            });
        });

        // postEventFromNative casts its first argument to WeakReference and calls get on it, so
        // the reference passed here is the handle that events are later resolved through.
        nativeInit();
        nativeSetup(new WeakReference<>(this));
    }

    /**
     * Returns the constant's name for each listed code and "UNKNOWN" for any other value.
     */
    private static String getWhat(int what) {
        switch (what) {
            case MEDIA_NOP:
                return "MEDIA_NOP";

            case MEDIA_PREPARED:
                return "MEDIA_PREPARED";

            case MEDIA_PLAYBACK_COMPLETE:
                return "MEDIA_PLAYBACK_COMPLETE";

            case MEDIA_BUFFERING_UPDATE:
                return "MEDIA_BUFFERING_UPDATE";

            case MEDIA_SEEK_COMPLETE:
                return "MEDIA_SEEK_COMPLETE";

            case MEDIA_SET_VIDEO_SIZE:
                return "MEDIA_SET_VIDEO_SIZE";

            case MEDIA_TIMED_TEXT:
                return "MEDIA_TIMED_TEXT";

            case MEDIA_ERROR:
                return "MEDIA_ERROR";

            case MEDIA_INFO:
                return "MEDIA_INFO";

            default:
                return "UNKNOWN";
        }
    }

    /**
     * Static entry point for native events. If the weak reference has been cleared, the event is
     * dropped. Otherwise the codes and obj are wrapped in a Message and queued, so the listeners
     * run on EventHandler's looper thread rather than on the thread that called this method.
     */
    private static void postEventFromNative(Object mediaplayer_ref, int what, int arg1, int arg2, Object obj) {
        String.format("what: %s arg1: %d arg2: %d", getWhat(what), arg1, arg2);
        Player mp = (Player) ((WeakReference) mediaplayer_ref).get();
        if (mp == null) {
            return;
        }

        Handler handler = mp.mEventHandler;
        if (handler != null) {
            Message m = handler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Not static, so along with mMediaPlayer it reads the enclosing player's listener fields and
     * calls its stayAwake method.
     */
    private class EventHandler extends Handler {
        private Player mMediaPlayer;

        private EventHandler(Player mp, Looper looper) {
            super(looper);
            mMediaPlayer = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mMediaPlayer.mNativeContext == 0) {
                Log.w(TAG, "mediaplayer went away with unhandled events");
                return;
            }
            switch (msg.what) {
                case MEDIA_PREPARED:
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(mMediaPlayer);
                    }
                    return;

                // Calls the completion listener first, then drops the wake state so the lock is
                // released and keep-screen-on is turned off.
                case MEDIA_PLAYBACK_COMPLETE:
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                    stayAwake(false);
                    return;

                case MEDIA_BUFFERING_UPDATE:
                    if (mOnBufferingUpdateListener != null) {
                        // Calls every registered listener in the order it was added, each with the
                        // same arg1.
                        for (OnBufferingUpdateListener l : mOnBufferingUpdateListener) {
                            l.onBufferingUpdate(mMediaPlayer, msg.arg1);
                        }
                    }
                    return;

                case MEDIA_SEEK_COMPLETE:
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
                    }
                    return;

                case MEDIA_SET_VIDEO_SIZE:
                    if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                    return;

                // The completion listener runs only when there is no error listener or the error
                // listener returns false. The default listener returns true, so in the default
                // setup clickStop does the cleanup instead.
                case MEDIA_ERROR:
                    String.format("Error (%d,%d)", msg.arg1, msg.arg2);
                    boolean error_was_handled = false;
                    if (mOnErrorListener != null) {
                        error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                    if (mOnCompletionListener != null && !error_was_handled) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                    stayAwake(false);
                    return;

                case MEDIA_INFO:
                    if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                        String.format("Info (%d,%d)", msg.arg1, msg.arg2);
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                    return;

                // A null obj is passed on as null text and a byte array is parsed into TimedText;
                // an obj of any other type is ignored.
                case MEDIA_TIMED_TEXT:
                    if (mOnTimedTextListener == null) {
                        return;
                    }
                    if (msg.obj == null) {
                        mOnTimedTextListener.onTimedText(mMediaPlayer, null);
                    } else {
                        if (msg.obj instanceof byte[]) {
                            TimedText text = new TimedText((byte[]) msg.obj);
                            mOnTimedTextListener.onTimedText(mMediaPlayer, text);
                        }
                    }
                    return;
                case MEDIA_NOP:
                    return;
                default:
                    String.format("Unknown message type %d", msg.what);
            }
        }
    }

    /**
     * Advances and wraps around: with 3 entries and the current one at index 2, (2+1)%3 gives 0.
     * If the current path is missing from the list, it starts from the first entry, and an empty
     * list stops playback. The new name is posted before the native load begins.
     */
    public void clickNext() {
        if (currentPlay == null) {
            if(playlist.size() > 0){
                currentPlay = playlist.get(0);
            }
            else{
                clickStop();
                return;
            }
        } else {
            if(playlist.size() > 0){
                if(playlist.contains(currentPlay)){
                    int i = playlist.indexOf(currentPlay);
                    i = (i + 1) % playlist.size();
                    currentPlay = playlist.get(i);
                }
                else{
                    currentPlay = playlist.get(0);
                }
            }
            else{
                clickStop();
                return;
            }
        }
        handler.post(() -> {
            songName.setValue(currentPlay);
            isPlaying.setValue(true);
        });

        // From STOPPED it loads straight away. From PLAYING or PAUSED it first resets the native
        // player and waits 100 ms. An interrupt cuts that wait short and is ignored. The calling
        // thread is blocked for the wait.
        switch (currentStatus) {
            case STOPPED:
                currentStatus = Status.PLAYING;
                setDataSourceAndHeaders(currentPlay, null, null);
                prepare();
                start();
                break;

            case PLAYING:
            case PAUSED:
                currentStatus = Status.PLAYING;
                reset();
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                setDataSourceAndHeaders(currentPlay, null, null);
                prepare();
                start();
                break;
        }
    }

    /**
     * Acts as a play/pause toggle. Since it calls isPlaying.setValue directly, it must run on the
     * main thread, or LiveData throws IllegalStateException. With STOPPED and an empty playlist,
     * it changes nothing except posting the current name.
     */
    public void clickPlay() {

        switch (currentStatus){
            case STOPPED:
                if(playlist.size() > 0){
                    currentStatus = Status.PLAYING;
                    isPlaying.setValue(true);
                    currentPlay = playlist.get(0);
                    setDataSourceAndHeaders(currentPlay, null, null);
                    prepare();
                    start();
                }
                break;

            case PAUSED:
                // Resumes from the position last stored in playOffset by the info or buffering
                // listener, which is the same value getCurrentPosition returned.
                seekTo(playOffset.getValue());
                start();
                currentStatus = Status.PLAYING;
                isPlaying.setValue(true);
                break;

            case PLAYING:
                pause();

                currentStatus = Status.PAUSED;
                isPlaying.setValue(false);
                break;
        }

        handler.post(() -> {
            songName.setValue(currentPlay);
        });
    }

    /**
     * Steps backwards and wraps around. Adding the size keeps the operand non-negative, because
     * Java's % keeps the sign: at index 0 with 3 entries, (0-1+3)%3 gives 2.
     */
    public void clickPrev() {
        if (currentPlay == null) {
            if(playlist.size() > 0){
                currentPlay = playlist.get(0);
            }
            else{
                clickStop();
                return;
            }
        } else {
            if(playlist.size() > 0){
                if(playlist.contains(currentPlay)){
                    int i = playlist.indexOf(currentPlay);
                    i = (i - 1 + playlist.size()) % playlist.size();
                    currentPlay = playlist.get(i);
                }
                else{
                    currentPlay = playlist.get(0);
                }
            }
            else{
                clickStop();
                return;
            }
        }
        handler.post(() -> {
            songName.setValue(currentPlay);
            isPlaying.setValue(true);
        });

        switch (currentStatus) {
            case STOPPED:
                currentStatus = Status.PLAYING;
                setDataSourceAndHeaders(currentPlay, null, null);
                prepare();
                start();
                break;

            case PLAYING:
            case PAUSED:
                currentStatus = Status.PLAYING;
                reset();
                try {
                    Thread.sleep(100);
                } catch (Exception e) {

                }
                setDataSourceAndHeaders(currentPlay, null, null);
                prepare();
                start();
                break;
        }
    }

    /**
     * Resets the native player and clears currentPlay only when something is playing or paused. It
     * always posts an empty name and isPlaying false, even when already stopped.
     */
    public void clickStop() {
        switch (currentStatus){
            case STOPPED:
                break;

            case PAUSED:
            case PLAYING:
                currentStatus = Status.STOPPED;
                currentPlay = null;
                reset();
                break;
        }
        handler.post(() -> {
            songName.setValue("");
            isPlaying.setValue(false);
        });
    }

    /**
     * Returns null when the native query returns null or when Metadata.parse rejects the reply.
     * The event listeners call it on the event thread.
     */
    public Metadata getMetadataFromFile() {
        Metadata metadata = new Metadata();
        HashMap reply = getMetadata(false, false, null);
        if (reply == null) {
            return null;
        }
        if (!metadata.parse(reply)) {
            return null;
        }
        return metadata;
    }

    /**
     * Copies the given paths into its own list, so later changes to the caller's list have no
     * effect here; a null argument makes addAll throw NullPointerException. Playback stops if
     * nothing is playing or the current path is not in the new list.
     */
    public void setPlaylist(List<String> playlist) {
        this.playlist.clear();
        this.playlist.addAll(playlist);
        if(currentPlay == null || !this.playlist.contains(currentPlay)){
            clickStop();
        }
    }

    /**
     * Does not check for duplicates; a listener added twice is called twice for each buffering
     * event.
     */
    public void addOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener.add(l);
    }

    // ----------------------------------------------------------------------------------------------------------------------
    // NATIVE METHODS
    // ----------------------------------------------------------------------------------------------------------------------
    private native void setDataSourceFD(FileDescriptor fd, long offset, long length);

    /**
     * The click methods always pass null for both the header keys and values.
     */
    private native void setDataSourceAndHeaders(String path, String[] keys, String[] values);

    private native void setVideoSurface(Surface surface);

    private native void setAudioStreamType(int streamtype);

    public native int getData(short[] buffer);

    private native void setLooping(boolean looping);

    private native boolean isLooping();

    private native void start();

    private native void pause();

    private native void attachAuxEffect(int effectId);

    private native void setAuxEffectSendLevel(float level);

    private native void prepareAsync();

    private native void stop();

    private native void prepare();

    private native void setNextMediaPlayer(Player next);

    private native void setAudioSessionId(int sessionId);

    private native int getAudioSessionId();

    private native void nativeInit();

    private native void nativeSetup(Object mediaplayer_this);

    private native void nativeFinalize();

    private native void reset();

    private native void setVolume(float leftVolume, float rightVolume);

    /**
     * getMetadataFromFile calls this with false, false and null, and treats a null result as "no
     * metadata".
     */
    private native HashMap getMetadata(boolean update_only, boolean apply_filter, HashMap reply);

    private native int setMetadataFilter(String[] allow, String[] block);

    private native boolean isPlaying();

    private native void seekTo(int msec);

    /**
     * clickPlay later passes the value read here, through playOffset, to seekTo(msec).
     */
    private native int getCurrentPosition();

    private native int getDuration();

    private native int getVideoWidth();

    private native int getVideoHeight();

    private native int getSampleRate();

    /**
     * These private setters replace the single listener fields that the constructor filled in; the
     * buffering listeners are added through addOnBufferingUpdateListener instead.
     */
    private void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    private void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    private void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    private void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    private void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }

    private void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    private void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    private native void release();
}
