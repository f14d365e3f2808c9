/*
 * This leaves the map passed in unchanged. Anything put here would change the caller's map in
 * place, next to BookCatalog's own tables.
 */
package letest.ncertbooks.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The hook where class tables beyond BookCatalog's own are put into the shared map.
 */
public class ExtraClassLevels {

    public static void add(HashMap<Integer, LinkedHashMap<Integer, String>> classLevelsByMedium) {
        // Every medium this app lists gets its table in BookCatalog.buildClassLevels, so none is added here.
    }
}
