/*
 * Combo that adds itself to its owner's combos list and registers the owner as item listener, so
 * selections trigger owner updates.
 */
package ui.views.boardchooser;

import ui.frmwork.resource.HResource;

/**
 * comboBox encapsulation class
 */
public class FilterComboBox extends ItemBlockingComboBox {

    final BoardChooserPanel owner;

    public FilterComboBox(BoardChooserPanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
        owner.combos.add(this);
        addItemListener(owner);
    }
}
