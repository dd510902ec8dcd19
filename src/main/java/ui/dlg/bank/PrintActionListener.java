/*
 * Calls print on its page each time the Print button fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {

    final PrintableNotesPage page;

    PrintActionListener(PrintableNotesPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.print();
    }
}
