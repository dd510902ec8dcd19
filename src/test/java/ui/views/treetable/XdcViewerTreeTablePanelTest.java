/*
 * Creates the panel without running any constructor and calls addRow from the test thread. It then
 * checks that the new child lands at the index given, among siblings added before it.
 */
package ui.views.treetable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.utils.jide.table.HTreeTableRow;

/**
 * The constraints tree of the XDC editor: rows loaded off the event thread keep the column order of their
 * constraints, as rows added on the event thread do.
 */
class XdcViewerTreeTablePanelTest {

    @Test
    void rowAddedOffTheEventThreadGoesBeforeItsLaterColumnSibling() throws Exception {
        // This guards the premise that the call runs off the event thread, which is the path under
        // test.
        assertFalse(SwingUtilities.isEventDispatchThread());
        // Every field of the panel keeps its default value, so this covers only an addRow that
        // needs none of the panel's constructed state.
        XdcViewerTreeTablePanel panel = bare(XdcViewerTreeTablePanel.class);
        HTreeTableRow file = row("top.xdc"), line3 = row("line 3"), line9 = row("line 9"), line5 = row("line 5");
        file.addChild(line3);
        file.addChild(line9);

        // index 1: the first sibling with a greater column number (line 9)
        panel.addRow(file, line5, Integer.valueOf(1));

        assertEquals(List.of(line3, line5, line9), file.getChildren());
    }

    private static HTreeTableRow row(String name) {
        // In these minimal rows the name and every column value are the label string.
        return new HTreeTableRow() {
            @Override
            public String getName(boolean priority_optimized) {
                return name;
            }

            @Override
            public Object getRowValueAt(int column) {
                return name;
            }
        };
    }

    /**
     * Reads Unsafe's private theUnsafe field by reflection and uses allocateInstance, which
     * creates the object without calling any constructor.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
