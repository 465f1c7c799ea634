// Stands in for Google Analytics' measurement service.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
