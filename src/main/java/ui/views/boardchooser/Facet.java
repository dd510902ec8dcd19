package ui.views.boardchooser;

import java.util.List;

/**
 * Owner of a part table: supplies the parts that pass its filters and the part names currently
 * selected.
 */
public interface Facet {

	/** The parts that pass the owner's filters. */
	List getVendorItems();

	/** The names of the selected parts. */
	List getNameItems();
}
