/*
 * Keeps ResourceTitledPanel's constructors but restyles the title under Synthetica: a background
 * painter, a plain font, the label foreground and no border, whatever the bordered and bold flags
 * say. Without Synthetica the parent styling runs. The parent's _init calls applyTitleStyle during
 * construction, so this override is in effect from the start.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JComponent;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

public class SyntheticaTitledPanel extends ResourceTitledPanel
{

    public SyntheticaTitledPanel(String title)
    {
        super(title);
    }

    public SyntheticaTitledPanel(String title, boolean bordered)
    {
        super(title, bordered);
    }

    public SyntheticaTitledPanel(String title, boolean bordered, boolean system25MacBoldTitledPane)
    {
        super(title, bordered, system25MacBoldTitledPane);
    }

    public SyntheticaTitledPanel(String title, JComponent component, boolean b)
    {
        super(title, component, b);
    }

    public SyntheticaTitledPanel(String title, JComponent component, boolean bordered,
            boolean system25MacBoldTitledPane)
    {
        super(title, component, bordered, system25MacBoldTitledPane);
    }

    public SyntheticaTitledPanel(String title, JComponent component)
    {
        super(title, component);
    }

    public SyntheticaTitledPanel(String title, JComponent component, LayoutManager layout, boolean system25MacBoldTitledPane)
    {
        super(title, component, layout, system25MacBoldTitledPane);
    }

    @Override
    protected void applyTitleStyle(boolean bordered, boolean system25MacBoldTitledPane)
    {
        if (HLookAndFeel.isSyntheticaLNF())
        {
            setTitlePainter(HColorUtils.createBackgroundPainter());
            // In SDX mode the parent's first addNotify still replaces this plain font with a bold
            // one a point larger.
            setTitleFont(getTitleFont().deriveFont(Font.PLAIN));
            setTitleForeground(HColorUtils.getLabelForeground());
            setBorder(null);
        } else
            super.applyTitleStyle(bordered, system25MacBoldTitledPane);
    }
}
