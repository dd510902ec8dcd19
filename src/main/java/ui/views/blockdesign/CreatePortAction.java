package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Component3;
import ui.data.model.RsbDiagramTree;

/**
 * Create Port / Create Pin menu item; finalAction runs after the port was created.
 */
class CreatePortAction implements ActionListener {
    final DesignController owner;
    final RsbDiagramTree design;
    final Component3 target;
    final Runnable finalAction;

    CreatePortAction(DesignController owner, RsbDiagramTree design, Component3 target, Runnable finalAction) {
        this.owner = owner;
        this.design = design;
        this.target = target;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.createPort(design, target, finalAction);
    }
}
