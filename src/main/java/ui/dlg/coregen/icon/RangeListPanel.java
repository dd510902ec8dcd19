package ui.dlg.coregen.icon;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;

import ui.data.common.collections.StringVector;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.definition.create.EditParameterDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.AbstractTablePanel;

/**
 * Edits a one-column list of string values for an EditParameterDialog. Each change ends in
 * owner.refreshValueOptions.
 */
public class RangeListPanel extends AbstractTablePanel
{
    private ValueTableModel valueModel;
    EditParameterDialog owner;
    private TableModelListener tableListener;
    
    /**
     * Creates the value panel.
     * @param owner the parent dialog
     * @param deleteFromTableTask the task name passed to the base panel
     * @param hres the resource
     * @param width the preferred width
     * @param height the preferred height
     */
    public RangeListPanel(EditParameterDialog owner, String deleteFromTableTask, HResource hres, int width, int height)
    {
        super(deleteFromTableTask, hres);
        this.owner = owner;
        // init creates valueModel, so it must run before the listener is attached.
        init();
        this.tableListener = new ValueTableChangeListener(this);
        this.valueModel.addTableModelListener(this.tableListener);
        setPreferredSize(new Dimension(width, height));
    }
    
    /**
     * @return returns the model object for the value table
     */
    public ValueTableModel getValueModel()
    {
        // The table model may be wrapped, so this unwraps it to the underlying ValueTableModel.
        return (ValueTableModel) TableModelWrapperUtils.getActualTableModel(getTable().getModel(), ValueTableModel.class);
    }
    
    /**
     * @return true to show add button
     */
    @Override
    protected boolean hasAddButton()
    {
        return true;
    }
    
    /**
     * Called when the user added one row.
     */
    @Override
    protected void onAdd()
    {
        // A new row starts with the placeholder text "value" and opens directly in the editor.
        Object[] row = { "value"};
        getValueModel().addRow(row);
        int newRow = getValueModel().getRowCount() - 1;
        getTable().grabFocus();
        getTable().editCellAt(newRow, 0);
        this.owner.refreshValueOptions();
    }
    
    /**
     * Enables/disables the editing of the table.
     * @param enabled the enabled state
     */
    public void setEditingEnabled(boolean enabled)
    {
        getOverlayPane().setEnabled(enabled);
        getAddButton().setEnabled(enabled);
        getTable().setEnabled(enabled);
        // When disabled, remove and move are turned off too, and an empty table shows a hint with
        // an inactive add button.
        if (!enabled)
        {
            getRemoveButton().setEnabled(enabled);
            getMoveUpButton().setEnabled(enabled);
            getMoveDownButton().setEnabled(enabled);
            if (getTable().getRowCount() == 0)
            {
                ((OverlayPanel) getOverlayPane()).setOverlayComponent(createEmptyHint());
            }
        }
        else
        {
            // When enabled and empty, the hint's add button works, and remove and move stay off
            // because there is nothing to act on.
            if (getTable().getRowCount() == 0)
            {
                ((OverlayPanel) getOverlayPane()).setOverlayComponent(createAddHint());
                getRemoveButton().setEnabled(false);
                getMoveUpButton().setEnabled(false);
                getMoveDownButton().setEnabled(false);
            }
        }
    }
    
    /**
     * Creates the empty hint.
     * @return the empty hint component
     */
    private JPanel createEmptyHint()
    {
        JPanel pane = OverlayPanel.createCenteredPanel();
        pane.add(OverlayPanel.createGrayLabel(  "Press the ", getAddDescription()));
        ResourceButton button = new ResourceButton(  HIcon.ADD.getSmallIcon(), getAddLabel(), getAddDescription());
        button.setEnabled(false);
        pane.add(button);
        pane.add(OverlayPanel.createGrayLabel(  " button to add a value", getAddDescription()));
        return pane;
    }
    
    /**
     * Creates the add hint.
     * @return the add hint component
     */
    private JPanel createAddHint()
    {
        JPanel pane = OverlayPanel.createCenteredPanel();
        pane.add(OverlayPanel.createGrayLabel(  "Press the ", getAddDescription()));
        ResourceButton button = new ResourceButton(  HIcon.ADD.getSmallIcon(), getAddLabel(), getAddDescription());
        button.addActionListener(new AddValueListener(this));
        pane.add(button);
        pane.add(OverlayPanel.createGrayLabel(  " button to add a value", getAddDescription()));
        return pane;
    }
    
    /**
     * Called when the user indicated to remove the selected elements in the table.
     */
    @Override
    protected void onRemove()
    {
        final int[] selectedIndices = getTable().getSelectedRows();
        if (selectedIndices == null || selectedIndices.length == 0)
        {
            return;
        }
        // Removing from the last selected row to the first keeps earlier view indices valid. Each
        // view index is mapped to a model index before removal.
        for (int i = selectedIndices.length - 1; i >= 0; i--)
        {
            int selectedModelIndex = TableModelWrapperUtils.getActualRowAt(getTable().getModel(), selectedIndices[i]);
            getValueModel().removeRow(selectedModelIndex);
        }
        if (getValueModel().getRowCount() != 0)
        {
            // Selecting row 0 keeps a target for the next remove or move; an emptied table is left
            // with no selection.
            getTable().selectRow(0);
        }
        this.owner.refreshValueOptions();
    }
    
    /**
     * Nothing to do here; rows are removed in onRemove.
     */
    @Override
    protected void removeSelectedElements()
    {
    }
    
    /**
     * Moves the lead selected row up by one.
     */
    @Override
    protected void moveSelectedElementsUp()
    {
        int indexCurrent = getTable().getSelectionModel().getLeadSelectionIndex();
        // -1 means no selection, and 0 is already the top row.
        if (indexCurrent <= 0) { return; }
        
        // The listener is detached so the two setValueAt calls do not each trigger a refresh;
        // refresh runs once afterwards.
        valueModel.removeTableModelListener(this.tableListener);
        int indexDest = indexCurrent - 1;
        Object currentValue = valueModel.getValueAt(indexCurrent, 0);
        Object destValue = valueModel.getValueAt(indexDest, 0);
        valueModel.setValueAt(destValue, indexCurrent, 0);
        valueModel.setValueAt(currentValue, indexDest, 0);
        valueModel.addTableModelListener(this.tableListener);
        this.owner.refreshValueOptions();
        getTable().selectRow(indexDest);
    }
    
    /**
     * Moves the lead selected row down by one.
     */
    @Override
    protected void moveSelectedElementsDown()
    {
        int indexCurrent = getTable().getSelectionModel().getLeadSelectionIndex();
        // Stops when the row is already last or nothing is selected.
        if (indexCurrent == getTable().getRowCount() - 1 || indexCurrent == -1) { return; }
        
        valueModel.removeTableModelListener(this.tableListener);
        int indexDest = indexCurrent + 1;
        Object destValue = valueModel.getValueAt(indexCurrent, 0);
        Object currentValue = valueModel.getValueAt(indexDest, 0);
        valueModel.setValueAt(currentValue, indexCurrent, 0);
        valueModel.setValueAt(destValue, indexDest, 0);
        valueModel.addTableModelListener(this.tableListener);
        this.owner.refreshValueOptions();
        getTable().selectRow(indexDest);
    }
    
    /**
     * Initializes components.
     */
    @Override
    protected void init()
    {
        // super.init runs first; the table model set below is what getValueModel later unwraps.
        super.init();
        
        addFocusListener(new ValueFocusLostListener(this));
        HTableUtils.setDefaultHeaderRenderer(getTable());
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        valueModel = new ValueTableModel(this);
        getTable().setModel(valueModel);
    }
    
    /**
     * Initializes the value table form a list of values.
     * @param values the list of values
     */
    public void setValues(ArrayList values)
    {
        // The listener is attached, so each added value fires one refresh.
        valueModel.clear();
        for (String value : (ArrayList<String>)values) 
        {
            valueModel.add(value);
        }
    }
    
    /**
     * @return true if the table is empty
     */
    public boolean isEmpty()
    {
        return getTable().getRowCount() == 0;
    }
    
    /**
     * Get all values of the table.
     * @return the values
     */
    public StringVector getValueData()
    {
        return FamilyEntryConverter.toQueue(getValueList());
    } 
    
    /**
     * Get all values of the table.
     * @return the list of values
     */
    public ArrayList getValueList()
    {
        ValueTableModel table = getValueModel();
        ArrayList list = new ArrayList(table.getRowCount());
        // Each row is a Vector whose element 0 holds the value; values are read in model order.
        Vector vector = table.getDataVector();
        
        for (int i = 0; i < table.getRowCount(); i++)
        {
            list.add(((Vector) vector.elementAt(i)).elementAt(0).toString());
        }
        
        return list;
    }    
}
