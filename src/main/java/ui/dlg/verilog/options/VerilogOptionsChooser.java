package ui.dlg.verilog.options;

import java.awt.Dialog;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringIterator;
import ui.data.rtl.NameValueIter;
import ui.data.rtl.NameValue;
import ui.data.rtl.RtlModule;
import ui.dlg.common.SelectionPanel;
import ui.resource.PaResourceKeysTtoZ;

/**
 * Subclass of <code>SelectionPanel</code> that stores and displays
 * a set of Verilog compilation options set from a VerilogOptionsDialog
 */
public class VerilogOptionsChooser extends SelectionPanel
{
    private RtlModule options;
    private Runnable applyCallback;
    private boolean isSystemC;
    private VerilogOptionsDialog optionsDialog;

    /**
     * The only constructor
     */
    public VerilogOptionsChooser (Dialog ownerDialog, RtlModule defaultOptions, boolean isSystemC)
    {
        // The field is still false when copyFrom runs below, so defaults are copied using the
        // constructor parameter.
        super(ownerDialog, PaResourceKeysTtoZ.VerilogOptionsChooserPanel_SPECIFY_COMPILATION_OPTIONS_FOR_VERILOG, false);
        this.options = new RtlModule();
        // the field is not assigned yet here, so the parameter is used
        this.options.copyFrom (defaultOptions, isSystemC);
        this.isSystemC = isSystemC;
        this.resetText();
        getBrowseButton().setMnemonic('V');
    }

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
        // A new dialog is built on each browse from the current options; getOptionsDialog keeps
        // only the latest.
        this.optionsDialog = new VerilogOptionsDialog (dialog, options, this.isSystemC);
        optionsDialog.showDialog();
        if (optionsDialog.isOK()) {
            // Copies into the existing options object, so holders of getOptions() see the result.
            options.copyFrom (optionsDialog.getOptions(), isSystemC);
            if (applyCallback != null)
                applyCallback.run();
        }
        // True only on OK; on cancel the options and text stay as they were.
        return optionsDialog.isOK();
    }

    public VerilogOptionsDialog getOptionsDialog() {
        return optionsDialog;
    }

    /**
     * Overridden to return a text representation of the data in the dlg
     */
    @Override
    public String getItemText()
    {
        // setOptions(null) leads to null text here.
        if (options == null)
            return null;

        StringBuilder sb = new StringBuilder();

        NameValueIter defineIt = options.createDefineIter();
        while (defineIt.hasNext()) {
            NameValue define = defineIt.next();
            // Each define is written as KEY={name value} followed by a space; the value is omitted
            // when absent.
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

        // The default comes from a fresh RtlModule, so uppercase is emitted only when it differs.
        RtlModule defOptions = new RtlModule();
        if (options.isUpperCase() != defOptions.isUpperCase())
            sb.append (DesignCommands.VERILOG_UPPERCASE).append ("=").append (options.isUpperCase() ? "true " : "false ");
        // Only non-SystemC choosers append the Verilog version, last and without a trailing space.
        if (!this.isSystemC)
            sb.append ("verilog_version=").append (options.getVerilogVersion().getName());

        return sb.toString();
    }

    public RtlModule getOptions() {
        return options;
    }
}
