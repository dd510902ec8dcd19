package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.dlg.timing.constraint.CreateGeneratedClockDialog2;
import ui.resource.PAResourceEtoH;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * The UI for editing create generated clock constraints.
 */

public class EditCreateGeneratedClockTablePanel extends ConstraintTablePanel {
	
  /**
   * The choosers are created lazily by GeneratedClockCellEditorFactory the first time a cell needs
   * them, and they are reused afterwards.
   */
  SdcObjectsDialog  pinChooser;
  ClockConstraintDialog clockChooser;
  SdcObjectsDialog  sourceObjectsChooser;
  /**
   * The two list editors are not released in cleanup because they hold no cleanup method here;
   * they only have their references cleared when the panel goes away.
   */
  SegmentedTextPanel edgeListEditor;
  FloatListTextField       edgeShiftListEditor;

  /**
   * Create a table panel for editing create generated clock constraints.
   * @param view the bounding view
   * @param table the table model
   */
  public EditCreateGeneratedClockTablePanel(TimingContext view, ConstraintTableModel table) {
    super(view, table, PAResourceEtoH.EditCreateGeneratedClockTablePanel_EDIT_CREATE_GENERATED_CLOCK_TABLE);
    String name = "Edit Create Generated Clock Table";
  }
  
  @Override
  public boolean isEditingSuppressed() {
    // Always true, so the base panel's editing is turned off for this table.
    return true;
  }

	@Override
	public EditConstraintDialog createEditDialog(ViewContext frame) {
		return new CreateGeneratedClockDialog2(frame);
	}

  @Override
  protected ExtendedTable createTableView() {
    // Set cell editor related properties
    table = new GeneratedClockCellEditorFactory(this, this, getResource()); 
    return table;
  }
  
   /**
     * Create the validator for the table panel.
     * @return the validator
     */
    @Override
    protected Validator createValidator() {
      return new GeneratedClockPanelValidator(this);
    }

    
    @Override
    public void cleanup() {
      // Each chooser is cleaned and then set to null so that a later editor request builds a fresh
      // one instead of reusing a disposed dialog.
      if (pinChooser != null) {
        pinChooser.cleanup();
        pinChooser = null;
      }
      
      if (clockChooser != null) {
        clockChooser.cleanup();
        clockChooser = null;
      }
      
      if (sourceObjectsChooser != null) {
        sourceObjectsChooser.cleanup();
        sourceObjectsChooser = null;
      }
      
      // The base cleanup runs last, after this panel's own dialogs are gone.
      super.cleanup();
    }


	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
	
}
