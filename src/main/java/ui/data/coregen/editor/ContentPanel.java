/*
 * Content area of a customizer page built on BasePanel. It exposes its node as HACGCGuiData and
 * resizes its tab pane, page stack or wizard whenever its own preferred size is set. The first
 * nonzero preferred size is remembered and applied again each time a model is added, after which
 * the titles are refreshed. getPreferredSize reports the tab pane's or page stack's size plus a
 * margin, or else the base size raised to the minimum.
 */
package ui.data.coregen.editor;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCJModel;

public class ContentPanel extends BasePanel
{
    /**
     * The first nonzero width and height ever passed to setPreferredSize; later calls never
     * overwrite them, and onModelAdded applies them again.
     */
    int savedWidth, savedHeight;
    
    /**
     * Holds a single listener; each addActionListener call replaces the previous one rather than
     * adding to a list.
     */
    ActionListener actionListener = null;
    
    public String getSelectedItem() {
        return selectedTabName;
    }

    public ContentPanel(HACGCJModel model, HACGCGuiData top)
    {
        super(model, top);
    }
    
    public HACGCGuiData getSettings()
    {
        // The base panel's node cast to HACGCGuiData; getNode returns this same value, so a node
        // of any other type makes both throw ClassCastException.
        return (HACGCGuiData) super.getNode();
    }
    
    public void addActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }
    
    @Override
    protected void initialize()
    {
        // Assigned before super.initialize() so the base setup already has the "fill" constraint
        // in place when it runs.
        layoutConstraints = "fill";
        super.initialize();
    }
    @Override
    public void
    onTitleChanged(String newTitle)
    {
        this.firstPageName = newTitle;
    }
    
    @Override
    public void
    setPreferredSize(Dimension d)
    {
        // A zero width or height is ignored entirely, so nothing is resized or recorded; this
        // includes the (0,0) that onModelAdded passes before any size was saved.
        if (d.getWidth() == 0.0 || d.getHeight() == 0.0)
            return;
        super.setPreferredSize(d);
        if (savedWidth == 0)
        {
            savedWidth = (int) d.getWidth();
        }
        if (savedHeight == 0)
        {
            savedHeight = (int) d.getHeight();
        }
        if (getTabPane() != null && getTabPane().getTabCount() != 0)
        {
            // Children get the new size minus a 10 by 20 margin; for 600x400 the tab pane is set
            // to 590x380.
            getTabPane().setPreferredSize(new Dimension(
                    (int) d.getWidth() - 10, (int) d.getHeight() - 20));
        }
        
        if (getPageStack() != null && getPageStack().getPageCount() != 0)
        {
            getPageStack().setPreferredSize(new Dimension(
                    (int) d.getWidth() - 10, (int) d.getHeight() - 20));
        }
        
        if (getWizard() != null && getWizard().getContentPanel() != null
                && getWizard().getButtonPanel() != null)
        {
            if (getWizard().getContentPanel() != null)
            {
                // Both wizard parts are removed and added again so the content goes first, with
                // wrap, and the buttons follow on the next row under the new size.
                contentPanel.remove(getWizard().getContentPanel());
            }
            if (getWizard().getButtonPanel() != null)
            {
                contentPanel.remove(getWizard().getButtonPanel());
            }
            // 85 pixels of height are left for the button panel and margins: for 600x400 the
            // wizard content gets 590x315.
            getWizard().getContentPanel().setPreferredSize(
                    new Dimension((int) d.getWidth() - 10, (int) d.getHeight()
                            - 85));
            contentPanel.add(getWizard().getContentPanel(),
                    "push, span, wrap, growx, growy");
            contentPanel.add(getWizard().getButtonPanel(), "span, growx, growy");
            contentPanel.revalidate();
        }
        
    }
    
    @Override
    public Dimension getPreferredSize()
    {
        // Tabs take precedence over the page stack; a tab pane preferring 400x300 makes this
        // return 405x320.
        if (getTabPane() != null && getTabPane().getTabCount() != 0)
        {
            int tw = (int) getTabPane().getPreferredSize().getWidth() + 5;
            int th = (int) getTabPane().getPreferredSize().getHeight() + 20;
            
            return new Dimension(tw, th);
        }
        
        if (getPageStack() != null && getPageStack().getPageCount() != 0)
        {
            int tw = (int) getPageStack().getPreferredSize().getWidth() + 5;
            int th = (int) getPageStack().getPreferredSize().getHeight() + 20;
            
            return new Dimension(tw, th);
        }
        
        // Without tabs or pages the base size is used, raised to the minimum width and height
        // wherever it falls short.
        int width = (int) super.getPreferredSize().getWidth();
        int height = (int) super.getPreferredSize().getHeight();
        if (width < getMinWidth())
        {
            width = getMinWidth();
        }
        if (height < getMinHeight())
        {
            height = getMinHeight();
        }
        return new Dimension(width, height);
    }
    @Override
    public void onModelAdded(HACGCJModel model)
    {
        super.onModelAdded(model);
        repaint();
        // Applies the first recorded size again, which also resizes the tab pane, page stack or
        // wizard; before any size was recorded the (0,0) is dropped by setPreferredSize.
        setPreferredSize(new Dimension(savedWidth, savedHeight));
        this.refreshTitles();
    }
    
    @Override
    public GuiElement getNode()
    {
        return getSettings();
    }
}
