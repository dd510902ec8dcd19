/*
 * Dialog with a single text field for command-line options to place_design. It starts no task
 * itself; callers read the entered text through getOptionsField.
 */
package ui.dlg.netprobes;

import java.awt.Component;
import java.awt.Dimension;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.textfield.ResourceTextField;

public class PlaceDesignDialog extends AbstractInfoDialog
{
  private ResourceTextField optionsField;
  

  public PlaceDesignDialog(Component parent, String title)
  {
    super(parent, title);
    init();
  }
  
  
  /**
   * Returns null until createActionContent has run, because the field is created there.
   */
  public ResourceTextField getOptionsField()
  {
    return optionsField;
  }
  
    
  @Override
  protected String getInfoText()
  {
    return "Run design placement with the specified options.";
  }
  
  
  @Override
  protected HResource getInfoResource()
  {
    return PAResourceKey2.PlaceDesignDialog_RUN_DESIGN_PLACEMENT_WITH_SPECIFIED;
  }
  
  
  @Override
  protected Component createActionContent()
  {
    GridPanel grid = new GridPanel();
    
    // command options textfield 
    int row = 0;

    String tip = "Specify command line options for place_design";    
    HResource resObj = PAResourceKey2.PlaceDesignDialog_SPECIFY_COMMAND_LINE_OPTIONS_FOR_PLACE_DESIGN;
    // Placed at column 0, row 0, with an empty default so no options are passed unless the user
    // types some.
    optionsField = grid.createTextField(0, row++, "Options:", "", resObj, true, true); 
    
    // modify preferred size
    Dimension size = new Dimension(200, optionsField.getPreferredSize().height);
    // Fixes the width at 200 and keeps the field's own preferred height.
    optionsField.setPreferredSize(size);
    
    return grid;
  }

}
