/*
 * One row of the pin tree, wrapping a Selectable that is an instance or a pin. Every cell is
 * derived on request from that selectable and from the owning panel's floorplan and netlist.
 * Instance rows fill only the name column; pin rows fill name, direction, BEL pin, cell and net.
 */
package ui.dlg.netview;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.device.bel.BelPin;
import ui.data.netlist.InstTerm;
import ui.utils.jide.table.HTreeTableRow;

class PinTreeRow extends HTreeTableRow {
    final InstTermPinsTreePanel owner;
    private Selectable selectable;

    public PinTreeRow(InstTermPinsTreePanel owner, Selectable selectable, PinTreeTableModel model) {
        super(model);
        this.owner = owner;
        this.selectable = selectable;
    }

    public Selectable getSelectable() {
        return this.selectable;
    }

    /**
     * Column 0 returns the row itself rather than a string. Any other selectable kind, and any
     * column outside 0 to 4, yields null.
     */
    public Object getRowValueAt(int columnIndex) {
        final AHInstTerm term;
        if (getSelectable().getKind() == ObjectType.INSTANCE) {
            if (columnIndex == 0) {
                return this;
            }
        } else if (getSelectable().getKind() == ObjectType.INST_TERM) {
            term = (AHInstTerm) getSelectable();
            // Only an InstTerm supplies a physical pin and a direct net. Other terminals get an
            // empty BEL pin and take their net from the netlist.
            final InstTerm signal = term instanceof InstTerm ? (InstTerm) term : null;
            if (columnIndex == 0) {
                return this;
            } else if (columnIndex == 1) {
                return term.getTermTypeName();
            } else if (columnIndex == 2) {
                if (signal == null)
                    return "";
                // This reads the panel's floorplan place API, so pin rows with an InstTerm need a
                // floorplan.
                final BelPin pinName = signal.getFirstPhyPin(owner.floorplan.getPlaceApi());
                return pinName != null ? pinName.getName() : "";
            } else if (columnIndex == 3) {
                final AHInstance cell = term.getInstance();
                // Hierarchical cells are named through the netlist, other cells through the
                // floorplan.
                if (cell instanceof HierInstance) {
                    return owner.hier.getHierName(cell);
                } else {
                    return owner.floorplan.getObjectName(cell);
                }
            } else if (columnIndex == 4) {
                final AHNet net;
                if (signal != null) {
                    net = signal.getNet();
                } else {
                    net = owner.hier.getNet(term);
                }
                if (net == null)
                    return "";
                else
                    return owner.hier.getHierName(net);
            } else {
                return null;
            }
        }
        return null;
    }

	/**
	 * The hierarchical flag is ignored; the selectable's own name is always returned.
	 */
	@Override
	public String getName(boolean hierarchical) {
		return selectable.getName();
	}

    public boolean isInstance() {
        return selectable.getKind() == ObjectType.INSTANCE;
    }

    public boolean isInstTerm() {
        return selectable.getKind() == ObjectType.INST_TERM;
    }
}
