/*
 * Holds the notification channel id "alert" as a shared constant.
 */
package notice;

public class Channels {
    public static final String ALERT = "alert";
}
