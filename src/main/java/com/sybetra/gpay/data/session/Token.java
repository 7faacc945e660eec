/*
 * Holds an access token string and its expiry Date, which Gson fills from the JSON fields "token"
 * and "expiration". equals and hashCode both use both fields null-safely, so two tokens match only
 * when each field is equal or null on both sides.
 */
package com.sybetra.gpay.data.session;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Token {

    @SerializedName("token")
    private String accessToken;
    @SerializedName("expiration")
    private Date expires;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Date getExpires() {
        return expires;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Token token = (Token) o;

        if (accessToken != null ? !accessToken.equals(token.accessToken) : token.accessToken != null)
            return false;
        return expires != null ? expires.equals(token.expires) : token.expires == null;

    }

    @Override
    public int hashCode() {
        int result = accessToken != null ? accessToken.hashCode() : 0;
        // Combines the two hashes with the usual multiplier 31; with both fields null the result
        // is 0.
        result = 31 * result + (expires != null ? expires.hashCode() : 0);
        return result;
    }
}
