package ui.views.treetable;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;

/**
 * Tree table for the constraint viewer; rows come from the panel's tree table model and columns
 * are typed by ConstraintTreeModel.getColumnType.
 */
public class TreeTableView extends HTreeTable
{
	final XdcViewerTreeTablePanel
		model;

	//--------------------------------------------------------------------------

	public TreeTableView(
		XdcViewerTreeTablePanel self,
		HResource res
		)
	{
		super( res );

		model = self;

		// Striping uses the table's own background, so it has to run after super(res) has set up
		// the table.
		setTableStyleProvider(new RowStripeTableStyleProvider( getBackground() ));

		// The constructor is the only place this is called, so the double-click listener is added
		// once per table.
		installListeners();
	}
	//--------------------------------------------------------------------------
	protected void installListeners()
	{
		// Listen for the row double-click and dispatch to instance method.
		addMouseListener( new DoubleClickListener( this ) );
	}

	/**
	 * Only a double-click on the first column of a name row passes the edit action its object.
	 * Nothing happens when there is no current design or the edit action is disabled.
	 */
	protected void onDoubleClick(
		MouseEvent me
		)
	{
		Point loc = HTableUtils.getCellAt( this, me.getPoint() );
		// Column index 0 is the only column that reacts; clicks on any other column are ignored.
		if(loc == null || (long)loc.getX() != 0)
			return;
		// The row index from getCellAt goes straight into the model, so the model's rows must line
		// up with the table's rows.
		TreeTableRow row = (TreeTableRow)model.m_treeTableModel.getRowAt( (int)loc.getY() );
		if (row.getKind() == TreeTableRow.KIND_NAME){
			Object object = row.getObject();

			if (model.view.getDesign() != null)
			{
				AbstractAction editAction = model.getXdcViewer().getEditAction();
				if (editAction.isEnabled())
					editAction.actionPerformed(
							new ActionEvent(object, ActionEvent.ACTION_FIRST, "")
							);
			}
		}
	}

	//--------------------------------------------------------------------------
	/**
	 * Returns the tip text for this event.  Over the first column of detail and
	 * extra rows the source file path is shown instead of the default tip.
	 *
	 * @param   event   Describes a mouse motion event.
	 *
	 * @return  Tool tip text for this location.
	 */
	@Override
	public String getToolTipText( MouseEvent event )
	{
		// Default tip; it stays unless the pointer is over the first column of a detail or extra
		// row.
		String tip = super.getToolTipText( event );

		// Only rows in the first column get the source file path as tip.
		if(HTableUtils.getToolTipLocation(this,event)!=null){
			Point loc = HTableUtils.getCellAt( this, event.getPoint() );
			if((long)loc.getX() ==0){
				TreeTableRow row = (TreeTableRow)model.m_treeTableModel.getRowAt( (int)loc.getY() );
				if (row.getKind() == TreeTableRow.KIND_DETAIL){
					// Detail and extra rows are cast to SourceFile here, so these kinds must
					// always wrap a SourceFile.
					SourceFile sf = (SourceFile)row.getSelectable();
					tip = sf.getFullPath();
				}else if (row.getKind() == TreeTableRow.KIND_EXTRA){
					SourceFile sf = (SourceFile)row.getSelectable();
					tip = sf.getFullPath();
				}
			}
		}
		return tip;
	}

	//--------------------------------------------------------------------------
	/**
	 * This method returns the cell renderer for the specific table column.
	 *
	 * @param   iColumn
	 *          column index of specified cell in table
	 *
	 * @return  TableCellRenderer object
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer( int iColumn )
	{
		// Column type 0 is the node name, 1 is the timing name, and any other type gets an icon
		// column.
		switch( ((ConstraintTreeModel)model.m_treeTableModel).getColumnType( iColumn ) )
		{
		case 0:
			return new NodeNameRenderer( this, model );
		case 1:
			return new TimingNameRenderer( this, model );
		default:
			return new IconCellRenderer( model );
		}
	}
	/**
	 * Prepare the specified renderer for the specified row and column.
	 *
	 * @param renderer  the <code>TableCellRenderer</code> to be prepared
	 * @param rowIndex  the row of the cell to render, where 0 is the first row
	 * @param vColIndex the column of the cell to render, where 0 is the first column
	 *
	 * @return the <code>Component</code> being prepared
	 */
	@Override
	public Component prepareRenderer(
		final TableCellRenderer	renderer,
		int 					rowIndex,
		int						vColIndex
		)
	{
		// Style ranges are cleared only for sdc constraint rows; every other row keeps its
		// styling.
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		Selectable node = model.getSelectableAt(rowIndex);
		if ( !(node instanceof ui.data.timing.sdc.Constraint ))
			return c;

		// If the renderer is a TreeExpandablePanel, get to the actual renderer
		Component actualRenderer = c;
		if (actualRenderer instanceof TreeExpandablePanel)
		{
			// The tree column wraps its renderer in an expandable panel, so the label must be
			// taken out of it.
			actualRenderer = ((TreeExpandablePanel)actualRenderer).getActualRenderer();
			assert actualRenderer != null;
		}

		// If it is a StyledLabel, wipe out its StyleRanges.
		if (actualRenderer instanceof StyledLabel)
			((StyledLabel)actualRenderer).clearStyleRanges();

		// The wrapper is returned, not the inner renderer, so the tree handles stay drawn.
		return c ;
	}
}
