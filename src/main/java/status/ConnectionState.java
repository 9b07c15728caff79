/*
 * Tunnel lifecycle levels; StatusChecker.check counts STARTING and CONNECTED as up, STOPPING and
 * DISCONNECTED as down.
 */
package status;

public enum ConnectionState {
    STARTING,
    STOPPING,
    CONNECTED,
    DISCONNECTED
}
