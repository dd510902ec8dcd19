/*
 * Label with a popup for one end of an InterfaceNet. It keeps the net plus a flag that chooses end
 * A or B, and it resolves the shown Interface from the net on every call. Its popup offers a
 * Properties item for that interface. The label shows the interface's relative name unless
 * setNameOnly(true) asks for the plain name.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;
import ui.data.model.RsbDiagramTree;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

public class InterfacePopupSelector extends SelectionPanel {
    private InterfaceNet selectedNet;
    /**
     * Fixed at construction: true selects getBifA and false selects getBifB.
     */
    private boolean isInterfaceA;
    private boolean nameOnly = false;

    public InterfacePopupSelector(ViewContext2 viewContext, Component parentComponent, boolean interfaceA) {
        super(viewContext, parentComponent);
        this.isInterfaceA = interfaceA;
    }

    @Override
    public void setSelectable(Selectable selectable) {
        this.selectedNet = (InterfaceNet) selectable;
        // The cast requires an InterfaceNet; storing the net first means getSelectable already
        // reflects it during the base call.
        super.setSelectable(selectable);
    }

    /**
     * @param nameOnly if true, only names will be displayed. Otherwise, display relative paths
     */
    public void setNameOnly(boolean nameOnly) {
        this.nameOnly = nameOnly;
    }

    @Override
    protected String getLabelText() {
        // Both branches dereference getSelectable, so this must be reached only when the chosen
        // end exists; InterfaceConnPropPanel hides the selector when it does not.
        return nameOnly ? getSelectable().getName()
                : RsbDiagramTree.getRelativeName((Component2) getSelectable());
    }

    @Override
    protected Selectable getSelectable() {
        // Returns null when no net has been set yet or when the chosen end is unset.
        if (selectedNet != null) {
            Interface intf = isInterfaceA ? selectedNet.getBifA()
                    : selectedNet.getBifB();
            if (intf != null) {
                return (Selectable) intf;
            }
        }
        return null;
    }

    @Override
    protected void initPopup(JPopupMenu newMenu) {
        // The popup holds a single item, the Properties entry that a DesignController builds over
        // just this interface; the window cast assumes a BlockDesignWindow.
        newMenu.add(new DesignController(
                (BlockDesignWindow) window, Collections.singletonList(getSelectable())).createPropertiesItem());
    }
}
