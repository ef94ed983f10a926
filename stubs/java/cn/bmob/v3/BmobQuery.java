/*
 * Stand-in for Bmob's BmobQuery: filters the rows of the listener's table by field equality and
 * substring, sorts them by one field, then skips and limits them.
 */
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    private final Map<String, JsonElement> equalTo = new LinkedHashMap<>();
    private final Map<String, String> contains = new LinkedHashMap<>();
    private String order;
    private int skip;
    /**
     * With no setLimit call, this stub returns every matching row after the skip, whereas Bmob
     * applies a default page size to a query without a limit.
     */
    private int limit = -1;

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    /** A field name, with a leading "-" for descending order. */
    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equalTo.put(key, BmobStore.GSON.toJsonTree(value));
        return this;
    }

    public BmobQuery<T> addWhereContains(String key, String value) {
        contains.put(key, value);
        return this;
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, JsonElement> entry : equalTo.entrySet()) {
            if (!entry.getValue().equals(row.get(entry.getKey()))) {
                return false;
            }
        }
        for (Map.Entry<String, String> entry : contains.entrySet()) {
            JsonElement field = row.get(entry.getKey());
            if (field == null || !field.isJsonPrimitive() || !field.getAsString().contains(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        JsonPrimitive pa = a.getAsJsonPrimitive();
        JsonPrimitive pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) {
            return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        return pa.getAsString().compareTo(pb.getAsString());
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        // This stub reads, filters and sorts the rows synchronously on the calling thread and only
        // posts the listener call to the main looper, unlike Bmob, which fetches the rows from its
        // server in the background.
        List<T> result = new ArrayList<>();
        BmobException error = null;
        try {
            Class<?> type = BmobStore.typeOf(listener);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : BmobStore.read(type.getSimpleName())) {
                if (matches(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
            if (order != null) {
                final String key = order.startsWith("-") ? order.substring(1) : order;
                Comparator<JsonObject> comparator = (a, b) -> compare(a.get(key), b.get(key));
                rows.sort(order.startsWith("-") ? comparator.reversed() : comparator);
            }
            int end = limit < 0 ? rows.size() : Math.min(rows.size(), skip + limit);
            for (int i = skip; i < end; i++) {
                result.add((T) BmobStore.GSON.fromJson(rows.get(i), type));
            }
        } catch (BmobException | RuntimeException e) {
            error = e instanceof BmobException ? (BmobException) e : new BmobException(9015, e.toString());
            result = null;
        }
        final List<T> list = result;
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(list, e));
    }
}
