/*
 * Offers the owner's data widths as the items of the chooser identified as widthChooser.
 */
package ui.dlg.efuse;

import ui.resource.ResourceStrings;

class WidthChooser extends ChooserBase {

    final ConfigMemChooser owner;


    public WidthChooser(final ConfigMemChooser owner) {
        super("widthChooser", ResourceStrings.CfgMemPartChooser_WIDTH_CHOOSER);
        this.owner = owner;
        String label = "Width chooser";
    }


    @Override
    public Object[] getItems() {
        // The owner's widths collection is read again on every call.
        return owner.widths.toArray();
    }


    @Override
    public void update() {
        // Item events are blocked and then unblocked at once, so no items change.
        blockItemEvents(true);
        blockItemEvents(false);
    }
}
