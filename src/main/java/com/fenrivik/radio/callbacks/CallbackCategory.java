/*
 * Holds a category response: status, a count that stays -1 until set, and the category list.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.Category;

import java.util.ArrayList;

public class CallbackCategory {
    public String status = "";

    public int count = -1;

    public ArrayList<Category> categories = new ArrayList<>();
}
