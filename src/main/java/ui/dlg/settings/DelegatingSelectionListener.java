/*
 * Wraps a style list's original selection listener so that the page's style listener stops
 * enabling Apply while the selection change is handled, and resumes afterward.
 */
package ui.dlg.settings;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DelegatingSelectionListener implements ListSelectionListener {
    final ListSelectionListener delegate;
    final LanguageStylesPage owner;

    DelegatingSelectionListener(LanguageStylesPage owner, ListSelectionListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Item events fired while the delegate runs still update styles and the preview, but they
        // do not enable Apply.
        owner.styleListener.setUpdateEnabled(false);
        delegate.valueChanged(e);
        owner.styleListener.setUpdateEnabled(true);
    }
}
