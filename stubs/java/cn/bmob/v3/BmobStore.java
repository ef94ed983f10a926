/*
 * Stand-in for the Bmob backend: one JSON file per table under the app's files dir (bmob/<table>.json),
 * holding the rows as Gson writes the bean classes. Answers reach the listeners on the main thread.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.bmob.v3.exception.BmobException;

final class BmobStore {
    static final String USER_TABLE = "_User";
    static final String CURRENT_USER = "_CurrentUser";
    static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BmobStore() {
    }

    private static File file(String table) throws BmobException {
        if (Bmob.getApplicationContext() == null) {
            throw new BmobException(9002, "Bmob is not initialized");
        }
        return new File(Bmob.getApplicationContext().getFilesDir(), "bmob/" + table + ".json");
    }

    static synchronized JsonArray read(String table) throws BmobException {
        File file = file(table);
        if (!file.exists()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new BmobException(9015, "table " + table + " unreadable: " + e.getMessage());
        }
    }

    static synchronized void write(String table, JsonArray rows) throws BmobException {
        File file = file(table);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), GSON.toJson(rows).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new BmobException(9015, "table " + table + " not written: " + e.getMessage());
        }
    }

    /** Replaces the row with the same objectId, or appends it. */
    static synchronized void put(String table, JsonObject row) throws BmobException {
        JsonArray rows = read(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonElement id = rows.get(i).getAsJsonObject().get("objectId");
            if (id != null && id.equals(row.get("objectId"))) {
                rows.set(i, row);
                write(table, rows);
                return;
            }
        }
        rows.add(row);
        write(table, rows);
    }

    static void answer(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The class a listener was declared for, as in new FindListener&lt;CoverInfo&gt;() {...}. */
    static Class<?> typeOf(Object listener) {
        Type type = listener.getClass().getGenericSuperclass();
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        return (Class<?>) argument;
    }
}
