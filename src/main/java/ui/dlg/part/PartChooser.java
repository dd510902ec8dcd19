package ui.dlg.part;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.boardchooser.FpgaChooserPanel;

/**
 * Read-only field showing the chosen part, with a browse button that picks another part from the
 * FPGA part table. The family is the one of the part first shown; a part of that family is what
 * the field starts with and falls back to.
 */
public class PartChooser extends JPanel {

    private final Component owner;
    private final String family;
    private final DeviceInfo2 defaultPart;
    private DeviceInfo2 selectedPart;
    private final ResourceTextField partField;
    private final ResourceButton browseButton;

    public PartChooser(Project project, Component owner, DeviceInfo2 part, HResource resource, String family,
            DeviceInfo2 defaultPart, boolean editable) {
        super(new BorderLayout(4, 0));
        this.owner = owner;
        this.family = family;
        this.defaultPart = defaultPart;
        this.selectedPart = part != null ? part : defaultPart;

        partField = new ResourceTextField(resource);
        partField.setEditable(false);
        add(partField, BorderLayout.CENTER);

        browseButton = new ResourceButton("...", resource);
        browseButton.addActionListener(e -> choosePart());
        browseButton.setEnabled(editable);
        add(browseButton, BorderLayout.EAST);
        showPart();
    }

    /**
     * The chosen part; the default part while none was chosen.
     */
    public DeviceInfo2 getSelectedPart() {
        return selectedPart != null ? selectedPart : defaultPart;
    }

    private void showPart() {
        DeviceInfo2 part = getSelectedPart();
        partField.setText(part != null ? part.getName() : "");
    }

    /**
     * Shows the part table in a modal dialog over the owner, starting at the current part; OK takes
     * the part selected there.
     */
    private void choosePart() {
        final FpgaChooserPanel chooser = new FpgaChooserPanel();
        chooser.update();
        chooser.selectPart(getSelectedPart());

        final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner != null ? owner : this),
                family != null && !family.isEmpty() ? "Select Part (" + family + ")" : "Select Part");
        dialog.setModal(true);
        final boolean[] accepted = new boolean[1];
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> { accepted[0] = true; dialog.dispose(); });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(chooser, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(SwingUtils.scaleSize(700, 500));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);

        if (accepted[0] && chooser.getSelectedPart() != null) {
            selectedPart = chooser.getSelectedPart();
            showPart();
        }
    }
}
