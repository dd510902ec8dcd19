/*
 * The concrete tree table that BaseTreeTable creates, reading its preference key, hidden-column
 * facets and column metadata back from that owner. Renderers and editors are chosen per column
 * from the PortTreeModel facet, with a plain string renderer and a part editor for dependency
 * string columns. Search and filter changes recompute the owner's preferred size. Rows for file
 * groups and files get their own tooltips, including a message when a file cannot be found on
 * disk.
 */
package ui.views.packager2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.ObjectKind;
import ui.data.Selectable;
import ui.data.coregen.Facet;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.HToolTipUtils;
import ui.views.parts.cells.PartCellEditor;
import ui.views.parts.cells.StringCellRenderer;
import ui.views.treetable.property.PortTreeModel;
import ui.views.treetable.property.PortTreeRow;

class ObjectTreeTable extends HTreeTable {

    final BaseTreeTable owner;

    ObjectTreeTable(BaseTreeTable owner, HResource resources) {
        super(resources);
        this.owner = owner;
        getTableColumnPreferenceKeeper().setPrefKey(getTableColumnPreferenceKey());
    }

    @Override
    public int[] getDefaultHiddenColumns() {
        // Each hidden facet is mapped to its PortTreeModel column index; facets the model lacks
        // (index -1) are left out, and nothing is hidden when the model is another type.
        HIntArrayList hidden = new HIntArrayList(
                (owner.hiddenColumns != null) ? owner.hiddenColumns.size() : 0);
        if (owner.m_treeTableModel instanceof PortTreeModel) {
            PortTreeModel model = (PortTreeModel) owner.m_treeTableModel;
            for (Object aHiddenColumn : owner.hiddenColumns) {
                Facet facet = (Facet) aHiddenColumn;
                int index = model.findColumn(facet);
                if (index > -1) {
                    hidden.add(index);
                }
            }
        }
        return hidden.toArray();
    }

    @Override
    public String getTableColumnPreferenceKey() {
        if (owner == null) return null; // unbound while the base constructor runs
        return owner.getPreferenceKey();
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent ev) {
        super.searchTextChanged(ev);
        owner.updatePreferredSize();
    }

    @Override
    public void setFiltersApplied(boolean b) {
        // An open edit is committed, or cancelled if rejected, before filtering changes the
        // visible rows.
        if (isEditing()) {
            if (!getCellEditor().stopCellEditing()) {
                getCellEditor().cancelCellEditing(); // Bad value, reject change
            }
        }
        super.setFiltersApplied(b);
        owner.updatePreferredSize();
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
        // Unwraps the sort and filter wrappers to reach the PortTreeModel, whose facet for this
        // column picks the renderer.
        PortTreeModel baseModel = (PortTreeModel) TableModelWrapperUtils.
                getActualTableModel(owner.m_treeTable.getModel(),
                        PortTreeModel.class);
        Facet info = baseModel.getProperty(col);
        if (info == null) {
            return super.createTableColumnCellRenderer(col);
        }
        // STRING facets whose name contains dependency show as plain strings; every other facet
        // takes the model's renderer for the owner.
        if (info.getName().contains("dependency")) {
            if (ValueType.
                    fromValue(info.getType()) == ValueType.STRING) {
                return new StringCellRenderer();
            }
        }
        return baseModel.getCellRenderer(info, owner);
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int col) {
        PortTreeModel baseModel = (PortTreeModel) TableModelWrapperUtils.
                getActualTableModel(owner.m_treeTable.getModel(),
                        PortTreeModel.class);
        Facet info = baseModel.getProperty(col);
        if (info == null) {
            return super.createTableColumnCellEditor(col);
        }
        if (info.getName().contains("dependency")) {
            if (ValueType.
                    fromValue(info.getType()) == ValueType.STRING) {
                // owner.owner is the IpPackagerView that the part editor works with.
                return new PartCellEditor(owner.owner);
            }
        }
        return baseModel.getCellEditor(info, owner);
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int col = columnAtPoint(e.getPoint());
        // Tooltips are special only where the value at the point is a tree row; every other case
        // falls through to the default tooltip.
        Object valueAt = getValueAt(rowAtPoint(e.getPoint()), col);
        if (valueAt != null && valueAt instanceof HTreeTableRow) {
            Selectable sel = ((PortTreeRow) valueAt).getSelectable();
            if (sel != null && sel instanceof FileGroup) {
                // A file group's tooltip prefers its type's description and uses the group's own
                // description only when it has no type.
                FileGroupType fileGroupType = ((FileGroup) sel).getFileGroupType();
                String tip = (fileGroupType != null ?
                        fileGroupType.getDescription() : ((FileGroup) sel).getDescription());
                return HToolTipUtils.processToolTipText(tip);
            } else if (sel != null && sel.getKind() == ObjectKind.IP_FILE) {
                File2 file = (File2) sel;
                IPComponentDefinition def = file.getTopComponentDefinition();
                assert def != null;
                String typeName = def.getRootDirectory();
                // The file is resolved against the root directory of its top component definition;
                // an existing regular file gets the default tooltip.
                File f = FileGroupFacetTable.resolveFile(file, typeName);
                if (!f.exists() || !f.isFile()) {
                    // A missing file still gets the default tooltip when its name is a URL or lies
                    // in a parent core container.
                    if (BaseTreeTable.isUrl(file.getName())) {
                        // files can be URLs
                        return super.getToolTipText(e);
                    }
                    if (IPServicesUtils.hasParentCoreContainer(file.getName(),
                            typeName)) {
                        return super.getToolTipText(e);
                    }
                    // A file named a.v that fails every check shows File a.v does not exist.
                    return "File " + file.getName() + " does not exist";
                }
            }
        }
        return super.getToolTipText(e);
    }
}
