/*
 * Dialog that asks which options to reset, with one check box for clock visibility and one for
 * colors. createActionContent stores both check boxes in the owning pane's fields, and
 * showResetDialog reads them once the dialog returns OK.
 */
package ui.views.clockinteraction;

import java.awt.Component;
import java.awt.Frame;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

class ResetOptionsDialog extends AbstractInfoDialog {
    
    final ClockInteractionOptionPane owner;

    ResetOptionsDialog(ClockInteractionOptionPane tab, Frame parent) {
        super(parent, "Reset Options");
        owner = tab;
        init();
        
        setPreferredWidth(SwingUtils.scaleSize(300.0F));
    }

    @Override
    protected String getInfoText() {
        return "Choose options to reset.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.ClockInteractionOptionPane_CHOOSE_OPTIONS_TO_RESET;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        panel.setBorder(new TitledBorder2("Options"));

        int y = 0;
        // y++ puts the Colors box in the row after the Clock visibility box; both are written into
        // the owner rather than kept here.
        owner.clockVisibilityBox = panel.createCheckBox(0, y++, "Clock visibility", true, ResourceStrings.ClockInteractionOptionPane_CLOCK_VISIBILITY, true, true);
        owner.colorsBox = panel.createCheckBox(0, y, "Colors", true, ResourceStrings.ClockInteractionOptionPane_COLORS, true, true);

        return panel;
    }
}
