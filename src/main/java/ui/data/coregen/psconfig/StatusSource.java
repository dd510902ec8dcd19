package ui.data.coregen.psconfig;

/**
 * Supplies a value and an error message.
 */
public interface StatusSource {
	/**
	 * Suffixed names keep these apart from other getValue and setValue methods an implementor may
	 * have.
	 */
	String getValue2 ();
	void setValue2 (String value);
	String getError (); 

}
