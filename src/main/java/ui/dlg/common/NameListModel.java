/*
 * List model that reads the owning panel's current names array on each call instead of holding a
 * copy.
 */
package ui.dlg.common;

import javax.swing.AbstractListModel;

class NameListModel extends AbstractListModel {
    final StyleListPanel owner;

    NameListModel(StyleListPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object getElementAt(int index) {
        return owner.getNames()[index];
    }

    @Override
    public int getSize() {
        return owner.getNames().length;
    }
}
