/*
 * Registers a view of type ECLIPSE_BRIDGE_EXAMPLES_VIEW and later builds a TableEditorView for it
 * on the Swing event thread.
 */
package ui.utils.tableview;

import javax.swing.SwingUtilities;

import ui.views.BaseView;
import ui.views.ViewType2;
import ui.views.BaseTab;

public class EmbeddedTableEditorView extends BaseView {

    public EmbeddedTableEditorView(BaseTab tabInstance) {
        super(ViewType2.ECLIPSE_BRIDGE_EXAMPLES_VIEW, tabInstance);
        // invokeLater defers the construction until after this constructor has returned.
        SwingUtilities.invokeLater(() -> new TableEditorView(this));
    }

}
