/*
 * Stores the signed-in session and user as Gson JSON strings in SharedPreferences under two keys,
 * and reads them back. Session and Token share the "serialized_token" key: create(Session),
 * create(Token) and updateToken all overwrite that one entry, and getSession and getToken both
 * parse it, each into its own class. getSession and getUser throw AuthenticationException when
 * their key is missing or empty, while getToken returns whatever Gson yields. clear removes both
 * keys and then empties the whole preference file.
 */
package com.sybetra.gpay.data.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.auth.AuthenticationException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class for SharedPreferences service management
 */
@Singleton
class LocalSession {

    private static final String KEY_SERIALIZED_TOKEN = "serialized_token";
    private static final String KEY_SERIALIZED_USER = "serialized_user";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    @Inject
    LocalSession(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    public void create(Session session) {
        final String serializedSession = gson.toJson(session);
        // A later create(Token) or updateToken replaces this value, since both write the same key.
        sharedPreferences.edit().putString(KEY_SERIALIZED_TOKEN, serializedSession).apply();
    }

    public void create(Token token) {
        final String serializedToken = gson.toJson(token);
        sharedPreferences.edit().putString(KEY_SERIALIZED_TOKEN, serializedToken).apply();
    }

    public void createUser(User user) {
        final String serializedUser = gson.toJson(user);
        sharedPreferences.edit().putString(KEY_SERIALIZED_USER, serializedUser).apply();
    }

    public void clear() {
        sharedPreferences.edit().remove(KEY_SERIALIZED_USER).apply();
        sharedPreferences.edit().remove(KEY_SERIALIZED_TOKEN).apply();
        // clear() removes every entry in this SharedPreferences file, not only the two session
        // keys, so any other data stored in the same file is erased too.
        sharedPreferences.edit().clear().apply();
    }

    /**
     *
     * @return Session
     * @throws AuthenticationException when user is not authenticated
     */
    public Session getSession() throws AuthenticationException {
        final String serializedSession = sharedPreferences.getString(KEY_SERIALIZED_TOKEN, "");
        // isEmpty treats both a missing key, read as the "" default, and a stored empty string as
        // not signed in.
        if (TextUtils.isEmpty(serializedSession)) {
            throw new AuthenticationException("User is not authenticated");
        }
        return gson.fromJson(serializedSession, Session.class);
    }

    /**
     *
     * @return Token or Null
     */
    public Token getToken() {
        final String serializedToken = sharedPreferences.getString(KEY_SERIALIZED_TOKEN, "");
        // With nothing stored, the "" default reaches Gson, which returns null for empty input;
        // that is the null case named above. Gson ignores JSON fields that Token does not declare.
        return gson.fromJson(serializedToken, Token.class);
    }

    /**
     * Same effect as create(Token): the whole stored entry is replaced.
     */
    public void updateToken(Token token) {
        final String serializedToken = gson.toJson(token);
        sharedPreferences.edit().putString(KEY_SERIALIZED_TOKEN, serializedToken).apply();
    }

    public User getUser() throws AuthenticationException {
        final String serializedUser = sharedPreferences.getString(KEY_SERIALIZED_USER, "");
        // A missing key and an empty stored string both count as no user.
        if (TextUtils.isEmpty(serializedUser)) {
            throw new AuthenticationException("User is not authenticated");
        }
        return gson.fromJson(serializedUser, User.class);
    }

    /**
     * Same effect as createUser: the whole stored user entry is replaced.
     */
    public void updateUser(User user) {
        final String serializedUser = gson.toJson(user);
        sharedPreferences.edit().putString(KEY_SERIALIZED_USER, serializedUser).apply();
    }

}
