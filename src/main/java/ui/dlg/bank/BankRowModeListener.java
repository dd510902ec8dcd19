package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.BankModel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Stores the bank-row-column address mapping when its radio button is selected.
 */
class BankRowModeListener implements ChangeListener {
    
    /** The bank row button. */
    final ResourceRadioButton bankRowButton;
    
    /** The settings. */
    final BankModel settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    /**
     * Mirrors RowBankModeListener for the other mapping.
     */
    BankRowModeListener(MemoryOptionsPage page, ResourceRadioButton button, BankModel bankModel) {
        owner = page;
        bankRowButton = button;
        settings = bankModel;
    }
    
    @Override
    public void stateChanged(ChangeEvent event) {
        // Writes only while selected, because change events also fire when the button is
        // deselected.
        if (bankRowButton.isSelected()) {
            settings.setUserMemoryAddressMap("BANK_ROW_COLUMN");
        }
    }
}
