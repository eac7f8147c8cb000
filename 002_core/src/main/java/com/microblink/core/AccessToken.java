package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POJO model for the access token.
 */
@Keep
public final class AccessToken {

    /**
     * Access token key used for JSON serialization/deserialization
     */
    private final static String ACCESS_TOKEN_KEY = "access_token";

    /**
     * UID key used for JSON serialization/deserialization
     */
    private final static String UID_KEY = "uid";

    @NonNull
    private final String token;

    private final int uid;

    public AccessToken(int uid, @NonNull String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * Creates a new instance from a JSONObject.
     *
     * @param json JSONObject used to get the values from.
     *
     * @return initialised POJO
     */
    public static AccessToken create(@NonNull JSONObject json) throws JSONException {
        return new AccessToken(
                json.getInt(UID_KEY),
                json.getString(ACCESS_TOKEN_KEY)
        );
    }

    /**
     * Returns the token.
     *
     * @return token
     */
    @NonNull
    public String token() {
        return token;
    }

    /**
     * Returns the user ID for which the token has been generated.
     *
     * @return user ID
     */
    public int uid() {
        return uid;
    }

    /**
     * Converts the POJO to a JSONObject.
     *
     * @return JSON representation of the current POJO
     */
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject()
                .put(ACCESS_TOKEN_KEY, token())
                .put(UID_KEY, uid());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AccessToken.class != o.getClass()) return false;

        AccessToken that = (AccessToken) o;

        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AccessToken{" +
                "uid=" + uid +
                ", token='" + token + '\'' +
                '}';
    }

}
