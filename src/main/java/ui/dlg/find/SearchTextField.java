/*
 * Text field owned by an ObjectsTextField. Its four constructors mirror the base field's
 * constructors and also store the owning panel.
 */
package ui.dlg.find;

import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

public class SearchTextField extends ResourceTextField
{
    final ObjectsTextField owner;
    
    public SearchTextField(ObjectsTextField owner, HResource res)
    {
        super(res);
        
        this.owner = owner;
    }
    
    public SearchTextField(ObjectsTextField owner, String text, HResource res)
    {
        super(text, res);
        
        this.owner = owner; 
    }
    
    public SearchTextField(ObjectsTextField owner, int columns, HResource res)
    {
        super(columns, res);
        
        this.owner = owner; 
    }
    
    public SearchTextField(ObjectsTextField owner, Document doc, String text, int columns, HResource res)
    {
        super(doc, text, columns, res);
        
        this.owner = owner; 
    }
    
    /**
     * Once the hook fires, the text no longer matches a completed browse, so searchDone is
     * cleared. Inside a finder dialog the command is rebuilt and the filter text is saved with
     * false, whereas the browse path saves it with true.
     */
    @Override
    public void onResourceHook()
    {
        owner.searchDone = false;
        if (owner.dialog != null && owner.dialog instanceof FinderDialog)
        {
            ((FinderDialog)owner.dialog).updateCommand();
            ((FinderDialog)owner.dialog).saveFilterText(false);
        }
    }
}
