/*
 * File chooser field whose action records the chosen path before and after the base handling. It
 * passes the new path to the owner's sendTsmFile only when the path actually changes.
 */
package ui.views.ila.probes;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * File chooser field that sends a newly chosen file to the
 * TriggerCaptureControlPanel.
 */
class TsmFileChooser extends FileChooserField {

    final TriggerCaptureControlPanel owner;

    TsmFileChooser(TriggerCaptureControlPanel owner, Component parentWindow,
                   String title, String currentDir,
                   boolean openMode, HResource tooltip, String[] filter) {
        super(parentWindow, title, currentDir, openMode, tooltip, filter);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ResourceTextField tf = getTextComponent();

        // Paths are compared in canonical form, so two spellings of the same file count as
        // unchanged and nothing is sent.
        String oldvalue = HFileUtils.getCanonicalPath(tf.getText());
        super.actionPerformed(ae);
        String newvalue = HFileUtils.getCanonicalPath(tf.getText());

        if (!HFileUtils.getCanonicalPath(tf.getText()).equals(oldvalue))
            owner.sendTsmFile(newvalue);
    }
}
