// Stand-in for the Bmob cloud SDK's BmobQuery: filters, orders and pages a table of the local store (not the real library).
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

public class BmobQuery<T> {
    private final Map<String, JsonElement> equal = new LinkedHashMap<>();
    private final Map<String, String> contains = new LinkedHashMap<>();
    private int limit = -1;
    private int skip;
    private String order;

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        equal.put(key, Store.GSON.toJsonTree(value));
        return this;
    }

    public BmobQuery<T> addWhereContains(String key, String value) {
        contains.put(key, value);
        return this;
    }

    /**
     * This stub reads the class's JSON file from the device synchronously on the calling thread
     * and only posts the answer to the main thread, whereas the Bmob SDK sends the query to its
     * cloud over the network.
     */
    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        Class<T> type = (Class<T>) Store.rowClass(listener);
        List<T> found = null;
        BmobException error = null;
        try {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : Store.read(type)) {
                if (matches(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
            sort(rows);
            found = new ArrayList<>();
            int end = limit < 0 ? rows.size() : Math.min(rows.size(), skip + limit);
            for (int i = skip; i < end; i++) {
                found.add(Store.toBean(rows.get(i), type));
            }
        } catch (BmobException e) {
            error = e;
        }
        final List<T> list = found;
        final BmobException answer = error;
        Store.answer(() -> listener.done(list, answer));
    }

    @SuppressWarnings("unchecked")
    public void getObject(final String objectId, final QueryListener<T> listener) {
        Class<T> type = (Class<T>) Store.rowClass(listener);
        T object = null;
        BmobException error = null;
        try {
            JsonObject row = Store.find(Store.read(type), objectId);
            if (row == null) {
                throw new BmobException("object not found for id " + objectId);
            }
            object = Store.toBean(row, type);
        } catch (BmobException e) {
            error = e;
        }
        final T answer = object;
        final BmobException failure = error;
        Store.answer(() -> listener.done(answer, failure));
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : equal.entrySet()) {
            if (!e.getValue().equals(row.get(e.getKey()))) {
                return false;
            }
        }
        for (Map.Entry<String, String> e : contains.entrySet()) {
            JsonElement value = row.get(e.getKey());
            if (value == null || !value.isJsonPrimitive() || !value.getAsString().contains(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    private void sort(List<JsonObject> rows) {
        if (order == null || order.isEmpty()) {
            return;
        }
        // The whole order string is treated as one key here, so "-score,createdAt" sorts in
        // descending order by a key literally named "score,createdAt", whereas Bmob splits
        // comma-separated keys into several sort levels.
        final String key = order.startsWith("-") ? order.substring(1) : order;
        Comparator<JsonObject> byKey = (a, b) -> compareValues(a.get(key), b.get(key));
        if (order.startsWith("-")) {
            Collections.reverse(rows);
            Collections.sort(rows, Collections.reverseOrder(byKey));
        } else {
            Collections.sort(rows, byKey);
        }
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        if (a == null || !a.isJsonPrimitive()) {
            return b == null || !b.isJsonPrimitive() ? 0 : -1;
        }
        if (b == null || !b.isJsonPrimitive()) {
            return 1;
        }
        JsonPrimitive x = a.getAsJsonPrimitive();
        JsonPrimitive y = b.getAsJsonPrimitive();
        if (x.isNumber() && y.isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        }
        return x.getAsString().compareTo(y.getAsString());
    }
}
