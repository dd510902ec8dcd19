/*
 * Error dialog for a property write that failed. It builds a message naming the facet and the
 * row's object, and it hides the cancel button. PropertyTreeRow creates it when a write throws.
 */
package ui.views.treetable.property;

import java.awt.Component;

import ui.data.coregen.Facet;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/** Message dialog that reports a property that could not be set.
 * 
 */
class PropertyErrorDialog extends MessageDialog {
    final Facet property;
    final PropertyTreeRow parentRow;
    
    PropertyErrorDialog(PropertyTreeRow parentRow, Component parent, PlanAheadTab tab, String key_, MessageListener listener, Facet property) {
        super(parent,tab, key_, listener );
        this.parentRow = parentRow;
        this.property = property;
        // The fields are set only at this point, so the message is built here and then shown; the
        // earlier call from the base constructor built none.
        initErrorString();
        showErrorString();
    }

    @Override
    protected void initErrorString() {
        if (property == null) return; // unbound while the base constructor runs
        m_errorStr = "Error occurred while setting the property '" + property.getName() 
        + "' on '" + parentRow.selectable.getName() + "'. Change is ignored.";
    }

    @Override
    protected void updateCancelButton() {
        m_cancelButton.setVisible(false);
    }
}
