/*
 * A selection panel whose button opens GenericsEditorDialog on this panel's module. When the user
 * confirms, the edited generics are copied back, an optional callback runs, and the displayed text
 * is rebuilt from getItemText. The constructor copies the caller's module, while setGenerics keeps
 * the given module itself.
 */
package ui.dlg.generics;

import java.awt.Dialog;

import ui.cmd.DesignCommands;
import ui.data.rtl.NameValue;
import ui.data.rtl.NameValueIter;
import ui.data.rtl.RtlModule;
import ui.dlg.common.SelectionPanel;
import ui.resource.ResourceStrings;

/**
 * The generics dialog
 *
 */
public class SpecifyGenericsDialog extends SelectionPanel {
    private RtlModule generics;

    private Runnable callback;

    public SpecifyGenericsDialog(Dialog dialog, RtlModule generics) {
        super(dialog, ResourceStrings.CommonOptionsChooserPanel_SPECIFY_GENERICS_PARAMETERS, false);
        String defaultText = "Specify Generics/Parameters";

        this.generics = new RtlModule();             
        this.generics.copyFrom(generics, false);

        getBrowseButton().setMnemonic('G');

        resetText();
    }

    public void setGenerics(RtlModule generics) {
        this.generics = generics;

        // The text is refreshed from the newly set module.
        resetText();
    }
    
    public void setCallback(Runnable callBack) {
        this.callback = callBack;
    }

    /**
     * @see SelectionPanel#isSelectionChanged()
     */
    @Override
    protected boolean isSelectionChanged() {
        // The editor works on its own copy, so cancelling leaves this module untouched.
        GenericsEditorDialog dlg = new GenericsEditorDialog(dialog, generics);
        dlg.showDialog();

        if ( dlg.isOK() ) {
            // The callback runs only after the confirmed values are copied in, so it sees the new
            // generics.
            generics.copyFrom(dlg.getGenerics(), false);
            
            if (callback != null) {
                callback.run();
            }
        }
        return dlg.isOK();
    }

    /**
     * @see SelectionPanel#getItemText()
     */
    @Override
    public String getItemText() {
        // Each generic becomes "-" + GENERIC + " {name value} ", with the value and its space left
        // out when there is none. For example, WIDTH with value 8 gives "{WIDTH 8} " after the
        // prefix. The text keeps a trailing space, and no generics give an empty string.
        if ( generics == null ) return null;

        StringBuilder genericsText = new StringBuilder();

        NameValueIter genericsIter = generics.createGenericIter();

        while(genericsIter.hasNext()) {
            NameValue generic = genericsIter.next();

            genericsText.append("-").append(DesignCommands.GENERIC).append(" ");

            genericsText.append("{");
            genericsText.append(generic.getName());

            if ( generic.hasValue() ) {
                genericsText.append(" ").append(generic.getValue());
            }
            genericsText.append("} ");
        }

        return genericsText.toString();
    }

    public RtlModule getGenerics() { return generics; }
    
}
