package ui.views.sysmon.chart;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.list.FilterableResourceList;

/**
 * Selects entries from a displayed plot list.
 */
class LegendList extends FilterableResourceList {

    final LegendPanel legend;

    LegendList( LegendPanel legend, HResource resource) {
        super( resource);
        this.legend = legend;
    }

    @Override
    protected void processMouseEvent( MouseEvent e) {
        super.processMouseEvent(e);
        if (SwingUtilities.isRightMouseButton(e)) {
            // Forwarded after normal handling so the panel records the click position and opens
            // its popup.
            legend.processRightMouseEvent(e);
        }
    }

    @Override
    protected String getTipText( MouseEvent event) {
        ListModel mdl = getModel();

        // A negative index means no row is under the pointer, so no tip is shown.
        int index = locationToIndex(event.getPoint());
        if (index < 0) {
            return null;
        }
        // Get item
        Object itemAtIndex = mdl.getElementAt(index);

        // Get renderer component for each item
        Component rendererComponent = getCellRenderer().getListCellRendererComponent(this, itemAtIndex, index, false, false);

        // Display values only if required
        if (!(rendererComponent instanceof JLabel)) {
            return null;
        }

        JLabel renderer = (JLabel) rendererComponent;
        // Returns no tip when needToolTip rejects the renderer.
        if (!needToolTip(renderer)) {
            return null;
        }

        // Prefer the renderer's tool tip, fall back to its text
        String origToolTip = (Strings.isValid(renderer.getToolTipText())) ? renderer.getToolTipText() : renderer.getText();
        // and wrap it as HTML

        if (Strings.isValid(origToolTip)) {
            // Only non-empty text is wrapped as HTML; anything else is returned unchanged.
            return HTMLUtils.createHTMLString(origToolTip);
        }

        return origToolTip;
    }

}
