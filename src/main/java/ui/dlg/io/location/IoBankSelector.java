/*
 * A SelectionPanel subclass that holds one IoBank. Its getSelectable and getLabelText overrides
 * supply that bank and its name to the base class.
 */
package ui.dlg.io.location;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;

/**
 * Panel that displays a single I/O bank.
 */
public class IoBankSelector extends SelectionPanel {

    /**
     * Null until setIoBank is called.
     */
    private IoBank ioBank;

    public IoBankSelector(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return ioBank;
    }

    /**
     * The field is assigned first, so the overrides report this bank by the time the base class
     * receives it. A null bank shows nothing.
     */
    public void setIoBank(IoBank ioBank) {
        this.ioBank = ioBank;
        super.setSelectable(ioBank);
    }

    @Override
    protected String getLabelText() {
        // The label is empty while no bank is set.
        return ioBank != null ? ioBank.getName() : "";
    }

}
