/*
 * Dialog that asks for a hierarchical cell name and an optional prefix, then groups the given
 * cells into that new cell. The name field is prefilled with a "hier"-based name that is unique in
 * the first cell's parent. Pressing Enter in that field calls onOK through GroupCellsKeyListener.
 * onOK validates both fields and runs the group command directly. It then stores the new cell,
 * looked up by name in the first cell's parent, in the controller's groupedCell.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands2;
import ui.data.model.Block;
import ui.data.model.Component3;
import ui.data.model.HierBlock;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

public class GroupCellsDialog extends AbstractInfoDialog {
    private ResourceTextField cellNameField;
    private ResourceTextField prefixField;
    /**
     * Must hold at least one Block, because the info text, the default name and onOK all read the
     * first element.
     */
    private ArrayList cells;
    final DesignController controller;

    public GroupCellsDialog(final DesignController controller, final Component component, final ArrayList cells) {
        super(component, "Group Cells");
        this.controller = controller;
        this.cells = cells;
        this.createPanels();
        // The preferred size is 400 by 200 after SwingUtils scaling.
        this.getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
    }

    protected String getInfoText() {
        String s = "Please specify name of hierarchical cell to move ";
        // For example, three cells give "... to move 3 cells.", and a single cell named u1 gives
        // "... to move 'u1' instance.".
        if (this.cells.size() > 1) {
            s = s + this.cells.size() + " cells.";
        }
        else {
            s = s + "'" + ((Block) this.cells.get(0)).getName() + "' instance.";
        }
        return s;
    }

    protected HResource getInfoResource() {
        final String infoText = "Please specify name of hierarchical cell to move the specified instance(s).";
        return ResourceStrings.SystemBuilderMenu_SPECIFY_NAME_OF_HIERARCHICAL;
    }

    protected Component createActionContent() {
        final GridPanel panel = new GridPanel(false, new Insets(10, 5, 10, 5));
        this.cellNameField = panel.createTextField(0, 0, "Cell name:", ((Block) this.cells.iterator().next()).getParent().uniqueBlockName("hier"), ResourceStrings.SystemBuilderMenu_CELL_NAME, true, true);
        this.prefixField = panel.createTextField(0, 1, "Prefix:", "", ResourceStrings.SystemBuilderMenu_PREFIX, true, true);
        this.cellNameField.addKeyListener(new GroupCellsKeyListener(this));
        return panel;
    }

    /**
     * Overrides the component's getName so that it returns the typed cell name rather than a
     * component name.
     */
    public String getName() {
        return this.cellNameField.getText();
    }

    @Override
    public void onOK() {
        if (!this.validateCellAndPrefix()) {
            return;
        }
        // super.onOK() runs only after validation passes and before the group command runs.
        super.onOK();
        // The parent is captured from the first cell before grouping, because that is where the
        // new cell is looked up afterwards.
        final Component3 parent = ((Block) this.cells.iterator().next()).getParent();
        DesignCommands2.groupCells(this.controller.designWindow.getProject(), this.controller.designWindow.getDesign().getDesignSource(), this.cells, this.prefixField.getText(), this.cellNameField.getText());
        // The lookup is cast to HierBlock. If no block has that name, groupedCell becomes null.
        this.controller.groupedCell = (HierBlock) parent.getBlockByName(this.cellNameField.getText());
    }

    /**
     * Checks the name with Strings.isValid, English-only and alphanumeric tests, then applies the
     * same three tests to the prefix. The first failure shows one message and returns false.
     */
    private boolean validateCellAndPrefix() {
        final String cellName = this.cellNameField.getText();
        if (!Strings.isValid(cellName)) {
            MessageDialogs.showMessage(this, "Please enter a valid name for hierarchy cell", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!Strings.isStringEnglishLanguage(cellName)) {
            SwingUtils.issueUseASCIIMessage(this, getTitle(), "for the hierarchy instance");
            return false;
        }
        if (!Strings.isAlphaNumeric(cellName, true)) {
            MessageDialogs.showMessage(this, "Invalid name for hierarchy cell", getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        final String prefix = this.prefixField.getText();
        // An empty prefix is accepted and skips its checks.
        if (prefix.length() > 0) {
            if (!Strings.isValid(prefix)) {
                MessageDialogs.showMessage(this, "Please enter a valid prefix", getTitle(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!Strings.isStringEnglishLanguage(prefix)) {
                SwingUtils.issueUseASCIIMessage(this, getTitle(), "for the hierarchy instance");
                return false;
            }
            if (!Strings.isAlphaNumeric(prefix, true)) {
                MessageDialogs.showMessage(this, "Invalid prefix", getTitle(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }
}
