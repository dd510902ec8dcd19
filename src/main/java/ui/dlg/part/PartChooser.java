/*
 * Lets a form show and change a target device. The field shows the current choice read-only, and
 * the browse button opens a modal dialog with a part table and a board table. OK takes the
 * selection of whichever tab is showing. The choice is kept in selectedPart as either a
 * DeviceInfo2 or a BoardPart, so callers of getSelectedPart must test its type. showPart must run
 * after each change so that the field follows the choice.
 */
package ui.dlg.part;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.boardchooser.BoardChooserPanel;
import ui.views.boardchooser.FpgaChooserPanel;

/**
 * Read-only field showing the chosen part or board, with a browse button that picks another part
 * from the FPGA part table or a board from the board table. The family is the one of the part first shown; a part of that family is what
 * the field starts with and falls back to.
 */
public class PartChooser extends JPanel {

    private final Project project;
    private final Component owner;
    /**
     * Used only in the chooser dialog's title.
     */
    private final String family;
    private final DeviceInfo2 defaultPart;
    /** A DeviceInfo2, or a BoardPart when a board was chosen */
    private Object selectedPart;
    private final ResourceTextField partField;
    private final ResourceButton browseButton;

    public PartChooser(Project project, Component owner, DeviceInfo2 part, HResource resource, String family,
            DeviceInfo2 defaultPart, boolean editable) {
        super(new BorderLayout(4, 0));
        this.project = project;
        this.owner = owner;
        this.family = family;
        this.defaultPart = defaultPart;
        // With both part and defaultPart null nothing is chosen, and the field stays empty until
        // the user picks something.
        this.selectedPart = part != null ? part : defaultPart;

        partField = new ResourceTextField(resource);
        // Read-only, so the text changes only through the dialog and the field and selectedPart
        // stay in step.
        partField.setEditable(false);
        add(partField, BorderLayout.CENTER);

        browseButton = new ResourceButton("...", resource);
        browseButton.addActionListener(e -> choosePart());
        // With editable false the browse button is disabled, so the initial choice can never
        // change.
        browseButton.setEnabled(editable);
        add(browseButton, BorderLayout.EAST);
        showPart();
    }

    /**
     * The chosen part (DeviceInfo2) or board (BoardPart); the default part while none was chosen.
     */
    public Object getSelectedPart() {
        return selectedPart != null ? selectedPart : defaultPart;
    }

    private void showPart() {
        Object part = getSelectedPart();
        // A board shows its display name, a part shows its name, and no choice leaves the field
        // empty.
        partField.setText(part instanceof BoardPart ? ((BoardPart) part).getDisplayName()
                : part != null ? ((DeviceInfo2) part).getName() : "");
    }

    /**
     * Shows the part and board tables in a modal dialog over the owner, starting at the current
     * choice; OK takes the part or board selected in the table shown.
     */
    private void choosePart() {
        final FpgaChooserPanel chooser = new FpgaChooserPanel();
        // Each table is filled before the current choice is selected in it.
        chooser.update();
        final BoardChooserPanel boards = new BoardChooserPanel(project);
        boards.update();
        final JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Parts", chooser);
        tabs.addTab("Boards", boards);
        // A board choice opens on the Boards tab with that board selected; any other choice opens
        // on the Parts tab with the part selected.
        if (getSelectedPart() instanceof BoardPart) {
            boards.selectBoard((BoardPart) getSelectedPart());
            tabs.setSelectedComponent(boards);
        } else {
            chooser.selectPart((DeviceInfo2) getSelectedPart());
        }

        // The dialog belongs to the owner's window when an owner was given, else to this panel's
        // window. A non-empty family goes into the title, so a family "fam" gives "Select Part
        // (fam)".
        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner != null ? owner : this),
                family != null && !family.isEmpty() ? "Select Part (" + family + ")" : "Select Part");
        // Modal, so setVisible below blocks until OK or Cancel disposes the dialog, and the result
        // can be read straight after it.
        dialog.setModal(true);
        // A one-element array, because the OK lambda can only capture an effectively final local
        // yet must report back.
        final boolean[] accepted = new boolean[1];
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> { accepted[0] = true; dialog.dispose(); });
        JButton cancel = new JButton("Cancel");
        // Cancel, like closing the window, disposes the dialog without setting the flag, so the
        // choice stays as it was.
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(tabs, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(SwingUtils.scaleSize(700, 500));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);

        // Only the tab showing when the dialog closed counts; a selection made in the other tab is
        // ignored.
        Object chosen = tabs.getSelectedComponent() == boards ? boards.getSelectedBoard() : chooser.getSelectedPart();
        // OK with nothing selected in the showing tab also keeps the previous choice.
        if (accepted[0] && chosen != null) {
            selectedPart = chosen;
            showPart();
        }
    }
}
