// Stands in for Firebase Remote Config's ConfigContainer (shrunk name).
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
