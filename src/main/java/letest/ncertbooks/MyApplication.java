/*
 * Keeps one process-wide instance in a static field, set when Android calls onCreate, and builds
 * the config manager and the content database once on it. Until onCreate has run, getInstance
 * returns null, so calling a getter through it would throw a NullPointerException.
 */
package letest.ncertbooks;

import android.app.Application;

import com.config.ConfigManager;

import letest.ncertbooks.database.ContentStore;

/**
 * The app's start: Android creates it from the manifest, and it keeps the config manager and the
 * database that the rest of the app reaches through getInstance().
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private ConfigManager configManager;
    private ContentStore contentStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published before the members are built, so getInstance is already
        // non-null while ContentStore is being constructed.
        instance = this;
        configManager = new ConfigManager();
        // No database file is opened here; SQLiteOpenHelper opens it, and runs onCreate for a new
        // file, on the first getWritableDatabase or getReadableDatabase call.
        contentStore = new ContentStore(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ContentStore getContentStore() {
        return contentStore;
    }
}
