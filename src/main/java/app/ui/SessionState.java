package app.ui;

/**
 * Static fields, so all fragments share these values for the life of the process. visitCount is
 * only ever incremented.
 */
public class SessionState {
    // Set before an action that leaves the player selection screen on purpose
    public static boolean leavingApp;
    public static int visitCount;

    static{
        // Number of times the player selection screen was created
        visitCount = 0;
    }
}
