// Stands in for an ExoPlayer HLS class under its shrunk name, with its callback interface b_2.
package com.google.android.exoplayer2.source.hls;

public class f_2 {
    public interface b_2 {
    }
}
