/*
 * Keeps the owner's overlay visible exactly while its list model is empty. Every add, remove or
 * change event recomputes this from the model size and ignores the event's index range.
 */
package ui.utils.swing.panel;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListOverlayListener implements ListDataListener {

    @Override
    public void intervalAdded(ListDataEvent event) {
        owner.getOverlayPane().setOverlayVisible(owner.getListModel().size() == 0);
    }

    @Override
    public void intervalRemoved(ListDataEvent event) {
        owner.getOverlayPane().setOverlayVisible(owner.getListModel().size() == 0);
    }

    @Override
    public void contentsChanged(ListDataEvent event) {
        owner.getOverlayPane().setOverlayVisible(owner.getListModel().size() == 0);
    }

    /**
     * Used only to reach the owner's overlay pane and model; each handler reads the model size
     * again.
     */
    final ListEditorPanel2 owner;

    /**
     * Constructs a new instance of ListOverlayListener
     * 
     * @param listEditorPanel
     */
    ListOverlayListener(ListEditorPanel2 listEditorPanel) {
        owner = listEditorPanel;
    }
}
