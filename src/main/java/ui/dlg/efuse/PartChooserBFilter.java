/*
 * Filter object handed to PartChooserB's column base; it only stores its owner dialog.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class PartChooserBFilter
        implements Function2
{
    PartChooserBFilter( final ConfigMemChooser owner ){ this.owner = owner; }

    @SuppressWarnings( "unused" )
    final ConfigMemChooser owner;
}
