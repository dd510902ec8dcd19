/*
 * Row selection model for the row header table that mirrors a shared SelectionModel of Selectable
 * objects. Each change is copied to the source table's rows, with all its columns selected. When
 * the source allows sync, the change is also pushed into the shared selection. minSelected and
 * maxSelected cache the first and last rows tied to shared objects, so min, max, emptiness and
 * isSelectedIndex reflect both the local intervals and the shared set. syncWithSelection
 * recomputes that cache and drops local rows that are no longer shared.
 */
package ui.views.propertyeditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

public class RowSelectionModel extends DefaultListSelectionModel implements FrameworkEventListener{

    private RowHeaderTable owner;
    private SelectionModel m_selection;
    /**
     * Both are -1 when no row is cached.
     */
    private int minSelected;
    private int maxSelected;

    /**
     * Create class instance.
     */
    public RowSelectionModel(RowHeaderTable rowHeaderTable, SelectionModel selection) {
        owner = rowHeaderTable;
        m_selection = selection;
        syncWithSelection();
    }

    @Override
    public int getMinSelectionIndex() {
        // -1 means none, so when either side is unset, max returns the one that is set. For
        // example, super -1 and minSelected 4 give 4, and both unset give -1.
        int i = super.getMinSelectionIndex();
        if(i >= 0 && minSelected >= 0){
            return Math.min(i, minSelected);
        }else{
            return Math.max(i, minSelected);
        }
    }

    @Override
    public int getMaxSelectionIndex() {
        int maxSel = Math.max(super.getMaxSelectionIndex(), maxSelected);
        return maxSel;
    }

    @Override
    public int getSelectionMode() {
        // Always multiple intervals; setSelectionMode below ignores any change.
        return ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    }

    @Override
    public void setSelectionMode(int i) {
        //discard updates to selection mode
    }

    @Override
    public boolean isSelectedIndex(int index) {
        // A row counts as selected if either the local intervals or the shared selection holds its
        // object; out-of-range indices use super only.
        return super.isSelectedIndex(index)
                || (index >= 0 && index < owner.getRowCount()
                && m_selection.isSelected(owner.getObject(index)));
    }

    @Override
    public boolean isSelectionEmpty() {
        return super.isSelectionEmpty() && minSelected < 0;
    }

    @Override
    public void clearSelection() {
        super.clearSelection();

        //update owner's row selection model
        owner.source.clearSelection();

        //update selection set only when the source table allows it
        if(owner.source.isSelectionSyncEnabled()){
            m_selection.addAll(Collections.emptySet(),owner);
            maxSelected = -1;
            minSelected = -1;
        }
    }

    @Override
    public void setSelectionInterval(int index1, int index2) {
        // Calls with an index of -1 are ignored.
        if(index1 == -1 || index2 == -1) return;

        super.setSelectionInterval(index1, index2);

        //update owner's row selection and column models
        if(owner.source.getColumnCount() > 0){
            owner.source.setColumnSelectionInterval(0, owner.source.getColumnCount()-1);
        }
        if(owner.source.getRowCount() > 0){
            owner.source.setRowSelectionInterval(index1, index2);
        }

        //collect new selection list
        int to = Math.max(index1,index2);
        // The bounds are recomputed from scratch over Selectable rows only. For index1 5 and
        // index2 2, with only rows 3 and 4 Selectable, minSelected becomes 3 and maxSelected 4.
        int start = Math.min(index1, index2);
        List<Selectable> newSelection = new ArrayList<Selectable>((to - start + 1));
        maxSelected = -1;
        minSelected = -1;
        for(int i = start; i <= to; i++){
            Object obj = owner.getObject(i);
            if(obj instanceof Selectable){
                newSelection.add((Selectable)obj);
                if(minSelected < 0){
                    minSelected = i;
                }
                maxSelected = i;
            }
        }


        //update selection set only when the source table allows it
        if(owner.source.isSelectionSyncEnabled()){
            m_selection.addAll(newSelection,owner);
        }
    }

    @Override
    public void addSelectionInterval(int index1, int index2) {
        if(index1 == -1 || index2 == -1) return;

        super.addSelectionInterval(index1, index2);

        //update owner's row selection and column models
        if(owner.source.getColumnCount() > 0){
            owner.source.setColumnSelectionInterval(0, owner.source.getColumnCount()-1);
        }
        if(owner.source.getRowCount() > 0){
            owner.source.addRowSelectionInterval(index1, index2);
        }

        //collect new selection list
        int to = Math.max(index1,index2);
        int start = Math.min(index1, index2);
        List<Selectable> newSelection = new ArrayList<Selectable>((to - start + 1));
        // maxSelected is raised to the upper index before the scan, even if that row's object is
        // not Selectable.
        if(maxSelected < to){
            //set max possible index
            maxSelected = to;
        }
        for(int i = start; i <= to; i++){
            Object obj = owner.getObject(i);
            if(obj instanceof Selectable){
                if(minSelected < 0 || i < minSelected){
                    minSelected = i;
                }
                if(maxSelected < i){
                    maxSelected = i;
                }
                newSelection.add((Selectable)obj);
            }
        }
        // The existing shared selection is appended, so the pushed list holds the old and the new
        // objects together.
        newSelection.addAll(m_selection.getSelectionList());


        //update selection set only when the source table allows it
        if(owner.source.isSelectionSyncEnabled()){
            m_selection.addAll(newSelection,owner);
        }
    }

    @Override
    public void removeSelectionInterval(int index1, int index2) {
        if(index1 == -1 || index2 == -1) return;

        super.removeSelectionInterval(index1, index2);

        if(owner.source.getRowCount() > 0){
            owner.source.removeRowSelectionInterval(index1, index2);
        }

        //collect new selection list
        int to = Math.max(index1,index2);
        int start = Math.min(index1, index2);
        List<Selectable> newSelection = new ArrayList<Selectable>((m_selection.getSelectionList().size()));
        for(int i = start; i <= to; i++){
            if(owner.getObject(i) instanceof Selectable){
                newSelection.add((Selectable)owner.getObject(i));
            }
        }
        // The new shared set is the current one minus the Selectable objects in the removed range.
        Set<Selectable> newSet = new HashSet<Selectable>(m_selection.getSelectedSet());
        newSet.removeAll(new HashSet<Selectable>(newSelection));

        //update selection set only when the source table allows it
        if(owner.source.isSelectionSyncEnabled()){
            m_selection.addAll(newSet,owner);
        }
        // The cached bounds are not adjusted above; this call recomputes them from the updated
        // shared set.
        syncWithSelection();
    }

    @Override
    public void handleEvent(FrameworkEvent e) {
        // Reacts only to type 7 after-events raised by something other than the owner table.
        if(e.getType() == 7 && e.isAfter() &&
           e.getSource() != owner){
            syncWithSelection();
        }
    }

    /**
     * Recomputes the cached bounds from rows whose objects are in the shared selection. It also
     * clears locally selected Selectable rows that are not shared, one contiguous run at a time,
     * from both this model and the source table's model.
     */
    void syncWithSelection(){
        int start = -1;
        int last = -1;
        maxSelected = -1;
        minSelected = -1;
        // A null shared selection is treated as empty.
        Set<Selectable> oldSelection = m_selection != null ? m_selection.getSelectedSet() : Collections.<Selectable>emptySet();
        for(int i = 0; i < owner.getRowCount(); i++){
            Object obj = owner.getObject(i);
            if(obj instanceof Selectable){
                if(oldSelection.contains(obj)){
                    if(minSelected < 0){
                        minSelected = i;
                    }
                    maxSelected = i;
                }else if(super.isSelectedIndex(i)){
                    if(start == -1){
                        start = last = i;
                    } else {
                        // A run continues only on directly adjacent rows. For example, rows 2, 3
                        // and 5 that are selected locally but not shared cause 2 to 3 to be
                        // removed here, then 5 after the loop.
                        if (last == i - 1) {
                            last = i;
                        } else {
                            super.removeSelectionInterval(start, last);
                            // The source model is touched only when the source table has rows.
                            if (owner.source.getRowCount() > 0) {
                                owner.source.getSelectionModel().removeSelectionInterval(start, last);
                            }
                            start = last = i;
                        }
                    }
                }
            }
        }
        if(start != -1){
            super.removeSelectionInterval(start, last);
            if (owner.source.getRowCount() > 0) {
                owner.source.getSelectionModel().removeSelectionInterval(start, last);
            }
        }
    }
}
