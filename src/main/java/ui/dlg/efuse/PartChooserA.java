/*
 * A chooser column over config memory parts that labels each part by its memory device and filters
 * through a PartChooserAFilter bound to the same owner dialog.
 */
package ui.dlg.efuse;

import ui.data.labtools.hwconfig.CfgMemPart;

class PartChooserA
        extends ColumnBase
{

    PartChooserA( final ConfigMemChooser owner
            , final String columnLabel )
    {
        super( owner, columnLabel, new PartChooserAFilter(owner) );
        this.owner = owner;
    }

    String getPartLabel( final CfgMemPart part ){ return part.getMemDevice(); }

    /** Dialog that owns this column. */
    final ConfigMemChooser owner;
}
