/*
 * Holds one session token string, which stays public and reassignable after construction.
 */
package app.session;

public final class SessionToken {

    public String token;

    public SessionToken(String token) {
        this.token = token;
    }
}
