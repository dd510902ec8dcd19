package ui.data.registry;

/**
 * Holds the next value assigned to enum constants declared without one.
 **/
class EnumCounter {
	
	private EnumCounter() {
	}
	
	/**
	 * This lives outside the enum because enum constructors cannot read the enum's own
	 * non-constant static fields.
	 */
	static int next = 0;
}
