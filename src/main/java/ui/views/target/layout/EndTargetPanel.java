/*
 * Supplies the end-point variant of the target panel. The base constructor calls createPanel to
 * build a ComboRowPanel, then initLayout to place it under a titled border, then initialize to
 * fill it. getPosition reports END so callers can tell this panel from the start and through
 * variants.
 */
package ui.views.target.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext2;
import ui.views.rowpanel.ComboRowPanel;
import ui.views.rowpanel.RowListPanel;

public class EndTargetPanel extends TargetPanelBase
{
    public EndTargetPanel(String title, ViewContext2 context, boolean keepSelection, boolean reduceMode,
    	    			  Component owner, DocumentListener docListener, ItemListener itemListener)
    {
        super(title, context, keepSelection, reduceMode, owner, docListener, itemListener);
    }

	@Override
	public int getPosition() 
	{
		return END;
	}

	@Override
    protected RowListPanel createPanel(ViewContext2 context,
    		                           boolean keepSelection, boolean reduceMode,
                                       Component owner,
                                       DocumentListener docListener,
                                       ItemListener itemListener)
    {
        // Runs from the superclass constructor before this class's constructor body, so it may use
        // only its arguments and no instance state.
        return new ComboRowPanel(context, keepSelection, reduceMode, owner, docListener, itemListener);
    }

    @Override
    protected void initLayout(String title, ViewContext2 context, Component owner,
            DocumentListener docListener, ItemListener itemListener)
    {
        setLayout(new BorderLayout());
        
        // panel is already set here, because the base constructor assigns it from createPanel
        // before it calls initLayout.
        add(panel, BorderLayout.CENTER);

        // create titled border
        TitledBorder2 border = new TitledBorder2(title);
        setBorder(border);
    }
}
