/*
 * Forwards each diagram click to showOverrideMenu, so clicking an overridden parameter's area
 * opens its value menu.
 */
package ui.data.coregen.constraints;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupClickListener extends MouseAdapter {
    final DiagramPanel diagram;
    final ParamDialog owner;

    PopupClickListener(ParamDialog owner, DiagramPanel diagram) {
        this.owner = owner;
        this.diagram = diagram;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        diagram.showOverrideMenu(evt);
    }
}
