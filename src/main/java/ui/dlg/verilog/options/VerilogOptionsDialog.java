/*
 * Edits the Verilog include search paths, defines and uppercase flag of an RtlModule. The controls
 * are seeded from the module passed in. Pressing OK builds a new RtlModule from the controls, so
 * getOptions yields the original module before OK and the rebuilt one afterwards.
 */
package ui.dlg.verilog.options;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.rtl.NameValue;
import ui.data.rtl.RtlModule;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.IpRepositoryPanel;
import ui.dlg.designs.NameValueListPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

/**
 * Dialog to solicit Verilog compilation options
 */
public class VerilogOptionsDialog extends AbstractInfoDialog
{
    private final static String TITLE = "Verilog Options";

    private RtlModule options;

    private ResourceCheckBox uppercaseBox;
    private HComboBox unusedCombo;
    private IpRepositoryPanel includePathsPanel;
    private NameValueListPanel definesPanel;

    private boolean isSystemC;

    public VerilogOptionsDialog (Dialog parent, RtlModule fileOptions, boolean isSystemC)
    {
        super(parent, TITLE);

        // Both fields are assigned before init(), because building the content reads options.
        this.options = fileOptions;
        this.isSystemC = isSystemC;
        init();
    }

    @Override
    protected String getInfoText() {
        return "Specify compilation options for Verilog files.";
    }

    @Override
    protected HResource getInfoResource() {
        return PaResourceKeysTtoZ.VerilogOptionsDialog_SPECIFY_COMPILATION_OPTIONS_FOR_VERILOG;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel p = getGridPanel();
        int row = 0;

        HResourceUtils.ms_tipUseCaption = "Add directories to specify verilog include files search paths";
        includePathsPanel = new IpRepositoryPanel(this, "Verilog Include Files Search Paths",
        		PaResourceKeysTtoZ.VerilogOptionsDialog_VERILOG_INCLUDE_FILES_SEARCH_PATHS, null, true);
        // Until OK, getOptions() is the module passed in, so the list shows its current
        // directories.
        includePathsPanel.setItems(getOptions().getVerilogDirs());
        p.addComponent (0, row++, includePathsPanel, true);

        // createDefineIter is called twice so the panel constructor and loadValues each walk a
        // fresh iterator; a shared one would already be exhausted after the first pass.
        definesPanel = new NameValueListPanel(this, "Defines",
        		options.createDefineIter(), PaResourceKeysTtoZ.VerilogOptionsDialog_DEFINES);
        definesPanel.loadValues(options.createDefineIter());
        p.addComponent (0, row++, definesPanel, true);

        // uppercase all identifiers
        JPanel upperPanel = new JPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
        uppercaseBox = new ResourceCheckBox("Uppercase all identifiers", options.isUpperCase(),
        		PaResourceKeysTtoZ.VerilogOptionsDialog_UPPERCASE_ALL_IDENTIFIERS);
        upperPanel.add (uppercaseBox);
        p.addComponent (0, row++, upperPanel, true);

        return p;
    }

    /**
     * Save the setting of the controls when the OK is pressed
     */
    @Override
    public void onOK()
    {
        // The passed module is not edited. A new one receives only the directories, defines and
        // uppercase flag, and anything else, such as the Verilog version, takes RtlModule's
        // default.
        options = new RtlModule();

        ArrayList<String> items = (ArrayList<String>)includePathsPanel.getItems();
        // Directories keep the panel's order.
        for (String item : items)
            options.addVerilogDir (item);

        ArrayList<NameValue> dlist = (ArrayList<NameValue>)definesPanel.getValues();
        for (NameValue item : dlist)
            options.addDefine(item);

        options.setUpperCase (uppercaseBox.isSelected());
        // Runs after the new module is complete, so getOptions already returns it when the base
        // class handles OK.
        super.onOK();
    }

    public RtlModule getOptions() {
        return options;
    }
}
