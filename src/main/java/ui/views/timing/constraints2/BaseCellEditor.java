package ui.views.timing.constraints2;

import com.jidesoft.converter.NumberConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellEditorValueProvider;
import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.NumberCellEditor;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.ValidationResult;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.jide.NumberFormatter;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;

/**
 * Constraint table whose cells start editing from a mouse click only after the
 * double-click interval has elapsed.
 */
public class BaseCellEditor extends ExtendedTable {

    /** The Reference to the constraint table panel. **/
    protected ConstraintTablePanel caretHandler;
    
    /** The static editor context. **/
    private static EditorContext editorContext = new EditorContext("XdcEditorContext");
    
    /** The timer supporting double-click processing. **/
    protected HTimer doubleClickTimer;
    
    /** The static multiple click interval. **/
    static int multiClickInterval = (Integer)Toolkit.getDefaultToolkit().getDesktopProperty("awt.multiClickInterval");
    
    /** The row associated with a mouse event. **/
    protected int m_row;
    
    /** The column associated with a mouse event. **/
    protected int pendingColumn;
    
    /** A mouse event waiting for double-click processing. **/
    protected MouseEvent pendingEvent;
    
    /**
     * Constructor.
     * 
     * @param caretHandler Reference to the constraint table panel.
     * @param resource Resource of this table.
     */
    public BaseCellEditor(ConstraintTablePanel caretHandler, HResource resource) {
        super(resource);
        doubleClickTimer = new DoubleClickTimer(this, multiClickInterval, false, "DoubleClick");
        this.caretHandler = caretHandler;
        
        //! Register the boolean editor factory.
        CellEditorManager.registerEditor(Boolean.class, new BooleanEditorFactory(this), editorContext);
    }
    
    /**
     * Get the constraint table panel reference.
     *
     * @return Reference to the constraint table panel.
     */
    public ConstraintTablePanel getCaretHandler() {
        return this.caretHandler;
    }
    
    /**
     * Retrieves the tool tip text to be used for a MouseEvent.
     *
     * @param event The MouseEvent.
     *
     * @return The text to be used as the tool tip text, null indicates
     *         no tool tip for the location.
     *
     * @see JComponent#getToolTipText(MouseEvent)
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        //! Get the table cell location of the mouse event.
        Point cell = HTableUtils.getCellAt(this, event.getPoint());
        
        //! Get the actual table model.
        TableModel tmodel = TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
        if (tmodel != null) {
            ConstraintTableModel model = (ConstraintTableModel)tmodel;
            
            //! Get the actual column index in the model.
            int col = convertColumnIndexToModel((int)cell.getX());  //! Convert to model column.
            col = TableModelWrapperUtils.getActualColumnAt(getModel(), col, model);  //! Convert to actual model column index.
            
            //! Get the column identifier at col.
            int id = model.getColumnIdentifier(col);
            
            //! For column id 98...
            if (id == 98) {
                //! retrieve the table cell value and use is as a tip.
                Object entry = getValueAt((int)cell.getY(), (int)cell.getX());  //! Get the value to use as a tip.
                return ((entry != null) && Strings.isValid(entry.toString())) ? entry.toString() : null;
            }
        }
        
        return super.getToolTipText(event);
    }
    
    /**
     * In this class, return 0 for Numeric Columns.  Return the default
     * auto completion mode otherwise.
     *
     * @param rowIndex The row.
     * @param colIndex The actual column.
     *
     * @return int The autocompletion mode.
     */
    protected int getEditorAutoCompletionMode(int rowIndex, int colIndex) {
        //! Get the actual table model.
        TableModel tmodel = TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
        if (tmodel != null) {
            ConstraintTableModel model = (ConstraintTableModel)tmodel;
            
            //! Get the actual column index in the model.
            int col = convertColumnIndexToModel(colIndex);  //! Convert to model column.
            col = TableModelWrapperUtils.getActualColumnAt(getModel(), col, model);  //! Convert to actual model column index.
            
            //! Determine if column col is a numeric column.
            if (model.getColumnClass(col).getSuperclass() == Number.class) {
                return 0;
            }
        }
        
        //! Default to the original auto-completion mode.
        return getEditorAutoCompletionMode();
    }
    
    /**
     * Create the table cell renderer.
     *
     * @param colIndex The column for which to create a renderer.
     *
     * @return TableCellRenderer Reference to the new table cell renderer.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int colIndex) {
        //! Get the actual table model.
        TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintTableModel.class);
        if (model != null) {
            ConstraintTableModel tmodel = (ConstraintTableModel)model;
            
            //! Get the actual column index in the model.
            int col = convertColumnIndexToModel(colIndex);  //! Convert to model column.
            col = TableModelWrapperUtils.getActualColumnAt(getModel(), col, tmodel);  //! Convert to actual model column index.
            
            //! Get the column class for column col.
            Class<?> cls = tmodel.getColumnClass(col);
            if ((cls == Boolean.class) || (cls == boolean.class)) {
                return new BooleanCheckBoxCellRenderer();
            }
        }

        return new ConstraintCellRenderer(this.caretHandler);
    }

    /**
     * Starts editing the specified cell.  A mouse event only starts editing once the
     * double-click timer expires; a double click while the timer runs cancels it.
     * 
     * @param rowIndex Row in the Constraint table.
     * @param colIndex Column in the Constraint table.
     * @param e The event which is "trying" to start editing cell.  Can be null.
     *
     * @return boolean True if editing has begun.
     */
    @Override
    public boolean editCellAt(int rowIndex, int colIndex, EventObject e) {
        //! Get a hold to the cell editor.
        TableCellEditor editor = getCellEditor(rowIndex, colIndex);
        
        //! If the table cell editor is invoked by a mouse event.
        //! NOTE 1: Use a timer to wait for a rapid succession of mouse events to
        //!         detect double-click.
        //! NOTE 2: The check box does not need the mouse-event.  Fall through directly.
        if ((e instanceof MouseEvent) && !(editor instanceof BooleanCheckBoxCellEditor)) {
            MouseEvent mouse = (MouseEvent)e;
            
            //! If the timer is running and this is a double click then...
            if (this.doubleClickTimer.isRunning() && SwingUtils.isDoubleClick(mouse)) {
                //! ... it is double click.  Stop the timer.
                this.doubleClickTimer.stop();
                
                //! Do not edit the cell.
                return false;
            } else if (!this.doubleClickTimer.isRunning()) {
                //! If the timer is not running...
                //! ... restart the timer: first click of a double-click.  When the timer
                //!     expires, editCellAt() is called again with the saved event.
                
                this.doubleClickTimer.restart();
                
                //! Save to reenter.
                this.m_row = rowIndex;
                this.pendingColumn = colIndex;
                this.pendingEvent = mouse;

                //! Done for now.  The cell is edited when the timer expires.
                return false;
            }
        }
        
        //! Stop the timer.
        this.doubleClickTimer.stop();
        
        //! Edit the cell as usual.
        boolean success = super.editCellAt(rowIndex, colIndex, e);
        
        //! Get the edit box representing the cell.
        JTextComponent editBox = getTextComponentForEditorComponent(this.getEditorComponent());
        if (editBox != null) {
            //! Arm the editor caret listener.
            editBox.addCaretListener(this.caretHandler);
        }
        
        return success;
    }
    
    /** 
     * Overriding base class to show the correct help tip.
     *
     * @param e ChangeEvent instance.
     */
    @Override
    public void editingStopped(ChangeEvent e) {
        try {
            super.editingStopped(e);
        } catch (EditingNotStoppedException ex) {
            //! Get the validation result from the exception.
            ValidationResult result = ex.getValidationResult();
            if ((result != null) && (!result.isValid())) {
                //! If cell changed is not valid, show the reason in a Tool Tip.
                //! Get the message associated with the result.
                String msg = result.getMessage();
                if ((msg != null) && (!msg.isEmpty())) {
                    JLabel label = (JLabel)this.caretHandler.getTip().getContent();
                    label.setText(msg);
                    
                    //! Show the tip at the editor component later on the event thread.
                    SwingUtilities.invokeLater(() -> {
                        JComponent editBox = (JComponent)getEditorComponent();
                        if (editBox != null) {
                            caretHandler.getTip().showFor(editBox);
                        }
                    });
                }
            }
        }
    }
        
    /**
     * Removes the editor, detaching the caret listener and hiding any tip.
     *
     * @see javax.swing.JTable#removeEditor()
     */
    @Override
    public void removeEditor() {
        //! Get the edit box representing the cell.
        JTextComponent editBox = getTextComponentForEditorComponent(this.getEditorComponent());
        if (editBox != null) {
            //! Disarm the editor caret listener.
            editBox.removeCaretListener(this.caretHandler);
        }

        //! Was a tool tip visible when the editor was removed?
        if (this.caretHandler.tip != null) {
            //! If so, hide it.
            this.caretHandler.tip.hide();
        }
        
        super.removeEditor();
    }
    
    /**
     * Force the editing cell, if any, to stop editing.
     */
    public void stopCellEditing() {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
    }
    
    /**
     * Get the cell editor at the specified row and column, preferring this table's
     * editor context and a list editor for cells that offer possible values.
     *
     * @param rowIndex the row.
     * @param colIndex the column.
     * 
     * @return Reference to the cell editor at the specified row and column.
     */
    @Override
    protected TableCellEditor getCellEditorFromManager(int rowIndex, int colIndex) {
        TableCellEditor editor = null;
        
        Class<?> cls = this.getCellClassAt(rowIndex, colIndex);
        if (cls != null) {
            //! Use this table's editor context (as opposed to JIDE's default context).
            editor = (TableCellEditor)CellEditorManager.getEditor(cls, editorContext);
        }
        
        if ((cls != null) && (editor == null)) {
            EditorContext context = this.getEditorContextAt(rowIndex, colIndex);
            if (EditorContext.DEFAULT_CONTEXT_DYNAMIC_VALUE.equals(context)) {
                ConstraintTableModel tmodel = (ConstraintTableModel)TableModelWrapperUtils.getActualTableModel(this.getModel(), ConstraintTableModel.class);
                if (tmodel != null) {
                    CellEditorValueProvider model = tmodel;
                    final int row = TableModelWrapperUtils.getActualRowAt(this.getModel(), convertRowIndexToModel(rowIndex), tmodel);
                    final int col = TableModelWrapperUtils.getActualColumnAt(this.getModel(), convertColumnIndexToModel(colIndex), tmodel);
                    Object[] values = model.getPossibleValues(row, col);
                    if (values != null) {
                        return new ProvidedListCellEditor(this, values, cls, model, row, col);
                    }
                }
            }
        }
        
        if (editor == null) {
            editor = super.getCellEditorFromManager(rowIndex, colIndex);
        }
        
        //! Configure the editor according to its type.
        if (editor instanceof NumberCellEditor) {
            ObjectConverter converter = ObjectConverterManager.getConverter(cls, this.getConverterContextAt(rowIndex, colIndex));
            if (converter instanceof NumberConverter) {
                ((NumberConverter)converter).setNumberFormat(new NumberFormatter());
            }
        }
        
        return editor;
    }
}
