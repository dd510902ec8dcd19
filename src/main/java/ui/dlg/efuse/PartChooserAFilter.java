/*
 * Filter object handed to PartChooserA's column base; it only stores the owner dialog it was built
 * with.
 */
package ui.dlg.efuse;

import ui.utils.Function2;

class PartChooserAFilter
            implements Function2
{
    PartChooserAFilter( final ConfigMemChooser owner )
    {
        this.owner = owner;
    }

    @SuppressWarnings( "unused" )
    final ConfigMemChooser owner;
}
