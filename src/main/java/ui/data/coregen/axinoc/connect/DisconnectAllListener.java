/*
 * For each source in owner.masters, removes its connection to every target in owner.slaves and, on
 * the non-axis IP, to each memory-controller name. Each removeConnection call rewrites the
 * CONNECTIONS bus parameter, and its return value is not used. The ConnectionConfig value is then
 * set to an empty string, and the matrix and tree are repainted.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class DisconnectAllListener implements ActionListener {
    final AxiNocPanel owner;

    DisconnectAllListener(AxiNocPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Iterator masterIter = this.owner.masters.iterator();

        while(masterIter.hasNext()) {
            ConnectionConfig master = (ConnectionConfig)masterIter.next();
            Iterator slaveIter = this.owner.slaves.iterator();

            while(slaveIter.hasNext()) {
                ConnectionConfig slave = (ConnectionConfig)slaveIter.next();
                this.owner.removeConnection(master.getName(), slave.getName());
            }

            if (!owner.isAxisNoc()) {
                Iterator mcIter = this.owner.mcNames.iterator();

                while (mcIter.hasNext()) {
                    String mcName = (String) mcIter.next();
                    this.owner.removeConnection(master.getName(), mcName);
                }
            }

            master.setValue("CONNECTIONS", "");
        }

        this.owner.logicalPanel.repaint();
        this.owner.connectionTable.repaint();
    }
}
