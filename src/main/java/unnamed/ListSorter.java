package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListSorter {
    /** A copy of the items, sorted by title. */
    public static List<MenuItemInfo> sort(List<MenuItemInfo> items) {
        List<MenuItemInfo> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (a, b) -> String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title)));
        return sorted;
    }
}
