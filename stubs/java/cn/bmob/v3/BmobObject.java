/*
 * Stand-in for Bmob's BmobObject: a row of the table named after the bean class, saved in BmobStore.
 */
package cn.bmob.v3;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    String tableName() {
        return getClass().getSimpleName();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    void stamp() {
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        createdAt = updatedAt = now();
    }

    JsonObject toRow() {
        return BmobStore.GSON.toJsonTree(this).getAsJsonObject();
    }

    /** Inserts this object as a new row and answers its objectId. */
    public void save(final SaveListener<String> listener) {
        BmobException error = null;
        try {
            // In this stub the objectId and timestamps are made locally before the row is written
            // to a file; with Bmob the backend assigns the objectId on save.
            stamp();
            BmobStore.put(tableName(), toRow());
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(e == null ? objectId : null, e));
    }

    /** Writes this object over its saved row. */
    public void update(final UpdateListener listener) {
        BmobException error = null;
        try {
            if (objectId == null) {
                throw new BmobException(9018, "objectId is empty");
            }
            updatedAt = now();
            BmobStore.put(tableName(), toRow());
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        BmobStore.answer(() -> listener.done(e));
    }
}
