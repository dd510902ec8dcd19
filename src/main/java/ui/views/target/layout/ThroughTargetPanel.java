package ui.views.target.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext2;
import ui.views.rowpanel.GroupRowPanel;
import ui.views.rowpanel.RowListPanel;
import ui.views.target.specifier.TargetData;

/**
 * Utility class to manage list of through points, shown inside a scroll pane.
 *
 */
public class ThroughTargetPanel extends TargetPanelBase
{
	/***
	 * Creates a new target list panel
	 * @param title The title of the panel
	 * @param context The view context
	 * @param keepSelection The first flag passed to the row panel
	 * @param reduceMode The second flag passed to the row panel
     * @param owner The parent form
     * @param docListener The document listener
     * @param itemListener The item listener
	 */
	public ThroughTargetPanel(String title, ViewContext2 context, 
    		           		  boolean keepSelection, boolean reduceMode,
    	    		          Component owner,
                              DocumentListener docListener,
                              ItemListener itemListener)
    {
    	super(title, context, keepSelection, reduceMode,
       		  owner, docListener, itemListener);
    }

	@Override
	public int getPosition()
	{
		return MIDDLE;
	}

	@Override
    protected RowListPanel createPanel(ViewContext2 context,
    								   boolean keepSelection, boolean reduceMode,
                                       Component owner,
                                       DocumentListener docListener,
                                       ItemListener itemListener)
    {
        return new GroupRowPanel(context, keepSelection, reduceMode, owner, docListener, itemListener);
    }
    
    @Override
    protected void initLayout(String title, ViewContext2 context, Component owner,
            DocumentListener docListener, ItemListener itemListener)
    {
        // create titled border
        TitledBorder2 border = new TitledBorder2(title);
        setBorder(border);

        setLayout(new GridBagLayout());
                
        // create a constraint to layout each widget
        GridBagConstraints constraint = new GridBagConstraints();

        // wrap the row panel before putting it into the scroll pane
        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(panel, BorderLayout.CENTER);
        
        // add scroll bars around custom panel
        HScrollPane scroll = new HScrollPane(wrapper);
        // The argument meanings belong to SwingUtils; the weights set next let the scroll pane
        // take all extra width and height.
        SwingUtils.resetGridBagConstraints(constraint, 0, 0, 0, 1, 21, 1);
        constraint.weightx = 1;
        constraint.weighty = 1;
        add(scroll, constraint);
    }
    
    /**
     * Set the targets into the data panel
     * @param data
     */
    @Override
    public void setTargets(TargetData[] data)
    {
    	super.setTargets(data);
    }
	
	/**
	 * Sets the targets names
	 * @param targetsNames
	 */
	@Override
	public void setTargetNames(String[] targetsNames)
	{
	    super.setTargetNames(targetsNames);
	}
}
