/*
 * Checks that the report dialog's details area wraps a long line. The details are a header line
 * plus "create_project " repeated 80 times (15 × 80 = 1200 characters with no newline). The
 * details panel is sized 650 by 500 and laid out by hand. The right edge of the position after the
 * last character must then lie within the area's width.
 */
package ui.frmwork.regression;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The report's details show a line longer than the area folded, so its end can be read. */
class ReportDialogTest {

    @Test
    void longDetailsLineFitsTheAreaWidth() throws Exception {
        String details = "Usages\tFiles\tCommand\n" + "create_project ".repeat(80);
        Rectangle2D[] end = new Rectangle2D[1];
        int[] width = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            ReportDialog dialog = new ReportDialog(null, "Report", details);
            JComponent panel = dialog.createDetailsPanel();
            panel.setSize(650, 500);
            // The panel is never shown, so nothing validates it. The recursive doLayout gives each
            // child, the details area included, its size.
            layout(panel);
            try {
                end[0] = dialog.detailsArea.modelToView2D(details.length());
            } catch (Exception e) {
                // modelToView2D throws a checked BadLocationException, which a Runnable cannot
                // throw, so it leaves wrapped in an unchecked exception.
                throw new IllegalStateException(e);
            }
            width[0] = dialog.detailsArea.getWidth();
        });
        assertTrue(end[0].getMaxX() <= width[0], "line end at " + end[0].getMaxX() + ", area width " + width[0]);
    }

    private static void layout(Component c) {
        // Each parent is laid out before its children, so every child already has its size when
        // its own layout runs.
        if (c instanceof Container) {
            ((Container) c).doLayout();
            for (Component child : ((Container) c).getComponents())
                layout(child);
        }
    }
}
