package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void joinEncodesValuesAndTakesNulls() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pubid", null);
        params.put("q", "a b&c");
        assertEquals("pubid=&q=a%20b%26c", StringUtil.join(params, "&", "="));
    }

    @Test
    public void dailyPromptTimeChangesOnlyOnANewDay() {
        long today = TimeUtils.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today);
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE)
                + calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND));
        assertTrue(System.currentTimeMillis() - today < 24L * 3600 * 1000);
        assertEquals(today, TimeUtils.currentTimeMillis());
    }

    @Test
    public void sortedAppsAreACopyByTitle() {
        List<MenuItemInfo> apps = new ArrayList<>();
        for (String title : Arrays.asList("first", "zoo", "Bar", "apple")) {
            MenuItemInfo item = new MenuItemInfo();
            item.title = title;
            apps.add(item);
        }
        List<MenuItemInfo> view = apps.subList(1, 4);
        List<MenuItemInfo> sorted = ListSorter.sort(view);
        assertNotSame(view, sorted);
        assertEquals("apple", sorted.get(0).title);
        assertEquals("Bar", sorted.get(1).title);
        assertEquals("zoo", sorted.get(2).title);
        assertEquals("zoo", apps.get(1).title);
    }
}
