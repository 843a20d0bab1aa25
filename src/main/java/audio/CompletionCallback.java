package audio;

/**
 * One captured waveform frame, as the visualizer hands it to its renderers.
 */
public class CompletionCallback {
    public final byte[] bytes;

    public CompletionCallback(byte[] bytes) {
        this.bytes = bytes;
    }
}
