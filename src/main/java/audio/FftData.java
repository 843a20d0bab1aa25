package audio;

/**
 * One captured FFT frame and the sample rate it was taken at.
 */
public class FftData {
    public final byte[] bytes;
    public final int sampleRate;

    public FftData(byte[] bytes, int sampleRate) {
        this.bytes = bytes;
        this.sampleRate = sampleRate;
    }
}
