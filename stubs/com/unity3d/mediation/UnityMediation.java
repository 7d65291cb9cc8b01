// Stand-in for Unity Mediation: initialize reports completion to the configuration's listener.
package com.unity3d.mediation;

public class UnityMediation {
    /** Test hook: while set, every Unity ad load fails. */
    public static boolean failLoads;

    public static void initialize(InitializationConfiguration configuration) {
        // Reports success at once and ignores the game id, unlike Unity Mediation, which
        // initializes in the background and can report a failure.
        configuration.listener.onInitializationComplete();
    }
}
