/*
 * Offers the owner's memory types as the items of the chooser identified as typeChooser.
 */
package ui.dlg.efuse;

import ui.resource.ResourceStrings;

class TypeChooser extends ChooserBase {

    final ConfigMemChooser owner;


    public TypeChooser(final ConfigMemChooser owner) {
        super("typeChooser", ResourceStrings.CfgMemPartChooser_TYPE_CHOOSER);
        this.owner = owner;
        String label = "Type chooser";
    }


    @Override
    public Object[] getItems() {
        // The owner's types collection is read again on every call.
        return owner.types.toArray();
    }


    @Override
    public void update() {
        // Item events are blocked and then unblocked at once, so no items change.
        blockItemEvents(true);
        blockItemEvents(false);
    }
}
