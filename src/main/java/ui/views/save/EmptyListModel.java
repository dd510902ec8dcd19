/*
 * List model with no items: its size is zero and every lookup returns null. FindTask hands it out
 * whenever it holds no results.
 */
package ui.views.save;

import com.jidesoft.list.AbstractDualListModel;

class EmptyListModel extends AbstractDualListModel {
    /*
     * (non-Javadoc)
     *
     * @see javax.swing.ListModel#getSize()
     */
    @Override
    public int getSize() {
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.ListModel#getElementAt(int)
     */
    @Override
    public Object getElementAt(int index) {
        return null;
    }
}
