/*
 * Provides the list content for ListEditorPanel: a multi-select HList over a DefaultListModel,
 * with actions to remove, move up and move down, and no edit button. init runs the base setup,
 * then shows an overlay only while the model is empty and gives the scroll pane a scaled preferred
 * size of 400 by 100. Selection changes reach updateButtons through ListSelectionUpdater, and the
 * list's popup menu gets extra entries from addPopupMenuItems through PopupHList.
 */
package ui.utils.swing.panel;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

public class ListEditorPanel2 extends ListEditorPanel {
    public ListEditorPanel2(String title, HResource resource) {
        super(title, resource);
    }

    @Override
    protected void init() {
        super.init();
        if (isOverlayEnabled()) {
            // The listener is attached only when the overlay is enabled, but the initial
            // visibility below is set either way. init relies on listModel already existing when
            // super.init returns.
            getListModel().addListDataListener(new ListOverlayListener(this));
        }
        getOverlayPane().setOverlayVisible(getListModel().size() == 0);
        Dimension size = SwingUtils.scaleSize(400, 100);
        getScrollPane().setPreferredSize(size);
    }

    @Override
    protected JComponent createContent() {
        // The model must exist first, because createList passes getListModel() to the new list.
        listModel = createListModel();
        list = createList();
        list.setCellRenderer(createCellRenderer());
        // Runs after the list exists, since it reads list's selection model.
        configureSelection();
        return list;
    }

    protected void configureSelection() {
        ListSelectionModel selectionModel = list.getSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        selectionModel.addListSelectionListener(new ListSelectionUpdater(this));
    }

    protected HList createList() {
        String listName = "Chooser list";
        return new PopupHList(this, getListModel(), RdiResource.HListPanel_CHOOSER_LIST);
    }

    protected DefaultListModel createListModel() {
        return new DefaultListModel();
    }

    protected DefaultListCellRenderer createCellRenderer() {
        return new DefaultListCellRenderer();
    }

    @Override
    protected void onRemove() {
        removeSelectedElements();
    }

    @Override
    protected void onMoveUp() {
        moveSelectedUp();
    }

    @Override
    protected void onMoveDown() {
        moveSelectedDown();
    }

    @Override
    protected boolean hasEditButton() {
        return false;
    }

    public void addElement(String string) {
        // Duplicates are ignored: a string already in the model is not added again.
        if (listModel.contains(string)) {
            return;
        }
        listModel.addElement(string);
    }

    /**
     * Moves an existing string to index instead of duplicating it. Example: with [a,b,c],
     * add(0,"c") inserts to get [c,a,b,c], then removes the old copy at index 3, giving [c,a,b];
     * add(3,"a") gives [a,b,c,a] and removes index 0, giving [b,c,a].
     */
    public void add(int index, String string) {
        int sourceIndex = listModel.indexOf(string);
        // Inserting at or before the old position shifts that copy one place right, hence the
        // increment.
        if (sourceIndex >= index) {
            sourceIndex++;
        }
        listModel.add(index, string);
        if (sourceIndex >= 0) {
            listModel.remove(sourceIndex);
        }
    }

    protected void removeSelectedElements() {
        int[] selectedIndices = list.getSelectedIndices();
        // Removes from the highest index down; JList returns indices in ascending order, so
        // earlier removals never shift indices still waiting to be removed.
        for (int iloop = selectedIndices.length - 1; iloop >= 0; iloop--) {
            listModel.removeElementAt(selectedIndices[iloop]);
        }
    }

    protected void moveSelectedUp() {
        int[] selectedIndices = list.getSelectedIndices();
        // blocked counts the run of selected items already packed at indices 0,1,..., which cannot
        // move up. Example: selecting [0,1,3] in [a,b,c,d] skips 0 and 1 and moves d up, giving
        // [a,b,d,c] with the selection set to [0,1,2].
        int blocked = 0;
        for (int element : selectedIndices) {
            if (element == blocked) {
                blocked++;
                continue;
            }
            // Each move also selects the moved value, but the captured indices are unaffected, and
            // the full selection is restored after the loop.
            moveElementUp(element, listModel.getElementAt(element));
        }
        for (int iloop = 0; iloop < selectedIndices.length; iloop++) {
            // Moves the selection up by one, clamped so items already at the top stay. For
            // example, [0,3] becomes [0,2].
            selectedIndices[iloop] = Math.max(iloop, selectedIndices[iloop] - 1);
        }
        list.setSelectedIndices(selectedIndices);
    }

    private void moveElementUp(int element, Object target) {
        int size = listModel.size();
        // Index 0, an out-of-range index, or a list of at most one item leaves the model
        // unchanged.
        if (size <= 1 || element <= 0 || element >= size) {
            return;
        }
        Object sourceString = listModel.getElementAt(element);
        listModel.remove(element);
        listModel.add(element - 1, sourceString);
        list.setSelectedValue(target, true);
    }

    protected void moveSelectedDown() {
        int[] selectedIndices = list.getSelectedIndices();
        // Mirrors moveSelectedUp from the end. Example: selecting [0,2,3] in [a,b,c,d] blocks 3
        // and 2 and moves a down, giving [b,a,c,d]; the selection becomes [min(1,1), min(2,3),
        // min(3,4)] = [1,2,3].
        int blocked = listModel.size() - 1;
        for (int iloop = selectedIndices.length - 1; iloop >= 0; iloop--) {
            if (selectedIndices[iloop] == blocked) {
                blocked--;
                continue;
            }
            moveElementDown(selectedIndices[iloop], listModel.getElementAt(selectedIndices[iloop]));
        }
        for (int iloop = 0; iloop < selectedIndices.length; iloop++) {
            // Clamped to its place from the end, so items already at the end stay selected.
            selectedIndices[iloop] = Math.min(listModel.size() - selectedIndices.length + iloop,
                    selectedIndices[iloop] + 1);
        }
        list.setSelectedIndices(selectedIndices);
    }

    private void moveElementDown(int element, Object target) {
        int size = listModel.size();
        // The last element cannot move down, so index size-1 is rejected, as are negative indices.
        if (size <= 1 || element < 0 || element >= (size - 1)) {
            return;
        }
        Object sourceString = listModel.getElementAt(element);
        listModel.remove(element);
        listModel.add(element + 1, sourceString);
        list.setSelectedValue(target, true);
    }

    @Override
    protected int getElementCount() {
        return listModel.size();
    }

    @Override
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    protected DefaultListModel getListModel() {
        return listModel;
    }

    public HList getList() {
        return list;
    }

    /**
     * Shows the overlay while the list is empty, for callers that refill the model themselves.
     */
    public void updateOverlay() {
        getOverlayPane().setOverlayVisible(getListModel().size() == 0);
    }

    /**
     * Assigned in createContent rather than in the constructor.
     */
    private DefaultListModel listModel;
    private HList list;
}
