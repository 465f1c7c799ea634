/*
 * Gson target for one news source. Each field starts as an empty string, so a key missing from the
 * JSON leaves "" rather than null, and the getters return the fields unchanged.
 */
package com.fenrivik.radio.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A news source: its name, logo address and the page of its news. */
public class NewsSourceModel implements Serializable {

    @SerializedName("imageurl")
    public String imageurl = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("news_url")
    public String news_url = "";

    public String getImageurl() {
        return imageurl;
    }

    public String getName() {
        return name;
    }

    public String getNews_url() {
        return news_url;
    }
}
