/*
 * Combo box for picking a VIO output value inside a grid cell. Its popup is either a list offering
 * the binary values 0 and 1 or a VioValueEditor for wider values. A VioComboValueListener watches
 * the popup panel's PROPERTY_VALUE property so that values chosen there become the combo's
 * selection.
 */
package ui.dlg.ibert.vio;

import com.jidesoft.combobox.ListChooserPanel;
import com.jidesoft.combobox.PopupPanel;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.ibert.PopupComboBox;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;
import ui.views.hardware.condition.item.ComboItemImpl;

/**
 * Combo box used by {@link VioCellEditor} to pick a VIO output value.
 */
public class VioComboPopup
        extends PopupComboBox
{
    /**
     * Implements a context 'pop-up' in the grid cell.
     */
    public VioComboPopup( final VioCellEditor cellEditor, final LabToolsField itemField,
                          final int bitOffset )
    {
        super( cellEditor, itemField, bitOffset );

        // Items in this combo are handled as ComboItemImpl.
        setType( ComboItemImpl.class );
    }

    @Override
    public PopupPanel createPopupComponent()
    {
        final PopupPanel panel = createPopupPanel();
        panel.addPropertyChangeListener( VioValueEditor.PROPERTY_VALUE,
                                         new VioComboValueListener( this ) );
        return panel;
    }

    @SuppressWarnings( "RedundantIfStatement" )
    @Override
    protected PopupPanel createPopupPanel()
    {
        // For example, width 1 gives the list; width 8 with targetIndex 3 gives the list; width 8
        // with targetIndex 8 gives the value editor.
        final boolean isSingleBit =
                targetField.getWidth() == 1 || targetIndex < targetField.getWidth();

        final PopupPanel panel;
        if (isSingleBit)
            panel = createListChooser();
        else
            panel = new VioValueEditor( this.cellEditor,
                                        this.cellEditor.getTargetField(),
                                        this.cellEditor.getTargetIndex(),
                                        getDefaultOKAction(),
                                        getDefaultCancelAction() );

        return panel;
    }

    private ListChooserPanel createListChooser()
    {
        final VioListChooser listChooser = new VioListChooser( this );
        return listChooser;
    }

    static List createChooserValues()
    {
        // Two binary items of width 1 with compare op EQUAL, whose values are "0" and "1".
        final List values = new ArrayList(2);
        values.add( new ComboItemImpl(NumberBase.BINARY, CompareOp.EQUAL, 1,  "0") );
        values.add( new ComboItemImpl(NumberBase.BINARY, CompareOp.EQUAL, 1,  "1") );
        return values;
    }
}
