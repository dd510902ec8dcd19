package ui.dlg.definition.base;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;

/**
 * An interface definition as the packager edits it: a bus definition and the abstraction
 * definition paired with it by CoregenLookup.
 */
public class BusInterface extends BusInterfacePair 
{
	// Definitions are created in master mode unless the slave mode is applied.
	private boolean master = true;

	public BusInterface(BusDefinition bus, AbstractionDefinition abstraction) {
		super(bus, abstraction);
	}

	public BusDefinition getBusDefinition() {
		return getDefinition();
	}

	public AbstractionDefinition getAbstractionDefinition() {
		return getValue();
	}

	public AbstractionDefinition getAbstraction() {
		return getValue();
	}

	public void applySlaveMode() {
		master = false;
	}

	public boolean isMaster() {
		return master;
	}
}
