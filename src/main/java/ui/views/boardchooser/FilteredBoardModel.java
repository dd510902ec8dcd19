package ui.views.boardchooser;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.AbstractTableModel;

import ui.data.BoardComponent;
import ui.project.Project;

/**
 * this class provides the filtered model seen by the board table
 */
class FilteredBoardModel extends FilterableTableModel {
    Object vendorFilter;
    Object revFilter;
    Object compatFilter;
    Object categoryFilter;
    
    /**
     * 
     * @param bInfo - the board component passed to the table model and
     * used by the compatibility filter
     */
    public FilteredBoardModel(Project project, BoardComponent bInfo) {
        super(new BoardTableModel(project, bInfo));
        addFilter(new BoardFilter(this, project, bInfo));
        setFiltersApplied(true);
        // Every column gets its value from the BoardValueProvider, which returns the row's
        // BoardComponent, so the filter can see the whole board.
        _valueProvider = new BoardValueProvider(this);
        }
    
    public void setFilterValue(FilterType column, Object v) {
        switch(column) {
            case Vendor:
                vendorFilter = v;
                break;
            case BoardRev:
                revFilter = v;
                break;
            case Compat:
                compatFilter = v;
                break;
            case Category:
                categoryFilter = v;
                break;
            default:
                assert false : "unknown filter type";
        }
        ((AbstractTableModel)getActualModel()).fireTableDataChanged();
    }
}
