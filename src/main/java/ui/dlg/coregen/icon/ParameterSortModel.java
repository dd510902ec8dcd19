/*
 * Sorts list entries in ascending order of their order value.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.SortableListModel;

import javax.swing.ListModel;

import ui.dlg.definition.base.ListEntry;

class ParameterSortModel extends SortableListModel {

    final OrderParameterPagePanel owner;

        ParameterSortModel(OrderParameterPagePanel owner, ListModel model) {
            super(model);
            this.owner = owner;
        }

        /**
         * Returns 1 when the first entry's order is larger, e.g. 3 against 1, so the entry with
         * order 1 comes first; equal orders and any non-ListEntry value compare as 0.
         */
        protected int compare(Object o1, Object o2) {
            if (o1 instanceof ListEntry && o2 instanceof ListEntry) {
                ListEntry le1 = (ListEntry)o1;
                ListEntry le2 = (ListEntry)o2;
                if (le1.getOrder() > le2.getOrder()) {
                    return 1;
                } else if (le1.getOrder() < le2.getOrder()) {
                    return -1;
                }
            }
            return 0;
        }
    }
