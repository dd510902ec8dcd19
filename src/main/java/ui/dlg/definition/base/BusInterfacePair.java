package ui.dlg.definition.base;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;
import ui.utils.collection.couples.Pair;

/**
 * A pair of a bus definition and its corresponding abstraction definition,
 * with a flag telling whether the bus is enabled.
 */
public class BusInterfacePair extends Pair 
{
	// Enabled flag.
	private boolean enabled = true;

	
	/**
	 * Creates a pair from a Bus Definition and Abstraction Definition.
	 * 
	 * @param bus is the bus definition.
	 * @param abstraction is the corresponding abstraction definition.
	 */
	public BusInterfacePair(BusDefinition bus, AbstractionDefinition abstraction) {
		// The bus definition is the first element and the abstraction the second.
		super(bus, abstraction);
	}


	/**
	 * Gets the Bus Definition.
	 * 
	 * @return the corresponding definition.
	 */
	public BusDefinition getDefinition() {
		return (BusDefinition)getFirst();
	}

	
	/**
	 * Gets the Abstraction Definition.
	 * 
	 * @return the corresponding abstraction.
	 */
	public AbstractionDefinition getValue() {
		return (AbstractionDefinition)getSecond();
	}

	
	/**
	 * Gets the string representation of the item.
	 * 
	 * @return the text associated with the item.
	 */
	public String toString()  {
		// Needs a non-null bus definition.
		return String.format("%s (%s)", getDefinition().getDisplayName(), getDefinition().getLibrary());
	}
	
	
	/**
	 * Disables the bus.
	 */
	public void disable() {
		// Disabling is one-way; pairs start enabled and nothing here enables them again.
		enabled = false;
	}
	

	/**
	 * Determines whether the bus is enabled.
	 * 
	 * @return true if the bus is enabled otherwise false.
	 */
	public boolean isEnabled() {
		return enabled;
	}
}
