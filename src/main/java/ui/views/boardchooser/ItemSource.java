/*
 * Declares methods returning vendor and name item lists.
 */
package ui.views.boardchooser;

import java.util.List;

interface ItemSource {

	List getVendorItems();

	List getNameItems();
}
