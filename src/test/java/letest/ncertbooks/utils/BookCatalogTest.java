/*
 * Checks BookCatalog's static lookups under Robolectric, which supplies the app's real resources
 * so drawable ids can be resolved. The tests cover the order of medium ids, each medium's title
 * and drawables, and the shape of each class table.
 */
package letest.ncertbooks.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import letest.ncertbooks.model.Medium;

@RunWith(RobolectricTestRunner.class)
public class BookCatalogTest {

    @Test
    public void mediumIdsAreTheSevenInDisplayOrderOnEveryCall() {
        List<Integer> expected = Arrays.asList(1997, 2207, 2194, 1985, 387, 388, 389);
        assertEquals(expected, BookCatalog.getMediumIds());
        assertEquals(expected, BookCatalog.getMediumIds());
    }

    @Test
    public void eachListedMediumHasItsTitleAndDrawables() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        HashMap<Integer, Medium> mediums = BookCatalog.getMediums();
        List<String> titles = new ArrayList<>();
        for (int id : BookCatalog.getMediumIds()) {
            Medium medium = mediums.get(id);
            assertEquals(id, medium.getId());
            // getDrawable throws Resources.NotFoundException for an unknown id, so a wrong
            // resource id fails the test here.
            assertNotNull(resources.getDrawable(medium.getImage(), null));
            assertNotNull(resources.getDrawable(medium.getBackground(), null));
            titles.add(medium.getTitle());
        }
        assertEquals(Arrays.asList("Kannada ( ಕನ್ನಡ ) Medium", "Tamil ( தமிழ் ) Medium", "English Medium",
                "Malayalam( മലയാളം ) Medium", "English NCERT Books", "Hindi NCERT Books", "Urdu NCERT Books"), titles);
    }

    @Test
    public void classTablesRunFromTheHighestClass() {
        HashMap<Integer, LinkedHashMap<Integer, String>> levels = BookCatalog.getClassLevels();
        assertEquals(8, levels.size());
        for (int id : BookCatalog.getMediumIds()) {
            // values() keeps insertion order because each table is a LinkedHashMap, so index 0 is
            // the first class put in.
            List<String> names = new ArrayList<>(levels.get(id).values());
            // && binds tighter than ||: ids 2194 and 387 to 389 start at Class XII, and the other
            // three (1997, 2207, 1985) start at Class X.
            assertEquals(id == 2194 || id >= 387 && id <= 389 ? "Class XII" : "Class X", names.get(0));
            assertEquals("Class I", names.get(names.size() - 1));
        }
        // Medium 2207 has ten consecutive keys, 2208 to 2217, one for each class from X down to I.
        assertEquals(Arrays.asList(2208, 2209, 2210, 2211, 2212, 2213, 2214, 2215, 2216, 2217),
                new ArrayList<>(levels.get(2207).keySet()));
        // The extra table holds only three classes, Class X down to Class VIII, under
        // non-consecutive keys.
        assertEquals(Arrays.asList(16336, 16367, 16378), new ArrayList<>(levels.get(BookCatalog.extraMediumId).keySet()));
        assertEquals(Arrays.asList("Class X", "Class IX", "Class VIII"),
                new ArrayList<>(levels.get(BookCatalog.extraMediumId).values()));
    }
}
