package ui.dlg.ipwizard;

import java.awt.Component;

import ui.utils.swing.TitledComponent;

/**
 * Titled wrapper that shows the owner's design panel as a page. The panel is looked up on each
 * call, not cached.
 */
class DemoDesignPage implements TitledComponent {
    final SelectQuadAction owner;
    
    DemoDesignPage(final SelectQuadAction owner) {
        this.owner = owner;
    }

    @Override
    public Component getComponent() {
        return owner.ruleSet.designPanel;
    }

    @Override
    public String getTitle() {
        return "Generate AXI4 Debug Hardware IP Integrator demonstration design";
    }
}
