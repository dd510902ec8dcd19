/*
 * Repaints one tab's diagram and table whenever the component model reports a change, so an
 * override made in either place shows in both.
 */
package ui.data.coregen.constraints;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RepaintOnChange implements ChangeListener {
    final DiagramPanel diagram;
    final ParameterTable table;
    final ParamDialog owner;

    RepaintOnChange(ParamDialog owner, DiagramPanel diagram, ParameterTable table) {
        this.owner = owner;
        this.diagram = diagram;
        this.table = table;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        diagram.repaint();
        table.repaint();
    }
}
