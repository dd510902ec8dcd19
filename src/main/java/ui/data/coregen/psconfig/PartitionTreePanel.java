/*
 * Builds a tree table from a list of PairStrStr partitions. The second string of each pair groups
 * rows under a shared parent, and the first names a leaf that carries the panel's tag as its
 * value. The constructor creates the model before reload fills it. reload then loads any saved
 * column preferences, applies the sorting preference and sorts.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.partition.PairStrStr;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

public class PartitionTreePanel extends SelectableTreeTablePanel {
    Vector partitions;
    String tag;
    HashMap rowsByKey;

    public PartitionTreePanel(Vector l, String s, boolean f, HResource resource) {
	super(null, resource);
	partitions = l;
	tag = s;
	rowsByKey = new HashMap();
	setIgnoreRightMouseClick(true);

	createModel();
	reload();
    }

    @Override
    protected void initPopup(JPopupMenu popup) { }

    @Override
    public Icon getIconForObject(Selectable hierParmSpec) {
	return null;
    }

    @Override
    protected SortableTable createTable() {
        m_treeTable = new HTreeTable(getResource());
        return m_treeTable;
    }

    protected void populateRows() {
	int i;

	// A pair with an empty second string becomes a top-level leaf. Otherwise rowsByKey keeps one
	// parent per key, so ("A","G"), ("B","G"), ("C","") yield parent G holding A and B, plus
	// top-level C.
	for (i = 0; i < partitions.size(); i++) {
	    MasterTreeRow parent = null;
	    if (!((PairStrStr) partitions.get(i)).getSecond().isEmpty()) {
		if ((parent = (MasterTreeRow)rowsByKey.get(((PairStrStr)partitions.get(i)).getSecond())) == null) {
		    parent = addFolderRow(((PairStrStr) partitions.get(i)).getSecond());
		    rowsByKey.put(((PairStrStr) partitions.get(i)).getSecond(), parent);
		}
	    }
	    
	    addLeafRow(((PairStrStr) partitions.get(i)).getFirst(), tag, parent);
	}
    }

    private void addLeafRow(String name, String value, MasterTreeRow parent) {
	SelectableEntry item = new SelectableEntry(name, value);
	addRow(parent, new MasterTreeRow(item, m_treeTableModel));
    }

    private MasterTreeRow addFolderRow(String name) {
	// Parent rows are built from a SelectableEntry with a null value, so only leaves carry the
	// tag.
	SelectableEntry se = new SelectableEntry(name, null);
	MasterTreeRow ttr = new MasterTreeRow(se, m_treeTableModel);

	addRow(null, ttr);
	return ttr;
    }

    private void createModel() {
	ArrayList selectableItems = new ArrayList();
	m_treeTableModel = new MasterTreeTableModel(selectableItems);
	setModel(m_treeTableModel);
    }

    protected void reload() {
	populateRows();

	if (m_treeTable.hasTableColumnPreference()) {
	    m_treeTable.loadTableColumnPreference();
	}
	m_treeTable.applySortingPreference();
	sort();
    }

    private void sort() {
	m_treeTable.sortColumn(0);
	m_treeTable.sortColumn(1, false, false);
    }

    @Override
    public void clearTable(){
        // Nothing happens on an empty model; otherwise expansion state is saved before the rows
        // and the object map are cleared.
        if (m_treeTableModel.getRowCount() > 0){
            m_treeTableModel.saveExpandedRows();
            m_treeTableModel.clear();
            clearObjectMap();
        }
    }
}
