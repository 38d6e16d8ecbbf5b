/*
 * Pairs an authentication token with a session id and gives the pair value equality. Two instances
 * are equal when both fields match, with null matching only null. equals and hashCode use the same
 * two fields, so equal instances hash alike and can serve as map keys, as long as neither field
 * changes while stored.
 */
package am.imwallet.android.data;

public class AuthToken {

    private String token;
    private String sessionId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AuthToken)) return false;

        AuthToken authToken = (AuthToken) obj;

        // Each ternary is true when the fields differ, either by equals or because exactly one of
        // them is null. Negating both and combining them with && requires both fields to match.
        return !(token != null ? !token.equals(authToken.token) : authToken.token != null) && !(sessionId != null ? !sessionId.equals(authToken.sessionId) : authToken.sessionId != null);

    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination, with a null field adding 0. For example, a
        // null token with session id "x" hashes to "x".hashCode().
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AuthToken{" +
                "token='" + token + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
