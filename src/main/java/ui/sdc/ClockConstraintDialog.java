/*
 * Opens an SDC object-selection dialog limited to clocks and controls whether virtual clocks are
 * offered. The constructor hands the parent a one-element clock type list, with clock as the
 * default type, then calls setVirtual. setVirtual adjusts both the selection's clock finder and
 * the currently selected query editor.
 */
package ui.sdc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectQueryPanel;
import ui.dlg.report2.ObjectSelection;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class ClockConstraintDialog extends SdcObjectsDialog {
    public ClockConstraintDialog(boolean allowVirtual, ViewContext2 viewContext, boolean flag, String title, Component parent, HResource resource, String text, HResource secondResource, boolean secondFlag) {
        super(viewContext, new ArrayList<>(Arrays.asList(new ObjectType[]{ObjectType.CLOCK})), ObjectType.CLOCK, flag, title, parent, resource, text, secondResource, secondFlag);
        this.setVirtual(allowVirtual);
    }

    public void setVirtual(boolean allowVirtual) {
        ObjectSelection selection = this.getDialog();
        // With true, the selection is left as it is and only the editor filter is cleared.
        if (!allowVirtual) {
            // Only ever adds the IS_VIRTUAL false line to the clock finder; passing true adds
            // nothing.
            selection.setVirtual(ObjectType.CLOCK, allowVirtual);
        }

        ObjectQueryPanel queryPanel = selection.getSelectedEditor();
        if (queryPanel != null) {
            // Hide virtual clocks unless they are allowed
            queryPanel.setFilterExpression(allowVirtual ? "" : "is_virtual==false");
        }

    }
}
