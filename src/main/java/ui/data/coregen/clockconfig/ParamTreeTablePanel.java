/*
 * Panel that shows an HACGCJModel's GUI parameters in a tree table with a quick-filter search row.
 * Entries come from the GuiParamRegistry map for the model, keyed in upper case, and getParamItem
 * binds an entry's editor to the live GUI parameter each time it is looked up. Edits are staged by
 * addPendingParam, which snapshots the model's current value, and commitParams sends all queued
 * pairs to the model in one applyPairs call. toggleTreeMode clears and reloads the rows and then
 * reapplies saved column preferences.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

public class ParamTreeTablePanel extends SelectableTreeTablePanel {
	/**
	 * When true, initSelection keeps the existing SelectionModel instead of replacing it.
	 */
	protected boolean retainSelection;
	protected HACGCJModel paramModel;
	protected HashMap paramMap;
	protected HashMap objectMap;
	protected ArrayList extraItems = new ArrayList();
	protected boolean ready;
	private boolean sorted;
	/**
	 * Queue of ParamEntry objects; addPendingParam appends to it and commitParams reads it in
	 * insertion order.
	 */
	private Vector pendingParams;

	private JComponent searchControls;
	private JComponent searchPanel;
	private JComponent currentSearchPanel;

	public ParamTreeTablePanel(HACGCJModel model, boolean retainSelection,
			HResource res) {
		super(null, res);
		paramModel = model;
		this.retainSelection = retainSelection;
		objectMap = new HashMap();
		pendingParams = new Vector();
		ready = true;
		m_selection = new SelectionModel();
		sorted = false;

		paramMap = GuiParamRegistry.getInstance(model).getParamMap();

		// Starts unsorted to match the sorted flag; this is skipped when the superclass has not
		// created m_treeTable yet.
		disableSorting();
	}

	protected void initSelection() {
		if (!retainSelection)
			m_selection = new SelectionModel();
		super.initSelection();
	}

	public Icon getIconForObject(Selectable obj) {
		return new ImageIcon();
	}

	protected void initPopup(JPopupMenu popupMenu) {
	}

	protected void addExportMenuItems(JPopupMenu popupMenu) {
	}

	protected void beforeReload() {
	}

	protected String getCellToolTip(HTreeTable table, MouseEvent e) {
		Point p = HTableUtils.getCellAt(table, e.getPoint());
		if (p == null) {
			return null;
		}

		// Unwraps the filter and sort wrapper models to reach the underlying tree model.
		HTreeTableModel treeModel = (HTreeTableModel) TableModelWrapperUtils
				.getActualTableModel(table.getModel(), TreeTableModel.class);

		// The point's y is the view row, since HTableUtils.getCellAt puts the row in y; it is
		// mapped through the wrapper models to the tree model row.
		int modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(),
				(int) p.getY(), TreeTableModel.class);
		// A negative result means the view row has no model row, so no tooltip is given.
		if (modelRow < 0) {
			return null;
		}
		HTreeTableRow row = treeModel.getRowAt(modelRow);

		assert (row instanceof ClockTreeRow);

		Selectable obj = ((ClockTreeRow) row).getSelectable();

		// Only parameter rows carry their own tooltip; for anything else ParamTreeTable falls back
		// to the cell text.
		if (obj instanceof AbstractParamRow)
			return ((AbstractParamRow) obj).getToolTip();

		return null;
	}

	protected void reloadWithColumnPreferences() {
		TablePreferenceSupport tc = m_treeTable.getTableColumnPreferenceKeeper();

		// turn on column pref loading
		if (tc != null) {
			// Preference loading stays on only while the rows reload, and is switched off before
			// the saved column layout is applied.
			tc.setPrefLoading(true);
		}

		// reload the rows
		beforeReload();
		afterReload();

		if (tc != null)
			tc.setPrefLoading(false);

		// reload the table column preferences
		if (m_treeTable instanceof TableColumnPreferable) {
			if (m_treeTable.hasTableColumnPreference()) {
				m_treeTable.loadTableColumnPreference();
			}
		}
	}

	private void disableSorting() {
		if (m_treeTable != null) {
			m_treeTable.setSortingEnabled(false);
		}
	}

	public void toggleTreeMode(boolean isTreeMode) {
		// Expanded state is saved only when the requested mode agrees with the sorted flag, that
		// is, tree mode while sorted or flat mode while unsorted. Root handles follow the sorted
		// flag, not isTreeMode.
		if ((isTreeMode && sorted) || (!isTreeMode && !sorted))
			saveExpandedState();

		m_treeTable.setShowsRootHandles(!sorted);
		clearTable();

		reloadWithColumnPreferences();
	}

	public void clearTable() {
		// An empty table neither saves expanded rows nor clears the object map.
		if (m_treeTableModel.getRowCount() > 0) {
			m_treeTableModel.saveExpandedRows();
			m_treeTableModel.clear();
			clearObjectMap();
		}
	}

	public void setDefaultHeaderRenderer(JTable table) {
		TableCellRenderer renderer = table.getTableHeader()
				.getDefaultRenderer();
		// Wraps the current default renderer, so the header keeps its look and only its vertical
		// alignment changes.
		table.getTableHeader().setDefaultRenderer(
				new VerticalAlignHeaderRenderer(this, renderer));
	}

	protected void ensureMinColumnWidth(int mdlIdx, int minWidth) {
		TableColumn tc = getTableColumn(mdlIdx);

		if (tc == null)
			return;

		// Only widens a column and never narrows it; for example, a width of 40 with a minimum of
		// 60 becomes 60, while a width of 80 stays 80.
		if (tc.getPreferredWidth() < minWidth)
			tc.setPreferredWidth(minWidth);
	}

	protected void ensureMinColumnWidthForced(int mdlIdx, int minWidth) {
		TableColumn tc = getTableColumn(mdlIdx);

		if (tc == null)
			return;

		if (tc.getPreferredWidth() < minWidth)
			tc.setPreferredWidth(minWidth);
	}

	protected TableColumn getTableColumn(int mdlIdx) {
		return (TableColumn) null;
	}

	protected void addPendingParam(String id) {
		// A null id is ignored and nothing is queued.
		if (id == null) {
			return;
		}
		ParamEntry paramEntry = new ParamEntry(this);
		paramEntry.id = id;
		// The value is read now, and commitParams sends this snapshot rather than whatever the
		// model holds later.
		paramEntry.value = paramModel.getParamValue(id);
		pendingParams.add(paramEntry);
	}

	public void commitParams() {

		// The wait cursor covers the build and the applyPairs call, and the default cursor is
		// restored after both.
		setCursor(SwingUtils.WAIT_CURSOR);
		StringPairVector params = new StringPairVector();
		for (int i = 0; i < pendingParams.size(); i++) {
			StringPair pair = new StringPair();
			pair.setFirst(((ParamEntry) pendingParams.get(i)).id);
			pair.setSecond(((ParamEntry) pendingParams.get(i)).value);
			params.add(pair);

		}

		paramModel.applyPairs(params, true);
		setCursor(SwingUtils.DEFAULT_CURSOR);
	}

	private void afterReload() {
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		m_treeTable.setSortingEnabled(sorted);
		// Rows return to model order before the new flag is stored.
		m_treeTable.unsort();
		this.sorted = sorted;
	}

	public GuiParamEntry getParamItem(String key) {
		// Because the key is upper-cased before both the map lookup and the GUI parameter search,
		// callers may pass any case.
		String newKey = key.toUpperCase();
		GuiParamEntry entry = (GuiParamEntry) paramMap.get(newKey);

		HACGCGuiParam param = findGuiParam(newKey);
		if (param != null) {
			entry.initEditor(paramModel, param);
		}
		return entry;
	}

	private HACGCGuiParam findGuiParam(String paramName) {
		return (HACGCGuiParam) HACGCJModel.downcastGuiParam(paramModel.getCustomizer().getGuiData().getGuiParam(paramName, false));
	}

	public void addEntry(SelectionListener listener) {
		extraItems.add(listener);
	}

	/**
	 * Filters the tree to the rows matching the given parameter name, through the search field.
	 */
	public void applyFilter(String param) {
		getFilterField().setText(param);
	}

	public void setSearchVisible(boolean visible) {
		searchControls.setVisible(visible);
	}

	protected JComponent createSearchPanel() {
		QuickFilterField filterField = getFilterField();
		filterField.setMaximumSize(filterField.getPreferredSize());
		// The 'S' mnemonic moves focus to the filter field through setLabelFor.
		HLabel filterFieldLabel = new HLabel("Search:",
				PaResourceKeysTtoZ.ZynqTreeTablePanel_SEARCH);
		filterFieldLabel.setLabelFor(filterField);
		filterFieldLabel.setDisplayedMnemonic('S');
		m_rowCountLabel.setBorder(new ScaledEmptyBorder(0, 5, 0, 0));
		searchPanel = Box.createHorizontalBox();
		searchPanel.setBorder(new ScaledEmptyBorder(3, 5, 3, 0));
		searchPanel.add(filterFieldLabel);
		searchPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		searchPanel.add(filterField);
		searchPanel.add(m_rowCountLabel);

		JComponent searchPanel = Box.createHorizontalBox();
		searchPanel.setBorder(new ScaledEmptyBorder(0, 5, 0, 0));

		this.searchControls = createSearchControls();
		searchPanel.setVisible(true);
		return searchPanel;
	}

	protected JComponent createSearchControls() {
		return (JComponent) null;
	}

	public void setSearchPanel(JComponent p) {

		// Moves the search row out of this panel into p, adds the extra controls after it, and
		// installs p at the North edge, removing whichever panel was there before.
		super.setSearchPanel(searchPanel);
		if (searchPanel != null) {
			this.remove(searchPanel);
			p.add(searchPanel);
			p.add(searchControls);
			searchPanel.setVisible(true);
			if (p != currentSearchPanel) {
				if (currentSearchPanel != null) {
					this.remove(currentSearchPanel);
				}
				if (p != null) {
					currentSearchPanel = p;
					add(p, "North");
				}
			}
		}
	}

	public void selectRowByName(String name) {

		Iterator iterator = m_treeTableModel.getRows(true).iterator();
		// Everything is collapsed first, so only the matched row is expanded when a match is
		// found.
		m_treeTable.collapseAll();
		while (iterator.hasNext()) {
			Row row = (Row) iterator.next();
			// Names must match exactly, including case, and the first match ends the search.
			if (row instanceof ClockTreeRow
					&& ((ClockTreeRow) row).getName(true).equals(name)) {
				// expand the row
				m_treeTable.expandRow((HTreeTableRow) row);
				// select the row
				m_treeTable.setSelectedRow((HTreeTableRow) row);
				break;
			}
		}
	}

}
