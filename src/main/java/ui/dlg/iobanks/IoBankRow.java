/*
 * Tree-table row for one signal group with four columns: the group itself, its selected flag, a
 * text listing its assigned I/O banks, and a status string. Banks and status are set from outside,
 * and the bank text is rebuilt on every read.
 */
package ui.dlg.iobanks;

import java.util.ArrayList;

import ui.data.device.IoBank;
import ui.data.signal.SignalGroup;
import ui.utils.jide.table.HTreeTableModel;

public class IoBankRow extends SelectableTreeRow {

    private SignalGroup signal;
    /**
     * Holds IoBank objects; buildBankIdsText casts each element to IoBank.
     */
    private ArrayList banks;
    private String status;

    public IoBankRow(HTreeTableModel model, SignalGroup signal) {
        super(model, signal);
        this.signal = signal;
        banks = new ArrayList();
    }


    @Override
    public Object getRowValueAt(int index) {

        if (index == 0) {
            return signal;
        } else if (index == 1) {
            return selected;
        } else if (index == 2) {
            return buildBankIdsText();
        } else if (index == 3) {
            return status;
        }

        // Any other column index gives null.
        return null;
    }

    public ArrayList getBanks() {
        return banks;
    }

    public void setBanks(ArrayList banks) {
        this.banks = banks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SignalGroup getSignal() {
        return signal;
    }

    /**
     * Example: banks with ids 12 and 13 give "I/O Banks 12, 13", a single bank 12 gives "I/O Bank
     * 12", and no banks give an empty string.
     */
    private String buildBankIdsText() {
        StringBuilder b = new StringBuilder();
        if (banks.size() > 0) {
            b.append(banks.size() > 1 ? "I/O Banks " : "I/O Bank ");
        }
        for (int i = 0; i < banks.size(); i++) {

            IoBank bank = (IoBank) banks.get(i);
            b.append(bank.getId());
            if (i != (banks.size() - 1)) {
                b.append(", ");
            }
        }

        return b.toString();
    }
}
