/*
 * Ties one I/O bank to the shared selection panel. The base class reads the object through
 * getSelectable and its caption through getLabelText, and both come from the bank stored by
 * setBank.
 */
package ui.dlg.device.chooser;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;

/**
 * Panel that displays a single I/O bank.
 */
public class BankChooser extends SelectionPanel {

    private IoBank bank;

    public BankChooser(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return bank;
    }

    /**
     * Stores the bank before passing it on, so the overrides already return it when the base
     * class receives it. A null bank clears the panel.
     */
    public void setBank(IoBank bank) {
        this.bank = bank;
        super.setSelectable(bank);
    }

    @Override
    protected String getLabelText() {
        // The label is empty until a bank is set, and again after setBank(null).
        return bank != null ? bank.getName() : "";
    }
}
