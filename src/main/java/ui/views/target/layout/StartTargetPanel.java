/*
 * Supplies the start-point variant of the target panel, which differs from the end variant only in
 * building a ValueRowPanel and reporting START. The base constructor calls createPanel, then
 * initLayout, then initialize, so the row panel exists before it is laid out and filled.
 */
package ui.views.target.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentListener;

import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext2;
import ui.views.rowpanel.RowListPanel;
import ui.views.rowpanel.ValueRowPanel;

public class StartTargetPanel extends TargetPanelBase
{
    public StartTargetPanel(String title, ViewContext2 context, boolean keepSelection, boolean reduceMode,
            Component owner, DocumentListener docListener, ItemListener itemListener)
    {
        super(title, context, keepSelection, reduceMode, owner, docListener, itemListener);
    }

    @Override
    public int getPosition()
    {
        return START;
    }

    @Override
    protected RowListPanel createPanel(ViewContext2 context,
                                       boolean keepSelection,
                                       boolean reduceMode,
                                       Component owner,
                                       DocumentListener docListener,
                                       ItemListener itemListener)
    {
        // Called during super construction, so only the passed arguments are usable; the result
        // becomes the base field panel that every base accessor delegates to.
        return new ValueRowPanel(context, keepSelection, reduceMode, owner, docListener, itemListener);
    }

    @Override
    protected void initLayout(String title, ViewContext2 context, Component owner,
            DocumentListener docListener, ItemListener itemListener)
    {
        // With BorderLayout CENTER the row panel fills the area inside the border, and no scroll
        // pane wraps it as in the through variant.
        setLayout(new BorderLayout());
        
        add(panel, BorderLayout.CENTER);

        // create titled border
        TitledBorder2 border = new TitledBorder2(title);
        setBorder(border);
    }
}
