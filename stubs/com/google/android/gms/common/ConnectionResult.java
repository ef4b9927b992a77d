// Stand-in for the Play services connection result: an empty type (no Google service here).
package com.google.android.gms.common;

public class ConnectionResult {
}
