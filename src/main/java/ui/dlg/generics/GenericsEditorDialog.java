/*
 * An info dialog for editing generics and parameters. It works on its own RtlModule, filled from
 * the caller's by copyFrom, and shows it in a name/value list panel where a double-click opens the
 * editor. Pressing OK replaces all generics in that module with the panel's current values, in
 * panel order, before the base OK handling runs.
 */
package ui.dlg.generics;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.rtl.NameValue;
import ui.data.rtl.RtlModule;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

/**
 * The generics defintion editor.
 *
 */
public class GenericsEditorDialog extends AbstractInfoDialog {

    private static final String   TITLE         = "Generics/Parameters";

    /**
     * A module owned by the dialog. The caller's module is only read by copyFrom and is never
     * changed here.
     */
    private RtlModule         generics      = new RtlModule();

    private GenericsPanel genericsPanel;

    public GenericsEditorDialog(Dialog dialog, RtlModule generics) {
        super(dialog, TITLE);

        this.generics.copyFrom(generics, false);

        init();
        // genericsPanel is assigned only in createActionContent, so it must exist before this
        // line.
        genericsPanel.getList().addMouseListener(new DoubleClickListener(this));
    }

    protected void onDoubleClick(MouseEvent event) {
         genericsPanel.openEditor();
    }

    @Override
    protected String getInfoText() {
        return "Specify Generics/Parameters.";
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CommonOptionsDialog_SPECIFY_GENERICS_PARAMETERS;
    }

    @Override
    protected Component createActionContent() {
        genericsPanel = new GenericsPanel(this, "", generics
                .createGenericIter(), ResourceStrings.CommonOptionsDialog_SPECIFY_GENERICS_PARAMETERS);

        JPanel centralPanel = getJPanel();
        centralPanel.add(genericsPanel);
        return centralPanel;
    }
    
    /**
     * @see ui.dlg.common.AbstractInfoDialog#onOK()
     */
    @Override
    public void onOK() {
        // Clearing first means entries deleted in the panel do not survive, and the module ends up
        // with exactly the panel's values.
        generics.removeGenerics();
        
        for(Iterator iter = genericsPanel.getValues().iterator(); iter.hasNext();) {
            NameValue generic = (NameValue)iter.next();
            generics.addGeneric(generic);
        }
        super.onOK();
    }

    public RtlModule getGenerics() { return generics; }
}
