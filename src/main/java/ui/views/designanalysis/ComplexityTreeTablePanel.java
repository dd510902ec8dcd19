/*
 * Shows the complexity results as a tree of design instances. buildRowMap turns each report row
 * into a PathRowNode keyed by instance path, or by "netlist" for the "(top)" row; while doing so
 * it infers each column's type and records the columns that are always zero or empty. populateTree
 * then attaches each row under its nearest listed ancestor path. The constructor runs the loading
 * first and only afterwards hands the inferred column classes to the model, since they exist only
 * after buildRowMap.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.reports.rda.ComplexityCharacteristics;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

class ComplexityTreeTablePanel extends AbstractDesignAnalysisPanel2 {

	/**
	 * True when the report has non-empty notes under this table's name; it decides whether a notes
	 * panel and a notes toggle are built.
	 */
	private boolean hasNotes = false;

	ResourceToggleButton showPercentageAction;

	private ColumnModel columnDefinitions;

	/**
	 * One class per report column, either Float or String, filled in by buildRowMap.
	 */
	Class[] columnClasses;

	public ComplexityTreeTablePanel(ViewContext2 viewContext, DesignAnalysisContext data, String name) {
		super(viewContext, data, name, ResourceStrings2.RDAComplexityTreeTablePanel_DESIGN_ANALYSIS_INST_TREE_TABLE);
		String s = "Design Analysis inst tree table";
		String title = data.getNotes(name);
		if (title != null && !title.isEmpty()) {
			hasNotes = true;
		}

		loadModel();

		RowListBase model = (RowListBase) m_treeTableModel;
		model.setColumnClasses(columnClasses);
	}

	@Override
	protected boolean hasNotes() {
		return hasNotes;
	}

	@Override
	protected void addToolbarItems(ToolBar toolbar) {
		showPercentageAction = new ResourceToggleButton("Show Percentage", ResourceStrings2.RDAComplexityTreeTablePanel_SHOW_PERCENTAGE);
		showPercentageAction.setAction(new TreePercentageAction(this));
		showPercentageAction.setIcon(HIcon.PERCENT.getIcon());
		toolbar.add(showPercentageAction);
	}

	/**
	 * Keeps the percentage toggle in step with the shared context. The toggle is null until
	 * addToolbarItems has run.
	 */
	@Override
	public void updateToolbar() {
		if (showPercentageAction != null) {
			showPercentageAction.setSelected(analysisData.isShowPercentage());
		}
		super.updateToolbar();
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new ResultTreeTable(this, getResource());
		return m_treeTable;
	}

	/**
	 * Starts with an empty row list. Every column is declared String here; the constructor applies
	 * the inferred classes later.
	 */
	@Override
	protected void createModel() {
		ArrayList list = new ArrayList();
		CellSelectionList model = new CellSelectionList(list);
		m_treeTableModel = model;
		buildColumnDefinitions();
		model.setColumnModel(columnDefinitions);

		setModel(m_treeTableModel);
	}

	/**
	 * When present, the "(top)" row stored under "netlist" becomes the root row. Each other path
	 * goes under its nearest ancestor that has a row. With rows for a and a/b/c, a/b has no row,
	 * so a/b/c goes under a. A path x/y with no row for x climbs to "" and goes under the top row,
	 * or at the root when there is none.
	 */
	@Override
	protected void populateTree() {
		ArrayList list = new ArrayList();
		LinkedHashMap _instanceIdMap = buildRowMap();
		Set<String> ids = _instanceIdMap.keySet();
		boolean hasNetlist = false;
		if (ids.contains("netlist")) {
			addRow(null, (HTreeTableRow) _instanceIdMap.get("netlist"), true);
			hasNetlist = true;
		}

		ArrayList names = new ArrayList();
		names.addAll(ids);
		names.remove("netlist");

		for (String id : (ArrayList<String>) names) {
			String parent = parentPath(id);

			// climb to the nearest ancestor path that has its own row
			while (ids.contains(parent) == false && parent.isEmpty() == false) {
				parent = parentPath(parent);
			}

			if (parent.isEmpty()) {
				if (hasNetlist) {
					addRow((HTreeTableRow) _instanceIdMap.get("netlist"), (HTreeTableRow) _instanceIdMap.get(id), true);
				} else {
					addRow(null, (HTreeTableRow) _instanceIdMap.get(id), true);
				}
				continue;
			}

			PathRowNode node = (PathRowNode) _instanceIdMap.get(id);
			// Only rows with a listed ancestor reach this check; top-level rows were already
			// placed before the continue above.
			if (node.getSelectable() instanceof HierInstance) {

				HierInstance inst = (HierInstance) node.getSelectable();

				if (analysisData.getDesign().getSelectionFilter().isIncluded(inst)) {
					list.add(node);
				}
			}

			addRow((HTreeTableRow) _instanceIdMap.get(parent), (HTreeTableRow) _instanceIdMap.get(id), true);
		}

		// rows accepted by the selection filter are moved directly below the top
		for (PathRowNode node : (ArrayList<PathRowNode>) list) {
			removeRow(node);
			if (hasNetlist) {
				addRow((HTreeTableRow) _instanceIdMap.get("netlist"), node, true);
			} else {
				addRow(null, node, true);
			}
		}
	}

	/**
	 * Cuts at the last slash: "a/b/c" gives "a/b", and "a" gives "", which ends the climb in
	 * populateTree.
	 */
	private String parentPath(String path) {
		int index = path.lastIndexOf("/");

		if (index != -1) {
			return path.substring(0, index);
		}

		return "";
	}

	/**
	 * Rows with no property values are skipped. A row with an instance pointer is keyed by the
	 * instance's label in the netlist. Otherwise the first value of the first column is the key,
	 * with "(top)" stored as "netlist" and bound to the netlist itself. A later row with the same
	 * key replaces the earlier one but keeps its position.
	 */
	protected LinkedHashMap buildRowMap() {
		// maintain order of instances from DA report

		LinkedHashMap map = new LinkedHashMap();

		List<ComplexityCharacteristics> rows = analysisData.getComplexityItems();
		List<String> columns = analysisData.getComplexityColumns();
		columnClasses = new Class[columns.size()];

		HashMap<String, Boolean> unusedColumns = new HashMap();

		for (int i = 0; i < rows.size(); i++) {
			ComplexityCharacteristics row = rows.get(i);
			List<String[]> data = new ArrayList();
			if (row.getPropertyValuesMapList().size() > 0) {

				for (int j = 0; j < columns.size(); j++) {
					String[] value = analysisData.getPropertyParts(columns.get(j), row.getPropertyValuesMapList());

					// A column is Float while every non-empty first value parses, otherwise String.
					if (value[0] != null && !value[0].isEmpty()) {
						try {
							Float.parseFloat(value[0]);
							// Once a parse failure has set String, a later value that parses does
							// not change it back: the values "12", "n/a", "3" leave the column
							// String.
							if (columnClasses[j] == null)
								columnClasses[j] = Float.class;
						} catch (NumberFormatException nfe) {
							columnClasses[j] = String.class;
						}
					}

					String key = columns.get(j);
					// A column stays marked unused only while every first value is "0" or empty.
					// The values "0", "", "0" keep it true, while a single "5" or a single null
					// sets it false for good.
					if (unusedColumns.containsKey(key)) {
						Boolean b = unusedColumns.get(key);

						if (value[0] != null && (value[0].equals("0") || value[0].isEmpty())) {
							unusedColumns.put(key, b);
						} else {
							unusedColumns.put(key, false);
						}
					} else {
						if (value[0] != null && (value[0].equals("0") || value[0].isEmpty())) {
							unusedColumns.put(key, true);
						} else {
							unusedColumns.put(key, false);
						}
					}

					data.add(value);
				}

				if (row.getInstPtr() != 0) {
					HierInstance inst = new HierInstance(row.getInstPtr());
					PathRowNode tmpRow = new PathRowNode(m_treeTableModel, inst, data, analysisData);
					String path = inst.getLabel(analysisData.getDesign().getNetlist());
					map.put(path, tmpRow);
				} else if (data.size() > 0) {
					// data holds one entry per column, so element 0 holds the parts of the first
					// column.
					String instText = data.get(0)[0];
					if (instText.equals("(top)")) {
						Netlist netlist = analysisData.getDesign().getNetlist();
						PathRowNode tmpRow = new PathRowNode(m_treeTableModel, netlist, data, analysisData);
						map.put("netlist", tmpRow);
					} else {
						// These rows have no selectable, so populateTree never moves them under
						// the selection filter.
						PathRowNode tmpRow = new PathRowNode(m_treeTableModel, null, data, analysisData);
						map.put(instText, tmpRow);
					}
				}
			}
		}

		// Columns that never held a value stay text.
		for (int j = 0; j < columnClasses.length; j++) {
			if (columnClasses[j] == null)
				columnClasses[j] = String.class;
		}

		// HashMap iteration order is not fixed. That does not matter here, because
		// hiddenColumnNames is only checked for size and searched by name.
		Iterator it = unusedColumns.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			Boolean hide = (Boolean) pair.getValue();
			if (hide) {
				hiddenColumnNames.add((String) pair.getKey());
			}
		}

		return map;
	}

	/**
	 * Creates one String column definition per report column, numbered in report order.
	 */
	protected void buildColumnDefinitions() {
		columnDefinitions = new ColumnModel();

		List<String> names = analysisData.getComplexityColumns();
		int size = names.size();

		for (int i = 0; i < size; i++) {
			String name = names.get(i);
			ColumnDefinition colDef = new ColumnDefinition(i, String.class, name);
			columnDefinitions.addColumn(colDef);
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}
}
