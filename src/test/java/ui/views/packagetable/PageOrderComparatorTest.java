package ui.views.packagetable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Device properties dialog: its pages and categories are listed in the dialog's own order. */
class PageOrderComparatorTest {

    @Test
    void categoriesFollowTheirTabsOrderUnknownsSortNaturally() {
        List<String> tabs = new ArrayList<>(Arrays.asList("READBACK", "STARTUP", "CONFIG", "GENERAL", "ENCRYPTION"));
        tabs.sort(new PageOrderComparator("PAGE"));
        assertEquals(Arrays.asList("GENERAL", "CONFIG", "STARTUP", "ENCRYPTION", "READBACK"), tabs);

        List<String> cats = new ArrayList<>(Arrays.asList("SPI Configuration", "Configuration Setup", "BPI Configuration"));
        cats.sort(new PageOrderComparator("CONFIG"));
        assertEquals(Arrays.asList("Configuration Setup", "BPI Configuration", "SPI Configuration"), cats);

        List<String> pages = new ArrayList<>(Arrays.asList("Page10", "Page2"));
        pages.sort(new PageOrderComparator("CONFIG"));
        assertEquals(Arrays.asList("Page2", "Page10"), pages);

        // A tab without an order is refused; the dialog then sorts its categories by name.
        assertThrows(IllegalStateException.class, () -> new PageOrderComparator("READBACK"));
    }
}
