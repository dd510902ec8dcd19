/*
 * A config page that builds, on first use, a panel holding a ParamTreeView titled "Sysmon Tree".
 * The null check on panel means the constructor and each setVisible call build it only once. The
 * view's tree is rebuilt on every visibility change.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.panel.HPanel;

public class ParamTreePanel extends ConfigPage
{   
    ParamTreeView treeView = null;
    HACGCJModel model;
    HPanel panel = null;
    public ParamTreePanel(HACGCJModel model, HACGCGuiCustomWidget widget) 
    {
        super(model, widget);
        this.model = model;
        createLayout();
    }
    protected void createLayout()
    {
        if (panel == null)
        {
            panel = new HPanel(new BorderLayout());
            treeView = new ParamTreeView(this, model, "Sysmon Tree");
            setLayout(new GridLayout(0, 1));
            panel.add(treeView, BorderLayout.CENTER);
            addPanel(panel);
        }
    }
    @Override
    public void setVisible(boolean bln)
    {
        // The tree is rebuilt whether the page is being shown or hidden, because bln is not
        // checked.
        createLayout();
        if (treeView.getTree() != null)
            treeView.getTree().rebuild();
        super.setVisible(bln);
    }
}
