/*
 * Highlighter that, for components its predicate matches, applies the HTML style of the
 * HtmlTreeCellRenderer and returns the same component.
 */
package ui.dlg.settings;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

class DialogHighlighter extends AbstractHighlighter {
    final SettingsDialog dialog;

    DialogHighlighter(SettingsDialog dialog, HighlightPredicate p0) {
        super(p0);
        this.dialog = dialog;
    }

    @Override
    protected Component doHighlight(Component component, ComponentAdapter adapter) {
        // The cast throws ClassCastException if this highlighter is attached to a renderer of any
        // other type.
        HtmlTreeCellRenderer r = (HtmlTreeCellRenderer) component;

        r.applyHtmlStyle();
        return component;
    }
}
