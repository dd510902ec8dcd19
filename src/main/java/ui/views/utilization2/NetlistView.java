/*
 * Abstract selectable tree table base for netlist views. It passes true and the resource name to
 * the base class and keeps the main window context for subclasses and renderers.
 */
package ui.views.utilization2;

import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

/**
 * Netlist view of a utilization report: a selectable tree table of the design's instances. Its
 * tree table reads the netlist for instance tooltips from the main window context.
 */
abstract class NetlistView extends SelectableTreeTableBase {

    /** Context of the main window the view lives in. */
    final ViewContext2 mainWindowContext;

    NetlistView(ViewContext2 mainWindowContext, HResource name) {
        super(mainWindowContext, true, name);
        this.mainWindowContext = mainWindowContext;
    }
}
