/*
 * Fetches catalog data from remote endpoints and either stores it locally or hands it straight to
 * the caller. Each public fetch method builds a string parameter map and asks the app's config
 * manager to request a named endpoint on a named host. It then passes the raw reply to a private
 * handler. Four handlers parse the reply as a JSON list, write a non-empty list into the
 * ContentStore inside a task given to its execute method, then report a plain success flag through
 * ResultCallback. The other two parse into models and forward them, or the error, through a
 * Response.Callback without touching the store.
 */
package letest.ncertbooks.utils;

import com.config.util.SupportUtil;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.network.BaseNetworkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import letest.ncertbooks.MyApplication;
import letest.ncertbooks.database.ContentStore;
import letest.ncertbooks.model.ContentItem;
import letest.ncertbooks.model.ContentTitle;
import letest.ncertbooks.result.model.CategoryResult;
import letest.ncertbooks.result.model.SubCategory;

/**
 * parseConfigData is called unqualified from static methods and is not declared here, so it is a
 * static method inherited from BaseNetworkManager.
 */
public class NcertApi extends BaseNetworkManager {

    /**
     * success is true only after the parsed data was stored. message is empty in every case except
     * a successful fetchContentById, where it carries the first item's title.
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    /**
     * Numbers are sent as strings: fetchNcertContent(12, 40, cb) sends id=12 and max_content_id=40
     * to get-ncrt-content on the host configured under translater_host.
     */
    public static void fetchNcertContent(final int categoryId, int maxContentId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("id", "" + categoryId);
        params.put("max_content_id", "" + maxContentId);
        MyApplication.getInstance().getConfigManager().getData(0, "translater_host", "get-ncrt-content", params, (success, output) -> {
            handleNcertContentResponse(categoryId, callback, success, output);
        });
    }

    /**
     * Every path ends in one onResult call unless the store insert throws. A failed request, empty
     * output, a parse failure or an empty list each give false; only a non-empty list that was
     * inserted gives true.
     */
    private static void handleNcertContentResponse(final int categoryId, ResultCallback callback, boolean success, String output) {
        if (success && !SupportUtil.isEmptyOrNull(output)) {
            // The anonymous TypeToken subclass keeps the generic type List<ContentTitle> at
            // runtime, which a plain List.class could not, so parseConfigData receives the full
            // element type.
            parseConfigData(output, new TypeToken<List<ContentTitle>>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    // The cast is unchecked; it holds because the Type passed to parseConfigData
                    // names this same list type.
                    onParsed((List<ContentTitle>) data);
                }

                public void onParsed(List<ContentTitle> data) {
                    if (data.size() > 0) {
                        ContentStore contentStore = MyApplication.getInstance().getContentStore();
                        // The insert and the success callback run in the same task, so
                        // onResult(true) is reported only after insertContentTitles returns, on
                        // whatever thread execute uses.
                        contentStore.execute(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return runOnStore();
                            }

                            public Void runOnStore() {
                                contentStore.insertContentTitles(data, categoryId);
                                callback.onResult(true, "");
                                return null;
                            }
                        });
                    } else {
                        callback.onResult(false, "");
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onResult(false, "");
                }
            });
        } else {
            callback.onResult(false, "");
        }
    }

    /**
     * Same parameters and storage as fetchNcertContent; only the endpoint differs, and both write
     * through insertContentTitles under the given categoryId.
     */
    public static void fetchUniqueTitles(final int categoryId, int maxContentId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("id", "" + categoryId);
        params.put("max_content_id", "" + maxContentId);
        MyApplication.getInstance().getConfigManager().getData(0, "translater_host", "get-ncert-unique-title-by-cat-id", params, (success, output) -> {
            handleUniqueTitlesResponse(categoryId, callback, success, output);
        });
    }

    /**
     * Follows handleNcertContentResponse step for step, including the false result for an empty
     * list, so the two stay consistent only if changed together.
     */
    private static void handleUniqueTitlesResponse(final int categoryId, ResultCallback callback, boolean success, String output) {
        if (success && !SupportUtil.isEmptyOrNull(output)) {
            parseConfigData(output, new TypeToken<List<ContentTitle>>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    onParsed((List<ContentTitle>) data);
                }

                public void onParsed(List<ContentTitle> data) {
                    if (data.size() > 0) {
                        ContentStore contentStore = MyApplication.getInstance().getContentStore();
                        contentStore.execute(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return runOnStore();
                            }

                            public Void runOnStore() {
                                // categoryId is the one captured from fetchUniqueTitles, so the
                                // titles are stored under the requested category.
                                contentStore.insertContentTitles(data, categoryId);
                                callback.onResult(true, "");
                                return null;
                            }
                        });
                    } else {
                        callback.onResult(false, "");
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onResult(false, "");
                }
            });
        } else {
            callback.onResult(false, "");
        }
    }

    /**
     * Sends only the id parameter, with no max_content_id, to get-sub-cats-titles-with-ids.
     */
    public static void fetchSubCategoryTitles(final int categoryId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("id", "" + categoryId);
        MyApplication.getInstance().getConfigManager().getData(0, "translater_host", "get-sub-cats-titles-with-ids", params, (success, output) -> {
            handleSubCategoryTitlesResponse(categoryId, callback, success, output);
        });
    }

    /**
     * Parses the same ContentTitle list as the title fetches but stores it through
     * insertSubCategoryTitles instead.
     */
    private static void handleSubCategoryTitlesResponse(final int categoryId, ResultCallback callback, boolean success, String output) {
        if (success && !SupportUtil.isEmptyOrNull(output)) {
            parseConfigData(output, new TypeToken<List<ContentTitle>>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    onParsed((List<ContentTitle>) data);
                }

                public void onParsed(List<ContentTitle> data) {
                    if (data.size() > 0) {
                        ContentStore contentStore = MyApplication.getInstance().getContentStore();
                        contentStore.execute(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return runOnStore();
                            }

                            public Void runOnStore() {
                                contentStore.insertSubCategoryTitles(data, categoryId);
                                callback.onResult(true, "");
                                return null;
                            }
                        });
                    } else {
                        callback.onResult(false, "");
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onResult(false, "");
                }
            });
        } else {
            callback.onResult(false, "");
        }
    }

    /**
     * contentId is sent as the id parameter, and the reply is stored as ContentItem rows rather
     * than titles.
     */
    public static void fetchContentById(final int contentId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("id", "" + contentId);

        MyApplication.getInstance().getConfigManager().getData(0, "translater_host", "get-content-by-id", params, (success, output) -> {
            handleContentByIdResponse(callback, success, output);
        });
    }

    /**
     * Takes no category id, because insertContentItems is given only the parsed list.
     */
    private static void handleContentByIdResponse(ResultCallback callback, boolean success, String output) {
        if (success && !SupportUtil.isEmptyOrNull(output)) {
            parseConfigData(output, new TypeToken<List<ContentItem>>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    onParsed((List<ContentItem>) data);
                }

                public void onParsed(List<ContentItem> data) {
                    if (data.size() > 0) {
                        ContentStore contentStore = MyApplication.getInstance().getContentStore();
                        contentStore.execute(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                return runOnStore();
                            }

                            public Void runOnStore() {
                                contentStore.insertContentItems(data);
                                // The size check above guarantees that index 0 exists; only the
                                // first item's title is reported, even when several items were
                                // stored.
                                callback.onResult(true, data.get(0).getTitle());
                                return null;
                            }
                        });
                    } else {
                        callback.onResult(false, "");
                    }
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onResult(false, "");
                }
            });
        } else {
            callback.onResult(false, "");
        }
    }

    /**
     * Uses leaderboard_host and the parent_id parameter name, and returns parsed sub-categories
     * through the callback instead of storing them.
     */
    public static void fetchSubCategories(int parentId,
                                          Response.Callback<List<SubCategory>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("parent_id", "" + parentId);

        MyApplication.getInstance().getConfigManager().getData(0, "leaderboard_host", "get-sub-categories-by-category-id",
                params, (success, data) -> handleSubCategoriesResponse(callback, success, data));
    }

    /**
     * Request failures and empty replies become an Exception with the message No data, while parse
     * errors pass through the parser's own exception. An empty parsed list still reaches
     * onSuccess, unlike in the store-backed handlers.
     */
    private static void handleSubCategoriesResponse(Response.Callback<List<SubCategory>> callback,
                                                    boolean success, String data) {
        if (success && !SupportUtil.isEmptyOrNull(data)) {
            parseConfigData(data, new TypeToken<List<SubCategory>>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    onParsed((List<SubCategory>) data);
                }

                public void onParsed(List<SubCategory> data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onFailure(ex);
                }
            });
        } else {
            callback.onFailure(new Exception("No data"));
        }
    }

    /**
     * Sends category_id to get-result-by-category-id; the reply is a single CategoryResult object,
     * not a list.
     */
    public static void fetchCategoryResult(int categoryId,
                                           Response.Callback<CategoryResult> callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", "" + categoryId);

        MyApplication.getInstance().getConfigManager().getData(0, "leaderboard_host", "get-result-by-category-id", params,
                (success, data) -> handleCategoryResultResponse(callback, success, data));
    }

    /**
     * Routes success and failure the same way as handleSubCategoriesResponse, with the TypeToken
     * naming CategoryResult instead of a list type.
     */
    private static void handleCategoryResultResponse(
            Response.Callback<CategoryResult> callback,
            boolean success, String data) {
        if (success && !SupportUtil.isEmptyOrNull(data)) {
            parseConfigData(data, new TypeToken<CategoryResult>() {
            }.getType(), new ParserConfigDataSimple() {
                @Override
                public void onSuccess(Object data) {
                    onParsed((CategoryResult) data);
                }

                public void onParsed(CategoryResult data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Exception ex) {
                    callback.onFailure(ex);
                }
            });
        } else {
            callback.onFailure(new Exception("No data"));
        }
    }


}
