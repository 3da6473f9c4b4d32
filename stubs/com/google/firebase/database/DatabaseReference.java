// Stand-in for Firebase's Realtime Database, which no registry here serves: a path ("a/b") in the
// local copy that FirebaseDatabase holds.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final JSONObject root;
    private final String[] path;
    private final List<ChildEventListener> listeners = new ArrayList<>();

    DatabaseReference(JSONObject root, String path) {
        this.root = root;
        this.path = path.split("/");
    }

    /**
     * Calls onChildAdded for each child at this path, in order, on the main thread after this call
     * returns, as the real database does once its data arrives, unless it is removed before then.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject node = root;
                for (int i = 0; i < path.length && node != null; i++) {
                    node = node.optJSONObject(path[i]);
                }
                if (node == null || !listeners.contains(listener)) {
                    return;
                }
                String previous = null;
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    listener.onChildAdded(new DataSnapshot(node.opt(key)), previous);
                    previous = key;
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Puts the value at this path, making the nodes on the way; a Map becomes a node.
     */
    public void setValue(Object value) {
        try {
            JSONObject node = root;
            for (int i = 0; i < path.length - 1; i++) {
                if (node.optJSONObject(path[i]) == null) {
                    node.put(path[i], new JSONObject());
                }
                node = node.getJSONObject(path[i]);
            }
            node.put(path[path.length - 1], value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
