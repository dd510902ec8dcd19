/*
 * Dialog asking for a debug probes file for one LabDevice before that device is refreshed. The
 * file field starts from the probes file that ProgramDeviceCommand reports for the view's project
 * and device. Key and selection listeners recheck the path, and OK is enabled only while the
 * resolved path names an existing file. On an accepted OK the resolved path is kept, and callers
 * read it through getProbesPath alongside getProbes.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.labtools.LabDevice;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.targetactions.ProgramDeviceCommand;

public class RefreshDeviceDialog extends BaseDialog {
    private LabDevice probes = null;
    /**
     * Empty until onOK accepts a valid path.
     */
    private String probesPath = "";
    private ViewContext2 view;


    private FileChooserField probesFileChooser;

    public RefreshDeviceDialog(ViewContext2 view, LabDevice probes) {
        super(view.getTopLevelFrame(), probes.getTarget(), ActionCommand.REFRESH_DEVICE.getShortName(true));
        // probes is dereferenced in the super call, so it must not be null.
        initDialog(view, probes);
    }

    protected void initDialog(ViewContext2 view, LabDevice probes) {
        this.setPreferredSize(SwingUtils.scaleSize(600, 250));

        this.view = view;
        this.probes = probes;

        // updateButtons, reached through configureButtons, reads probesFileChooser, which is
        // assigned in createActionContent, so that must have run before configureButtons is
        // called.
        init();
        configureButtons();
    }

    private void configureButtons() {
        String title = "Refresh device";
        m_okButton.setText("Refresh", ResourceStrings2.RefreshDeviceDialog_REFRESH_DEVICE);
        ArrayList al = new ArrayList(2);
        al.add(m_okButton);
        al.add(m_cancelButton);
        
        this.processReplyButtonsPreferredSize(al);
        this.updateButtons();

    }

    protected String getInfoText() {
        return "Specify the probes (.ltx) file and refresh the device.";
    }

    protected HResource getInfoResource() {
        return ResourceStrings2.RefreshDeviceDialog_SPECIFY_PROBES;
    }

    protected Component createActionContent() {
        JPanel parent = this.getJPanel();

        GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));
        int row = 0;
        String file = ProgramDeviceCommand.getProbesFile(this.view.getProject(), this.probes);
        String title = "Specify debug probes file";
        this.probesFileChooser = new FileChooserField(this, title, file, "Debug Probes Files", false, ResourceStrings2.RefreshDeviceDialog_SPECIFY_DEBUG_PROBES_FILE, HFileView.getDebugProbesExtensions());
        this.probesFileChooser.setPath(file);
        String label = "Debug probes File";
        JLabel fileLabel = panel.createLabel(0, row, "Debug probes file:", ResourceStrings2.RefreshDeviceDialog_DEBUG_PROBES_FILE, this.probesFileChooser.getTextComponent(), null);
        fileLabel.setDisplayedMnemonic('G');
        panel.addComponent(1, row, this.probesFileChooser, true);
        this.addListeners();
        parent.add(panel);
        return parent;
    }

    private void addListeners() {
        this.probesFileChooser.getTextComponent().addKeyListener(new RefreshDeviceKeyListener(this));
        this.probesFileChooser.setChangeListener(new RefreshDeviceFileListener(this));
    }

    public void onOK() {
        // Only the string's validity is checked here; existence is enforced by updateButtons
        // keeping OK disabled. An invalid path leaves the dialog open, with probesPath holding
        // that rejected value.
        this.probesPath = this.probesFileChooser.getResolvedText();
        if (Strings.isValid(this.probesPath)) {
            super.onOK();
        }
    }

    /**
     * Runs after each key release and file selection through the two listeners. For example, a
     * typed path to a missing file keeps OK disabled until that file exists.
     */
    final void updateButtons() {
        boolean okEnabled = false;
        String path = this.probesFileChooser.getResolvedText();
        if (Strings.isValid(path)) {
            File file = new File(path);
            okEnabled = file.exists();
        }

        this.m_okButton.setEnabled(okEnabled);
    }

    public LabDevice getProbes() {
        return this.probes;
    }

    public String getProbesPath() {
        return this.probesPath;
    }
}
