// Stand-in for the Play Games invitation buffer: an empty type (no Google service here).
package com.google.android.gms.games.multiplayer;

public class InvitationBuffer {
}
