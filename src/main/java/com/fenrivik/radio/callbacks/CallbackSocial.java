/*
 * Holds a status string and a list of social entries, empty by default.
 */
package com.fenrivik.radio.callbacks;

import com.fenrivik.radio.models.Social;

import java.util.ArrayList;

public class CallbackSocial {
    public String status = "";

    public ArrayList<Social> social = new ArrayList<>();
}
