package ui.dlg.export2;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

/**
 * Dialog that hosts a PowerPropertiesPanel for editing the power properties of an object.
 * Applying or cancelling the dialog is passed on to that panel.
 */
class PowerPropDialog extends AbstractInfoDialog
{
    /**
     * owner is assigned before init() because init() builds the content through
     * createActionContent, which reads owner.mainWindowContext and owner.m_toolBar.
     */
    public PowerPropDialog(PowerPropertiesPanel parent, Component top, Object obj)
    {
        super(top, TITLE);
        owner = parent;
        init();             // builds the dialog contents

        // powerPanel exists only after init() has run, so setObject must follow it.
        powerPanel.setObject(obj);  //the dialog is ready, so we can load it with obj info
    }

    @Override
    protected String getInfoText()
    {
        // Requires owner.object to be non-null, since toString() is called on it directly.
        return("Set power properties for " + owner.object.toString() + ".");
    }

    @Override
    protected HResource getInfoResource()
    {
        String s = "Set power properties.";
        return(PAResourceKey2.PowerPropPanel_SET_POWER_PROPERTIES);   // @resource=PowerPropPanel_SET_POWER_PROPERTIES
    }

    @Override
    protected Component createActionContent()
    {
        // construct a new power panel for the dialog from the owner's view context and toolbar
        powerPanel = new PowerPropertiesPanel(owner.mainWindowContext, owner.m_toolBar, false);
        return powerPanel;
    }


    @Override
    public void onOK()     //called when the OK button is pressed
    {
        // The panel applies its edits first; the base dialog's OK handling runs afterwards.
        powerPanel.onApply();  
        super.onOK();
    }

    @Override
    public void onCancel()      //called when the cancel button is pressed
    {
        // Cancel follows the same order: the panel reverts, then the base dialog handles the
        // cancel.
        powerPanel.onCancel();
        super.onCancel();

    }
    
    /**
     *                  FIELDS
     */
    final PowerPropertiesPanel owner;   //panel that launched the dialog
    PowerPropertiesPanel powerPanel;   //the panel shown in the dialog
    private static final String TITLE = "Edit Power Properties";
}
