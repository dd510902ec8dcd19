/*
 * A chooser column over config memory parts that filters through a PartChooserBFilter bound to the
 * same owner; identityPart returns its argument unchanged.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class PartChooserB
        extends ColumnBase
{
    PartChooserB( final ConfigMemChooser owner, final String label )
    {
        super( owner, label, new PartChooserBFilter(owner) );
        this.owner = owner;
    }
    CfgMemPart identityPart( final CfgMemPart p ){ return p; }

    /** Dialog that owns this column. */
    final ConfigMemChooser owner;
}
