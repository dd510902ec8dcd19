package ui.dlg.app;

import java.util.ArrayList;

/**
 * Supplies the names that a filter tab matches apps against.
 */
public interface NameListSupplier
{
	/**
	 * Supply a list of names to be used to filter against names.
	 * @return	Names to be used to filter against
	 */
	ArrayList getNames();
}
