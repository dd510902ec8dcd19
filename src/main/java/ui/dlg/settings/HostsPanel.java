/*
 * Titled panel listing only the names of the remote hosts, held in a DefaultListModel behind a
 * scrolling JList. reload rebuilds the names from the shared preferences. The constructor calls it
 * once; callers must call it again to pick up later changes.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import ui.frmwork.Preferences;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;

/**
 * The remote hosts editor of the remote hosts pages: it lists the configured remote hosts, read
 * from the preferences where the manual configuration page stores them.
 */
class HostsPanel extends HPanel {
    final RemoteHostsPage page;
    private final DefaultListModel hostNames = new DefaultListModel();

    HostsPanel(RemoteHostsPage page) {
        super(new BorderLayout());
        this.page = page;
        setBorder(new TitledBorder2("Hosts"));
        add(new HScrollPane(new JList(hostNames)), BorderLayout.CENTER);
        reload();
    }

    /** Reads the host names again; each stored triplet holds a name, a count and an enabled flag. */
    final void reload() {
        // Cleared first, so a reload replaces the names rather than appending to them.
        hostNames.clear();
        for (Triplet host : (ArrayList<Triplet>) Preferences.getInstance().getJobEmailPairs()) {
            // Only the first element of each triplet, the name, is shown; an unset or empty
            // REMOTE_HOSTS gives an empty list.
            hostNames.addElement(host.getObj1());
        }
    }
}
