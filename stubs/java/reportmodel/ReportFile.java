// Stands in for Crashlytics' report model file (a name and its bytes).
package reportmodel;

public class ReportFile {
    public final String filename;
    public final byte[] contents;

    ReportFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public static class Builder {
        private String filename;
        private byte[] contents;

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setContents(byte[] contents) {
            this.contents = contents;
            return this;
        }

        public ReportFile build() {
            // Fields never set stay null here, whereas the Crashlytics AutoValue builder throws
            // IllegalStateException for them.
            return new ReportFile(filename, contents);
        }
    }
}
