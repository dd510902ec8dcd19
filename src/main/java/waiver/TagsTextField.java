package waiver;

import javax.swing.event.DocumentEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

@SuppressWarnings("rawtypes")
class TagsTextField extends ResourceTextField
{
  /**
   * Notified on every text change so the waivers and their preview follow the field.
   */
  final CreateWaiverDialog dialog;
  
  TagsTextField(CreateWaiverDialog dialog, HResource resource)
  {
    super(resource);
    this.dialog = dialog;
  }
  
  @Override
  public void onDocumentChanged(DocumentEvent evt)
  {
    dialog.updatePreview();
  }
}
