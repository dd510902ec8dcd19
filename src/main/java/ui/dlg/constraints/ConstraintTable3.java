package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.resource.PaResourceKeys;
import ui.views.propertyeditor.DefaultCellRenderer;

/**
 * A table view of the IO delay constraint set.
 */
class ConstraintTable3 extends ConstraintTable
{
   final ConstraintTablePanel2 owner;
   
   // **************************************************************************
   // * Constructors
   // **************************************************************************

   /**
    * Construct a new instance of this class for the indicated panel.
    */
   ConstraintTable3(ConstraintTablePanel2 owner)
   {
      super(owner, PaResourceKeys.InputOutputTablePanel_TABLE);
      this.owner = owner;
   }

   // **************************************************************************
   // * Protected Methods
   // **************************************************************************

   /**
    * Create and return the editor for the current column in the table.
    *
    * @param currentColumn The model column of interest.
    * @return Returns the editor to use in the current cell.
    */
   @Override
   public TableCellEditor createTableColumnCellEditor(int currentColumn)
   {
      TableCellEditor editor;
      // View columns are mapped to model indexes so that reordered columns still get the right
      // editor.
      int currentModelColumn = owner.getModelColumnIndex(currentColumn);
      switch (currentModelColumn)
      {
         case ConstraintTablePanel2.COL_VALUE:
         {
            // Create a custom editor for the value column.
            editor = owner.createValueEditor();
            break;
         }
         case ConstraintTablePanel2.COL_MFC:
         {
            // Create a custom editor for clock modes.
            editor = new ClockModeEditor(owner);
            break;
         }
         case ConstraintTablePanel2.COL_MODE:
         {
            // Create a combo box editor for the modes.
            editor = new ComboBoxCellEditor(owner);
            break;
         }
         
         default:
         {
            editor = super.createTableColumnCellEditor(currentColumn);
         }
      }
      return editor;
   }

   /**
    * Create and return the renderer for the current column in the table.
    *
    * @param currentColumn The model column of interest.
    * @return Returns the renderer to use in the current cell.
    */
   @Override
   public TableCellRenderer createTableColumnCellRenderer(int currentColumn)
   {
      int currentModelColumn = owner.getModelColumnIndex(currentColumn);
      TableCellRenderer renderer;
      
      renderer = super.createTableColumnCellRenderer(currentColumn);
      // Check box renderers from the base class are kept as they are.
      if (renderer instanceof BooleanCheckBoxCellRenderer)
      {
         return renderer;
      }

      switch (currentModelColumn)
      {
         // Model columns 1 and 2 use the port icon renderer.
         case 1:
         case 2:      
         {
            // Icon renderer for the name columns.
            renderer = new PortIconRenderer(this, owner);
            break;
         }
         // Columns 3 to 5 get plain renderers instead of the base class choice.
         case ConstraintTablePanel2.COL_MFC:
         {
            renderer = new DefaultCellRenderer();
            break;
         }
         case ConstraintTablePanel2.COL_VALUE:
         {
            renderer = new DefaultCellRenderer();
            break;
         }         
         case ConstraintTablePanel2.COL_MODE:
         {
            renderer = new DefaultCellRenderer();
            break;
         }         
         default:
         {
            renderer = super.createTableColumnCellRenderer(currentColumn);
         }
      }

      return renderer;
   }
}
