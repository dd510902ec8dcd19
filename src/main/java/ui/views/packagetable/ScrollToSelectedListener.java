package ui.views.packagetable;

import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.FilterableView;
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
        // The filter is applied again to every settings page on each selection event, including
        // adjusting ones.
        for (Object o : view.settingsList.getAllElements()) {
            FilterableView fv = o instanceof HScrollPane
                    ? (FilterableView) ((HScrollPane) o).getViewport().getView()
                    : (FilterableView) o;
            fv.applyFilter(view.settingsList.getFilterField());
        }

        // Content switching waits for the selection to settle.
        if (!e.getValueIsAdjusting()) {
            Object selection = view.settingsList.getSelectedValue();
            Component selComponent = selection instanceof Component
                    ? (Component) selection
                    : view.emptyPanel;
            contentHolder.setContent(selComponent);
            if (selComponent instanceof FilterableView || (
                    selComponent instanceof HScrollPane && ((HScrollPane) selComponent).getViewport().getView() instanceof FilterableView)) {

                FilterableView fv = (FilterableView) (selComponent instanceof FilterableView
                        ? selComponent
                        : ((HScrollPane) selComponent).getViewport().getView());
                // Scrolls to the first match only; nothing is done when there are no matches.
                if (!fv.getMatchedComponents().isEmpty()) {
                    Component comp = (Component) fv.getMatchedComponents().get(0);
                    fv.scrollRectToVisible(SwingUtilities.convertRectangle(comp, comp.getBounds(), fv));
                }
            }
        }
    }
}
