/*
 * Selection panel for one design component, whose popup offers the attribute mark menu.
 * setSelectable keeps the item as a Component2 and passes it to the superclass. The label is
 * either the plain name or the design-relative name, as chosen by setUseNameOnly. initPopup builds
 * the mark menu for this single item and relies on the panel's window being a BlockDesignWindow.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

public class InterfacePopupMenu extends SelectionPanel {

    ui.data.model.Component2 selectedSelectable;

    private boolean useNameOnly = false;

    public InterfacePopupMenu(ViewContext2 context, Component parent) {
        super(context, parent);
    }

    @Override
    public void setSelectable(Selectable item) {
        // Any selectable that is not a Component2 throws ClassCastException here.
        selectedSelectable = (ui.data.model.Component2) item;
        super.setSelectable((Selectable) selectedSelectable);
    }

    public void setUseNameOnly(boolean nameonly) {
        this.useNameOnly = nameonly;
    }

    @Override
    protected String getLabelText() {
        return useNameOnly ? selectedSelectable.getName()
                : RsbDiagramTree.getRelativeName(selectedSelectable);
    }

    @Override
    protected Selectable getSelectable() {
        return (Selectable) selectedSelectable;
    }

    @Override
    protected void initPopup(JPopupMenu menu) {

        // Throws ClassCastException unless the inherited window is a BlockDesignWindow.
        final AttributeMenuActions actions = new AttributeMenuActions((BlockDesignWindow) window, Collections.singletonList((Selectable) selectedSelectable));
        JMenu marks = actions.createMarkMenu();
        menu.add(marks);

    }
}
