// Stands in for an ExoPlayer HLS callback under its shrunk name; l() marks the deferred step done.
package com.google.android.exoplayer2.source.hls;

public class d_2 implements f_2.b_2 {
    public boolean done;

    public void l() {
        done = true;
    }
}
