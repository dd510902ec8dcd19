package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext2;

/**
 * Through-point row; the index of 0 or more it is given creates the add and remove buttons.
 */
public class ThroughTargetSpecifier extends TargetSpecifier
{
    /**
     * A panel for a through point
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @param docListener The document listener to add to list of fields
     * @param itemListener The item listener to add to list of combo boxes
     * @param index The index of the through point
     */
    public ThroughTargetSpecifier(ViewContext2 context, boolean reduceMode,  Component parent,
                                  DocumentListener docListener, ItemListener itemListener, int index)
    {
        super(context, reduceMode, parent, docListener, itemListener, index);

        label.setText("Through: ", PaResourceKeysTtoZ.ThruTargetSpecifierPanel_THROUGH);
        // The mnemonic is 'R' rather than 'T' because 'T' is used by the "To:" label.
        label.setDisplayedMnemonic('R');
    }
    
    /**
     * Creates a new dialog for setting a through point, which can be a pin, cell or net
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @return The object selector
     */
    @Override
    protected ObjectSelector createTargetPanel(ViewContext2 context, boolean reduceMode, Component parent)
    {
        // allow these types
        ArrayList<ObjectType> allowedType = new ArrayList<ObjectType>(3);
        allowedType.add(ObjectType.TIMING_CELL);
        allowedType.add(ObjectType.NET);
        allowedType.add(ObjectType.INSTANCE_PIN);

        // Index 1 of the list is NET, which is the default type for through points.
        ObjectType defaultType = allowedType.get(1);
        boolean isTableReduceMode = false;
        String dialogTitle = "Specify Through Points";
        String instructions = "Specify a list of through pins, cells or nets";
        String tipPrefix = "Choose through points";

        PaResourceKeysTtoZ tooltipCaptionKey = PaResourceKeysTtoZ.ThruTargetSpecifierPanel_SPECIFY_LIST_OF_THROUGH_PINS_CELLS;
        PaResourceKeysTtoZ titleKey = PaResourceKeysTtoZ.ThruTargetSpecifierPanel_SPECIFY_THROUGH_POINTS;

        // This writes the same shared static as FromTargetSpecifier, so the value left behind is
        // whichever was built last.
        HResourceUtils.ms_tipUseCaption = tipPrefix;                               

        ObjectSelector objectSelector = new ObjectSelector(context, allowedType, defaultType, isTableReduceMode, dialogTitle, parent, titleKey, instructions, tooltipCaptionKey, true);
        return objectSelector;  
    }   
}
