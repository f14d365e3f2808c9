/*
 * Drives NcertApi's fetch methods against a local HTTP server that is started once for the class.
 * Each test then checks what was reported through a callback and which rows landed in the app's
 * database. Before each test, both host properties are pointed at that server, because
 * ConfigManager takes a host's base URL from the system property named after it. Every callback
 * appends to the shared results list in call order, and each call reports before it returns, so a
 * test can assert on list positions right after its fetches.
 */
package letest.ncertbooks.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.JsonSyntaxException;
import com.helper.callback.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import letest.ncertbooks.MyApplication;
import letest.ncertbooks.result.model.CategoryResult;
import letest.ncertbooks.result.model.SubCategory;
import server.ContentServer;

/**
 * Runs the download jobs against the content server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class NcertApiTest {

    private static HttpServer server;
    private final List<Object> results = new ArrayList<>();
    /**
     * Each report becomes the string "success:message"; for example, true with an empty message
     * gives "true:".
     */
    private final NcertApi.ResultCallback callback = (success, message) -> results.add(success + ":" + message);

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; pointHostsAtServer reads the real one back from the
        // server's address.
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointHostsAtServer() {
        // This runs before every test, because unparsableOutputOrNoServerFails repoints both hosts
        // at other ports.
        pointHostsAt(server.getAddress().getPort());
    }

    private static void pointHostsAt(int port) {
        // ConfigManager joins the base URL and the endpoint with no separator, so the trailing
        // slash is what divides them.
        System.setProperty("translater_host", "http://localhost:" + port + "/");
        System.setProperty("leaderboard_host", "http://localhost:" + port + "/");
    }

    /**
     * Stores the parsed value on success and the exception itself on failure, so a test tells the
     * two apart by type.
     */
    private <T> Response.Callback<T> recorder() {
        return new Response.Callback<T>() {
            @Override
            public void onSuccess(T response) {
                results.add(response);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e);
            }
        };
    }

    /**
     * Reads every column as a string and joins each row with "|". For example, id 502, category
     * 8396 and title Polynomials give "502|8396|Polynomials", and an SQL NULL would show as
     * "null".
     */
    private static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = MyApplication.getInstance().getContentStore().getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    @Test
    public void appStartsFromTheManifest() {
        // Robolectric builds the Application named in the manifest and runs its onCreate before
        // each test body, so getInstance is already set.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
    }

    @Test
    public void ncertContentStoresTitlesNewerThanMaxContentId() {
        // Max content id 501 excludes id 501 itself, so only 502 and 503 come back, each stored
        // with category 8396.
        NcertApi.fetchNcertContent(8396, 501, callback);
        assertEquals(Arrays.asList("true:"), results);
        assertEquals(Arrays.asList("502|8396|Polynomials", "503|8396|Real Numbers"),
                rows("SELECT id, category_id, title FROM content_titles ORDER BY id"));
    }

    @Test
    public void uniqueTitlesDropTheRepeatedTitle() {
        // With max 0, ids 501 to 503 all qualify, but 503 repeats the title of 501, Real Numbers,
        // so only the lower id is kept.
        NcertApi.fetchUniqueTitles(8396, 0, callback);
        assertEquals(Arrays.asList("true:"), results);
        assertEquals(Arrays.asList("501|8396|Real Numbers", "502|8396|Polynomials"),
                rows("SELECT id, category_id, title FROM content_titles ORDER BY id"));
    }

    @Test
    public void subCategoryTitlesAreStoredUnderTheCategory() {
        // 9001 and 9002 have 8396 as their parent, and the parent id is what goes into
        // category_id.
        NcertApi.fetchSubCategoryTitles(8396, callback);
        assertEquals(Arrays.asList("true:"), results);
        assertEquals(Arrays.asList("9001|8396|Mathematics", "9002|8396|Science"),
                rows("SELECT id, category_id, title FROM sub_category_titles ORDER BY id"));
    }

    @Test
    public void contentByIdIsStoredAndItsTitleReported() {
        NcertApi.fetchContentById(504, callback);
        // Unlike the title downloads, which report an empty message, this fetch reports the stored
        // item's title.
        assertEquals(Arrays.asList("true:Light"), results);
        assertEquals(Arrays.asList("504|Light|Chapter 10"), rows("SELECT id, title, description FROM content_items"));
    }

    @Test
    public void subCategoriesAreHandedToTheCaller() {
        NcertApi.fetchSubCategories(8396, this.<List<SubCategory>>recorder());
        List<SubCategory> subCategories = (List<SubCategory>) results.get(0);
        assertEquals(2, subCategories.size());
        assertEquals(9001, subCategories.get(0).getId());
        assertEquals("Science", subCategories.get(1).getTitle());
    }

    @Test
    public void categoryResultIsHandedToTheCaller() {
        NcertApi.fetchCategoryResult(8396, this.<CategoryResult>recorder());
        CategoryResult result = (CategoryResult) results.get(0);
        assertEquals(8396, result.getId());
        assertEquals("Class X", result.getTitle());
    }

    @Test
    public void emptyListsStoreNothingAndReportFalse() {
        // 999 is above every content id in 8396, and 9001 has no children, so each of the four
        // calls gets an empty list. Each call then reports false with an empty message and writes
        // no row.
        NcertApi.fetchNcertContent(8396, 999, callback);
        NcertApi.fetchUniqueTitles(8396, 999, callback);
        NcertApi.fetchSubCategoryTitles(9001, callback);
        NcertApi.fetchContentById(999, callback);
        assertEquals(Collections.nCopies(4, "false:"), results);
        // One summed count covers all three tables, so any stray row makes the result differ from
        // "0".
        assertEquals(Arrays.asList("0"), rows("SELECT (SELECT COUNT(*) FROM content_titles) + (SELECT COUNT(*) FROM "
                + "sub_category_titles) + (SELECT COUNT(*) FROM content_items)"));
    }

    @Test
    public void unparsableOutputOrNoServerFails() throws IOException {
        // This server answers every path with status 200 and the 8-byte body "not json".
        HttpServer notJson = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes());
            exchange.close();
        });
        notJson.start();
        pointHostsAt(notJson.getAddress().getPort());
        // The unparsable body makes the title download report false, and the typed fetch hands
        // Gson's JsonSyntaxException to onFailure.
        NcertApi.fetchNcertContent(8396, 0, callback);
        NcertApi.fetchSubCategories(8396, recorder());
        notJson.stop(0);
        // Opening a socket and closing it at once yields a port with nothing listening, so the
        // next two calls get a connection error.
        try (ServerSocket closed = new ServerSocket(0)) {
            pointHostsAt(closed.getLocalPort());
        }
        // With no connection, the content fetch reports false and the typed fetch fails with the
        // message No data.
        NcertApi.fetchContentById(504, callback);
        NcertApi.fetchSubCategories(8396, recorder());
        // Back on the test server, category 1 does not exist, so the answer is status 200 with an
        // empty body, and the failure again carries No data.
        pointHostsAt(server.getAddress().getPort());
        NcertApi.fetchCategoryResult(1, recorder());

        assertEquals("false:", results.get(0));
        assertTrue(results.get(1) instanceof JsonSyntaxException);
        assertEquals("false:", results.get(2));
        assertEquals("No data", ((Exception) results.get(3)).getMessage());
        assertEquals("No data", ((Exception) results.get(4)).getMessage());
        // Five calls give exactly five entries, so no callback fired twice and none was skipped.
        assertEquals(5, results.size());
    }
}
