/*
 * One radio station as the backend sends it, filled by Gson through the @SerializedName keys;
 * MainActivity.playRadio tells stations apart by radio_id.
 */
package com.fenrivik.radio.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Radio implements Serializable {

    @SerializedName("radio_id")
    public String radio_id = "";

    @SerializedName("radio_name")
    public String radio_name = "";

    @SerializedName("radio_image")
    public String radio_image = "";

    @SerializedName("radio_url")
    public String radio_url = "";

    @SerializedName("category_name")
    public String category_name = "";

    public String getRadio_id() {
        return radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }
}
