/*
 * Builds the start-point specifier. The base TargetSpecifier constructor calls createTargetPanel
 * to get an ObjectSelector limited to timing cells, clocks, instance pins and ports, and then this
 * constructor relabels the field as the From entry. No index is passed, so the base uses -1 and
 * creates no add or remove buttons.
 */
package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext2;

public class FromTargetSpecifier extends TargetSpecifier
{
    public FromTargetSpecifier(ViewContext2 context, boolean reduceMode, Component parent,
                               DocumentListener docListener, ItemListener itemListener)
    {
        super(context, reduceMode, parent, docListener, itemListener);

        // Replaces the Target label text set in the base constructor; because the base already
        // called setLabelFor, mnemonic F moves focus to the selector.
        label.setText("From: ", PAResourceEtoH.FromTargetSpecifierPanel_FROM);
        label.setDisplayedMnemonic('F');
    }
    
    /**
     * Creates a new dialog panel for entering and selecting a from target
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @return The object selector
     */
    @Override
    protected ObjectSelector createTargetPanel(ViewContext2 context, boolean reduceMode, Component parent)
    {
        // allow these types
        ArrayList<ObjectType> allowedType = new ArrayList<ObjectType>(4);
        allowedType.add(ObjectType.TIMING_CELL);
        allowedType.add(ObjectType.CLOCK);
        allowedType.add(ObjectType.INSTANCE_PIN);
        allowedType.add(ObjectType.PORT);
        
        // Index 2 is INSTANCE_PIN by the insertion order above, so reordering the list changes the
        // default.
        ObjectType defaultType = allowedType.get(2);
        boolean isTableReduceMode = false;
        String dialogTitle = "Specify Start Points";
        String instructions = "Specify a list of path endpoints or clocks";
        String tipPrefix = "Choose start points";

        PAResourceEtoH tooltipCaptionKey = PAResourceEtoH.FromTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS;
        PAResourceEtoH titleKey = PAResourceEtoH.FromTargetSpecifierPanel_SPECIFY_START_POINTS;

        // Writes a static field shared across instances, set just before the selector is
        // constructed.
        HResourceUtils.ms_tipUseCaption = tipPrefix;                               

        return new ObjectSelector(context, allowedType, defaultType, isTableReduceMode, dialogTitle, parent, titleKey, instructions, tooltipCaptionKey, true);
    }
}
