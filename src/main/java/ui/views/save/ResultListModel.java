/*
 * Live list view over a FindTask's results vector. Size and elements are read from task.results on
 * every call, and each element is shown as its label in the source's netlist.
 */
package ui.views.save;

import com.jidesoft.list.AbstractDualListModel;

import ui.data.Labeled;

class ResultListModel extends AbstractDualListModel {
    final FindTask task;

    ResultListModel(FindTask task) {
        this.task = task;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.ListModel#getSize()
     */
    @Override
    public int getSize() {
        return task.results.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.ListModel#getElementAt(int)
     */
    @Override
    public Object getElementAt(int index) {
        Labeled o = (Labeled) task.results.elementAt(index);
        return o.getLabel(task.source.getHierarchy());
    }
}
