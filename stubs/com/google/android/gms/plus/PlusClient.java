// Stand-in for the Google+ client: an empty type (no Google service here).
package com.google.android.gms.plus;

public class PlusClient {
}
