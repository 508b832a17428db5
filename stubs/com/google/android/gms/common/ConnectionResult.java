// Stand-in for Google Play services' ConnectionResult: a failed connection's outcome (never produced here).
package com.google.android.gms.common;

public class ConnectionResult {
}
