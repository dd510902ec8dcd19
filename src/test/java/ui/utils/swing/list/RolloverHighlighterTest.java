package ui.utils.swing.list;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Point;

import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.rollover.RolloverProducer;
import org.junit.jupiter.api.Test;

/**
 * The rollover highlighter marks the hovered row and leaves every cell something to paint.
 */
class RolloverHighlighterTest {

    @Test
    void hoveredRowWithDefaultRendererKeepsItsComponent() {
        JXList list = new JXList(new Object[] { "a", "b" });
        list.setRolloverEnabled(true);
        list.addHighlighter(new RolloverHighlighter());
        list.putClientProperty(RolloverProducer.ROLLOVER_KEY, new Point(0, 0)); // pointer over row 0
        assertNotNull(list.getCellRenderer().getListCellRendererComponent(list, "a", 0, false, false));
    }
}
