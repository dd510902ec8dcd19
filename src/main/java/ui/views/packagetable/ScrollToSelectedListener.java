/*
 * Reacts to selection changes in the dialog's table-of-contents list. First it re-applies filter
 * highlighting to every entry. Once the selection settles, it puts the selected entry into the
 * content holder and scrolls that entry to its first highlighted match.
 */
package ui.views.packagetable;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;

class ScrollToSelectedListener implements ListSelectionListener {

    final FilterHost contentHolder;
    final BitstreamConfigDialog view;

    ScrollToSelectedListener(BitstreamConfigDialog view, FilterHost holder) {
        this.view = view;
        contentHolder = holder;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // This runs on every event, including adjusting ones. Each entry must be a HighlightPanel
        // or a scroll pane whose viewport view is one, or the cast fails.
        for (Object o : view.tocList.getAllElements()) {
            HighlightPanel fv = o instanceof HScrollPane
                    ? (HighlightPanel) ((HScrollPane) o).getViewport().getView()
                    : (HighlightPanel) o;
            fv.highlightMatches(view.tocList.getFilterField());
        }

        if (!e.getValueIsAdjusting()) {
            Object selection = view.tocList.getSelectedValue();
            // A selection that is not a component, including null when nothing is selected, shows
            // the hint label instead.
            Component selComponent = selection instanceof Component
                    ? (Component) selection
                    : view.hintLabel;
            contentHolder.setContent(selComponent);
            if (selComponent instanceof HighlightPanel || (
                    selComponent instanceof HScrollPane && ((HScrollPane) selComponent).getViewport().getView() instanceof HighlightPanel)) {

                HighlightPanel fv = (HighlightPanel) (selComponent instanceof HighlightPanel
                        ? selComponent
                        : ((HScrollPane) selComponent).getViewport().getView());
                if (!fv.getHighlightedComponents().isEmpty()) {
                    Component comp = (Component) fv.getHighlightedComponents().get(0);
                    // The first match's bounds are converted into the panel's coordinate space
                    // before scrolling.
                    fv.scrollRectToVisible(SwingUtilities.convertRectangle(comp, comp.getBounds(), fv));
                }
            }
        }
    }
}
