/*
 * Group list that is filtered through a quick filter field, which is created lazily unless one is
 * set. Adding, removing, clearing and applying filters all go to the field's display list model,
 * and they do nothing while that model is null. Every search-text event refreshes the owning
 * dialog's description, and an empty search restores the hint text. Keyboard type-ahead is turned
 * off so that typing does not move the selection.
 */
package ui.dlg.common;

import com.jidesoft.filter.Filter;
import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.GroupList;
import com.jidesoft.list.GroupableListModel;
import com.jidesoft.list.QuickGroupableListFilterField;
import com.jidesoft.list.QuickListFilterField;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import javax.swing.ListModel;
import javax.swing.text.Position;

import ui.data.Selectable;

/**
 * A group list that can be filtered through a quick filter field.
 * 
 */
class FilterableGroupList extends GroupList implements Filterable {
    /**
     * Either set by setFilterField or created on first getFilterField call.
     */
    private QuickGroupableListFilterField filterField;
    final ListChooserDialog owner;

    /**
     * Create a list linked to a model.
     * 
     * @param l Owning dialog
     * @param model Model
     */
    public FilterableGroupList(ListChooserDialog l, GroupableListModel model) {
        super(model);
        owner = l;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNextMatch(String pArg0, int pArg1, Position.Bias pArg2) {
        // Returning -1 means the list's type-ahead never finds a match, so typed keys never change
        // the selection.
        return -1;
    }

    /**
     * Set the filter field to use.
     * 
     * @param filterField Filter field
     */
    public void setFilterField(QuickGroupableListFilterField filterField) {
        this.filterField = filterField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public QuickListFilterField getFilterField() {
        if (filterField == null) {
            // The field created here gets no list model from this code, so its display model can
            // be null and the filter methods check for that.
            filterField = new QuickGroupableListFilterField();
        }
        return filterField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addFilter(Filter pFilter) {
        // Without a display model there is nothing to filter, so the call is ignored.
        if (getFilterField().getDisplayListModel() == null) {
            return;
        }
        getFilterField().getDisplayListModel().addFilter(pFilter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeFilter(Filter pFilter) {
        if (getFilterField().getDisplayListModel() == null) {
            return;
        }
        getFilterField().getDisplayListModel().removeFilter(pFilter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearFilters() {
        if (getFilterField().getDisplayListModel() == null) {
            return;
        }
        getFilterField().getDisplayListModel().clearFilters();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFiltersApplied(boolean pApplied) {
        // Setting whether filters apply is ignored while no display model exists.
        FilterableListModel displayListModel = getFilterField().getDisplayListModel();
        if (displayListModel != null) {
            displayListModel.setFiltersApplied(pApplied);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void searchTextChanged(PropertyChangeEvent pEvt) {
        // The hint is reset only for searchText changes whose text is null or empty; filterField
        // is non-null here because getFilterField ran first.
        if (pEvt.getPropertyName().equals("searchText")) {
            String s = getFilterField().getTextField().getText();
            if (s == null || s.isEmpty()) {
                filterField.setHintText("Type to filter properties");
            }
        }
        // Runs for every property change, not just searchText.
        owner.updateDescriptionFromList(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMatchCount() {
        FilterableListModel displayListModel = getFilterField().getDisplayListModel();
        // Reports 0 matches when no display model exists.
        return (displayListModel != null ? displayListModel.getSize() : 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection filterChildren(Selectable p) {
        // Returns null; child filtering is not provided by this list.
        return null;
    }

    public void setModel(Object model) {
        // The cast selects JList's setModel(ListModel) overload rather than recursing; an argument
        // that is not a ListModel throws ClassCastException.
        setModel((ListModel) model);
    }
}
