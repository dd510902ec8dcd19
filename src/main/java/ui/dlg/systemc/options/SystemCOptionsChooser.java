/*
 * Shows an RtlModule of compilation options as one line of text and lets the user edit it through
 * a SystemCOptionsDialog. The chooser keeps its own module, filled at construction from the given
 * defaults. Each browse opens a new dialog on that module. On OK the dialog's result is copied
 * back into the same object, and then the optional apply callback runs. getItemText turns the
 * current options into the displayed text.
 */
package ui.dlg.systemc.options;

import java.awt.Dialog;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringIterator;
import ui.data.rtl.NameValueIter;
import ui.data.rtl.NameValue;
import ui.data.rtl.RtlModule;
import ui.dlg.common.SelectionPanel;
import ui.resource.ResourceStrings2;

/**
 * Subclass of <code>SelectionPanel</code> that stores and displays
 * a set of SystemC compilation options set from a SystemCOptionsDialog
 */
public class SystemCOptionsChooser extends SelectionPanel
{
    /**
     * setOptions replaces this reference without copying. After OK it is updated in place, so a
     * caller holding getOptions() sees the edits.
     */
    private RtlModule options;
    private Runnable applyCallback;
    private boolean isSystemC;
    private SystemCOptionsDialog optionsDialog;

    /**
     * The only constructor
     */
    public SystemCOptionsChooser (Dialog ownerDialog, RtlModule defaultOptions, boolean isSystemC)
    {
        super(ownerDialog, ResourceStrings2.SystemCOptionsChooserPanel_SPECIFY_COMPILATION_OPTIONS_FOR_VERILOG, false);
        this.options = new RtlModule();
        // the field is not assigned yet here, so the parameter is used
        this.options.copyFrom (defaultOptions, isSystemC);
        this.isSystemC = isSystemC;
        this.resetText();
        getBrowseButton().setMnemonic('V');
    }

    /**
     * Takes the caller's object as is, not a copy, then calls resetText as the constructor does.
     */
    public void setOptions (RtlModule options) {
        this.options = options;
        resetText();
    }

    public void setApplyCallback (Runnable applyCallback) {
        this.applyCallback = applyCallback;
    }

    /**
     * Overridden to show the options dialog.
     */
    @Override
    protected boolean isSelectionChanged()
    {
        // A new dialog is built on every browse, seeded with the chooser's own module. On cancel
        // that module is left as it was.
        this.optionsDialog = new SystemCOptionsDialog (dialog, options, this.isSystemC);
        optionsDialog.showDialog();
        if (optionsDialog.isOK()) {
            options.copyFrom (optionsDialog.getOptions(), isSystemC);
            // Runs only after OK and after the copy, so the callback reads the updated values.
            if (applyCallback != null)
                applyCallback.run();
        }
        return optionsDialog.isOK();
    }

    /**
     * Null until the first browse, then the most recent dialog.
     */
    public SystemCOptionsDialog getOptionsDialog() {
        return optionsDialog;
    }

    /**
     * Overridden to return a text representation of the data in the dlg
     */
    @Override
    public String getItemText()
    {
        if (options == null)
            return null;

        StringBuilder sb = new StringBuilder();

        NameValueIter defineIt = options.createDefineIter();
        while (defineIt.hasNext()) {
            NameValue define = defineIt.next();
            // Each define becomes the define key, then "={name value}" and a trailing space, with
            // the value left out when absent. For example, a define A with value 1 adds the key
            // followed by ={A 1} and a space.
            sb.append (DesignCommands.VERILOG_DEFINE).append("=");
            sb.append ("{").append (define.getName());
            if (define.hasValue()) {
                sb.append (" ").append (define.getValue());
            }
            sb.append ("} ");
        }

        if (options.hasVerilogDirs()) {
            sb.append (DesignCommands.VERILOG_DIR).append ("={");
            StringIterator optionIt = options.createVerilogDirIter();
            while (optionIt.hasNext()) {
                sb.append (optionIt.next()).append (" ");
            }
            sb.append ("} ");
        }

        RtlModule defOptions = new RtlModule();
        // Uppercase is written only when it differs from a fresh RtlModule's default. The Verilog
        // version is written only when isSystemC is false.
        if (options.isUpperCase() != defOptions.isUpperCase())
            sb.append (DesignCommands.VERILOG_UPPERCASE).append ("=").append (options.isUpperCase() ? "true " : "false ");
        if (!this.isSystemC)
            sb.append ("verilog_version=").append (options.getVerilogVersion().getName());

        return sb.toString();
    }

    public RtlModule getOptions() {
        return options;
    }
}
