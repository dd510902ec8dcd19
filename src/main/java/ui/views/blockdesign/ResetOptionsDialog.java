/*
 * An info dialog that asks which settings to reset, offering layers, colors and general
 * checkboxes. The constructor builds the content through init and then sets a scaled preferred
 * width of 250. Callers read the choices through the three isSelected accessors once the user has
 * answered.
 */
package ui.views.blockdesign;

import java.awt.Component;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ResetOptionsDialog extends ui.dlg.common.AbstractInfoDialog {

  ResetOptionsDialog(Component parentComponent) {
    super(parentComponent, "Reset Options");
    init();
    setPreferredWidth(SwingUtils.scaleSize(250f));
  }
  
  /**
   * This reflects the checkbox state at the moment of the call, so it is meaningful once the user
   * has confirmed.
   */
  public boolean isLayersSelected() {
    return layersBox.isSelected();
  }
  
  public boolean isColorsSelected() {
    return colorsBox.isSelected();
  }
  
  public boolean isGeneralSelected() {
    return generalBox.isSelected();
  }
  
  protected String getInfoText() {
    return "Choose options to reset.";
  }
  
  /**
   * gets the resource used for the info text
   */
  protected HResource getInfoResource() {
    return ui.resource.ResourceStrings2.SystemBuilderLayersView_CHOOSE_OPTIONS_TO_RESET;
  }

  /**
   * The boxes go in column 0 on rows 0, 1 and 2, inside a panel titled "Options". All three are
   * created with the same flags, and the row counter is not advanced after the last box.
   */
  protected Component createActionContent() {
    GridPanel gridPanel = new GridPanel();
    
    gridPanel.setBorder(new TitledBorder2("Options"));
    int row = 0;
    layersBox = gridPanel.createCheckBox(0, row++, "Layers", true,
      ui.resource.ResourceStrings2.SystemBuilderLayersView_LAYERS, true, true);
    colorsBox = gridPanel.createCheckBox(0, row++, "Colors", true,
      ui.resource.ResourceStrings2.SystemBuilderLayersView_COLORS, true, true);
    generalBox = gridPanel.createCheckBox(0, row, "General", true,
      ui.resource.ResourceStrings2.SystemBuilderLayersView_GENERAL, true, true);
    
    return gridPanel;
  }

  private ResourceCheckBox layersBox;
  private ResourceCheckBox colorsBox;
  private ResourceCheckBox generalBox;
}
