/*
 * These tests check PageOrderComparator and DeviceThumbnail. The comparator is checked for its
 * order of tab names, configuration categories and numbered pages, for refusing a tab that has no
 * order, and for where an unlisted name falls. The thumbnail test wires a dialog, view, design and
 * floorplan together without running constructors, using bare allocation and reflective field
 * writes. It then records every engine call made while a thumbnail for one mode is built.
 */
package ui.views.packagetable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ButtonGroup;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.PAFloorplan;
import ui.data.device.ConfigMode;
import ui.project.Design;
import ui.views.ViewContext;

/** Device properties dialog: its pages and categories are listed in the dialog's own order. */
class PageOrderComparatorTest {

    @Test
    void categoriesFollowTheirTabsOrderUnknownsSortNaturally() {
        List<String> tabs = new ArrayList<>(Arrays.asList("READBACK", "STARTUP", "CONFIG", "GENERAL", "ENCRYPTION"));
        // The comparator for PAGE puts the five tab names into its fixed order, whatever order
        // they start in.
        tabs.sort(new PageOrderComparator("PAGE"));
        assertEquals(Arrays.asList("GENERAL", "CONFIG", "STARTUP", "ENCRYPTION", "READBACK"), tabs);

        List<String> cats = new ArrayList<>(Arrays.asList("SPI Configuration", "Configuration Setup", "BPI Configuration"));
        cats.sort(new PageOrderComparator("CONFIG"));
        assertEquals(Arrays.asList("Configuration Setup", "BPI Configuration", "SPI Configuration"), cats);

        // Page2 comes before Page10, which plain string order would reverse, because "Page10"
        // sorts first character by character.
        List<String> pages = new ArrayList<>(Arrays.asList("Page10", "Page2"));
        pages.sort(new PageOrderComparator("CONFIG"));
        assertEquals(Arrays.asList("Page2", "Page10"), pages);

        // A tab without an order is refused; the dialog then sorts its categories by name.
        assertThrows(IllegalStateException.class, () -> new PageOrderComparator("READBACK"));
    }

    /** A page without an order sorts after the first listed page. */
    @Test
    void anUnlistedPageSortsAfterTheFirstListedPage() {
        // TimeStamp is not listed. The two calls show compare gives opposite signs when the
        // arguments are swapped, so a sort stays consistent.
        PageOrderComparator order = new PageOrderComparator("PAGE");
        assertTrue(order.compare("TimeStamp", "GENERAL") > 0);
        assertTrue(order.compare("GENERAL", "TimeStamp") < 0);
    }

    /** A mode's thumbnail is ticked from the floorplan's active configuration modes. */
    @Test
    void modeThumbnailReadsTheFloorplansActiveModes() throws Exception {
        PAFloorplan floorplan = bare(PAFloorplan.class);
        // The field is set directly because the constructor never ran; this value must come back
        // as the argument of the recorded call.
        floorplan.m_cPtr = 7671L;
        BitstreamConfigDialog owner = bare(BitstreamConfigDialog.class);
        owner.designView = bare(ViewContext.class);
        // The design and the floorplan point at each other, and both links are private, so they
        // are written reflectively.
        owner.designView.m_design = bare(Design.class);
        set(Design.class, "floorplan", owner.designView.m_design, floorplan);
        set(PAFloorplan.class, "m_design", floorplan, owner.designView.m_design);
        // A fresh ButtonGroup is set because bare leaves this field null.
        owner.modeButtonGroup = new ButtonGroup();
        List<String> calls = new CopyOnWriteArrayList<>();
        // Every call is recorded with its name and arguments, so the assertion can look for one
        // exact call.
        Engine.listener = (call, args) -> calls.add(call + Arrays.toString(args));
        try {
            new DeviceThumbnail(owner, new ConfigMode(7673L));
        } finally {
            Engine.listener = null;
        }
        // The value written to m_cPtr appears as the only argument of the active-modes query.
        assertTrue(calls.contains("ui.data.floorplan.floorplani.Floorplan_getActiveConfigModes[7671]"), calls.toString());
    }

    /**
     * getDeclaredField finds only fields declared on exactly that class, so the caller names the
     * declaring class, not a subclass.
     */
    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(on, value);
    }

    /**
     * This is the same bare allocation: no constructor runs, and every field stays at its default.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
