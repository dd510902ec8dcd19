/*
 * Provides the sortable table for one section of a timing path report, and styles, explains and
 * exports its cells. Its constructor installs an ElideCellRenderer for cells and a
 * TableMouseHandler for clicks and hovers. Its header renderers take their elide style from the
 * PATH_REPORT_ELIDE_SETTING preference. For tooltips and colouring, it unwraps the JIDE model
 * layers to reach the underlying TimingReportModel or SlackReportModel and maps view rows and
 * columns to model indices. It shares state with the owning PathReportTableView through
 * selectedIndex, written on each input event, and editorOpened, which suppresses one selection
 * change. It also builds the right-click menu and a flattened copy of the whole report for
 * spreadsheet export.
 */
package ui.views.pathreport;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyleRange;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.site.Site;
import ui.data.device.Chip;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
class PathReportTable2 extends ExtendedTable {

	/**
	 * The owning view, which supplies the current path, the base tab, the delay-click action and
	 * the shared editorOpened and selectedIndex flags.
	 */
	final PathReportTableView host;

	/**
	 * Built lazily on the first request for a link cell and then handed out for every later link
	 * cell.
	 */
	private ReportCellEditor cellEditor;

	/**
	 * The constructor sets this to true, while the renderers created in this class are each given
	 * false for their own relative-number flag.
	 */
	private boolean showNumberAsRelative;

	PathReportTable2(PathReportTableView host, TableModel tableModel, HResource tableName) {
		super(tableModel, tableName);

		this.host = host;

		setSortable(true);
		showNumberAsRelative = true;

		// Every cell without a more specific renderer goes through this eliding renderer, with
		// relative numbers off and alignment 0.
		setDefaultCellRenderer(new ElideCellRenderer(this, false, 0, host));

		// Mouse handlers
		TableMouseHandler tableMouseHandler = new TableMouseHandler(this, host);
		// One handler instance serves both press/release and motion events, so link detection is
		// the same for clicks and for the hand cursor.
		addMouseListener(tableMouseHandler);
		addMouseMotionListener(tableMouseHandler);
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column){
		// Header renderers read the elide preference once, when the column renderer is created,
		// with "Middle" as the default. Cell renderers re-read it on every paint in
		// prepareRenderer.
		FormattedCellRenderer renderer = new HeaderElideRenderer(this, false, 0);
		ElideStyle elideStyle = Strings.getElideStyle(Preferences.getInstance().getPreference("PATH_REPORT_ELIDE_SETTING", "Middle"));
		renderer.setElideStyle(elideStyle);
		return renderer;

	}
	/**
	 * Returns the first TimingObject found in the row under the mouse, or null when that row holds
	 * none. The context menu is built around this value.
	 */
	final TimingObject getTimingAt(MouseEvent e) {
		return findTimingInRow(rowAtPoint(e.getPoint()));
	}

	/**
	 * Columns are scanned in view order, left to right, so if several columns held timing objects
	 * the leftmost one would win.
	 */
	private TimingObject findTimingInRow(int row) {
		int cc = getColumnCount();
		for (int c = 0; c < cc; c++) {
			Object value = getValueAt(row, c);
			if (value instanceof TimingObject) {
				return (TimingObject) value;
			}
		}
		return null;
	}

	/**
	 * Link cells, meaning UrlCell values with no selectable object behind them, all share one
	 * ReportCellEditor. Every other cell gets the table's normal editor.
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		Object value = getValueAt(row, column);
		Selectable managedObject = PathReportTableView.toSelectable(value);

		if (isLinkCell(row, column, managedObject)) {
			if (cellEditor == null) {
				cellEditor = new ReportCellEditor(host);
			}
			return cellEditor;
		}

		return super.getCellEditor(row, column);
	}

	/**
	 * Returning null lets Swing place the tooltip at its default position near the pointer.
	 */
	@Override
	public Point getToolTipLocation(MouseEvent event) {
		return null;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		int row = rowAtPoint(event.getPoint());
		int column = columnAtPoint(event.getPoint());

		// Tooltips depend on which report model lies beneath the wrappers. Timing tables explain
		// the link action for Delay_Type cells and show the guide reason for Pin_Reuse cells. They
		// also show the full text of Logical_Resource cells. Slack tables explain which equation a
		// link in the value column opens. Any other cell falls through to the superclass tooltip.
		TimingReportModel timingTableModel = (TimingReportModel) TableModelWrapperUtils.getActualTableModel(getModel(), TimingReportModel.class);
		if (timingTableModel != null) {
			int col = TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(column),timingTableModel);
			int modelRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row),timingTableModel);
			// The bounds test uses the view column. col is the index already mapped into the
			// timing model and is what selects the column type.
			if ((column >= 0 && column < getColumnCount()) && (isLinkCell(row, column, null))) {
				ReportColumn colType = timingTableModel.getColumns().get(col);
				if (colType == ReportColumn.Delay_Type) {

					String selectionMsg = "";
					HResource toolHResource = null;
					PathDelayAction delayAction = host.getDelayAction();
					// The message mirrors the click behaviour in TableMouseHandler. A specific
					// action is described only if its precondition holds: Select_cell_pin and
					// Select_cell need an inst term, and Select_site needs a site device.
					// Otherwise, and for Display_menu, the generic text below is used.
					if (delayAction != PathDelayAction.Display_menu) {
						TimingObject timing = timingTableModel.getTimingItemAt(modelRow);
						if ((delayAction == PathDelayAction.Select_cell_pin) && (timing.hasInstTerm())) {
							selectionMsg = "Select cell pin for ";
							toolHResource = PAResourceKey2.PathReportTableView_SELECT_CELL_PIN;
						} else if ((delayAction == PathDelayAction.Select_cell) && (timing.hasInstTerm())) {
							selectionMsg = "Select cell for ";
							toolHResource = PAResourceKey2.PathReportTableView_SELECT_CELL;
						} else if ((delayAction == PathDelayAction.Select_site) && (timing.getSiteDevice() != null)) {
							selectionMsg = "Select site for ";
							toolHResource = PAResourceKey2.PathReportTableView_SELECT_SITE;
						} else if (delayAction == PathDelayAction.Show_description_for_delay) {
							selectionMsg = "Show delay description for ";
							toolHResource = PAResourceKey2.PathReportTableView_SHOW_DELAY_DESCRIPTION;
						}

					}
					if (selectionMsg.isEmpty()) {
						selectionMsg = "Select object or show delay description for ";
						toolHResource = PAResourceKey2.PathReportTableView_SELECT_OBJECT_OR_SHOW_DELAY_DESCRIPTION;

					}
					// The resource description is preferred over the literal message. The cell's
					// value is appended, so a delay cell reads as the description, a space, then
					// the value.
					String tooltipText = (toolHResource != null ? toolHResource.getDescription() : selectionMsg)  + " " + getValueAt(row, column);
					String formatMsg = "To change the default action go to Settings > Tool Settings > Display > Hyperlinks." ;
					HResource defAcHResource = PAResourceKey2.PathReportTableView_TO_CHANGE_DEFAULT_ACTION_GOTO_SETTINGS;

					// The blank line separates the action text from the hint about changing the
					// default action before both are wrapped as HTML.
					return HTMLUtils.createHTMLString(tooltipText + "\n\n" + defAcHResource.getDescription());
				}
			} else if ((column >= 0 && column < getColumnCount())
					&& timingTableModel.getColumns().get(col) == ReportColumn.Pin_Reuse) {
				TimingObject timing = timingTableModel.getTimingItemAt(modelRow);
				return timing != null ? timing.getGuideReason() : null;
			} else if (column >= 0 && column < getColumnCount()){
				if (timingTableModel.getColumns().get(col) == ReportColumn.Logical_Resource) {
					Object lr = getValueAt(row, column);
					return lr == null ? "" : lr.toString();
				}
			}	
		} else {
			SlackReportModel slackReportTableModel = (SlackReportModel) TableModelWrapperUtils.getActualTableModel(getModel(), SlackReportModel.class); 
			if (slackReportTableModel != null) {
				
				int col = TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(columnAtPoint(event.getPoint())), slackReportTableModel);
				int modelRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(rowAtPoint(event.getPoint())), slackReportTableModel);

				// In the slack table, model column 1 holds the values and each model row is
				// identified by a PathReportColumn. The row type therefore picks which equation
				// the tooltip names.
				if (col == 1 && isLinkCell(row, column, null)) {
					if (slackReportTableModel.rowAt(modelRow) == PathReportColumn.Slack) {
						String slackEquationMsg = "Show slack equation for ";
						return PAResourceKey2.PathReportTableView_SHOW_SLACK_EQUATION.getDescription() + " " + getValueAt(row, column);
					}
					else if (slackReportTableModel.rowAt(modelRow) == PathReportColumn.Clock_Path_Skew){
						String clkSkewEquationMsg = "Show clock path skew equation for ";
						return PAResourceKey2.PathReportTableView_SHOW_CLOCK_PATH_SKEW_EQUATION.getDescription() + " " + getValueAt(row, column);
					}
					else if (slackReportTableModel.rowAt(modelRow) == PathReportColumn.Clock_Uncertainty){	
						String clkSkewEquationMsg = "Show clock uncertainty equation for ";
						return PAResourceKey2.PathReportTableView_SHOW_CLOCK_UNCERTAINTY_EQUATION.getDescription() + " " + getValueAt(row, column);
					}
					else if (slackReportTableModel.rowAt(modelRow) == PathReportColumn.Time_Borrowing){
						String clkSkewEquationMsg = "Show time borrowing for ";
						return PAResourceKey2.PathReportTableView_SHOW_TIME_BORROWING.getDescription() + " " + getValueAt(row, column);
					}
					else if (slackReportTableModel.rowAt(modelRow) == PathReportColumn.Inter_SLR_Compensation){
						String clkSkewEquationMsg = "Show inter-SRL compensation for ";
						return PAResourceKey2.PathReportTableView_SHOW_INTER_SRL_COMPENSATION.getDescription() + " " + getValueAt(row, column);
					}
				}
			}
		}

		// Reached for every cell that matched none of the cases above.
		return super.getToolTipText(event);
	}

	/**
	 * Builds the right-click menu in a fixed order: elide setting, highlight path, a Floorplanning
	 * submenu, schematic, select leaf cells, the items PathReportTableView.populateMenu adds for
	 * the clicked timing, selection menus, source, and two export items. Path items act on the
	 * view's single current path. Netlist items act on the instances in the table's selection.
	 */
	final JPopupMenu createContextMenu(TimingObject timing) {		
		ViewContext2 baseTab = (ViewContext2) host.getBaseTab();
		Floorplan floorplan = baseTab.getFloorplan();
		SelectionModel selections = getSelection();
		Netlist netlist = floorplan.getNetlist();

		JPopupMenu contextMenu = new ContextMenu();

		// Format cell value
		contextMenu.add(new ElideSettingMenu(this, "PATH_REPORT_ELIDE_SETTING"));
		contextMenu.addSeparator();

		//Path-related menu items
		List<TimingPath> timingList = new ArrayList<TimingPath>();
		timingList.add(host.getTiming());
		PathMenuBuilder pathMenuBuilder = new PathMenuBuilder(floorplan, baseTab, timingList);

		NetlistMenuItems nlmi = new NetlistMenuItems(baseTab, netlist, selections.findObjects(ObjectType.INSTANCE));

		contextMenu.add(pathMenuBuilder.getHighlightPathItem());

		contextMenu.addSeparator();

		// Floorplanning
		contextMenu.add(new SubMenu("Floorplanning", PAResourceKey2.PathReportTableView_FLOORPLANNING, pathMenuBuilder.getAssignToPblockItem(), pathMenuBuilder.getPlaceItem(), pathMenuBuilder.getUnplaceItem()));

		contextMenu.addSeparator();

		contextMenu.add(pathMenuBuilder.createSchematicItem());

		contextMenu.add(nlmi.getSelectLeafCellsItem());
		
		PathReportTableView.populateMenu(contextMenu, timing, true, host.getBaseTab());

		contextMenu.addSeparator();

		// Selection
		SelectionMenu selectionMenu = new SelectionMenu(baseTab, selections.getSelectables());
		selectionMenu.addSelectMenus(contextMenu);

		contextMenu.addSeparator();
		contextMenu.add(pathMenuBuilder.createSourceItem());
		contextMenu.addSeparator();

		
		//Export menu items
		HResourceUtils.ms_tipUseCaption = "Export the current table to a spreadsheet";
		MenuItem exportMenuItem = new MenuItem("Export to Spreadsheet...", PAResourceKey2.PathReportTableView_EXPORT_TO_SPREADSHEET);
		exportMenuItem.addActionListener(new SpreadsheetExportAction(this));
		// Both export items are disabled when this table has no rows.
		exportMenuItem.setEnabled(getRowCount() > 0);
		contextMenu.add(exportMenuItem);

		HResourceUtils.ms_tipUseCaption = "Export all sections of the timing path to a spreadsheet";
		MenuItem exportEntirePathMenuItem = new MenuItem("Export Entire Path to Spreadsheet...", PAResourceKey2.PathReportTableView_EXPORT_ENTIRE_PATH_TO_SPREADSHEET);
		exportEntirePathMenuItem.addActionListener(new EntirePathExportAction(this));
		exportEntirePathMenuItem.setEnabled(getRowCount() > 0);
		contextMenu.add(exportEntirePathMenuItem);

		return contextMenu;
	}

	/**
	 * Flattens the owner's hierarchical table into one list of rows for export. Each top-level row
	 * adds a blank spacer row (except the first), then its title, then the child report's column
	 * headers (omitted for the slack table), then every child row. For example, two sections with
	 * three timing rows each give 5 + 6 = 11 rows.
	 */
	final SortableTable createExportTable() {
		List<List<Object>> rowList = new ArrayList<>();
		HierarchicalTable toExpTable = host.getTable();
		for(int row = 0;row<toExpTable.getRowCount();row++) {
			List<Object> r = new ArrayList<Object>();
			if(row>0)
			{
				List<Object> spcRow = new ArrayList<Object>();
				spcRow.add("");
				rowList.add(spcRow);
			}
			// Only column 0 of the parent row is exported. The non-greedy pattern removes each
			// tag, so "<b>Path 1</b>" becomes "Path 1".
			r.add(toExpTable.getModel().getValueAt(row, 0).toString().replaceAll("<(.*?)>",""));
			rowList.add(r);
			
			
			// Sections whose child is not a ReportTableModel contribute only their title row.
			Object childObj = host.tableModel.getChildValueAt(row);
			if(childObj!=null && childObj instanceof ReportTableModel) {
				ReportTableModel childModel = (ReportTableModel) childObj;
				if(!(childModel instanceof SlackReportModel)) {
					//Add headers only for report tables other than the slack table
					List<Object> colList = new ArrayList<Object>();
					for(int i=0;i<childModel.getColumnCount();i++)
					{
						colList.add(childModel.getColumnName(i));
					}
					rowList.add(colList);
					
				}
				for(int row1 = 0;row1<childModel.getRowCount();row1++) {

					List<Object> r1 = new ArrayList<Object>();
					for(int col = 0;col<childModel.getColumnCount();col++ ) {
						r1.add(childModel.getValueAt(row1, col));
					}
					rowList.add(r1);
				}
			}
		}
		SortableTable out = new SortableTable(new ExportTableModel(this, rowList));		
		return out;
	}

	/**
	 * Returns null when the list selection model is not a TableSelectionModel.
	 */
	private SelectionModel getSelection() {
		ListSelectionModel listSelectionModel = getSelectionModel();
		if (listSelectionModel == null || !(listSelectionModel instanceof TableSelectionModel)) {
			return null;
		}

		TableSelectionModel selectionModel = (TableSelectionModel) listSelectionModel;
		return selectionModel.getSelection();
	}

	/**
	 * A cell counts as a link only if its value is a UrlCell and the caller found no selectable
	 * object for it. Passing null, as the tooltip code does, tests the value type alone.
	 */
	boolean isLinkCell(int row, int column, Selectable managedObject) {
		Object value = getValueAt(row, column);
		return managedObject == null && value instanceof UrlCell; 
	}

	/**
	 * True only for DelayCell values whose delay is below zero. These are painted red in
	 * prepareRenderer unless the cell is a link.
	 */
	private boolean hasNegativeSlack(int row, int column) {
		Object value = getValueAt(row, column);
		return value instanceof DelayCell && ((DelayCell) value).getDelay() < 0;
	}

	// ---------------------------------------------------------------------------
	// Event Handling
	// ---------------------------------------------------------------------------

	@Override
	public void processEvent(AWTEvent event) {
		// Stores the shift and control bits of every input event in the host before normal
		// dispatch. Shift alone yields SHIFT_DOWN_MASK, and neither key yields 0. Non-input events
		// leave the stored value unchanged.
		int selectedIndex = 0;

		if (event instanceof InputEvent) {
			// saves off the state of the event's shift and control modifier keys
			selectedIndex = ((InputEvent) event).getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
			host.selectedIndex = selectedIndex;
		}
		super.processEvent(event);
	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		// While an editor has just opened, one selection change is swallowed and the flag cleared,
		// so the next call selects normally again.
		if (host.editorOpened == false) {
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
		} else {
			host.editorOpened = false;
		}
	}

	@Override
	public TransferHandler getTransferHandler() {
		// A fresh handler is created on each request.
		return new ReportTransferHandler();
	}

	/**
	 * The shared renderer keeps colours, text and style ranges from the previous cell. They are
	 * cleared before super prepares this cell so nothing carries over. The elide preference is
	 * re-read for each cell, so a change from the elide menu shows on the next repaint.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

		// Reset the styled renderer and apply the current elide setting
		if (renderer instanceof StyledTableCellRenderer) {
			((StyledTableCellRenderer) renderer).setForeground(null);
			((StyledTableCellRenderer) renderer).setBackground(null);
			((StyledTableCellRenderer) renderer).setText(null);
			((StyledTableCellRenderer) renderer).clearStyleRanges();
			if (renderer instanceof FormattedCellRenderer) {
				ElideStyle elideStyle = Strings.getElideStyle(Preferences.getInstance().getPreference("PATH_REPORT_ELIDE_SETTING", "Middle"));
				((FormattedCellRenderer) renderer).setElideStyle(elideStyle);
			}
		}
		
		Component c = super.prepareRenderer(renderer, row, column);
		if (c instanceof JLabel) {
			// Selection is checked by row only, so every cell in a selected row gets the selection
			// colour.
			boolean isSelectedCell = getSelectionModel().isSelectedIndex(row);

			Object value = getValueAt(row, column);
			Selectable managedObject = PathReportTableView.toSelectable(value);
			// Blocks, sites and devices show display names here instead of the renderer's default
			// text for the value.
			if (managedObject instanceof PhyBlock) {
				((JLabel)c).setText(PathReportTableView.getDisplayName((PhyBlock) managedObject, host.getTiming()));
			}
			else if (managedObject instanceof Site) {
				((JLabel)c).setText(managedObject.getName());
			}
			else if (managedObject instanceof Chip) {
				((JLabel)c).setText(PathReportTableView.getDeviceName((Chip) managedObject));
			}
			
			boolean isLink = isLinkCell(row, column, managedObject);
			// Negative-slack red never applies to link cells.
			boolean showSlackNegative = !isLink && hasNegativeSlack(row, column);

			// Set icon
			Icon icon = (null != managedObject) ? host.getBaseTab().getIconForObject(managedObject, true) : null;
			// The icon, underline and colour setters below run only when the value actually
			// changes.
			if (((JLabel) c).getIcon() != icon) {
				((JLabel) c).setIcon(icon);
			}

			// Set underline
			Font font = c.getFont();
			Object underline = font.getAttributes().get(TextAttribute.UNDERLINE);
			// The font is re-derived only when its underline state disagrees with isLink. -1 is
			// TextAttribute's value for no underline.
			if (TextAttribute.UNDERLINE_ON.equals(underline) != isLink) {
				Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
				attributes.put(TextAttribute.UNDERLINE, isLink ? TextAttribute.UNDERLINE_ON : -1);

				c.setFont(font.deriveFont(attributes));
			}
			// Set color
			Color foreground = showSlackNegative ? java.awt.Color.red : ((isSelectedCell ? PathReportTableView.tableSelectionForeground : (isLink ? java.awt.Color.blue : PathReportTableView.tableForeground)));

			
			// Gray then overrides any of those colours for timing Logical_Resource cells, and for
			// slack Source/Destination values in column 1, whenever no selectable object backs the
			// cell.
			ReportTableModel lTableModel = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), ReportTableModel.class);
			if(lTableModel instanceof TimingReportModel) {
				int col = TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(column),getModel());
				ReportColumn colType = ((TimingReportModel)lTableModel).getColumns().get(col);

				if (colType == ReportColumn.Logical_Resource && managedObject == null) {
					foreground = java.awt.Color.gray;
				}
			} else if (lTableModel instanceof SlackReportModel) {
				if(column == 1) {
					int modelRow = TableModelWrapperUtils.getActualRowAt(getModel(), convertRowIndexToModel(row),getModel());
					PathReportColumn colType = ((SlackReportModel)lTableModel).rowAt(modelRow);
					if((colType == PathReportColumn.Source || colType == PathReportColumn.Destination) && managedObject == null) {
						foreground = java.awt.Color.gray;
					}
				}
			}

			if (c.getForeground() != foreground) {
				c.setForeground(foreground);
			}

			// In non-link styled text, everything from the first "(" to the end is drawn gray. For
			// "FDRE (Prop)", i is 5 and the range covers 6 characters. A "(" at index 0 is not
			// styled because i must be above 0.
			if(!isLink && c instanceof StyledTableCellRenderer ) {
				String text = ((StyledTableCellRenderer) c).getText();
				int start = 0;
				int i = text.indexOf("(");
				if (i > 0 ) {
					start = i;
					((StyledTableCellRenderer) c).addStyleRange(new StyleRange(start, text.length() - start, Font.PLAIN,  java.awt.Color.gray));
				}
			}


			// Set alignment
			int alignment = SwingConstants.LEFT;
			// Columns whose model class is Float are right-aligned. All others are left-aligned.
			boolean isFloat = getModel().getColumnClass(convertColumnIndexToModel(column)) == Float.class;
			if (isFloat) {
				alignment = SwingConstants.RIGHT;
			} 

			((JLabel) c).setHorizontalAlignment(alignment);
			((JLabel) c).setVerticalAlignment(SwingConstants.CENTER);

			Object target = getValueAt(row, column);
			// TextCell values become bold italic. This derives from the font read before the
			// underline step, so for these cells it replaces any underline font set above.
			if(target instanceof TextCell) {
				c.setFont(font.deriveFont(Font.BOLD | Font.ITALIC));
			}
		}

		return c;
	}
	
}
