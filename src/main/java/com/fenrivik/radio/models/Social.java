/*
 * Gson target for one social link; each field defaults to an empty string, so a missing key yields
 * "" rather than null.
 */
package com.fenrivik.radio.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One social link: icon is a file name under the backend's /upload/social/, link the page a tap
 * opens.
 */
public class Social implements Serializable {

    @SerializedName("name")
    public String name = "";

    @SerializedName("icon")
    public String icon = "";

    @SerializedName("link")
    public String link = "";
}
