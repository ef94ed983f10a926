/*
 * Stand-in for Bmob's BmobUser: users live in the "_User" table with a SHA-256 of their password;
 * the logged-in user is kept in the store until logOut.
 */
package cn.bmob.v3;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Keeps every user as a row of the local BmobStore user table, with the password replaced by its
 * SHA-256 hex before saving, and the logged-in user as the only row of the store's current-user
 * entry. Sign-up, login and password change check or rewrite those rows and then report through
 * BmobStore.answer. This is unlike Bmob's SDK, which sends these calls to its cloud backend.
 */
public class BmobUser extends BmobObject {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    String tableName() {
        return BmobStore.USER_TABLE;
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(String username) throws BmobException {
        for (JsonElement row : BmobStore.read(BmobStore.USER_TABLE)) {
            JsonElement name = row.getAsJsonObject().get("username");
            if (name != null && name.getAsString().equals(username)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setCurrent(JsonObject row) throws BmobException {
        JsonArray current = new JsonArray();
        if (row != null) {
            current.add(row);
        }
        BmobStore.write(BmobStore.CURRENT_USER, current);
    }

    /** Registers this user, refusing a taken name, and logs the user in. */
    @SuppressWarnings("unchecked")
    public <T> void signUp(final SaveListener<T> listener) {
        BmobException error = null;
        try {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                throw new BmobException(304, "username or password is empty");
            }
            if (find(username) != null) {
                throw new BmobException(202, "username '" + username + "' already taken");
            }
            password = hash(password);
            stamp();
            BmobStore.put(BmobStore.USER_TABLE, toRow());
            setCurrent(toRow());
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(e == null ? (T) this : null, e));
    }

    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, final LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            // The account is matched against the username alone here, whereas Bmob's
            // loginByAccount also accepts a phone number or email as the account.
            JsonObject row = find(account);
            if (row == null || password == null || !hash(password).equals(row.get("password").getAsString())) {
                throw new BmobException(101, "username or password incorrect");
            }
            setCurrent(row);
            user = (T) BmobStore.GSON.fromJson(row, BmobStore.typeOf(listener));
        } catch (BmobException e) {
            error = e;
        }
        final T result = user;
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(result, e));
    }

    public static <T> T getCurrentUser(Class<T> clazz) {
        try {
            JsonArray current = BmobStore.read(BmobStore.CURRENT_USER);
            return current.size() == 0 ? null : BmobStore.GSON.fromJson(current.get(0), clazz);
        } catch (BmobException e) {
            return null;
        }
    }

    public static void logOut() {
        try {
            setCurrent(null);
        } catch (BmobException ignored) {
            // nobody stays logged in when the store cannot be written either
        }
    }

    public static void updateCurrentUserPassword(String oldPassword, String newPassword, final UpdateListener listener) {
        BmobException error = null;
        try {
            BmobUser current = getCurrentUser(BmobUser.class);
            JsonObject row = current == null ? null : find(current.username);
            if (row == null) {
                throw new BmobException(9024, "not logged in");
            }
            if (!hash(oldPassword).equals(row.get("password").getAsString())) {
                throw new BmobException(210, "old password incorrect");
            }
            row.addProperty("password", hash(newPassword));
            BmobStore.put(BmobStore.USER_TABLE, row);
            setCurrent(row);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(e));
    }

    /** Also refreshes the logged-in user when it is this one. */
    @Override
    public void update(UpdateListener listener) {
        super.update(listener);
        BmobUser current = getCurrentUser(BmobUser.class);
        if (current != null && current.getObjectId().equals(getObjectId())) {
            try {
                setCurrent(toRow());
            } catch (BmobException ignored) {
                // the saved row is already updated; the next login reads it
            }
        }
    }
}
