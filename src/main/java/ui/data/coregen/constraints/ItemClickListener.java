/*
 * On a click in the diagram, marks the block under the pointer as selected and copies its name
 * into a text field. In ParamDialog that field is the table filter.
 */
package ui.data.coregen.constraints;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTextField;

class ItemClickListener extends MouseAdapter {
    final DiagramPanel diagram;
    final JTextField field;
    final ParamDialog owner;

    ItemClickListener(ParamDialog owner, DiagramPanel diagram, JTextField field) {
        this.owner = owner;
        this.diagram = diagram;
        this.field = field;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        // Every block is deselected first, so a click on empty space clears the selection but
        // leaves the field's text as it was.
        for (DiagramBlock rect : (ArrayList<DiagramBlock>) diagram.items) {
            rect.setSelected(false);
            if(rect.getBounds().contains(e.getPoint())){
                field.setText(rect.getName());
                rect.setSelected(true);
            }
        }

        diagram.repaint();
    }
}
