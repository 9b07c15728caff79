/*
 * Thin wrapper over SharedPreferences for boolean values, with an Editor whose putBoolean returns
 * itself so writes chain before commit.
 */
package settings;

import android.content.SharedPreferences;

public class Preferences {
    public final SharedPreferences store;

    public Preferences(SharedPreferences store) {
        this.store = store;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public Editor edit() {
        return new Editor(store.edit());
    }

    public static class Editor {
        public final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public boolean commit() {
            // Writes synchronously and reports whether the write succeeded; nothing is stored
            // until this is called.
            return editor.commit();
        }
    }
}
