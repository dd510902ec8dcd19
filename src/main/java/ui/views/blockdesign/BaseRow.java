package ui.views.blockdesign;

import ui.utils.jide.table.HTreeTableRow;

/**
 * Base class for rows representing logical nodes.
 *
 */
abstract class BaseRow extends HTreeTableRow {
    /**
     * View context.
     */
    final PlatformInterfaceView view;

    /**
     * Constructor
     *
     * @param a_view the view
     */
    BaseRow(PlatformInterfaceView a_view) {
        super();
        // Rows keep the view reference so they can reach its filter state and tree panel.
        view = a_view;
    }
}
