/*
 * Repaints the table and its diagram after any table model change, so a value edited in the table
 * reaches the diagram's next layout and annotations.
 */
package ui.data.coregen.constraints;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableRepaintListener implements TableModelListener {
    final ParameterTable table;
    final DiagramPanel diagram;
    final ParamDialog owner;

    TableRepaintListener(ParamDialog owner, ParameterTable table, DiagramPanel diagram) {
        this.owner = owner;
        this.table = table;
        this.diagram = diagram;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        table.repaint();
        diagram.repaint();
    }
}
