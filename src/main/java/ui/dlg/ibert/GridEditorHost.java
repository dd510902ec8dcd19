package ui.dlg.ibert;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.Selectable;
import ui.utils.jide.tip.TipHelper;
import ui.views.ViewContext2;

/**
 * Contract for a component that hosts an editor over a SortableTable.
 */
public interface GridEditorHost {

    Component getEditorComponent();

    void removeEditor();

    TipHelper getTip();

    void stopEditing();

    ViewContext2 getView();

    SortableTable getTable();

    void setSelectedObject(Selectable editable);

    /**
     * The items selected in the host's grid.
     */
    ArrayList getSelectedModelObjects();

    /**
     * Called before an editor's combo popup opens; the message tip is hidden so it does not cover
     * the popup.
     */
    default void prepareEditorPopup() {
        getTip().hide();
    }
}
