/*
 * Lazy docking panel for the schematic view. The given panel serves as the placeholder, and the
 * options component is built on demand as a SchematicOptionsPanel.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.dock.LazyComponentPanel;

class TabPanelProvider extends LazyComponentPanel
{
    final JPanel panel;
    final SchematicView owner;

    TabPanelProvider(SchematicView owner, JPanel panel)
    {
        super();
        this.owner = owner;
        this.panel = panel;
        initPanes();
    }

    @Override
    protected Component createPlaceholderComponent()
    {
        return panel;
    }

    @Override
    protected Component createOptionsComponent()
    {
        // Stores the new panel as owner.viewState, which GenerateSchematicTask2 reads for the
        // primitive-hierarchy option.
        owner.viewState = new SchematicOptionsPanel(this, owner.getBaseTab(), owner);
        return owner.viewState;
    }
}
