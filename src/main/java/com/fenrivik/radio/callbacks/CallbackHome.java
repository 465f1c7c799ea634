/*
 * Carries one home-screen response: a status string plus featured, recent and random station lists
 * and a category list, each starting empty rather than null.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.Category;
import com.fenrivik.radio.models.Radio;

import java.util.ArrayList;

public class CallbackHome {
    public String status = "";

    public ArrayList<Radio> featured = new ArrayList<>();

    public ArrayList<Category> categories = new ArrayList<>();

    public ArrayList<Radio> recent = new ArrayList<>();

    public ArrayList<Radio> random = new ArrayList<>();

}
