/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/** Walks a chain of list model wrappers down to the model that holds the elements. */
public class ListModelWrapperUtils {
    public static ListModel getActualListModel(ListModel model) {
        while (model instanceof ListModelWrapper && ((ListModelWrapper) model).getActualModel() != null) {
            model = ((ListModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model of the chain that is an instance of the class, or null. */
    public static ListModel getActualListModel(ListModel model, Class type) {
        while (model != null) {
            if (type.isInstance(model)) {
                return model;
            }
            model = model instanceof ListModelWrapper ? ((ListModelWrapper) model).getActualModel() : null;
        }
        return null;
    }

    public static int getActualIndexAt(ListModel model, int index) {
        return getActualIndexAt(model, index, (ListModel) null);
    }

    /** The index in the inner model (stop) of the element shown at the index of the outer one. */
    public static int getActualIndexAt(ListModel model, int index, ListModel stop) {
        while (model != null && model != stop && index >= 0) {
            if (!(model instanceof ListModelWrapper)) {
                break;
            }
            index = ((ListModelWrapper) model).getActualIndexAt(index);
            model = ((ListModelWrapper) model).getActualModel();
        }
        return index;
    }

    public static int getActualIndexAt(ListModel model, int index, Class type) {
        while (model != null && !type.isInstance(model) && index >= 0) {
            if (!(model instanceof ListModelWrapper)) {
                break;
            }
            index = ((ListModelWrapper) model).getActualIndexAt(index);
            model = ((ListModelWrapper) model).getActualModel();
        }
        return index;
    }

    public static int getIndexAt(ListModel model, int actualIndex) {
        return getIndexAt(model, null, actualIndex);
    }

    /** The index in the outer model of an element at an index of the inner model (stop). */
    public static int getIndexAt(ListModel model, ListModel stop, int actualIndex) {
        if (model == null || model == stop || actualIndex < 0) {
            return actualIndex;
        }
        if (!(model instanceof ListModelWrapper)) {
            return stop == null ? actualIndex : -1;
        }
        int inner = getIndexAt(((ListModelWrapper) model).getActualModel(), stop, actualIndex);
        return inner < 0 ? -1 : ((ListModelWrapper) model).getVisualIndexAt(inner);
    }
}