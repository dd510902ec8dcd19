/*
 * Dialog that asks for the name of a new hierarchical cell and can move the current selection into
 * it. createActionContent builds the name field, prefilled with a unique "hier"-based name, and
 * builds a move check box whose label and state depend on how many selected blocks are eligible.
 * onOK validates the name and captures the name, the eligible blocks and the check box state.
 * After the base onOK runs, it starts a CreateHierarchyTask in a task dialog. That task reads
 * design, parentCell and controller back from this dialog.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.Component3;
import ui.data.model.HierBlock;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;

public class CreateHierarchyDialog extends AbstractInfoDialog {
    /**
     * Package-visible so that CreateHierarchyFocusListener can select and focus its text.
     */
    ResourceTextField cellNameField;
    private ResourceCheckBox moveCheckBox;
    /**
     * Package-visible, like parentCell, so that CreateHierarchyTask can read it after OK is
     * pressed.
     */
    RsbDiagramTree design;
    Component3 parentCell;
    private ArrayList selectedBlocks;
    final DesignController controller;

    CreateHierarchyDialog(final DesignController controller, final Component component, final RsbDiagramTree source, final Component3 parentCell) {
        super(component, "Create Hierarchy");
        this.controller = controller;
        this.design = source;
        this.parentCell = parentCell;
        this.createPanels();
        // On each focus gain, the listener reselects and focuses the cell name field.
        this.addWindowFocusListener(new CreateHierarchyFocusListener(this, controller));
    }

    protected String getInfoText() {
        // The text names parentCell's parent rather than parentCell itself, so parentCell must
        // have a parent here.
        return "Please specify name of hierarchical cell to create in " + this.parentCell.getParent().getName() + ". You can also move selected blocks to new hierarchy.";
    }

    protected HResource getInfoResource() {
        final String infoText = "Please specify name of hierarchical cell to create. You can also move selected blocks to new hierarchy.";
        return ResourceStrings.SystemBuilderMenu_SPECIFY_NAME_OF_HIERARCHICAL;
    }

    protected Component createActionContent() {
        final GridPanel panel = new GridPanel(false, new Insets(10, 5, 10, 5));
        // The default name is derived from "hier" and made unique among parentCell's blocks.
        final String uniqueName = this.parentCell.uniqueBlockName("hier");
        this.cellNameField = panel.createTextField(0, 0, "Cell name:", uniqueName, ResourceStrings.SystemBuilderMenu_CELL_NAME, true, true);
        this.cellNameField.requestFocus();
        // Only plain and hierarchical blocks in the window's selection are candidates.
        final Collection candidates = this.controller.designWindow.getSelection().findObjectsOfTypes(new ResourceItem[] { RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_HIERBLOCK });
        this.selectedBlocks = new ArrayList();
        if (candidates.size() > 0) {
            for (final Selectable selectable : (Collection<Selectable>) candidates) {
                final Block block = (Block) selectable;
                // A candidate is kept when it is a direct child of parentCell and, if it is
                // hierarchical, its own design is not parentCell. For example, a selected block
                // from another level is left out.
                if ((!(block instanceof HierBlock) || !((HierBlock) block).getDesign().equals(this.parentCell)) && this.parentCell.equals(block.getParent())) {
                    this.selectedBlocks.add(block);
                }
            }
        }
        final Selectable firstSelected = this.controller.designWindow.getSelection().getFirst();
        final String infoText = "Move selected blocks to new hierarchy";
        String info = "Move selected blocks to new hierarchy";
        // The eligibility flag drives both the label and the check box arguments. For example, two
        // eligible blocks give the label "Move '2' selected blocks to new hierarchy", and none
        // give the plain default text.
        final boolean selected = this.selectedBlocks.size() > 0;
        if (selected) {
            if (this.selectedBlocks.size() == 1) {
                info = "Move '" + firstSelected.getName() + "' selected block to new hierarchy";
            }
            else {
                info = "Move '" + this.selectedBlocks.size() + "' selected blocks to new hierarchy";
            }
        }
        this.moveCheckBox = panel.createCheckBox(0, 1, info, selected, ResourceStrings.SystemBuilderMenu_MOVE_SELECTED_BLOCKS_TO_NEW_HIERARCHY, selected, true);
        return panel;
    }

    public String getCellName() {
        return this.cellNameField.getText();
    }

    public boolean shouldMoveSelected() {
        return this.moveCheckBox.isSelected();
    }

    /**
     * Returns the dialog's own list, which onOK hands to the task.
     */
    public ArrayList getSelectedBlocks() {
        return this.selectedBlocks;
    }

    @Override
    public void onOK() {
        // A failed check has already shown its message, and the dialog stays open.
        if (!this.validateCellName()) {
            return;
        }
        // The name, block list and move flag are read before super.onOK() runs and are handed to
        // the task as plain values.
        final String cellName = this.getCellName();
        final ArrayList selectedBlocks = this.getSelectedBlocks();
        final boolean shouldMoveSelected = this.shouldMoveSelected();
        super.onOK();
        // The task runs in a TaskDialog owned by the main window. The dialog itself is passed so
        // that the task can reach design, parentCell and the controller.
        new TaskDialog(this.controller.designWindow.getMainWindow(), new CreateHierarchyTask(this, this.controller.designWindow.getPlanAheadTab(), shouldMoveSelected, cellName, selectedBlocks)).startLongTask();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a single error message:
     * Strings.isValid, English-only text, Component3's name rules, alphanumeric text, and finally
     * no existing block of that name in parentCell.
     */
    private boolean validateCellName() {
        final String cellName = this.cellNameField.getText();
        if (!Strings.isValid(cellName)) {
            MessageDialogs.showMessage(this, "Please enter a valid name for hierarchy cell", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!Strings.isStringEnglishLanguage(cellName)) {
            SwingUtils.issueUseASCIIMessage(this, getTitle(), "for the hierarchy instance");
            return false;
        }
        final String nameError = Component3.validateName(cellName);
        // Both a null and an empty error string count as a pass.
        if (nameError != null && nameError.length() > 0) {
            MessageDialogs.showMessage(this, nameError, getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!Strings.isAlphaNumeric(cellName, true)) {
            MessageDialogs.showMessage(this, "Invalid name for hierarchy cell", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Duplicates are checked only against parentCell's own blocks.
        if (this.parentCell.getBlockByName(cellName) != null) {
            MessageDialogs.showMessage(this, "A cell named '" + cellName + "' already exists. Please enter another name.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
