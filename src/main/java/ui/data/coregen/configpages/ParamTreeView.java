/*
 * A view hosting the sysmon tree. It gets the tree from TreeFactory under "Sysmon Configuration",
 * passing the owner's clockPage as the loader, and wraps the tree in a toolbar view. The layout
 * places the toolbar, then a split pane with the tree beside an empty panel. The toolbar is
 * refreshed on framework events of type 7. The owner field is declared further down but is
 * assigned first in the constructor.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import com.jidesoft.swing.JideSplitPane;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.psconfig.BooleanChangeListener;
import ui.data.coregen.psconfig.PageViewFactory;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class ParamTreeView extends BaseView implements HTclEventListener, FrameworkEventListener
{
    HACGCJModel model;
    String title;
    ParamRegistry registry;
    ParameterTreePanel tree = null;
     @SuppressWarnings("LeakingThisInConstructor")
    public ParamTreeView(ParamTreePanel owner, HACGCJModel model, String title) 
     {
        super(ViewType.CORE_VIEW, null);
        this.owner = owner;
        this.model = model;
        this.title = title;
        tree = TreeFactory.of(this.model).createTree("Sysmon Configuration", owner.clockPage);
        // m_toolBar must be set before createLayout, which adds it to the view.
        m_toolBar = PageViewFactory.createView("PS-PL Configuration", tree, this);
        createLayout();
    }
    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // Only events whose type is 7 refresh the toolbar; all others are ignored.
        if(event.getType()== 7)
        {
            updateToolbar();
        }
    }
    @Override
    public void handleTclEvent(HTclEvent ev)
    {
        
    }
    public void setTreeItem(BooleanChangeListener b)
    {
        tree.addEntry(b);
    }
    private void rebuildRegistry()
    {
        registry = new ParamRegistry(model);
        registry.load();
       
    }
    public ParameterTreePanel getTree()
    {
        return tree;
    }
    final ParamTreePanel owner;
    private void createLayout()
    {       
        // The toolbar goes north under the Synthetica look and feel, and west otherwise.
        if(HLookAndFeel.isSyntheticaLNF())
        {
            add(m_toolBar, BorderLayout.NORTH);
        }
        else
        {
            add(m_toolBar, BorderLayout.WEST);
        }
        JideSplitPane pane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        HPanel p2 = new HPanel();
        pane.add(tree);
        pane.add(p2);
        pane.setShowGripper(true);
        pane.setProportionalLayout(true);
        // A proportion of 0.78 gives the tree 78% of the width and the empty panel the remaining
        // 22%.
        pane.setProportions(new double[]{0.78});
        add(pane);
    }

}
