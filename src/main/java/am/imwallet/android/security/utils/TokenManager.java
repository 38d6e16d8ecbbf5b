/*
 * Reads and writes the session token and session id. The instance getAuthToken prefers the plain
 * "token" preference and falls back to the token stored under "userTokenData". storeAuthToken
 * writes both places, so either read path finds the same pair. The static getAuthToken reads only
 * from TokenEncryptionManager.
 */
package am.imwallet.android.security.utils;

import am.idram.library.util.PreferencesManager;
import am.idram.library.util.TokenEncryptionManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.PreferenceUtil;

import android.content.Context;
import android.text.TextUtils;

public class TokenManager {

    private Context context;

    public TokenManager(Context context) {
        this.context = context;
    }

    /**
     * Returns an AuthToken with unset fields, not null, when neither store holds a token.
     */
    public AuthToken getAuthToken() {
        String token = PreferenceUtil.readString(context, "token", null);
        String sessionId = PreferenceUtil.getSessionId(context);
        AuthToken result = new AuthToken();
        // The session id comes from preferences together with a non-empty token, whatever value it
        // has there.
        if (!TextUtils.isEmpty(token)) {
            result.setToken(token);
            result.setSessionId(sessionId);
        } else {
            am.idram.library.authorization.data.response_model.AuthToken authToken = new PreferencesManager(context).getToken("userTokenData");
            if (authToken != null) {
                result.setToken(authToken.getToken());
                result.setSessionId(authToken.getSessionId());
            }
        }

        return result;
    }

    public void storeAuthToken(AuthToken authToken) {
        PreferenceUtil.writeValue(context, "token", authToken.getToken());
        PreferenceUtil.setSessionId(context, authToken.getSessionId());
        PreferencesManager preferencesManager = new PreferencesManager(context);
        preferencesManager.insert("userTokenData", new am.idram.library.authorization.data.response_model.AuthToken(authToken.getToken(), authToken.getSessionId(), -1, ""));
    }

    /**
     * Unlike the instance method, this ignores both preference stores; it returns an empty
     * AuthToken when no token is found.
     */
    public static AuthToken getAuthToken(Context context) {
        AuthToken result = new AuthToken();
        TokenEncryptionManager manager = new TokenEncryptionManager(context);
        am.idram.library.authorization.data.response_model.AuthToken authToken = manager.getToken();
        if (authToken != null) {
            result.setToken(authToken.getToken());
            result.setSessionId(authToken.getSessionId());
        }

        return result;
    }
}
