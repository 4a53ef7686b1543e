package com.vallavan.lib.leto.mgc.model;

/**
 * The game SDK's shared coin settings.
 */
public class MGCSharedModel {
    /** Whether games pay coins (the close button then lets the player collect them first). */
    public static boolean coinEnabled;
    /** Whether the host app's own login is used where the SDK asks the user to sign in. */
    public static boolean thirdLoginEnabled;
}
