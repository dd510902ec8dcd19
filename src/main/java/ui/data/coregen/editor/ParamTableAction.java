/*
 * A radio button showing a combo item's text that keeps the item, so getTarget returns the
 * ConfigEntry it wraps.
 */
package ui.data.coregen.editor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.jmodel.ConfigEntry;

public class ParamTableAction extends ResourceRadioButton
{
    ComboItem  source;
    public ParamTableAction(ComboItem source, HResource resource)
    {
        super( source.toString(), resource);
        this.source = source;
    }
    
    public ConfigEntry getTarget()
    {
        return source.getItem();
    }
}
