package ui.data.coregen.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * A specialization of a WizardDialog that puts a label
 * at the start of its button panel.
 */
class WizardLabelDialog extends WizardDialog
{
  final BasePanel basePanel;

  /**
   * Construct a new wizard dialog
   */
  WizardLabelDialog(BasePanel basePanel)
  {
    super();
    this.basePanel = basePanel;
  }

  @Override
  public ButtonPanel createButtonPanel()
  {
    ButtonPanel buttonPanel = super.createButtonPanel();
    buttonPanel.add(new HLabel((HResource) null), 0);
    return buttonPanel;
  }

}
