package ui.dlg.bank;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.dlg.migcfg.views.BankModel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Stores the row-bank-column address mapping when its radio button is selected.
 */
class RowBankModeListener implements ChangeListener {
    
    /** The row bank button. */
    final ResourceRadioButton rowBankButton;
    
    /** The settings. */
    final BankModel settings;
    
    /** The owner. */
    final MemoryOptionsPage owner;
    
    /**
     * Writes to the bank model directly; the page itself is not refreshed.
     */
    RowBankModeListener(MemoryOptionsPage page, ResourceRadioButton button, BankModel bankModel) {
        owner = page;
        rowBankButton = button;
        settings = bankModel;
    }
    
    @Override
    public void stateChanged(ChangeEvent event) {
        // Change events also fire on hover and press, so the mapping is written only while this
        // button is selected.
        if (rowBankButton.isSelected()) {
            settings.setUserMemoryAddressMap("ROW_BANK_COLUMN");
        }
    }
}
