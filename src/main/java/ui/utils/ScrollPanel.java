/*
 * Wraps either a multi-line text label or a given component in a thin-bordered scroll pane that
 * fills the center of a BorderLayout panel; both constructors finish with the same wrapping step.
 */
package ui.utils;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.label.ResourceMultilineLabel;

// panel that shows multi-line text or a component inside a scroll pane
public class ScrollPanel extends JPanel {

    public ScrollPanel(String multiLineText) {
        super(new BorderLayout());
        // The label is built with a null resource, and the cast selects the HResource constructor
        // overload.
        final MultilineLabel label = new ResourceMultilineLabel((HResource)null);
        label.setText(multiLineText);
        label.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        wrapInScrollPane(label);
    }

    public ScrollPanel(JComponent component) {
        super(new BorderLayout());
        wrapInScrollPane(component);
    }

    private void wrapInScrollPane(JComponent comp) {
        final HScrollPane scroller = new HScrollPane(comp);
        scroller.setBorder(SyntheticaBorders.createThinBorder(true));
        add(scroller, BorderLayout.CENTER);
    }
}
