/*
 * Non-interactive flow-tree node with a fixed caption, an optional icon and a tooltip built from a
 * resource; it always passes canShow, is always disabled and reports no available stage.
 */
package ui.views.flownavigator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.HToolTipUtils;
import ui.views.save.PlanAheadTab;

/**
 * Non-interactive label in flow navigator.
 */
public class LabelNode
        extends FlowNode {

    private String m_caption;
    /**
     * Shadows FlowNode's m_icon and is set only through setIcon.
     */
    private HIcon m_icon;
    private HResource m_resource;

    LabelNode(String caption, HResource resource) {
        // With a null command the inherited iconEnabled is true only outside the Synthetica look,
        // so under that look getIcon returns null even after setIcon.
        super(null, null, null, false);
        m_caption = caption;
        m_resource = resource;
    }

   @Override
   public String toString() {
       return m_caption;
   }

    @Override
    public boolean canShow(PlanAheadTab flow) {
        return true;
    }

    @Override
    public boolean canRun(PlanAheadTab flow) {
        return true;
    }

    public void setIcon(HIcon icon) {
        m_icon = icon;
    }

    @Override
    public HIcon getIcon() {
        if (iconEnabled && m_icon != null) {
            return m_icon;
        }

        return super.getIcon();
    }

    @Override
    public boolean isDisabled() {
        return true;
    }

    @Override
    public String getToolTip() {
        return HToolTipUtils.generateDetailedToolTipText(m_caption, m_resource);
    }
        
    @Override
    public boolean isStageAvailable() {
        return false;
    }
}
