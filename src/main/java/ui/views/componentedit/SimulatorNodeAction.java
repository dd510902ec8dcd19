/*
 * Tree section node wrapping a GUI element and labelled with its display name; it keeps the
 * element and a read-only flag, then refreshes its icon.
 */
package ui.views.componentedit;

import ui.customizerjni.GuiElement;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class SimulatorNodeAction extends TreeSectionNode
{

    protected GuiElement component;
    protected boolean readOnly = false;

    public SimulatorNodeAction(GuiCustomizationTreePanel view, GuiElement pageNode, boolean readOnly)
    {
        super(view, pageNode.getDisplayName(), pageNode);
        component = pageNode;
        // Assigned before updateIcon so overrides such as GroupNode's see the flag.
        this.readOnly = readOnly;
        updateIcon();
    }
}
