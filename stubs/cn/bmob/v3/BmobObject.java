// Stand-in for the Bmob cloud SDK's BmobObject: a row of the table named after its class, saved to and merged into the local store (not the real library).
package cn.bmob.v3;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Unlike the Bmob cloud SDK, whose rows get their objectId and createdAt from the server, this
     * stub makes both up itself and appends the row to a local JSON table.
     */
    public void save() {
        try {
            JsonArray rows = Store.read(getClass());
            String id;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    b.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
                }
                id = b.toString();
            } while (Store.find(rows, id) != null);
            objectId = id;
            createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            rows.add(Store.GSON.toJsonTree(this));
            Store.write(getClass(), rows);
        } catch (BmobException e) {
            Log.w("Bmob", "save failed: " + e.getMessage());
        }
    }

    public void update(String objectId, final UpdateListener listener) {
        BmobException error = null;
        try {
            JsonArray rows = Store.read(getClass());
            JsonObject row = Store.find(rows, objectId);
            if (row == null) {
                throw new BmobException("object not found for id " + objectId);
            }
            for (Map.Entry<String, JsonElement> set : Store.GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
                if (!set.getKey().equals("objectId") && !set.getKey().equals("createdAt")) {
                    row.add(set.getKey(), set.getValue());
                }
            }
            Store.write(getClass(), rows);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException answer = error;
        Store.answer(() -> listener.done(answer));
    }
}
