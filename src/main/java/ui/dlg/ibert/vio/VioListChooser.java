package ui.dlg.ibert.vio;

import com.jidesoft.combobox.ListChooserPanel;

import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.views.hardware.condition.item.ComboItemImpl;

/**
 * Implementation of the list chooser portion of {@link VioComboPopup}.
 */
class VioListChooser
        extends ListChooserPanel
{
    /**
     * @param owner  Combo box that owns this chooser.
     */
    public VioListChooser( final VioComboPopup owner)
    {
        // The list holds only the two one-bit values, 0 and 1.
        super( VioComboPopup.createChooserValues().toArray(), ComboItemImpl.class );
        this.owner = owner;
    }

    @Override
    public void itemStateChanged( final ItemEvent event )
    {
        // Picking a real item stops cell editing on its own, so a single click commits.
        if ( event.getItem() != null )
            this.owner.cellEditor.setAutoStopCellEditing( true );

        super.itemStateChanged( event );
    }


    /**
     * Insert a custom renderer in place of the default renderer.
     *
     * @param list The list component that needs custom rendering setup.
     */
    @Override
    protected void setupList( final JList list )
    {
        super.setupList( list );
        // A fresh JComboBox supplies the default look, which is wrapped with custom text.
        final ListCellRenderer renderer = new JComboBox().getRenderer();
        list.setCellRenderer( new VioListCellRenderer( this, renderer ) );
    }

    /** Combo box that ultimately 'owns' this one. */
    final VioComboPopup owner;
}
