package ui.dlg.ibert;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;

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
}
