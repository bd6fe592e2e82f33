// Stand-in for the Bmob cloud: the local store of JSON tables the SDK stand-in reads and writes (not the real library).
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;

import cn.bmob.v3.exception.BmobException;

final class Store {
    static final Gson GSON = new Gson();

    private Store() {
    }

    static File folder() throws BmobException {
        String path = System.getProperty("bmob.store");
        if (path != null && !path.isEmpty()) {
            return new File(path);
        }
        if (Bmob.getApplicationContext() == null) {
            throw new BmobException("Bmob is not initialized");
        }
        return new File(Bmob.getApplicationContext().getFilesDir(), "bmob");
    }

    static synchronized JsonArray read(Class<?> table) throws BmobException {
        File file = new File(folder(), table.getSimpleName() + ".json");
        if (!file.exists()) {
            return new JsonArray();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonArray rows = GSON.fromJson(reader, JsonArray.class);
            return rows != null ? rows : new JsonArray();
        } catch (IOException | JsonParseException e) {
            throw new BmobException("cannot read table " + file + ": " + e.getMessage());
        }
    }

    static synchronized void write(Class<?> table, JsonArray rows) throws BmobException {
        File folder = folder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new BmobException("cannot create store folder " + folder);
        }
        File file = new File(folder, table.getSimpleName() + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(rows, writer);
        } catch (IOException e) {
            throw new BmobException("cannot write table " + file + ": " + e.getMessage());
        }
    }

    static JsonObject find(JsonArray rows, String objectId) {
        for (JsonElement row : rows) {
            JsonElement id = row.getAsJsonObject().get("objectId");
            if (id != null && id.isJsonPrimitive() && id.getAsString().equals(objectId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static <T> T toBean(JsonObject row, Class<T> type) throws BmobException {
        try {
            return GSON.fromJson(row, type);
        } catch (JsonParseException e) {
            throw new BmobException("bad row in table " + type.getSimpleName() + ": " + e.getMessage());
        }
    }

    static Class<?> rowClass(Object listener) {
        Class<?> c = listener.getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return (Class<?>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
