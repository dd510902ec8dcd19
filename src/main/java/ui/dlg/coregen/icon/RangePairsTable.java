/*
 * Editable key/value table panel whose rows are read back as a Pair list or as a query. Add,
 * remove, move up and move down change rows in PairTableModel. Each of these ends by asking the
 * EditParameterDialog to refresh its value options, and a model listener and a focus listener ask
 * the same. setPairs loads rows, and getPairs and toPairQuery read them back as strings.
 * setEditable switches the buttons and shows a hint overlay while the table is empty.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;

import ui.data.common.collections.StringVector;
import ui.dlg.definition.create.EditParameterDialog;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.AbstractTablePanel;

public class RangePairsTable
    extends AbstractTablePanel
{
	/**
	 * Model installed into the table by init; getPairModel reaches the same object by unwrapping
	 * whatever model the table reports.
	 */
	private PairTableModel pairModel;
	
	EditParameterDialog changeHandler;  //the dialog that updates after adding/removing key/values from the table
	
	private TableModelListener tableListener;

	/**
	 * init() creates pairModel, so the listener can only be attached after it. The same listener
	 * object is detached and reattached by onMoveUp and onMoveDown.
	 */
	public RangePairsTable(EditParameterDialog changeHandler, HResource resource, int width, int height)
	{
		super("", resource);
		this.changeHandler = changeHandler;

		init();
		
		tableListener = new OwnerTableListener(this);
		pairModel.addTableModelListener(tableListener);
		
		setPreferredSize( new Dimension( width, height ) );
	}

	public PairTableModel getPairModel()
	{
		// The table's model may be a wrapper around PairTableModel, so the underlying model is
		// looked up through it instead of being cast directly.
		return (PairTableModel) TableModelWrapperUtils
			.getActualTableModel( getTable().getModel(), PairTableModel.class );
	}

	@Override
	protected boolean hasAddButton()
	{

		return true;
	}

	@Override
	protected void onAdd()
	{
		// A placeholder row is appended at the end, and its key cell is opened for editing right
		// away.
		Object[] values = new Object[]{"key", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
		getPairModel().addRow( values );
		int row = getPairModel().getRowCount() - 1; // index of the last added row
		getTable().grabFocus();
		getTable().editCellAt( row, 0 );
		
		changeHandler.refreshValueOptions();
	}

	@Override
	protected void onRemove()
	{
		int[] selectedRows = getTable().getSelectedRows();
		if( selectedRows == null || selectedRows.length == 0 )
			return;
		
		// Walks the selection from last to first and maps each view row to its model row before
		// removing it; with no sorting and rows 1 and 3 selected, row 3 goes first, so index 1
		// still points at the right row.
		for( int i = selectedRows.length - 1; i >= 0; i-- )
		{
			int index = TableModelWrapperUtils.getActualRowAt( getTable().getModel(), selectedRows[i] );
			getPairModel().removeRow( index );
		}

		// Selects the first remaining row if any rows are left.
		if( getPairModel().getRowCount() != 0 )
			getTable().selectRow( 0 );
		
		changeHandler.refreshValueOptions();
	}

	@Override
	protected void init()
	{
		super.init();
		addFocusListener(new OwnerFocusListener(this));
		HTableUtils.setDefaultHeaderRenderer( getTable() );
		getTable().setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		pairModel = new PairTableModel(this);
		getTable().setModel( pairModel );
	}

	protected void onCancel()
	{}
	
	@Override
	protected void onMoveUp()
	{
		int index = getTable().getSelectionModel().getLeadSelectionIndex();
		// Nothing to do with no selection (-1) or when the top row is selected.
		if (index <= 0)
			return;
		
		// Each setValueAt fires a model event, so with the listener attached the swap below would
		// refresh the dialog four times; the listener is put back before the single explicit
		// refresh.
		pairModel.removeTableModelListener(tableListener);
		
		int above = index-1;
		// Swaps both columns of rows index and index-1; for example, a lead of 2 swaps with row 1,
		// and the selection then moves to row 1.
		Object key = pairModel.getValueAt(index, 0);
		Object value = pairModel.getValueAt(index, 1);

		Object aboveKey = pairModel.getValueAt(above, 0);
		Object aboveValue = pairModel.getValueAt(above, 1);
		
		//swap index and above key and value
		pairModel.setValueAt( aboveKey, index, 0);
		pairModel.setValueAt( aboveValue, index, 1);

		pairModel.setValueAt( key, above, 0);
		pairModel.setValueAt( value, above, 1);

		pairModel.addTableModelListener(tableListener);

		changeHandler.refreshValueOptions();
		getTable().selectRow(above);
	}

	@Override
	protected void onMoveDown()
	{
		int index = getTable().getSelectionModel().getLeadSelectionIndex();
		// Nothing to do with no selection (-1) or when the last row is selected.
		if (index == getTable().getRowCount()-1 || index == -1)
			return;
		
		// Detached for the same reason as in onMoveUp: one refresh after the swap rather than four.
		pairModel.removeTableModelListener(tableListener);

		// For example, a lead of 0 swaps both columns with row 1, and the selection then follows
		// the moved row to 1.
		int below = index+1;
		Object key = pairModel.getValueAt(index, 0);
		Object value = pairModel.getValueAt(index, 1);

		Object belowKey = pairModel.getValueAt(below, 0);
		Object belowValue = pairModel.getValueAt(below, 1);
		
		//swap index and below key and value
		pairModel.setValueAt( belowKey, index, 0);
		pairModel.setValueAt( belowValue, index, 1);

		pairModel.setValueAt( key, below, 0);
		pairModel.setValueAt( value, below, 1);

		pairModel.addTableModelListener(tableListener);
		
		changeHandler.refreshValueOptions();
		getTable().selectRow(below);
	}

	public void setPairs(ArrayList pairs)
	{
		// Replaces the contents: clears the table, then adds one row per element in list order;
		// every element must be a Pair, or the cast fails.
		pairModel.clear();
		for( Iterator iterator = pairs.iterator(); iterator.hasNext(); )
		{
			Pair pair = (Pair) iterator.next();
			pairModel.addPair(pair);
		}
	}
	public boolean isEmpty(){
		return getTable().getRowCount() == 0;
	}
	public StringVector toPairQuery()
	{
		return FamilyEntryConverter.fromPairs(getPairs());
	}

	public ArrayList getPairs()
	{
		PairTableModel rtm = getPairModel();
		ArrayList pairs = new ArrayList(rtm.getRowCount());
		
		// Reads the raw row vectors in model order and turns both cells into strings with
		// toString.
		Vector dataVector = rtm.getDataVector();	
		for( int i = 0; i < rtm.getRowCount(); i++ )
		{
			Vector row = (Vector) dataVector.elementAt( i );
			pairs.add( new Pair(row.elementAt( 0 ).toString(), row.elementAt( 1 ).toString()));
		}
		return pairs;
	}

	public void setEditable(boolean edit)
	{
		// The add button and the table follow the flag directly, but remove, move up and move down
		// are only ever switched off here, never on.
		getOverlayPane().setEnabled( edit );
		getAddButton().setEnabled( edit );
		getTable().setEnabled( edit );

		if (!edit)
		{
			getRemoveButton().setEnabled( edit );
			getMoveUpButton().setEnabled(edit);
			getMoveDownButton().setEnabled(edit);

			// An empty read-only table gets a hint whose add button is disabled, and an empty
			// editable table gets a hint whose button adds a row.
			if( getTable().getRowCount() == 0 )
			{
				JPanel overlayPanel = createAddHintPanel();
				((OverlayPanel) getOverlayPane()).setOverlayComponent( overlayPanel );
			}
		}
		else if( getTable().getRowCount() == 0 )
		{
			JPanel overlayPanel = createAddHintPanelWithAction();
			((OverlayPanel) getOverlayPane()).setOverlayComponent( overlayPanel );
			
			getRemoveButton().setEnabled( false );
			getMoveUpButton().setEnabled(false);
			getMoveDownButton().setEnabled(false);
		}
	}
	
	private JPanel createAddHintPanel()
	{
		JPanel hintPanel = OverlayPanel.createCenteredPanel();  // panel containing a button

		hintPanel.add( OverlayPanel.createGrayLabel( "Press the ", getResource() ) );
		ResourceButton addButton = new ResourceButton( HIcon.ADD.getSmallIcon(), getAddLabel(), getResource() );
		// This button only pictures the add button for the read-only hint, so it stays disabled.
		addButton.setEnabled( false );
		hintPanel.add( addButton );
		hintPanel.add( OverlayPanel.createGrayLabel( " button to add pairs", getResource() ) );
		return hintPanel;
	}
	
	private JPanel createAddHintPanelWithAction()
	{
		
		JPanel hintPanel = OverlayPanel.createCenteredPanel();  // panel containing a button

		hintPanel.add( OverlayPanel.createGrayLabel( "Press the ", getResource() ) );
		ResourceButton addButton = new ResourceButton( HIcon.ADD.getSmallIcon(), getAddLabel(), getResource() );
		// Unlike the read-only hint, this button works: it calls onAdd through AddPairListener.
		addButton.addActionListener( new AddPairListener(this) );

		hintPanel.add( addButton );
		hintPanel.add( OverlayPanel.createGrayLabel( " button to add pairs", getResource() ) );
		return hintPanel;
	}
}
