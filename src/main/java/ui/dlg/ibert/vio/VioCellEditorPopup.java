/*
 * A VioComboPopup that uses the look-and-feel insets on Windows and fixed insets elsewhere: zero
 * top and bottom, one pixel left and right.
 */
package ui.dlg.ibert.vio;

import java.awt.Insets;

import ui.data.labtools.virtualio.LabToolsField;
import ui.utils.HSystem;

class VioCellEditorPopup
        extends VioComboPopup
{
    VioCellEditorPopup( final VioCellEditor cellEditor,
                        final LabToolsField itemField,
                        final int bitOffset )
    {
        super( cellEditor, itemField, bitOffset );
    }

    @Override
    public Insets getInsets()
    {
        final Insets newInsets;
        if (HSystem.isWindows())
            newInsets = super.getInsets();
        else
            newInsets = new Insets( 0, 1, 0, 1 );

        return newInsets;
    }
}
