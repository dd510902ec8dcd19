/*
 * Tree table behind the experiment run panel. It reads its column layout from the panel's model
 * and its stats setting from the panel's project. It chooses the default hidden columns and builds
 * a renderer for each column from the selection mode and stat type. While rendering, it widens the
 * status column so its text fits. Column preferences are stored under a fixed key.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.experiment.ExperimentStatSpec;
import ui.frmwork.resource.HResource;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class ExperimentTreeTable extends HTreeTable {

	final ExpRunTreePanel panel;

	ExperimentTreeTable(ExpRunTreePanel runTreePanel,
			HResource resource) {
		super(resource);
		this.panel = runTreePanel;
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "EXP_RUN_TREE_COL";
	}

	/**
	 * With stats disabled, only the STAT columns are hidden. Otherwise PROGRESS and INCREMENTAL
	 * are hidden, along with the model's incremental column index when it is positive and every
	 * column the model marks hidden by default.
	 */
	@Override
	public int[] getDefaultHiddenColumns() {
		HIntArrayList hiddenColumns = new HIntArrayList();
		if (panel.m_project.isStatsDisabled()) {
			for (int i = 0; i < panel.model.getColumnCount(); i++)
				if (panel.model.columnAt(i) == ExperimentColumn.STAT)
					hiddenColumns.add(i);

		} else {
			hiddenColumns.add(panel.model.indexOf(ExperimentColumn.PROGRESS));
			hiddenColumns.add(panel.model
					.indexOf(ExperimentColumn.INCREMENTAL));
			int j = panel.model.getIncrementalColumnIndex();
			if (j > 0)
				hiddenColumns.add(j);
			for (int k = 0; k < panel.model.getColumnCount(); k++)
				if (panel.model.isHiddenByDefault(k))
					hiddenColumns.add(k);
		}
		return hiddenColumns.toArray();
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int i) {
		// Selection mode uses name and checkbox renderers and the default renderer for every other
		// column.
		if (panel.selectionMode) {
			if (i == panel.model.indexOf(ExperimentColumn.NAME))
				return new NameColumnRenderer(panel);
			if (i == panel.model.indexOf(ExperimentColumn.SELECT))
				return new SelectCellRenderer(panel);
			else
				return super.createTableColumnCellRenderer(i);
		}
		if (i == panel.model.indexOf(ExperimentColumn.NAME))
			return new RunNameRenderer(panel);
		if (i == panel.model.indexOf(ExperimentColumn.PROGRESS))
			return new BoldRowHighlighter(this);
		// Outside selection mode, this cast requires the panel's model to be a RunTableModel.
		ExperimentStatSpec experimentStatSpec = ((RunTableModel) panel.model)
				.getStatEntry(i);
		if (experimentStatSpec != null) {
			int j = experimentStatSpec.getStatType();
			if (j == ExperimentStatSpec.DATE)
				return new DateStatRenderer(this, panel);
			if (j == ExperimentStatSpec.TIME)
				return new TimeStatRenderer(this, panel);
			// Numeric stats use mode 1 when read-only and mode 2 when editable; non-numeric stats
			// and non-stat columns use the plain constructor.
			if (((RunTableModel) panel.model).isNumericStat(i)) {
				if (((RunTableModel) panel.model).isStatReadOnly(i))
					return new StatCellRenderer(panel, 1);
				else
					return new StatCellRenderer(panel, 2);
			}
		}
		return new StatCellRenderer(panel);
	}

	@Override
	protected TableCellRenderer createCellRenderer() {
		return new RowCellRenderer(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer,
			int i, int j) {
		Component component = super.prepareRenderer(renderer, i, j);
		// Converts the view column j to a model index, because dragged columns no longer match
		// model order.
		int k = panel.m_treeTable.convertColumnIndexToModel(j);
		// Widen the status column so its text is never truncated
		if (panel.model.columnAt(k) == ExperimentColumn.STATUS) {
			TableColumn tableColumn = HTableUtils.getTableColumn(
					panel.m_treeTable, k);
			if (tableColumn != null) {
				int l = component.getPreferredSize().width;
				// The default padding is two scaled pixels, and a bordered component uses its left
				// plus right insets instead. The width only ever grows: a 120-pixel cell with 4
				// pixels of insets in a 110-pixel column sets the preferred width to 124.
				int padding = SwingUtils.scaleSize(2.0F);
				Border border = ((JComponent) component).getBorder();
				if (border != null)
					padding = border.getBorderInsets(component).left
							+ border.getBorderInsets(component).right;
				if (l + padding > tableColumn.getWidth())
					tableColumn.setPreferredWidth(l + padding);
			}
		}
		return component;
	}
}
