/*
 * Lets the user pick one part name from a searchable list and add it to the device chain of an SVF
 * target. XilinxPartListPanel fills listModel from parts. Both its selection listener and a
 * double-click listener call back into this dialog. OK starts an AddPartTask inside a TaskDialog,
 * and that task later calls addSelectedPart and then selects the new device.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

import ui.cmd.HwCommands;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.SelectablePanelSuper;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.PlanAheadTab2;

public class AddXilinxDeviceDialog extends AbstractInfoDialog {
    SelectablePanelSuper partList;
    SvfTargetView view;
    /**
     * Part names as strings; each becomes one entry in listModel.
     */
    ArrayList parts;
    /**
     * Built and replaced by XilinxPartListPanel.doRemoveRows, not by this class.
     */
    DefaultListModel listModel;

    public AddXilinxDeviceDialog(SvfTargetView view, ArrayList parts) {
        super(view, "Add Xilinx Device");
        this.view = view;
        this.parts = parts;
        createPanels();
        // Runs after the panels are created because it dereferences partList, which
        // createActionContent assigns.
        updateOkButton();
    }

    @Override
    protected String getInfoText() {
        return "Please choose a Xilinx part to add to the device chain.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.AddDeviceFromServerDialog_CHOOSE_XILINX_PART_TO_ADD;
    }

    final void updateOkButton() {
        // OK stays disabled until a part is selected. PartSelectionListener calls this again on
        // every selection change.
        getOKButton().setEnabled(this.partList.getSelectedObject() != null);
    }

    @Override
    protected Component createActionContent() {
        this.partList = new XilinxPartListPanel(this, null);
        // The list content comes from XilinxPartListPanel.doRemoveRows, which ignores the iterator
        // passed here and rebuilds the model from all of parts.
        this.partList.notifyRowsRemoved(this.parts.iterator());
        this.partList.addMouseListener(new DoubleClickListener(this));
        this.partList.setSearchPanelShowing(true);
        return this.partList;
    }

    @Override
    public void onOK() {
        super.onOK();
        PlanAheadTab2 baseTab = (PlanAheadTab2) this.view.getBaseTab();
        // The task reads the target and the selection from this dialog, so the dialog reference is
        // handed over along with both forms of the base tab.
        AddPartTask addPartTask = new AddPartTask(this, baseTab.getPlanAheadTab(), baseTab);
        new TaskDialog(baseTab.getMainWindow(), addPartTask).startLongTask();
    }

    final void addSelectedPart() {
        // Each list entry was built from a part name, so the name of the selected entry is the
        // part string passed to the create command.
        HwCommands.createHwDeviceByPart(this.view.getTarget(), this.partList.getSelectedObject().getName());
    }
}
