package ui.dlg.ibert;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import ui.data.chipscope.DebugProbe;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Custom probe name dialog.
 */
public class RenameProbeDialog extends BaseDialog {

    /** Probe to rename. */
    DebugProbe probe;
    
    /** Text field for name input. */
    ResourceTextField nameField;
    
    /** Entered custom name. */
    String customName;
    
    /**
     * Constructor.
     * @param context Associated view context.
     * @param probe Probe to rename.
     */
    public RenameProbeDialog(ViewContext2 context, DebugProbe probe) {
        super(context.getTopLevelFrame(), probe.getWaveform(), "Rename Probe");
        this.probe = probe;
       
        // Falls back to the plain display name when no custom name is set, so the field is never
        // shown empty for a named probe.
        customName = this.probe.getCustomDisplayName();
        if (Strings.isEmpty(customName)) {
            customName = this.probe.getDisplayName();
        }
        init();
    }

    /**
     ** Return Custom Name
     **    The current name in the text field.
     **
     ** Returns:
     **    The Custom Name (name in the text field)
    */
    public String getCustomName() {
        return nameField.getText();
    }
    
    /* (non-Javadoc)
     * @see java.awt.Component#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // Fixed size regardless of content or scaling.
        return new Dimension(380,200);
    }
    
    @Override
    protected String getInfoText() {
        String ret = "Please specify a custom name for probe.";
        ret = "Please specify a custom name for probe '"+ probe.getName() + "'";
        
        return ret;
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CustomProbeNameDialog_SPECIFY_CUSTOM_NAME_FOR_PROBE;
    }
    
    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));
        int row = 0;

        // Defensive default so the text field never receives null.
        if( customName == null ) {
            customName = "";
        }
        nameField = panel.createTextField(0, row, "Custom name: ", customName, ResourceStrings.CustomProbeNameDialog_CUSTOM_NAME, true, true);
        // The field also selects its whole text through the focus listener below.
        nameField.setSelectOnFocus(true);
        // Keeps the field's height but stops it shrinking below 200 pixels wide.
        nameField.setMinimumSize(new Dimension(200, nameField.getMinimumSize().height));

        // Put the focus and selection in the custom name field
        nameField.addFocusListener(new SelectAllOnFocusListener(this));
        nameField.addKeyListener(new NameFieldKeyListener(this));
        return panel;
    }
}
