/*
 * Tree table for the link panel that picks renderers and editors per column from the numeric
 * column id the owner's model reports through ColumnKeys. The constructor registers checkbox,
 * empty-label and combo renderers and editors under the panel's context keys. getCellRenderer and
 * getCellEditor fetch them back for column 16, depending on how many items a row offers there.
 * prepareRenderer colors link state cells, prepareEditor extends link tooltips, and setValueAt
 * drops writes that would not change a combo-edited value.
 */
package ui.views.link.tree;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TristateCheckBoxCellRenderer;
import com.jidesoft.swing.OverlayableUtils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkState;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.hardwaresio.GtSelectionHandler;
import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.jide.button.SelectableButton;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.jide.table.editors.SelectableHyperlinkRenderer;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.utils.swing.renderer.NumberColumnRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;

/**
 * Tree table showing the links of a {@link HardwareSioLinkTreePanel}.
 */
public class LinkTreeTable extends HTreeTable {

	/**
	 * Owner panel; most overrides below and the renderers and editors created here read its model,
	 * tree table, selection and label helpers.
	 */
	final HardwareSioLinkTreePanel owner;
	
	public LinkTreeTable(HardwareSioLinkTreePanel owner, HResource hRes) {
		super(hRes);
		// The registrations that follow store renderers and editors under type and context pairs
		// that getCellRenderer and getCellEditor look up later, so those lookups find them only
		// once a table has been built.
		this.owner = owner;

		// register cell renderers
		CellRendererManager.registerRenderer(Boolean.class,
				new TristateCheckBoxCellRenderer(),
				HardwareSioLinkTreePanel.BOOLEAN_CELL_CONTEXT);
		CellRendererManager.registerRenderer(String.class,
				new StyledLabelRenderer(owner),
				HardwareSioLinkTreePanel.EMPTY_CELL_CONTEXT);
		CellRendererManager.registerRenderer(String.class,
				new DefaultCellRenderer(),
				HardwareSioLinkTreePanel.COMBO_BOX_CELL_CONTEXT);

		// register cell editors
		CellEditorManager.registerEditor(Boolean.class, new LinkCheckEditorFactory(this, owner),
				HardwareSioLinkTreePanel.BOOLEAN_CELL_CONTEXT);
		CellEditorManager.registerEditor(String.class,
				new LinkComboEditorFactory(this, owner),
				HardwareSioLinkTreePanel.COMBO_BOX_CELL_CONTEXT);
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "HW_LINK_TREE_TABLE_COLUMNS";
	}

	/**
	 * Gets the default cell renderer for the table. This method was overriden
	 * to provide custom renders for HardwareSio tables.
	 * 
	 * @param column
	 *            The column number.
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		// Each case maps a column id, not a display position, to a renderer kind; unlisted ids,
		// including the state ids 3, 20 and 21, get the icon renderer.
		int columnKey = ((ColumnKeys)owner.m_treeTableModel)
				.getColumnId(column);

		switch (columnKey) {
		case 0:
			return new NameColumnRenderer(this.owner);
			
		case 1:
		case 2:
			return new SelectableHyperlinkRenderer(this.owner
					.getSelection());

		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			// Scientific notation with up to three fraction digits; for example, 1500 renders as
			// 1.5E3.
			return new NumberColumnRenderer(this.owner, new DecimalFormat("0.###E0"));
			
		case 9:
		case 17:
		case 18:
		case 19:
		case 31:
		case 32:
		case 33:
		case 34:
			return new LinkValueRenderer(this);

		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 22:
		case 23:
		case 24:
			return new DefaultCellRenderer();

		case 16:
		case 29:
		case 30:
			return new LinkTristateRenderer(this.owner);

		case 25:
		case 26:
		case 27:
		case 28:
			return new FormattedCellRenderer(false, 3);
			
		default:
			return new IconCellRenderer(this.owner);
		}
	}

	/**
	 * Gets the cell editor for the specified column.
	 * 
	 * @param column
	 *            The specified column in the targeted table.
	 */
	@Override
	public TableCellEditor createTableColumnCellEditor(int column) {
		// Editor ids mirror the renderer switch. Hyperlink ids reuse the hyperlink renderer as
		// editor, button ids get SioLinkButtonEditor, combo ids get LinkCellEditor2 and tri-state
		// ids get LinkCellEditor; other ids fall back to the superclass.
		int columnKey = ((ColumnKeys)owner.m_treeTableModel)
				.getColumnId(column);

		switch (columnKey) {
		case 1:
		case 2:
		{
			return new SelectableHyperlinkRenderer(this.owner
					.getSelection());
		}
		

		case 9:
		case 17:
		case 18:
		case 19:
		case 31:
		case 32:
		case 33:
		case 34:
		{
			return new SioLinkButtonEditor(this.owner);
		}
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 22:
		case 23:
		case 24:
		{
			return new LinkCellEditor2(this.owner);
		}

		case 16:
		case 29:
		case 30:
			return new LinkCellEditor(this.owner);

		default:
		{
			return super.createTableColumnCellEditor(column);
		}
		}
	}

	/** @see javax.swing.JTable#getCellRenderer(int, int) */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// For column 16 the choice depends on the row. The displayed column is converted to the
		// inner model index before the row is asked for its items and the model for the column id.
		SioLinkRow hwRow = (SioLinkRow)this.owner.m_treeTable
				.getRowAt(row);
		int col = AbstractSelectableTablePanel
				.getInnerModelColumnIndex(this.owner.getTable(), column);
		int columnKey = ((ColumnKeys)owner.m_treeTableModel)
				.getColumnId(col);
		TableCellRenderer renderer;

		switch (columnKey) {
		case 16:
		{
			Object oCellValue = null;

			// No items selects the empty-cell label renderer, more than two the combo renderer,
			// and one or two the tri-state checkbox; for example, three items selects the combo
			// renderer.
			List<?> validLinks = hwRow.getItemsForColumn(col);

			if (validLinks == null || validLinks.isEmpty())
				renderer = CellRendererManager
						.getRenderer(String.class,
								HardwareSioLinkTreePanel.EMPTY_CELL_CONTEXT);
			else
			{
				if (validLinks.size() > 2)
					renderer = CellRendererManager
							.getRenderer(String.class,
									HardwareSioLinkTreePanel.COMBO_BOX_CELL_CONTEXT);
				else
					renderer = CellRendererManager
							.getRenderer(Boolean.class,
									HardwareSioLinkTreePanel.BOOLEAN_CELL_CONTEXT);
			}

			// With no break, a null lookup falls through to the default case and the superclass
			// renderer.
			if (renderer != null) {
				return renderer;
			}
		}
		default:
		{
			return super.getCellRenderer(row, column);
		}
		}
	}

	/** @see javax.swing.JTable#getCellEditor(int, int) */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor editor;

		// Mirrors getCellRenderer for column 16, except that a null item list yields no editor and
		// an empty list still selects the checkbox editor, because its size is not above two.
		SioLinkRow item = (SioLinkRow)this.owner.m_treeTable
				.getRowAt(row);
		int col = AbstractSelectableTablePanel
				.getInnerModelColumnIndex(this.owner.getTable(), column);
		int columnKey = ((ColumnKeys)owner.m_treeTableModel)
				.getColumnId(col);
		if (item != null && columnKey == 16) {
			CellEditor cellEditor = null;

			List<?> validLinks = item.getItemsForColumn(col);

			if (validLinks != null) {
				if (validLinks.size() > 2)
					cellEditor = CellEditorManager.getEditor(
							String.class, HardwareSioLinkTreePanel.COMBO_BOX_CELL_CONTEXT);
				else
					cellEditor = CellEditorManager.getEditor(
							Boolean.class,
							HardwareSioLinkTreePanel.BOOLEAN_CELL_CONTEXT);
			}

			// Only a result that is a TableCellEditor is used; otherwise the superclass editor is
			// returned.
			if (cellEditor != null && cellEditor instanceof TableCellEditor) {
				editor = (TableCellEditor) cellEditor;
				return editor;
			}
		}

		return super.getCellEditor(row, column);
	}

	@Override
	public int[] getDefaultHiddenColumns() {
		// Copies the model's hidden column list into an int array; null is returned when the model
		// is not a ColumnKeys or reports no hidden columns.
		if (this.owner.m_treeTableModel != null
				&& this.owner.m_treeTableModel instanceof ColumnKeys) {
			List<Integer> hiddenColumnList = ((ColumnKeys)owner.m_treeTableModel)
					.getHiddenColumns();

			if (hiddenColumnList != null && !hiddenColumnList.isEmpty()) {
				int[] hiddenColumns = new int[hiddenColumnList.size()];

				for (int i = 0; i < hiddenColumnList.size(); i++) {
					hiddenColumns[i] = hiddenColumnList.get(i);
				}

				return hiddenColumns;
			}
		}

		return null;
	}

	/**
	 * Gets the renderer component provided by the supplied cell renderer object.
	 * Link state columns get a background color showing whether the state is
	 * active.
	 * 
	 * @param renderer
	 *            The cell renderer object.
	 * @param row
	 *            The row in the table.
	 * @param column
	 *            The column in the table.
	 * 
	 * @return The component from the cell renderer after updating its colors.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		// The superclass prepares the component first, so the background it set can be reused
		// below as the border color.
		Component rendererComp = super.prepareRenderer(renderer, row, column);
		Selectable item = this.owner.getSelectableAt(row);
		int col = this.owner.m_treeTable.convertColumnIndexToModel(column);
		int columnKey = ((ColumnKeys)owner.m_treeTableModel)
				.getColumnId(col);
				
				
		// Only link rows are recolored, and only ids 3, 20 and 21 when rendered as labels; Partial
		// stands for an unknown state and leaves the prepared colors as they are.
		if ((item != null) && (item instanceof Link)) {
			Link link = (Link) item;
			
			// state columns rendered as labels
			if (((columnKey == 3) || (columnKey == 20) || (columnKey == 21)) && (rendererComp instanceof JLabel)) {
				Color cellColor = rendererComp.getBackground();
				TriState state = TriState.Partial;
				switch (columnKey) {
				case 3:
					// Id 3 takes the link's own state. Ids 20 and 21 read the PLL lock of the
					// receiving device and of the transmitting subgroup, and stay Partial when the
					// reference or its PLL is missing.
					state = link.getLinkState();
					break;

				case 20:
				{
					DeviceRef devRef = link.getRx();
					if (devRef != null) {
						LinkState linkState = devRef.getPll();
						if (linkState != null) {
							state = linkState.isLocked() ? TriState.True : TriState.False;
						}
					}
					break;
				}
				
				case 21:
				{
					LinkSubgroup group = link.getTx();
					if (group != null) {
						LinkState linkState = group.getPll();
						if (linkState != null) {
							state = linkState.isLocked() ? TriState.True : TriState.False;
						}
					}
					break;
				}
				default:
					break;
				}
				
				// True gives the info background and False the error background, both with the
				// table's foreground; the border keeps the earlier background, so a selected cell
				// still shows its selection color around the edge.
				if (state != TriState.Partial) {
					rendererComp.setBackground((state == TriState.True)
							? HardwareSioLinkTreePanel.infoBackgroundColor : HardwareSioLinkTreePanel.errorBackgroundColor);
					rendererComp.setForeground(this.owner.m_treeTable.getForeground());
					LineBorder cellBorder = new LineBorder(cellColor);
					((JLabel) rendererComp).setBorder(cellBorder);
				}
			}
		}

		return rendererComp;
	}

	/**
	 * @see javax.swing.JTable#prepareEditor(javax.swing.table.TableCellEditor,
	 *      int, int)
	 */
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component editorComponent = super.prepareEditor(editor, row, column);
		Selectable node = this.owner.getSelectableAt(row);
		if (node instanceof Link) {
			int col = this.owner.m_treeTable.convertColumnIndexToModel(column);
			int columnKey = ((ColumnKeys)owner.m_treeTableModel)
					.getColumnId(col);
			// For hyperlink ids 1 and 2 on link rows, the button's tooltip gets the details of the
			// subgroup or device it points to; buttons pointing to any other selectable keep their
			// tooltip.
			if ((columnKey == 2 || columnKey == 1) && editorComponent instanceof SelectableButton) {
				String hint = ((SelectableButton)editorComponent).getToolTipText();
				Selectable modelItem = ((SelectableButton)editorComponent).getSelectable();
				if (modelItem instanceof LinkSubgroup) {
					hint = GtSelectionHandler.appendToolTip(hint,
							((LinkSubgroup)modelItem).getDetails());
				} else if (modelItem instanceof DeviceRef) {
					hint = GtSelectionHandler.appendToolTip(hint,
							((DeviceRef)modelItem).getDetails());
				}

				((SelectableButton)editorComponent).setToolTipText(hint);
			}
		}

		return editorComponent;
	}

	/**
	 * Refresh's the overlay icons if the table is repainted.
	 */
	@Override
	public void repaint(long time, int x, int y, int width, int height) {
		super.repaint(time, x, y, width, height);

		// After the normal repaint, the JIDE overlay components on this table are repainted as
		// well, so overlay icons follow the table's content.
		OverlayableUtils.repaintOverlayable(this);
	}

	/**
	 * Overridden to skip setting a value that equals the current one.
	 */
	@Override
	public void setValueAt(Object newValue, int row, int column) {
		// Unlike the other overrides, this switch uses the actual model column index from the
		// wrapper utilities rather than a ColumnKeys id.
		int col = this.convertColumnIndexToModel(column);
		int columnKey = TableModelWrapperUtils.getActualColumnAt(getModel(), col);

		switch (columnKey) {
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 22:
		case 23:
		case 24:
		{
			// For combo-edited columns, a value equal to the current one, or null replacing null,
			// is dropped before it reaches the model, so reselecting the same combo item writes
			// nothing.
			Object oldValue = getValueAt(row, column);
			if (oldValue == null ? newValue == null : oldValue.equals(newValue))
				return;

			break;
		}
		default:
			break;
		}

		super.setValueAt(newValue, row, column);
	}
}
