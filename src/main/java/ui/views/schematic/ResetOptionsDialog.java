/*
 * Info dialog titled Reset Options whose content is a bordered grid with two check boxes, Display
 * and Colors. Building that content stores both boxes in the owner's displayCheckBox and
 * colorsCheckBox fields, so whoever holds the owner reads the choices from there.
 */
package ui.views.schematic;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

class ResetOptionsDialog extends AbstractInfoDialog {
    final SchematicOptionsPanel owner;
    ResetOptionsDialog(SchematicOptionsPanel owner, Component parentComponent) {
        super(parentComponent, "Reset Options");
        this.owner = owner;
        // owner is assigned before init runs, since createActionContent writes into owner.
        init();
        // A base width of 250 is scaled for the screen by SwingUtils.
        setPreferredWidth(SwingUtils.scaleSize(250.0F));
    }

    @Override
    protected String getInfoText() {
        return "Choose options to reset.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SchOptionsView_CHOOSE_OPTIONS_TO_RESET;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
		TitledBorder2 border = new TitledBorder2("Options");
        panel.setBorder(border);

        // row++ puts Display on grid row 0 and Colors on row 1, both in column 0.
        int row = 0;
        owner.displayCheckBox = panel.createCheckBox(0, row++, "Display", true, ResourceStrings2.SchOptionsView_DISPLAY, true, true);
        owner.colorsCheckBox  = panel.createCheckBox(0, row++, "Colors" , true, ResourceStrings2.SchOptionsView_COLORS , true, true);
		return panel;
    }
}
