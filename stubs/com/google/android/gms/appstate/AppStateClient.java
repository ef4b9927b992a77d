// Stand-in for the Play services app state client: an empty type (no Google service here).
package com.google.android.gms.appstate;

public class AppStateClient {
}
