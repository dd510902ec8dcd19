/*
 * Builds the results area of an object selection: a ProbeList in the center and, along the bottom,
 * a command panel beside an Enumerate check box. The host registers as focus listener on the list
 * and reads the list, command text and enumerate state back through the accessors, while setModel
 * swaps the list's data.
 */
package ui.dlg.report2;

import com.jidesoft.list.DualListModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.common.CommandPanel;
import ui.resource.UiResources;
import ui.utils.jide.ProbeList;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class ResultsPanel extends JPanel {
    private ProbeList resultsList;
    private CommandPanel commandPanel;
    private final ResourceCheckBox enumerateButton;
    final ObjectSelection host;

    public ResultsPanel(ObjectSelection host, boolean showCommand, boolean singleList) {
        super();
        this.host = host;
        this.setBorder(SwingUtils.createTitledBorderNoIndent("Results", true));
        this.setLayout(new BorderLayout(0, 4));
        this.resultsList = new ProbeList(!singleList);
        this.resultsList.addFocusListener(host);
        this.resultsList.setOriginalOverlayText("Click the Find button to populate this list.", UiResources.GetObjectsDialog_CLICK_FIND_BUTTON_TO_POPULATE);
        this.resultsList.setFindResultsText("Found");
        this.resultsList.setSelectedNamesText("Selected");
        this.add(this.resultsList, "Center");
        this.commandPanel = new CommandPanel();
        // The Enumerate box starts unchecked and disabled; it stays inert until
        // setEnumerateEnabled(true) is called.
        this.enumerateButton = new EnumerateButton(this, "Enumerate", false, UiResources.GetObjectsDialog_ENUMERATE, host);
        this.enumerateButton.setEnabled(false);
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(this.commandPanel, "Center");
        bottomPanel.add(this.enumerateButton, "East");
        this.add(bottomPanel, "Last");
        // The command panel is built even when hidden, so getCommand and setCommandVisible always
        // have a panel to work on.
        if (!showCommand) {
            this.commandPanel.setVisible(false);
        }

    }

    public ProbeList getResultsList() {
        return this.resultsList;
    }

    public CommandPanel getCommandPanel() {
        return this.commandPanel;
    }

    public void setModel(DualListModel model) {
        this.resultsList.setModel(model);
    }

    /**
     * Returns the command panel's text whether or not the panel is visible.
     */
    public String getCommand() {
        return this.commandPanel.getCommand();
    }

    public void setEnumerateEnabled(boolean enabled) {
        this.enumerateButton.setEnabled(enabled);
    }

    /**
     * A box that is checked but disabled reports false, so a leftover check has no effect on the
     * command.
     */
    public boolean isEnumerateSelected() {
        return this.enumerateButton.isEnabled() && this.enumerateButton.isSelected();
    }

    public void setCommandVisible(boolean visible) {
        this.commandPanel.setVisible(visible);
    }
}
