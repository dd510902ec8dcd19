/*
 * Orders ConnectionConfig entries for the sorted source and target lists. For example, a non-INI
 * S01_AXI sorts before an INI entry named S00_INI, and two non-INI entries compare by
 * String.compareTo on their names.
 */
package ui.data.coregen.axinoc.connect;

import java.util.Comparator;

class ConnectionComparator implements Comparator {
    final AxiNocPanel owner;

    ConnectionComparator(AxiNocPanel owner) {
        this.owner = owner;
    }

    // Non-INI entries sort before INI entries, then by name.
    public int compareNodes(ConnectionConfig first, ConnectionConfig second) {
        if(first.isIni() && !second.isIni()) {
            return 1;
        } else {
            return !first.isIni() && second.isIni()?-1:first.getName().compareTo(second.getName());
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareNodes((ConnectionConfig)first, (ConnectionConfig)second);
    }
}
