package ui.jmodel;

// Keeps track of the values of swig-generated C++ enums:
// constants without an explicit value take SwigEnumCounter.next++,
// constants with an explicit value reset the counter to value+1.
class SwigEnumCounter {
	/**
	 * Private, so the class is never instantiated; only its static field is used.
	 */
	private SwigEnumCounter() {
	}
	static int next = 0; //<@ value for the next enum constant without an explicit value
}
