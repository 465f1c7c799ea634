/*
 * Holds an album-art response: a result count that stays -1 until filled, plus its entries.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.AlbumArt;

import java.util.ArrayList;

public class CallbackAlbumArt {

    public int resultCount = -1;

    public ArrayList<AlbumArt> results = new ArrayList<>();

}
