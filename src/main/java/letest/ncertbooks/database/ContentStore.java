/*
 * Keeps downloaded titles and items in three SQLite tables keyed by the server's own ids. The
 * insert methods write one row per element and replace any row with the same id. execute wraps a
 * caller's task in one transaction, so inserts that the task makes on the same thread commit or
 * roll back together.
 */
package letest.ncertbooks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Callable;

import letest.ncertbooks.model.ContentItem;
import letest.ncertbooks.model.ContentTitle;

/**
 * The app's SQLite database of downloaded content titles, sub-category titles and content items.
 * A row whose id is already stored is replaced.
 */
public class ContentStore extends SQLiteOpenHelper {

    private static final String TAG = "ContentStore";
    private static final String DATABASE_NAME = "ncert_books.db";
    private static final String TABLE_CONTENT_TITLES = "content_titles";
    private static final String TABLE_SUB_CATEGORY_TITLES = "sub_category_titles";
    private static final String TABLE_CONTENT_ITEMS = "content_items";

    public ContentStore(Context context) {
        // Version 1: onCreate runs only when the database file does not yet exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which is what lets CONFLICT_REPLACE swap an old row for a new one
        // that has the same id.
        db.execSQL("CREATE TABLE " + TABLE_CONTENT_TITLES + " (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_SUB_CATEGORY_TITLES + " (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CONTENT_ITEMS + " (id INTEGER PRIMARY KEY, title TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the task at once inside a transaction on the writable database and returns its result.
     * An exception rolls the transaction back, is logged, and null is returned.
     */
    public <T> T execute(Callable<T> task) {
        // The task runs on the caller's thread, and inserts it makes through this helper use the
        // same database object, so they join this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            T result = task.call();
            // This is reached only when call returns normally; without it, endTransaction would
            // roll back every write the task made.
            db.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            Log.e(TAG, "task failed", e);
            // A task that itself returns null gives the same result, so a caller cannot tell that
            // case from a failure.
            return null;
        } finally {
            // This runs on both paths, committing if the transaction was marked successful and
            // rolling back otherwise.
            db.endTransaction();
        }
    }

    public void insertContentTitles(List<ContentTitle> titles, int categoryId) {
        insertTitles(TABLE_CONTENT_TITLES, titles, categoryId);
    }

    public void insertSubCategoryTitles(List<ContentTitle> titles, int categoryId) {
        insertTitles(TABLE_SUB_CATEGORY_TITLES, titles, categoryId);
    }

    /**
     * An empty list writes nothing. Outside execute, each insert is its own implicit transaction.
     * For example, title {502, "Polynomials"} with categoryId 8396 becomes the row
     * 502|8396|Polynomials and replaces any earlier row 502, even one that was stored under
     * another category.
     */
    private void insertTitles(String table, List<ContentTitle> titles, int categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        for (ContentTitle title : titles) {
            ContentValues values = new ContentValues();
            values.put("id", title.getId());
            values.put("category_id", categoryId);
            values.put("title", title.getTitle());
            db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The same replace-by-id rule applies as in insertTitles, but there is no category column; a
     * null description is stored as NULL.
     */
    public void insertContentItems(List<ContentItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        for (ContentItem item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("title", item.getTitle());
            values.put("description", item.getDescription());
            db.insertWithOnConflict(TABLE_CONTENT_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
