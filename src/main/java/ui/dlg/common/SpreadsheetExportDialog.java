/*
 * Gathers settings for writing a SortableTable to an Excel workbook and then performs the export:
 * target file, all or visible rows, tree or flat view, a tree depth limit and rows per sheet. Each
 * constructor fixes the file extension and calls init, which for a TreeTable swaps in a filtered
 * copy of the table before the content is built. The listener classes call back into
 * updateRowLabels, refreshSheetSettings and updateSheetCount, which chain row count into spinner
 * range into sheet count. onOK checks the settings and either writes sheets through exportToFile
 * or runs a SpreadsheetExportTask in a TaskDialog.
 */
package ui.dlg.common;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.hssf.HssfTableUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;

public class SpreadsheetExportDialog extends AbstractInfoDialog {

	private static final String DIALOG_TITLE = "Export Table to Spreadsheet";
	private static final String ALL_ROWS_LABEL = "All Rows";
	private static final String VISIBLE_ROWS_LABEL = "Visible Rows";  
	
	// Default maximum number of rows per sheet
	private static int MAX_EXCEL_ROWS = 32000;
  private static String DEFAULT_FILE_NAME = "Table";
	/**
	 * Static so the base name chosen in the last accepted onOK, stored without its extension,
	 * seeds the default file name of the next dialog; while null, DEFAULT_FILE_NAME is used.
	 */
	private static String fileBaseName = null;

	/**
	 * Table that is counted and exported; installRowFilter replaces it with a filtered HTreeTable,
	 * ViewModeListener switches it between the tree and flat tables, and clearTable sets it to
	 * null.
	 */
	SortableTable table;

	/**
	 * Either "xls" or "xlsx"; it names the default file, filters the file chooser and is appended
	 * in onOK when the chosen path has no extension.
	 */
	private String m_ext;
	
	private HSpinner rowsPerSheetSpinner;
	/**
	 * Both are written only by updateSheetCount and read by onOK and exportToFile, so they match
	 * the sheet settings shown when OK is pressed.
	 */
	private Integer rowsPerSheet;
	private int sheetCount;
	
	HSpinner maxLevelsSpinner;

	private ResourceTextField sheetCountField;
	private FileChooserField filePathField;
	private ResourceTextField rowCountField;
	private ResourceRadioButton allRowsButton;
	private ResourceRadioButton visibleRowsButton;
	private boolean exportPending;
	private JPanel rowRangePanel;

	// The flat view table for this tree view table
	SortableTable flatViewTable = null;

	// The tree view table, while a temporary switch to the flat view table is happening.
	SortableTable treeViewTable;

	ResourceRadioButton treeViewButton;
	ResourceRadioButton flatViewButton;

	public SpreadsheetExportDialog(SortableTable table) {
		this(SwingUtilities.getAncestorOfClass(Frame.class, table), table);
	}

	public SpreadsheetExportDialog(Component parent, SortableTable table) {
		super(parent, DIALOG_TITLE);
		this.table = table;
		// A client property equal to "2007" selects xlsx; any other value, or none, selects xls.
		m_ext = "2007".equals(table.getClientProperty("ExcelOutputFormat:")) ? "xlsx" : "xls";
		init();
	}

	public SpreadsheetExportDialog(Component parent, SortableTable table, boolean is2007) {
		super(parent, DIALOG_TITLE);
		this.table = table;
		m_ext = is2007 ? "xlsx" : "xls";
		init();
	}

	public SpreadsheetExportDialog(Component parent, SortableTable table, File initFile, boolean is2007) {
		super(parent, DIALOG_TITLE);
		this.table = table;
		m_ext = is2007 ? "xlsx" : "xls";
		init();
		// init creates filePathField, so the given file can only override the default path after
		// it.
		if (initFile != null)
			filePathField.setPath(HFileUtils.getCanonicalPath(initFile)); 
	}

	/**
	 * The row range buttons exist only when the table is an HTreeTable, so this and
	 * isRowRangeVisible need that kind of table.
	 */
	public void setRowRangeVisible(boolean visible) {
		allRowsButton.setVisible(visible);
		visibleRowsButton.setVisible(visible);
	}

	public boolean isRowRangeVisible() {
		assert allRowsButton != null && visibleRowsButton != null
				&& allRowsButton.isVisible() == visibleRowsButton.isVisible();
		return allRowsButton.isVisible();
	}

	public void setFlatViewTable(SortableTable flatViewTable) {
		// Stores the current table as the tree table so ViewModeListener can switch back, and
		// shows the view buttons, which createActionContent creates only for an HTreeTable.
		if (!(TableModelWrapperUtils.getActualTableModel(table.getModel()) instanceof TreeTableModel))
			throw new IllegalStateException(
					"flat view only works with a TreeTable");
		this.flatViewTable = flatViewTable;
		treeViewTable = table;
		flatViewButton.setVisible(true);
		treeViewButton.setVisible(true);
	}

	@Override
	protected void init() {
		// The filtered table must be in place before super.init, since row counts and exported
		// data come from the table field.
		prepareTable();
		super.init();
		// Opens a file chooser session that onCancel or an accepted onOK closes again.
		FileChooserDialogs.setSessionActive(true);
	}

	@Override
	protected String getInfoText() {
		return "Specify settings for the exported spreadsheet.";
	}

	@Override
  protected HResource getInfoResource() {
		return RdiResource.ExportToSpreadsheetDialog_SPECIFY_SETTINGS_FOR_EXPORTED_SPREADSHEET;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gp = new GridPanel();
		int row = 0;
		String baseName = fileBaseName != null ? fileBaseName : DEFAULT_FILE_NAME;
		// With no earlier export and the xls extension this gives the user directory plus
		// "/Table.xls".
		String initialFilePath = FileChooserDialogs.getUserDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR
				+ HFileUtils.legalizeFileName(baseName + "." + m_ext);

		String[] fileExt = new String[]{m_ext};

		// filePathField is still null here; the label is attached to the new field by setLabelFor
		// below.
		JLabel label = gp.createLabel(0, row, "File name: ", RdiResource.ExportToSpreadsheetDialog_FILE_NAME, filePathField, null);
		String title = "Choose Microsoft Excel file to export to";
		filePathField = new FileChooserField(getOwner(), DIALOG_TITLE,
				"Spreadsheet Files", true, RdiResource.ExportToSpreadsheetDialog_CHOOSE_MICROSOFT_EXCEL_FILE_TO_EXPORT, fileExt);
		filePathField.setPathFromText(initialFilePath);
		filePathField.getTextComponent().setColumns(60);
		label.setLabelFor(filePathField);
		gp.addComponent(1, row, filePathField, true);
		row++;

		// Row range, view mode and max levels controls are built only for an HTreeTable; for other
		// tables those fields stay null, which isAllRowsSelected, getMaxLevels and onOK check.
		boolean isTreeTable = table instanceof HTreeTable;
		if (isTreeTable) {
			ButtonGroup bg = new ButtonGroup();

			GridPanel gp2 = new GridPanel();
			TitledBorder2 border = new TitledBorder2("Export");
			gp2.setBorder(border);

			rowRangePanel = new JPanel();
			rowRangePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

			String allRowsLabel = ALL_ROWS_LABEL;
			allRowsButton = new ResourceRadioButton(ALL_ROWS_LABEL, bg, true, RdiResource.ExportToSpreadsheetDialog_ALL_ROWS);
			String visibleRowsLabel = VISIBLE_ROWS_LABEL;
			visibleRowsButton = new ResourceRadioButton(VISIBLE_ROWS_LABEL, bg, false, RdiResource.ExportToSpreadsheetDialog_VISIBLE_ROWS);

			rowRangePanel.add(allRowsButton);
			rowRangePanel.add(visibleRowsButton);

			ButtonGroup bg2 = new ButtonGroup();
			treeViewButton = new ResourceRadioButton("Tree View", true, RdiResource.ExportToSpreadsheetDialog_TREE_VIEW);
			rowRangePanel.add(treeViewButton);
			bg2.add(treeViewButton);
			flatViewButton = new ResourceRadioButton("Flat View", false, RdiResource.ExportToSpreadsheetDialog_FLAT_VIEW);
			rowRangePanel.add(flatViewButton);
			bg2.add(flatViewButton);
			ViewModeListener listener = new ViewModeListener(this);
			treeViewButton.addActionListener(listener);
			flatViewButton.addActionListener(listener);
			// Hidden until setFlatViewTable supplies a flat table to switch to.
			treeViewButton.setVisible(false);
			flatViewButton.setVisible(false);

			gp2.addComponent(0, 0, rowRangePanel, true);

			maxLevelsSpinner = gp2.createSpinner(0, 1, "Max Levels: ", Character.valueOf('d'), RdiResource.ExportToSpreadsheetDialog_MAX_LEVELS, 1, 100, 8, true, false);
			maxLevelsSpinner.addChangeListener(new MaxLevelsListener(this));
			// Shown only for a TreeTable; each change recounts rows through MaxLevelsListener.
			maxLevelsSpinner.setVisible(table instanceof TreeTable);

			// Adding the buttons again moves them to the end of the panel, after the view buttons,
			// since a Swing container removes a component before adding it again.
			rowRangePanel.add(allRowsButton);
			rowRangePanel.add(visibleRowsButton);
			
			gp.addComponent(0, row, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1.0d, gp2);

			// One listener serves both buttons because either choice changes getRowCount and so
			// the spinner range and sheet count.
			RowRangeListener allRowsListener = new RowRangeListener(this);
			allRowsButton.addActionListener(allRowsListener);
			visibleRowsButton.addActionListener(allRowsListener);
			row++;
		}

		gp.addComponent(0, row, createSheetConfigPanel(), true);
		// The change listener covers committed spinner values and the text listener covers typed
		// text, so both recompute the sheet count.
		rowsPerSheetSpinner.addChangeListener(new RowsPerSheetListener(this));

		rowsPerSheetSpinner.addTextValueChangeListener(new SpinnerValueListener(this));

		// Runs after the sheet panel and spinner listeners exist, so the spinner range and sheet
		// count field are filled for the first time.
		refreshSheetSettings();
		
		// updateRowLabels uses visibleRowsButton and rowRangePanel, which exist only for tree
		// tables.
		if (isTreeTable)
			updateRowLabels();
		return gp;
	}

	final void updateRowLabels() {
		// Both counts respect the current max levels, giving labels such as "All Rows (120)" and
		// "Visible Rows (45)"; the panel is laid out again because the label widths change, and
		// the sheet settings follow the new count.
		int visibleRowCount = getVisibleRowCount();
		int allRowCount = getAllRowCount();
		String visibleRows = VISIBLE_ROWS_LABEL + " (" + visibleRowCount + ")";
		String allRows = ALL_ROWS_LABEL + " (" + allRowCount + ")";
		if (allRowsButton != null)
			allRowsButton.setText(allRows);
		visibleRowsButton.setText(visibleRows);
		rowRangePanel.invalidate();
		rowRangePanel.doLayout();
		refreshSheetSettings();
	}

	private JPanel createSheetConfigPanel() {
		GridPanel gp = new GridPanel();
		int row = 0;
		rowCountField = gp.createPropertyField(0, row,
				"Number of rows: ", "", RdiResource.ExportToSpreadsheetDialog_NUMBER_OF_ROWS, false);
		gp.addGap(2, row);
		rowCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		row++;

		// The model made here is replaced by refreshSheetSettings once the row count is known.
		rowsPerSheetSpinner = gp
				.createSpinner(0, row, "Rows per sheet: ", null, RdiResource.ExportToSpreadsheetDialog_ROWS_PER_SHEET, 1, 1, 1, true,
						false);
		Dimension rowCountFldSz = rowCountField.getPreferredSize();
		// Sized like the row count field so the two columns line up.
		rowsPerSheetSpinner.setPreferredSize(rowCountFldSz);
		row++;

		sheetCountField = gp.createPropertyField(0, row,
				"Number of sheets: ", "", RdiResource.ExportToSpreadsheetDialog_NUMBER_OF_SHEETS, false);
		sheetCountField.setHorizontalAlignment(SwingConstants.RIGHT);
		gp.addGap(2, row);
		gp.setBorder(new TitledBorder2("Configure Sheets"));
		return gp;
	}

	final void refreshSheetSettings() {
		int rowCount = getRowCount();
		// The spinner range becomes 1 to min(rowCount, 32000) with that maximum as the value; a
		// row count of 0 still gives a maximum of 1.
		int maxInt = Math.max(1, Math.min(rowCount, MAX_EXCEL_ROWS));
		// A new model on each refresh resets rows per sheet to the maximum whenever the count or
		// row range changes.
		SpinnerNumberModel model = new SpinnerNumberModel(maxInt, 1, maxInt, 1);
		rowsPerSheetSpinner.setModel(model);
		rowCountField.setText("" + rowCount);
		updateSheetCount();
	}

	/**
	 * Without row range buttons, as for tables that are not tree tables, the visible count is
	 * used.
	 */
	private int getRowCount() {
		if (isAllRowsSelected())
			return getAllRowCount();
		else
			return getVisibleRowCount();
	}

	private int getAllRowCount() {
		return countRows(table, getMaxLevels(), true);
	}

	private int getVisibleRowCount() {
		return countRows(table, getMaxLevels(), false);
	}

	/**
	 * Static method that counts the rows in the table. If the table is a tree
	 * and allRows it true, only the rows within the specified max levels are
	 * counted.
	 * 
	 * @param table the table whose rows are counted
	 * @param maxLevels the deepest row level that is counted
	 * @param allRows true to count all rows, false to count the visible rows
	 * @return the number of rows
	 */
	static int countRows(SortableTable table, int maxLevels, boolean allRows) {
		TableModel tableModel =TableModelWrapperUtils.getActualTableModel(table.getModel());
		if (table instanceof TreeTable) {
			assert tableModel instanceof TreeTableModel;
			/**
			 * Make sure the table model node hierarchy is refreshed to reflect
			 * any edits since the last refresh call. Note the getRowCount for a
			 * TreeTableModel might not be accurate without calling refresh
			 * first.
			 */
			((TreeTableModel) tableModel).refresh();
		}
		// Visible counts come from the table view, so rows under collapsed parents are left out;
		// all-row counts walk the model's getRows(true) list and skip each Row deeper than
		// maxLevels, for example a row at level 2 when maxLevels is 1. Entries that are not Row
		// objects are always counted.
		int rowCount = 0;
		if (!allRows)
			rowCount = table.getRowCount();
		else {
			if (!(tableModel instanceof TreeTableModel))
				rowCount = tableModel.getRowCount();
			else {
				List rows = ((TreeTableModel) tableModel).getRows(true);
				for (Object rowObject : rows) {
					if (rowObject instanceof Row) {
						Row r = (Row) rowObject;
						if (getRowLevel(r) > maxLevels)
							continue;
					}
					rowCount++;
				}
			}
		}
		return rowCount;
	}

	/**
	 * @return true, if the 'All Rows' option is selected
	 */
	private boolean isAllRowsSelected() {
		return allRowsButton != null && allRowsButton.isSelected();
	}

	final void updateSheetCount() {
		// After refreshSheetSettings the spinner holds an Integer of at least 1, so the division
		// below is never by zero.
		rowsPerSheet = (Integer) rowsPerSheetSpinner.getValue();
		int rowCount = getRowCount();
		// Rounds up: 70000 rows at 32000 per sheet give 2 full sheets plus one for the remaining
		// 6000, so 3; zero rows give 0 sheets.
		sheetCount = rowCount / rowsPerSheet.intValue();
		if ((rowCount % rowsPerSheet.intValue()) != 0)
			sheetCount++;
		sheetCountField.setText("" + sheetCount);
	}

	@Override
	public void onCancel() {
		// Drops the table reference and closes the file chooser session opened in init.
		super.onCancel();
		clearTable();
		FileChooserDialogs.setSessionActive(false);
	}

	/**
	 * Builds a new HTreeTable over a FilteredTreeModel with a RowVisibilityFilter, leaving the
	 * caller's table object as it was; all later counting and exporting use the new table.
	 */
	private void installRowFilter() {
		if (!(table instanceof TreeTable))
			throw new IllegalStateException("only works for TreeTables");
		FilterableTreeTableModel filterableModel = new FilteredTreeModel(this,
				table.getModel());
		filterableModel.addFilter(new RowVisibilityFilter(this));
		filterableModel.setKeepAllChildren(false);
		filterableModel.setKeepParentNode(false);
		filterableModel.setFiltersApplied(true);
		table = new HTreeTable(filterableModel, null);
	}

	private void prepareTable() {
		if (!(table instanceof TreeTable))
			return;
		installRowFilter();
	}

	public static int getRowLevel(Row r) {
		// Counts parent links until null: a row with no parent is level 0, and one whose parent
		// has no parent is level 1.
		int level = 0;
		Expandable p = r.getParent();
		while (p != null) {
			level++;
			p = p.getParent();
		}
		return level;
	}

	final boolean isBeyondMaxLevel(Row r) {
		// Without a max levels spinner no row is beyond the limit.
		int maxLevel = maxLevelsSpinner == null ? Integer.MAX_VALUE
				: maxLevelsSpinner.getIntValue();
		return getRowLevel(r) > maxLevel;
	}

	private int getMaxLevels() {
		return maxLevelsSpinner == null ? Integer.MAX_VALUE
				: maxLevelsSpinner.getIntValue();
	}

	/**
	 * Only drops the reference; the table itself is not changed.
	 */
	final void clearTable() {
		if (table != null) {
			table = null;
		}
	}

	@Override
	public void onOK() {
		// Rejects 255 or more sheets and leaves the dialog open so rows per sheet can be raised.
		if(sheetCount >= 255) {
			MessageDialogs
					.showMessageDialog(
							getOwner(),"Sheet count must be less than 255. Please increase the number of rows per sheet.", "Sheet Count Too Large",
							0);
			return;
		}
		String filePath = filePathField.getPathText(true);
		
		// A null path leaves the dialog open without a message.
		if(filePath == null)
			return;
		
		if (!HFileUtils.isValidPath(filePath)) {
			SwingUtils.issueUseASCIIMessage(this,
					DIALOG_TITLE,  "in file path");
			return;
		}

		// From here the export goes ahead, so the chooser session opened in init ends.
		FileChooserDialogs.setSessionActive(false);
		File file = new File(filePath);
		String extension = HFileUtils.getExtension(file);
		// The stored base name drops the extension: "/tmp/data.csv" keeps its path and stores
		// "data", while "/tmp/report" stores "report" and becomes "/tmp/report.xls" for xls.
		if(Strings.isValid(extension)) {
			fileBaseName = file.getName();
			int extCharIdx = fileBaseName.lastIndexOf('.');
			fileBaseName = fileBaseName.substring(0, extCharIdx);
		} else {
			fileBaseName = file.getName();
			filePath += "." + m_ext;
		}
		
		boolean exportAll = allRowsButton != null && allRowsButton.isSelected();
		TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel());
		if (model instanceof HTreeTableModel)
			((HTreeTableModel)model).saveExpandedRows();
		// Without env utils the export runs here and the dialog closes afterwards; otherwise the
		// dialog closes first and the export runs as a long task whose end is reported to
		// ExportTaskEndListener.
		if (!HSystem.hasEnvUtils()) {
			exportToFile(filePath);
			super.onOK();
			return;
		}

		super.onOK();
		// Same no-limit default as getMaxLevels.
		int maxLevels = maxLevelsSpinner == null ? Integer.MAX_VALUE : maxLevelsSpinner.getIntValue();
		final SpreadsheetExportTask task = new SpreadsheetExportTask(filePath, table, exportAll, rowsPerSheet, maxLevels);
		task.setTaskListener(new ExportTaskEndListener(this, task));
		new TaskDialog(getOwner(), task).startLongTask();
	}

	@Override
	public boolean checkBackgroundProgressBar() {
		// Defers to the superclass only while a long task is actually running.
		return HSystem.isLongTaskReallyRunning() ? super.checkBackgroundProgressBar() : false;
	}

	/**
	 * Writes the table's rows in blocks of rowsPerSheet, using the sheetCount last computed by
	 * updateSheetCount; the first block creates the file and later blocks are appended as new
	 * sheets.
	 */
	public void exportToFile(String filePath) {
		boolean appendSheets = false;
		int rowCount = table.getRowCount();
		int columnCount = table.getColumnCount();
		int sheetsCreated = 0;
		int firstRow = 0;
		while (sheetsCreated < sheetCount) {
			sheetsCreated++;
			// The last sheet takes what is left: 70000 rows at 32000 per sheet give sheets of
			// 32000, 32000 and 6000 rows.
			int count = Math.min(rowsPerSheet.intValue(), rowCount - firstRow);
			String sheetName = "Sheet " + sheetsCreated;
			// The range is added only with more than one sheet, for example "Sheet 2 (32001 to
			// 64000)".
			if(sheetCount > 1)
				sheetName += " (" + (firstRow+1) + " to " + (firstRow+count) + ")";

			try {
				HssfTableUtils.export(table, firstRow, 0, count, columnCount,
						filePath, sheetName, appendSheets, true, HTableUtils.createCellValueConverter());
				firstRow += count;
			} catch (IllegalArgumentException iae) {
				// Either exception ends the loop, so no further sheets are written.
				return;
			} catch (IOException x) {
				return;
			}
			appendSheets = true;
		}
	}


}
