/*
 * Connects every source in owner.masters to every target in owner.slaves, and on the non-axis IP
 * also to each memory-controller name, replacing any existing QoS values with setConnection's
 * defaults. Each call rewrites the source's CONNECTIONS bus parameter. The last returned string,
 * which covers all targets of that source, is copied into the ConnectionConfig; a source with no
 * targets at all keeps its old value. The matrix and tree are repainted at the end.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class ConnectAllListener implements ActionListener {
    final AxiNocPanel owner;

    ConnectAllListener(AxiNocPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Iterator masterIter = this.owner.masters.iterator();

        while(masterIter.hasNext()) {
            ConnectionConfig master = (ConnectionConfig)masterIter.next();
            String connections = null;
            Iterator slaveIter = this.owner.slaves.iterator();

            while(slaveIter.hasNext()) {
                ConnectionConfig slave = (ConnectionConfig)slaveIter.next();
                boolean bothIni = false;
                if(master.isIni() && slave.isIni()) {
                    bothIni = true;
                }

                connections = this.owner.setConnection(master.getName(), slave.getName(), master.isIni(), slave.isIni());
            }

            if (!owner.isAxisNoc()) {
                Iterator mcIter = this.owner.mcNames.iterator();

                while (mcIter.hasNext()) {
                    String mcName = (String) mcIter.next();
                    connections = this.owner.setConnection(master.getName(), mcName, master.isIni(), false);
                }
            }

            if(connections != null && !connections.isEmpty()) {
                master.setValue("CONNECTIONS", connections);
            }
        }

        this.owner.logicalPanel.repaint();
        this.owner.connectionTable.repaint();
    }
}
