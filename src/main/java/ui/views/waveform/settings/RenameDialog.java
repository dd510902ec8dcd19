/*
 * Lets the user rename one waveform object and sends the new name to the view's executive. The
 * constructor fetches the object's name node before init, and both getInfoText and
 * createActionContent read that node. Placeholder names ("New Divider", "New Group", "New Virtual
 * Bus") count as no name, so the prompt asks for a name rather than a new one and the field starts
 * empty. NameFieldKeyListener gates the OK button while typing, applyName checks and sends the
 * name on OK, and Cancel queues a rename back to the name the node held.
 */
package ui.views.waveform.settings;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;
import ui.views.waveform.helpers.WaveformHelper;

public class RenameDialog extends AbstractInfoDialog {
    
    private static final String dialogTitle = "Name";
    
    ResourceTextField nameField;
    private int objectId;
    private WVNameValue$WVNameNode node;
    private WaveformView waveformView;
    
    public RenameDialog(WaveformView parent, int objectId) {
        super(parent.getTopLevelFrame(), dialogTitle, DialogOption.OK_CANCEL_OPTION);
        this.objectId = objectId;
        this.waveformView = parent;
        
        this.node = WaveformHelper.getNameNode2(this.waveformView, this.objectId);
        this.init();
        this.setPreferredWidth(SwingUtils.scaleSize(350.0f));
        this.setAutoProcessEnterEvent(true);
    }

    @Override
    protected String getInfoText() {
        String infoText = "Please specify a new name";
        // isDefaultName is false when node is null, so this branch needs a node. For example, a
        // node named "New Group" gives "Please specify a name for 'New Group'", and a null node
        // keeps the generic text.
        if (this.isDefaultName()) {
            infoText = "Please specify a name for '" + this.node.getName() + "'";
        }
        else if (this.node != null) {
            infoText = "Please specify a new name for '" + this.node.getName() + "'";
        }
        return infoText;
    }
    
    private boolean isNewDividerName() {
        if (this.node != null && Strings.isValid(this.node.getName())) {
            return this.node.getName().equals("New Divider");
        }
        return false;
    }
    
    private boolean isNewGroupName() {
        if (this.node != null && Strings.isValid(this.node.getName())) {
            return this.node.getName().equals("New Group");
        }
        return false;
    }
    
    private boolean isNewVirtualBusName() {
        if (this.node != null && Strings.isValid(this.node.getName())) {
            return this.node.getName().equals("New Virtual Bus");
        }
        return false;
    }
    
    // True when the object still carries one of the placeholder names given on creation.
    private boolean isDefaultName() {
        return this.isNewDividerName() || this.isNewGroupName() || this.isNewVirtualBusName();
    }
    
    @Override
    protected HResource getInfoResource() {
        return RdiResource.WaveformNameDialog_SPECIFY_NEW_NAME;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        // Prefilled with the current name, except for placeholders and a missing node, which start
        // blank.
        this.nameField = panel.createTextField(0, 0, "Name: ",
            (this.node != null && !this.isDefaultName()) ? this.node.getName() : "",
            'N', RdiResource.WaveformNameDialog_NAME, true, true);
        this.nameField.addKeyListener(new NameFieldKeyListener(this));
        return panel;
    }

    @Override
    public void showDialog() {
        // Deferred so the focus request runs as a later event, after showDialog has begun showing
        // the dialog.
        SwingUtilities.invokeLater(() -> {
            this.nameField.requestFocus();
        });
        super.showDialog();
    }

    @Override
    protected void onApply() {
        if (this.applyName()) {
            super.onApply();
        }
    }

    @Override
    public void onOK() {
        if (this.applyName()) {
            super.onOK();
        }
    }

    private boolean applyName() {
        // Rejected names keep the dialog open, because the caller skips the base class OK or Apply
        // when this returns false.
        if (!Strings.isValid(this.nameField.getText())) {
            MessageDialogs.showTypedMessage(this.waveformView.getTopLevelFrame(), "Please specify a valid name.", "Name Is Not Valid",
                0);
            return false;
        }
        
        waveformView.m_executive.renameWaveObject(this.objectId, this.nameField.getText());
        return true;
    }
    
    @Override
    public void onCancel() {
        // restoreName runs as a later event, after the base class cancel handling has finished.
        SwingUtilities.invokeLater(() -> {
           this.restoreName(); 
        });
        super.onCancel();
    }
    
    // Renames the object back to its original name unless that was a placeholder name.
    private void restoreName() {
        // The name comes from the node fetched when the dialog was built, so a rename already sent
        // to the executive is replaced by that name, while placeholder names are left as they are.
        if (this.node != null && Strings.isValid(this.node.getName())) {
            String oldName = this.node.getName();
            if (!this.isDefaultName()) {
                waveformView.m_executive.renameWaveObject(this.objectId, oldName);
            }
        }
    }
    
}
