/*
 * Serializable category record that Gson maps through SerializedName keys matching the field
 * names; the four public String fields are also wrapped by plain getters and setters.
 */
package com.fenrivik.radio.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("cid")
    public String cid = "";

    @SerializedName("category_name")
    public String category_name = "";

    @SerializedName("category_image")
    public String category_image = "";

    /**
     * radio_count is a String, not a number, so parse it before comparing or summing; a
     * non-numeric value fails only at that point.
     */
    @SerializedName("radio_count")
    public String radio_count = "";

    /**
     * Assigns the arguments as given, so passing null replaces the empty-string defaults with
     * null.
     */
    public Category(String cid, String category_name, String category_image, String radio_count) {
        this.cid = cid;
        this.category_name = category_name;
        this.category_image = category_image;
        this.radio_count = radio_count;
    }

    /**
     * Getters and setters read and write the public fields directly, so both routes see the same
     * value.
     */
    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRadio_count() {
        return radio_count;
    }

    public void setRadio_count(String radio_count) {
        this.radio_count = radio_count;
    }
}
