/*
 * Tree-table row that wraps either a port group folder or a single port, depending on which
 * constructor built it. Folder rows are header-only and return the folder for every valid column,
 * with no cell component. Port rows delegate values and components to their PortNode by column
 * index. Every cell is reported editable here, and the table's own isCellEditable makes the
 * per-cell decision.
 */
package ui.data.coregen.businterface;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class PortTreeRowNode extends HTreeTableRow {
    protected PortGroupFolder folder;
    protected PortNode node;
    final OptionalPortsPanel owner;

    public PortTreeRowNode(OptionalPortsPanel owner, PortGroupFolder item, HTreeTableModel model) {
        super(model);
        this.owner = owner;
        folder = item;
    }

    public PortTreeRowNode(OptionalPortsPanel owner, PortNode data, HTreeTableModel model) {
        super(model);
        this.owner = owner;
        node = data;
    }
    
    boolean isFolder() {
        return folder != null;
    }

    boolean isData() {
        return node != null;
    }
    


    @Override
    public Selectable getSelectable() {
        // folder is checked first; a row built with a PortNode has a null folder, so it returns
        // the node.
        if (isFolder()) {
            return folder;
        }

        return node;
    }

    @Override
    public String getName(boolean fullPathName) {
        if (isData()) {
            return node.getName();
        }

        return folder.getName();
    }

     /**
      * Folder rows have no cell component, so the renderer draws its label and no checkbox editor
      * is created.
      */
     public JComponent getCellComponent(int colIndex) {
        if (isData()) {
            PortColumn column = PortColumn.getColumns().get(colIndex);
            return node.getComponentFor(column);
        }
        

        return null;
    }

    @Override
    public Object getRowValueAt(int colIndex) {
        // Out-of-range columns give null before either branch; for example, colIndex equal to the
        // column count returns null.
        if ((colIndex < 0) || (colIndex >= PortColumn.getColumns().size())) {
            return null;
        }

        if (isFolder()) {
            return folder;
        }

        return node.getValue(colIndex);
    }

    @Override
    public boolean isCellEditable(int colIndex) {
        return true;
    }

    
    @Override
    public boolean isHeaderOnly() {
    	return isFolder();
    }
}
