/*
 * Supplies the title and body of the help popup that EditPortDialog opens from its "more info"
 * button next to the enablement expression.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import ui.resource.PAResourceEtoH;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class ExpressionHelpPage implements DelayInfo
{
    final EditPortDialog dialog;
    
    ExpressionHelpPage(EditPortDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public String getTitle()
    {
        return "Port Enablement Expressions";
    }
    @Override
    public Component getComponent()
    {
        String msg = "Enablement expressions allow parameterized control over the existence of IP elements like ports and interfaces. Use the parameter name with numeric and comparison operators to form a boolean expression.";
        // Builds the popup body from the message and its resource key through
        // PopupContainer.createContent.
        return PopupContainer.createContent(msg, PAResourceEtoH.EditPortDialog_ENABLEMENT_EXPRESSIONS_ALLOW_PARAMETERIZED, true, false);
    }
}
