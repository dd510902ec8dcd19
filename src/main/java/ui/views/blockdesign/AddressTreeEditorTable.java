/*
 * Tree table for address editing. It picks a renderer and an editor by column index and wraps its
 * model in a sorted tree model that refers back to this table.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.EditableCellRenderer;
import ui.utils.jide.table.editors.SelectableHyperlinkRenderer;
import ui.utils.swing.celleditor.MaskedTextCellEditor;
import ui.utils.swing.renderer.NameColumnRenderer;

class AddressTreeEditorTable extends HTreeTable {
    final AddressTreeTablePanel parentView;

    AddressTreeEditorTable(AddressTreeTablePanel parentView, HResource rc) {
        super(rc);
        this.parentView = parentView;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // Fixed key handed to the base table for its column preferences.
        return "RSB_ADDRESS_TREE_EDITOR_COLUMNS";
    }

    /**
     * Renderer per column: 0 name, 1 hyperlink bound to the tree owner's selection, 3 and 5
     * highlight, 4 icon wrapped as editable, any other column a plain icon renderer.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        if (column == 0)
            return new NameColumnRenderer(parentView);
        else if (column == 4) {
            return new EditableCellRenderer(new IconCellRenderer(parentView));
        } else if (column == 1) {
            return new SelectableHyperlinkRenderer(parentView.treeOwner.getSelection());
        } else if (column == 5 || column == 3) {
            return new HighlightCellRenderer(this, parentView);
        }
        return new IconCellRenderer(parentView);
    }

    /**
     * Editors use a separate mapping: 3 masked text, 4 address editor, 1 the same hyperlink class
     * used as its renderer (sharing the owner's selection), and every other column a plain string
     * editor.
     */
    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        if (column == 3) {
            return new MaskedTextCellEditor();
        }
        if (column == 4) {
            return new AddressCellEditor(parentView);
        }
        if (column == 1) {
            return new SelectableHyperlinkRenderer(parentView.treeOwner.getSelection());
        } else
            return new StringCellEditor();
    }

    @Override
    protected ISortableTableModel createSortableTableModel(TableModel tableModel) {
        // The sorted model receives this table along with the model it wraps.
        return new SortedTreeTableModel(this, tableModel);
    }

}
