// Stand-in for Firebase's Realtime Database, which no registry here serves: one child's value.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * A new instance of the class whose fields take the values of this node's keys of the same
     * names; a key with no such field is left out.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    Field field = valueType.getDeclaredField(key);
                    field.setAccessible(true);
                    field.set(object, node.get(key));
                } catch (NoSuchFieldException ignored) {
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + valueType.getName() + " from " + value, e);
        }
    }
}
