/*
 * Supplies the user-agent string; DefaultUserAgentPublisher builds it from version sets.
 */
package c.b.c.r;

public interface UserAgentPublisher {
    // The user-agent string
    String getUserAgent();
}
