// Stands in for ExoPlayer's SeekMap and its Unseekable form.
package extractor;

public interface SeekTable {
    long getDurationUs();

    boolean isSeekable();

    /** A stream that can only be played from its start. */
    class Unseekable implements SeekTable {
        public final long durationUs;
        public final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
