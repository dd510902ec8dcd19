/*
 * Supplies a raw, untyped list of board parts to its callers.
 */
package ui.views.boardchooser;

import java.util.List;

interface PartsProvider {

	List getBoardParts();

}
