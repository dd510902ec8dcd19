/*
 * Builds a pin grid page whose columns stand for pins and whose rows are configuration groups and
 * their children, loaded from an XML file, with a narrow row-label table beside it and a bank 0 /
 * bank 1 combo-box bar above it. The constructor runs a fixed sequence: load the groups, build the
 * bank bar, create the shared model, add the rows while counting them, build the grid of
 * merged-cell spans from that count, then size, configure and render both tables. Both tables show
 * the filter field's display model and share one vertical scroll model, so their rows stay level.
 * The bank bar follows the grid's horizontal scroll bar.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.customizerjni.GuiParam;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.PAEnvUtils;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamComboBox;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.resource.PaResourceKeys;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class MioTablePagePanel extends SelectableTreeTablePanel implements ActionListener, ParamWidgetHost
{
	/**
	 * Widths are scaled for the display: column 55 uses lastColumnWidth and columns 1–54 use
	 * columnWidth, while firstColumnWidth sizes the row-label column of the header table and the
	 * status label.
	 */
	final int lastColumnWidth = SwingUtils.scaleSize(55f);
	final int columnWidth = SwingUtils.scaleSize(25f);
	final int firstColumnWidth = SwingUtils.scaleSize(180f);

	// when false, initSelection starts from a new selection model
	protected boolean keepSelection;
	// cached model on construction
	protected HACGCJModel model;
	// list of page panel listeners
	protected ArrayList pageListeners = new ArrayList();
	/**
	 * Number of rows added by addGroupRows, one per group plus one per child; initSpans sizes the
	 * span grid from it, so it must be counted before initSpans runs.
	 */
	int rowCount;
	/**
	 * Grid of merged-cell spans, rowCount rows by 56 columns, indexed by data row and grid column;
	 * it is handed to the cell renderers and editors and read by MioTreeTable.getCellRect.
	 */
	ClockGridSelection spanTable;
	HPanel bank0Panel;
	HPanel bank1Panel;
	HLabel statusLabel;
	HPanel contentPanel;
	/**
	 * Set by setSorted; refreshView compares it with its argument to decide whether to save the
	 * expanded state.
	 */
	private boolean sorted;
	/**
	 * Top-level ConfigNode groups from the XML loader; both the table rows and the span grid rows
	 * follow this list's order.
	 */
	private Vector groups;
	/**
	 * Second tree table on the same display model, reduced to column 0 so it serves as row labels
	 * beside the grid.
	 */
	HTreeTable headerTable;
	HScrollPane headerScrollPane;
	HPanel leftPanel;
	HPanel rightPanel;

	/**
	 * Creates a new MIO table page.
	 */
	public MioTablePagePanel(HACGCJModel _model, boolean _keepSelection)
	{
		super(null, PaResourceKeys.MIOTablePagePanel_MIO_TABLE);
		m_selection = new SelectionModel();
		sorted = false;
		model = _model;
		keepSelection = _keepSelection;
		// The page registers itself, so onModelAdded and onModelRemoved are called on model
		// changes.
		model.addListener((ModelListener) this);
		// Add the code to load MIO data from xml file
		String _xmlPath = PAEnvUtils.sharedInstance().getRDIDataDir("PS")
				+ "/" + "PS" + "/" + "7series" + "/"
				+ "data/zynqconfig/guidata/MIOData.xml";
		ConfigXmlLoader loader = new ConfigXmlLoader(model, _xmlPath);
		// run is called directly, so groups is filled before any rows or spans are built.
		loader.run();
		groups = loader.getNodes();
		rowCount = 0;

		// createBankHeader adds parts to leftPanel and rightPanel and reads m_scrollPane, so the
		// ones _init creates must already exist here.
		contentPanel = (HPanel) createBankHeader();
		initSelection();
		createModel();
		// reloadRows counts rowCount through addGroupRows, and initSpans then sizes and fills the
		// span grid from that count, so these two calls must stay in this order.
		reloadRows();
		initSpans();
		sizeAllColumns();
		configureTables();
		resetHeaderColumns();
		// setRenderer passes the spanTable built by initSpans to every renderer, so it has to come
		// after initSpans.
		setRenderer();

	}

	/**
	 * Must run after createTable, since it reaches m_treeTable's filter field; its own scroll bars
	 * stay hidden because _init gives it the grid's vertical scroll model.
	 */
	protected SortableTable createHeaderTable()
	{
		headerTable = new MioTreeTable(this, this.getResource());
		headerScrollPane = new HScrollPane(headerTable);
		headerScrollPane.setAutoscrolls(true);
		//disable left and right scrollBar in ConfigTable
		headerScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		headerScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		m_treeTable.getFilterField().setTableModel(m_treeTableModel);
		return headerTable;
	}

	public HTreeTable getHeaderTable()
	{
		return headerTable;
	}

	@Override
	protected void _init(boolean isControlledView, boolean restoreExpandedRows)
	{
		setLayout(new BorderLayout());
		m_prefs = Preferences.getInstance();
		m_sortableTable = createTable();
		// createTable must come first because createHeaderTable uses m_treeTable.
		createHeaderTable();

		// Any edit in progress ends when the grid loses focus.
		m_sortableTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		m_sortableTable.setMultiColumnSortable(true);

		ThemedSplitPane splitPanel = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPanel.setShowGripper(true);
		splitPanel.setProportionalLayout(true);
		leftPanel = new HPanel(new BorderLayout());
		rightPanel = new HPanel(new BorderLayout());
		m_scrollPane = new HScrollPane(m_sortableTable);
		m_scrollPane.setAutoscrolls(true);
		m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		leftPanel.add(m_scrollPane, BorderLayout.CENTER);
		// Sharing the grid's vertical scroll bar model makes the row-label table scroll in step
		// with the grid even though its own bars are hidden.
		headerScrollPane.getVerticalScrollBar().setModel(m_scrollPane.
				getVerticalScrollBar().getModel());
		rightPanel.add(headerScrollPane, BorderLayout.CENTER);
		// rightPanel, holding the row labels, is added first so it sits on the left of the split
		// and takes 15% of the width.
		splitPanel.add(rightPanel);
		splitPanel.add(leftPanel);
		splitPanel.setProportions(new double[]
		{ 0.15 });
		add(splitPanel, BorderLayout.CENTER);

		_listenToMice();
		HSTRUtils.registerComponent(this);

	}

	/**
	 * Installs a ClockRowCellRenderer on each grid column 1–55 and on the header table's column 0,
	 * which stands in for the grid's hidden column 0.
	 */
	public void setRenderer()
	{
		for (int i = 1; i < 56; i++) {
			HTableUtils.getTableColumn(m_treeTable, i).setCellRenderer(new ClockRowCellRenderer(this, spanTable));
		}
		HTableUtils.getTableColumn(headerTable, 0).setCellRenderer(new ClockRowCellRenderer(this, spanTable));
	}

	/**
	 * Inits the selection of the page.
	 */
	@Override
	protected void initSelection()
	{
		// With keepSelection true, the selection model set in the constructor is kept.
		if (!keepSelection) {
			m_selection = new SelectionModel();
		}
		super.initSelection();
	}

	@Override
	public Icon getIconForObject(Selectable o)
	{
		// Every row gets an empty icon.
		return (new ImageIcon());
	}

	@Override
	protected void initPopup(javax.swing.JPopupMenu _menu)
	{
		return;
	}

	@Override
	protected void addExportMenuItems(JPopupMenu menu)
	{
		return;
	}

	/**
	 * Adds each group as a top-level row with its children beneath it and counts every row into
	 * rowCount; for example, two groups with 3 and 1 children raise rowCount by 6.
	 */
	protected void addGroupRows()
	{
		for (int i = 0; i < groups.size(); i++)
		{
			// Each ConfigNode is wrapped in a ConflictNode together with the model.
			ConfigTreeRow2 parentRow = addItemRow(new ConflictNode((ConfigNode) groups.get(i), model), null);
			Vector children = ((ConfigNode) groups.get(i)).getChildren();
			rowCount++;
			for (int j = 0; j < children.size(); j++)
			{
				addItemRow(new ConflictNode((ConfigNode) children.get(j), model), parentRow);
				rowCount++;
			}
		}
	}

	private ConfigTreeRow2 addItemRow(ConflictNode node, ConfigTreeRow2 group)
	{
		ConfigTreeRow2 treeRow = new ConfigTreeRow2(node, m_treeTableModel,
				spanTable);
		addRow(group, treeRow);
		return treeRow;
	}

	/**
	 * Builds a row from a MioFolderRow without a span grid, unlike addItemRow.
	 */
	private ConfigTreeRow2 addCustomRow(MioFolderRow rootRow, ConfigTreeRow2 group)
	{
		ConfigTreeRow2 treeRow = new ConfigTreeRow2(rootRow, m_treeTableModel);
		addRow(group, treeRow);
		return treeRow;
	}

	/**
	 * Walks the groups and their children in the same order as addGroupRows, so row n of the span
	 * grid lines up with the nth added row. Each row gets its item spans first and then its runs
	 * of enabled pins.
	 */
	private JTable initSpans()
	{
		spanTable = new SpanGrid(rowCount, 56);
		int row = 0;
		for (int n = 0; n < groups.size(); n++) {
			ConfigNode group = (ConfigNode) groups.get(n);
			// The value passed as startCol is the row index.
			addGroupSpans(group, row);
			row++;
			Vector indiNode = group.getChildren();
			for (int i = 0; i < indiNode.size(); i++) {
				ConfigNode indNode = (ConfigNode) indiNode.get(i);
				addGroupSpans(indNode, row);
				row++;
			}
		}
		return m_treeTable;
	}

	/**
	 * For each item, marks a span whose rows are the item's indices and whose columns are its pins
	 * shifted by remapColumns, then adds runs of enabled pins on the row given by startCol. A null
	 * group is ignored.
	 */
	private void addGroupSpans(ConfigNode group, int startCol)
	{
		if (group != null)
		{
			Vector items = group.getItems();
			for (int i = 0; i < items.size(); i++)
			{
				int[] columns = remapColumns(((MioItem) items.get(i)).getPins());
				int[] rows = ((MioItem) items.get(i)).getIndices();
				spanTable.replaceSelection(rows, columns);
			}

			addSpanRuns(group, startCol);

		}
	}

	/**
	 * Turns pin numbers into grid column numbers: each pin moves right by one because column 0 is
	 * the hidden tree column, and pin 55 wraps to column 0. Example: {0, 53, 54, 55} becomes {1,
	 * 54, 55, 0}.
	 */
	private int[] remapColumns(int[] cols)
	{

		int[] newCols = new int[cols.length];
		for (int j = 0; j < newCols.length; j++)
		{
			if (cols[j] == 54)
				newCols[j] = 55;
			else if (cols[j] == 55)
				newCols[j] = 0;
			else newCols[j] = cols[j] + 1;
		}
		return newCols;
	}

	/**
	 * Scans pins 0–54 and marks one single-row span on startRow for each run of consecutive
	 * enabled pins, covering exactly that run's grid columns.
	 */
	private void addSpanRuns(ConfigNode group, int startRow)
	{
		if (group != null)
		{
			int spanStart = -1;
			int spanEnd = -1;

			for (int i = 0; i < 55; i++)
			{
				if (group.isPinEnabled(i))
				{
					// spanStart is the grid column of the run's first enabled pin, that is, pin +
					// 1.
					spanStart = i + 1;
					// advance to the end of the run of enabled pins
					while (i < 55)
					{
						i++;
						if (!group.isPinEnabled(i))
						{
							break;
						}
					}
					// i now holds the first disabled pin, or 55, which equals the column of the
					// run's last enabled pin. For example, pins 3–5 enabled and pin 6 disabled
					// give columns 4 to 6, and the outer i++ then skips pin 6.
					spanEnd = i;
					int[] cur = new int[spanEnd - spanStart + 1];
					for (int k = 0, m = spanStart; m <= spanEnd; k++, m++)
					{
						cur[k] = m;
					}
					int[] row0 = new int[]
					{
					startRow
					};
					spanTable.replaceSelection(row0, cur);

				}
			}
		}
	}

	/**
	 * Column 0 is collapsed to zero width because the header table shows it instead; the row
	 * height of 30 matches resetHeaderColumns so the rows of both tables line up.
	 */
	@Override
	public void sizeAllColumns()
	{
		for (int n = 1; n < 55; n++) {
			setColumnWidth(n, columnWidth);
		}
		TableColumn firstColumn = this.getTableColumn(0);
		firstColumn.setMinWidth(0);
		firstColumn.setMaxWidth(0);
		firstColumn.setWidth(0);
		firstColumn.setPreferredWidth(0);
		setColumnWidth(55, lastColumnWidth);
		this.m_treeTable.setRowHeight(30);
	}

	/**
	 * Strips columns 1–55 from the header table so only the label column remains, widened to
	 * firstColumnWidth.
	 */
	public void resetHeaderColumns()
	{
		for (int n = 1; n < 56; n++) {
			TableColumn tableColumn = HTableUtils.getTableColumn(headerTable, n);
			if (tableColumn != null) {
				headerTable.removeColumn(tableColumn);
			}
		}
		HTableUtils.getTableColumn(headerTable, 0).setPreferredWidth(firstColumnWidth);
		headerTable.setRowHeight(30);
	}

	@Override
	protected SortableTable createTable()
	{
		m_treeTable = new MioTreeTable(this, this.getResource());
		// The resize listener keeps the bank 0 panel's width in step when the grid is resized.
		m_treeTable.addComponentListener(new PanelResizeListener(this));
		return m_treeTable;
	}

	/**
	 * The tree model starts empty, and rows come later from reloadRows. Both tables then get the
	 * filter field's display model, so filtering changes the rows of both together.
	 */
	private void createModel()
	{
		ArrayList rows = new ArrayList();
		{
			m_treeTableModel = new ConflictTreeTableModel(rows);
		}
		setModel(m_treeTableModel);
		headerTable.setModel(m_treeTable.getFilterField().getDisplayTableModel());
		m_treeTable.setModel(m_treeTable.getFilterField().getDisplayTableModel());

	}

	/**
	 * Preference loading is flagged only while rows are added; saved column preferences are
	 * applied after that.
	 */
	protected void reloadRows()
	{
		TablePreferenceSupport preferenceKeeper = m_treeTable.getTableColumnPreferenceKeeper();
		if (preferenceKeeper != null)
		{
			preferenceKeeper.setPrefLoading(true);
		}
		addGroupRows();
		onRowsLoaded();
		if (preferenceKeeper != null)
		{
			preferenceKeeper.setPrefLoading(false);
		}
		if ((m_treeTable instanceof TableColumnPreferable)
				&& m_treeTable.hasTableColumnPreference())
		{
			m_treeTable.loadTableColumnPreference();
		}
	}

	/**
	 * Sorting is turned off so rows keep the order in which they were added. Columns are fixed
	 * width, the custom grid UI and header are installed, and the method ends by sizing the bank
	 * bar against the column widths.
	 */
	public void configureTables()
	{
		if (m_treeTable != null) {
			m_treeTable.setSortingEnabled(false);
			((MioTreeTable) m_treeTable).setData(model, groups);
			for (int n = 0; n < m_treeTable.getColumnCount(); n++) {
				m_treeTable.getColumnModel().getColumn(n).setResizable(false);
			}
			m_treeTable.setUI(new GridTreeTableUI(this));
			m_treeTable.setShowsRootHandles(false);
			m_treeTable.setShowTreeLines(false);
		}
		if (headerTable != null) {
			headerTable.setSortingEnabled(false);
		}
		updateBankSizes();
	}

	/**
	 * Turns sorting off on both tables, as configureTables does, so a newly set model keeps its
	 * row order.
	 */
	/**
	 * After the table was given another display model, the panel listens to the filterable model
	 * the table now shows.
	 */
	public void resetFilterState()
	{
		listenToFilterableTableModel();
	}

	public void disableSorting()
	{
		if (m_treeTable != null) {
			m_treeTable.setSortingEnabled(false);
		}
		if (headerTable != null) {
			headerTable.setSortingEnabled(false);
		}
	}

	/**
	 * Saves the expanded state only when sortModel matches the current sorted flag, and shows root
	 * handles only while unsorted. The rows are then cleared and added again from groups.
	 */
	public void refreshView(boolean sortModel)
	{
		if ((sortModel && sorted) || (!sortModel && !sorted)) {
			saveExpandedState();
		}
		m_treeTable.setShowsRootHandles(!sorted);
		clearTable();
		reloadRows();

	}

	@Override
	public void clearTable()
	{
		// An empty model is left untouched; otherwise the expanded rows are saved before the rows
		// and the object map are cleared.
		if (m_treeTableModel.getRowCount() > 0) {
			m_treeTableModel.saveExpandedRows();
			m_treeTableModel.clear();
			clearObjectMap();
		}

	}

	/**
	 * Wraps whatever header renderer the table already has, so the header text is top aligned.
	 */
	public void setDefaultHeaderRenderer(JTable table)
	{
		TableCellRenderer headerRenderer = table.getTableHeader().
				getDefaultRenderer();
		table.getTableHeader().setDefaultRenderer(new MioHeaderRenderer(this, headerRenderer));
	}

	/**
	 * A column that is not found is ignored.
	 */
	protected void setColumnWidth(int columnNumber, int preferredWidth)
	{
		TableColumn column = this.getTableColumn(columnNumber);
		if (column != null)
			column.setPreferredWidth(preferredWidth);
	}

	/**
	 * Only ever widens a column; a smaller width than the current preferred one is ignored.
	 */
	protected void ensureColumnWidth(int columnNumber, int preferredWidth)
	{
		TableColumn column = this.getTableColumn(columnNumber);
		if (column != null)
		{
			if (column.getPreferredWidth() < preferredWidth)
			{
				column.setPreferredWidth(preferredWidth);
			}
		}
	}

	protected TableColumn getTableColumn(int id)
	{
		return HTableUtils.getTableColumn(m_treeTable, id);
	}

	private void onRowsLoaded()
	{
	}

	public boolean isSorted()
	{
		return sorted;
	}

	/**
	 * unsort resets the grid to model order on every call, even when sorting is being enabled.
	 */
	public void setSorted(boolean sorted)
	{
		m_treeTable.setSortingEnabled(sorted);
		m_treeTable.unsort();
		this.sorted = sorted;
	}

	public void addPageListener(SelectionListener listener) {
		pageListeners.add(listener);
	}

	/**
	 * Builds the bank bar: bank 0's label and combo sit in a BankDividerPanel with a divider on
	 * its right, and bank 1's sit in a plain panel that takes the leftover width. The bar sits in
	 * a scroll pane with hidden bars whose horizontal model is the grid's, so it slides sideways
	 * with the pin columns. The status label is placed above the row-label table.
	 */
	public JComponent createBankHeader() {
		HComboBox bank0Combo = createBankCombo(ClockParamIds.BANK0_PARAM);
		HComboBox bank1Combo = createBankCombo(ClockParamIds.BANK1_PARAM);

		HLabel bank0Label = new HLabel("  Bank 0  ", SwingConstants.LEFT,
				PaResourceKeys.MIOTablePagePanel_BANK_0);
		HLabel bank1Label = new HLabel("  Bank 1  ", SwingConstants.LEFT,
				PaResourceKeys.MIOTablePagePanel_BANK_1);
		bank0Panel = new BankDividerPanel(this, new GridBagLayout());
		GridBagConstraints cons = new GridBagConstraints();
		cons.weightx = 0.0;
		cons.anchor = GridBagConstraints.WEST;
		bank0Panel.add(bank0Label, cons);
		cons.weightx = 0.8;

		// Added without constraints, so the combo gets GridBagLayout's default constraints rather
		// than cons.
		bank0Panel.add(bank0Combo);
		bank1Panel = new HPanel(new GridLayout());
		Box bank1Bar = Box.createHorizontalBox();
		bank1Bar.add(bank1Label);
		bank1Bar.add(bank1Combo);
		bank1Panel.add(bank1Bar, BorderLayout.WEST);
		HPanel finalPanel = new HPanel(new GridBagLayout());
		cons.weightx = 0.0;
		cons.weightx = 0.0;
		finalPanel.add(bank0Panel, cons);
		// bank1Panel takes all extra horizontal space.
		cons.weightx = 1.0;
		finalPanel.add(bank1Panel, cons);
		JScrollPane bankPanel = new JScrollPane(finalPanel);
		bankPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		bankPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		bankPanel.getHorizontalScrollBar().setModel(m_scrollPane.getHorizontalScrollBar().getModel());
		// The bar is refreshed on every horizontal scroll step.
		m_scrollPane.getHorizontalScrollBar().addAdjustmentListener(new ScrollRepaintListener(this));
		leftPanel.add(bankPanel, BorderLayout.NORTH);
		statusLabel = new HLabel("", (HResource) null);
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setPreferredSize(new Dimension(firstColumnWidth, SwingUtils.scaleSize(28f)));
		statusLabel.setMinimumSize(new Dimension(0, 28));
		statusLabel.setMaximumSize(new Dimension(0, 28));
		Box status = Box.createHorizontalBox();
		status.add(statusLabel);
		rightPanel.add(status, BorderLayout.NORTH);
		return finalPanel;
	}

	/**
	 * Bank 0 spans 16 pin columns, and the bar's content width covers 54 pin columns plus the
	 * first and last widths. If scaleSize left values unchanged, that is 16 × 25 = 400 for bank 0
	 * and 54 × 25 + 180 + 55 = 1585 in all.
	 */
	final void updateBankSizes() {
		bank0Panel.setSize(new Dimension(this.columnWidth * 16, SwingUtils.scaleSize(25f)));
		bank0Panel.setMinimumSize(new Dimension(this.columnWidth * 16, SwingUtils.scaleSize(25f)));
		bank0Panel.setPreferredSize(new Dimension(this.columnWidth * 16, SwingUtils.scaleSize(25f)));
		contentPanel.setPreferredSize(new Dimension(this.columnWidth * 54
				+ this.firstColumnWidth
				+ this.lastColumnWidth, SwingUtils.scaleSize(25f)));
		contentPanel.updateUI();
	}

	private HComboBox createBankCombo(String ID) {

		// The ID is upper-cased before lookup; findGuiParam may hand back null, which is passed on
		// to ParamComboBox as is.
		HACGCGuiParam gp = findGuiParam(ID.toUpperCase());
		HComboBox combo = new ParamComboBox(model, gp, PaResourceKeys.MIOTablePagePanel_MIO_TABLE_PARAMETER);
		return combo;
	}

	/**
	 * Returns null when the looked-up param is null or not an HACGCGuiParam, since instanceof is
	 * false for both.
	 */
	private HACGCGuiParam findGuiParam(String paramName)
	{
		GuiParam gp = ((GuiParam) HACGCJModel.downcastGuiParam(
				model.getCustomizer().getGuiData().getGuiParam(paramName, false)));
		if (gp instanceof HACGCGuiParam) {
			return (HACGCGuiParam) gp;
		}
		else {
			return null;
		}
	}

	@Override
	public String getDefaultText() {
		return null;
	}

	/**
	 * Collapses the whole tree, then expands and selects the first ClockTreeRow whose name equals
	 * the given one. Other row types are skipped, and when nothing matches the tree stays
	 * collapsed.
	 */
	public void selectRowByName(String name)
	{
		Iterator iter = m_treeTableModel.getRows(true).iterator();
		m_treeTable.collapseAll();
		while (iter.hasNext()) {
			Row row = (Row) iter.next();
			if (row instanceof ClockTreeRow) {
				ClockTreeRow ctReow = (ClockTreeRow) row;
				if (ctReow.getName(true).equals(name)) {
					this.m_treeTable.expandRow((HTreeTableRow) row);
					this.m_treeTable.setSelectedRow((HTreeTableRow) row);
					break;
				}

			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		;
	}

	@Override
	public void addTo(LayoutRow layoutRow, boolean sameLine, boolean sameLineFallThrough, boolean escalateFlag, String bulletType, String nameFlag, String widthPolicy)
	{
	}

	/**
	 * Any added model only triggers a UI refresh of the page.
	 */
	@Override
	public void onModelAdded(HACGCJModel model)
	{
		updateUI();
	}

	@Override
	public void onModelRemoved(HACGCJModel model)
	{
	}

}
