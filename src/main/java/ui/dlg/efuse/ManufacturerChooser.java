/*
 * Lists the owner dialog's manufacturers as this chooser's items. update switches item-event
 * blocking on and straight back off, so item events are left unblocked and the items themselves
 * are not changed.
 */
package ui.dlg.efuse;

import ui.resource.ResourceStrings;

class ManufacturerChooser
        extends ChooserBase
{
    public ManufacturerChooser( final ConfigMemChooser owner )
    {
        super( "manufacturerChooser", ResourceStrings.CfgMemPartChooser_MANUFACTURER_CHOOSER );
        // Kept so that getItems reads the owner's current manufacturers list on every call.
        this.owner = owner;
        final String description = "Manufacturer chooser";
    }

    @Override
    public Object[] getItems()
    {
        // The choices are the manufacturers known to the owner.
        return owner.manufacturers.toArray();
    }

    @Override
    public void update()
    {
        blockItemEvents( true );
        blockItemEvents(  false );
    }

    /** Owner dialog */
    final ConfigMemChooser owner;
}
