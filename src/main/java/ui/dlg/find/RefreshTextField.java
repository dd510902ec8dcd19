/*
 * Resource text field that asks the owning finder dialog to rebuild its command each time the
 * field's resource hook fires.
 */
package ui.dlg.find;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class RefreshTextField extends ResourceTextField
{
    final FinderDialog owner;

    RefreshTextField(FinderDialog owner, String text, HResource resource)
    {
	super(text, resource);
            
	this.owner = owner;
    }
    
    @Override
    public void onResourceHook()
    {
	owner.updateCommand();
    }
}
