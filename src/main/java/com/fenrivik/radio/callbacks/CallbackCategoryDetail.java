/*
 * Gson target for one category-detail page from getCategoryDetail; the -1 and empty defaults
 * remain when the answer lacks a field.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

public class CallbackCategoryDetail {
    public String status = "";

    public int count = -1;

    public int count_total = -1;

    public int pages = -1;

    public ArrayList<Radio> posts = new ArrayList<>();
}
