/*
 * Edits the SystemC include search paths, defines and uppercase flag of an RtlModule. The controls
 * start from the module given to the constructor. onOK builds a fresh RtlModule from the controls,
 * so getOptions returns the given module until OK and the newly built one after it.
 */
package ui.dlg.systemc.options;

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
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

/**
 * Dialog to solicit SystemC compilation options
 */
public class SystemCOptionsDialog extends AbstractInfoDialog
{
    private final static String TITLE = "SystemC Options";

    private RtlModule options;

    private ResourceCheckBox uppercaseBox;
    private HComboBox unusedCombo;
    private IpRepositoryPanel includePathsPanel;
    private NameValueListPanel definesPanel;

    private boolean isSystemC;

    public SystemCOptionsDialog (Dialog parent, RtlModule fileOptions, boolean isSystemC)
    {
        super(parent, TITLE);

        // createActionContent reads options, so it and isSystemC are set before init() is called.
        this.options = fileOptions;
        this.isSystemC = isSystemC;
        init();
    }

    @Override
    protected String getInfoText() {
        return "Specify compilation options for SystemC files.";
    }

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SystemCOptionsDialog_SPECIFY_COMPILATION_OPTIONS_FOR_SYSTEMC;
	}

    @Override
    protected Component createActionContent()
    {
        GridPanel p = getGridPanel();
        int row = 0;

        HResourceUtils.ms_tipUseCaption = "Add directories to specify SystemC include files search paths";
        includePathsPanel = new IpRepositoryPanel(this, "SystemC Include Files Search Paths",
        		ResourceStrings2.SystemCOptionsDialog_SYSTEMC_INCLUDE_FILES_SEARCH_PATHS, null, true);
        // Before OK, getOptions() is still the constructor's module, so the list starts with its
        // directories.
        includePathsPanel.setItems(getOptions().getVerilogDirs());
        p.addComponent (0, row++, includePathsPanel, true);

        // The constructor and loadValues each get their own define iterator, since one iterator is
        // used up after a single pass.
        definesPanel = new NameValueListPanel(this, "Defines",
        		options.createDefineIter(), ResourceStrings2.SystemCOptionsDialog_DEFINES);
        definesPanel.loadValues(options.createDefineIter());
        p.addComponent (0, row++, definesPanel, true);

        // uppercase all identifiers
        JPanel upperPanel = new JPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
        uppercaseBox = new ResourceCheckBox("Uppercase all identifiers", options.isUpperCase(),
        		ResourceStrings2.SystemCOptionsDialog_UPPERCASE_ALL_IDENTIFIERS);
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
        // A new module is built instead of editing the given one. Only directories, defines and
        // the uppercase flag are carried over; every other setting starts from RtlModule defaults.
        options = new RtlModule();

        ArrayList<String> items = (ArrayList<String>)includePathsPanel.getItems();
        // Directories are added in the order the panel lists them.
        for (String item : items)
            options.addVerilogDir (item);

        ArrayList<NameValue> dlist = (ArrayList<NameValue>)definesPanel.getValues();
        for (NameValue item : dlist)
            options.addDefine(item);

        options.setUpperCase (uppercaseBox.isSelected());
        // Called last, so getOptions already returns the new module when the base class handles
        // OK.
        super.onOK();
    }

    public RtlModule getOptions() {
        return options;
    }
}
