/*
 * Pairs a Link with the scan dialog and prints as the link's display label, so anything rendering
 * it through toString shows that label.
 */
package ui.dlg.hardwaresio;

import ui.data.labtools.siolink.Link;

class ItemWrapper {

    Link item;

    final CreateSioScanDialog dialog;

    public ItemWrapper(CreateSioScanDialog dialog, Link link) {
        this.dialog = dialog;
        item = link;
    }

    @Override
    public String toString() {
        return item.getDisplayLabel();
    }
}
