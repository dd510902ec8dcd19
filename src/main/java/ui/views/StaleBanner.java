package ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.jide.tip.TipAttacher;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.BasePanel;

/**
 * The StaleBanner is a panel for displaying key information or warnings to users of the GUI,
 * for example to warn the user that some content is stale.
 */
public class StaleBanner extends BasePanel
{
    protected JLabel iconLabel;
    private JPanel contentPanel;
    private ArrayList items = new ArrayList();

    /**
     * Constructs a banner panel with a default message and icon.
     *
     * @param closeButton if true then the banner displays a close button
     */
    public StaleBanner(boolean closeButton)
    {
        // The no-argument constructor creates no icon label, so setIcon does nothing on such
        // banners.
        super(new BorderLayout(), backgroundFor(BannerLevel.WARNING), borderColorFor(BannerLevel.WARNING), true);

        setBorder(HLookAndFeel.isSyntheticaLNF() ?
                  SwingUtils.createEmptyBorder() :
                  BorderFactory.createEtchedBorder());

        setOpaque(true);

        iconLabel = new HLabel(HIcon.MILD_WARNING.getIcon(), (HResource) null);
        iconLabel.setOpaque(false);
        add(iconLabel, BorderLayout.WEST);

        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));

        // The placeholder label remains in the panel until setItems or hiding clears it.
        HLabel label = new HLabel("Please come back later", RdiResource.StaleBanner_COME_BACK_LATER);
        contentPanel.add(label);
        add(contentPanel, BorderLayout.CENTER);

        if (closeButton) {
            String pressClose = "Close";
            ResourceJideButton closeButton2 = new ResourceJideButton(HIcon.getCloseIcon(), null, RdiResource.StaleBanner_CLOSE);
            closeButton2.addActionListener(new BannerCloseListener(this));
            add(closeButton2, BorderLayout.EAST);
        }
    }

    /**
     * Constructs a transparent banner panel with a default message.
     */
    public StaleBanner()
    {
        // Builds a transparent banner without icon or close button; the parent's defaults apply to
        // colors.
        setLayout(new BorderLayout(0, 0));

        setOpaque(false);

        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));

        HLabel label = new HLabel("Please come back later", RdiResource.StaleBanner_COME_BACK_LATER);
        contentPanel.add(label);
        add(contentPanel);
    }

    /**
     * Sets the Border of this component, wrapped with additional inner padding.
     *
     * @param border  the Border object.
     */
    @Override
    public void setBorder(Border border) 
    {
        // Every border set on the banner, including the one in the constructor, gets 3/9/3/0 inner
        // padding; setPlainBorder skips the padding.
        super.setBorder(BorderFactory.createCompoundBorder(border, SwingUtils.createEmptyBorder(3, 9, 3, 0)));
    }
    
    public void setPlainBorder() {
        super.setBorder(SwingUtils.createEmptyBorder());    
    }

    public static Component createLabelPanel(String labelText, HResource resource)
    {
        GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
        panel.setOpaque(false);
        panel.createLabel(0, 0, labelText, resource, true);
        return panel;
    }

    /**
     * Changes the urgency level of this banner's notice.
     * @param level a {@link BannerLevel} level
     */
    public void setLevel(BannerLevel level)
    {
        switch (level) {
        case BUSY:
            setIcon(HIcon.BUSY);
            break;
        case STATUS:
            setIcon(HIcon.STATUS);
            break;
        case INFO:
            setIcon(HIcon.INFORMATION);
            break;
        case WARNING:
            setIcon(HIcon.MILD_WARNING);
            break;
        case ERROR:
            setIcon(HIcon.ERROR);
            break;
        }

        // Both the background and border colors follow the level, so changing level recolors the
        // whole banner.
        setColors(backgroundFor(level), borderColorFor(level), true);

        repaint();
    }

    /**
     * Return the appropriate background color for the level given.
     * @param level a {@link BannerLevel} level
     * @return Color
     */
    public static Color backgroundFor(BannerLevel level)
    {
        // Under Synthetica background and border use the same color per level.
        if (HLookAndFeel.isSyntheticaLNF()) {
           return defaultColorFor(level);
        }

        Color background = null;
        switch (level) {
        case BUSY:
        case STATUS:
            background = Color.white;
            break;
        case INFO:
            background = HColorUtils.getInfoBackgroundColor();
            break;
        case WARNING:
            background = HColorUtils.getStaleBannerLt();
            break;
        case ERROR:
            // ERROR uses a pale red fill with a slightly darker red border.
            background = new Color(252, 220, 224);
            break;
        }
        return background;
    }

    /**
     * Return the border line colors for the given level.
     * @param level a {@link BannerLevel} level
     * @return Color
     */
    public static Color borderColorFor(BannerLevel level)
    {
        if (HLookAndFeel.isSyntheticaLNF()) {
           return defaultColorFor(level);
        }

        Color border = null;
        switch (level) {
        case BUSY:
        case STATUS:
            // The Synthetica test here is always false because the method returned earlier in that
            // case.
            border = HLookAndFeel.isSyntheticaLNF() ? Color.white : new Color(250, 250, 250);
            break;
        case INFO:
            border = new Color(170, 253, 178);
            break;
        case WARNING:
            border = HColorUtils.getStaleBannerDk();
            break;
        case ERROR:
            border = new Color(251, 184, 192);
            break;
        }

        return border;
    }

    // color for the given level used when the Synthetica look and feel is active
    public static Color defaultColorFor(BannerLevel level)
    {
        Color border = null;

        switch (level) {
        case BUSY:
        case STATUS:
            border = Color.white;
            break;
        case INFO:
            border = new Color(170, 253, 178);
            break;
        case WARNING:
            border = HColorUtils.getStaleBannerDk();
            break;
        case ERROR:
            border = new Color(251, 184, 192);
            break;
        // Unknown levels fall back to the warning border color.
        default:
            border = HColorUtils.getStaleBannerDk();
            break;
        }

        return border;
    }

    /**
     * Sets the level icon.
     * @param icon the icon that will signal the current level of urgency
     */
    public void setIcon(HIcon icon)
    {
        if (iconLabel != null)
        {
            iconLabel.setIcon(icon.getIcon());
        }
    }

    /**
     * Factory method to create a default component for display of message item.
     *
     * @param item the message item
     * @return Component
     */
    protected HyperlinkButton createItemComponent(BannerMessage item)
    {
        // Subclasses can override this to change how action entries look.
        return new HyperlinkButton(item.getComment(), item.getResource());
    }

    /**
     * Adds a message item to the banner panel.
     *
     * @param item a message item
     */
    public void addItem(BannerMessage item)
    {
        addEntry(item);
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * Adds a message item to banner panel.
     * @param item a message item
     */
    private void addEntry(BannerMessage item)
    {
        if (item.hasAction())
        {
            // Only action entries are kept in items; label entries are added to the panel alone.
            HyperlinkButton comp = createItemComponent(item);
            comp.setHyperlinkMode(item.requiresTcl());
            if (item.getBorder() != null) {
                comp.setBorder(item.getBorder());
            }
            else {
                comp.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 7));
            }
            comp.addActionListener(item.getAction());
            items.add(item);
            contentPanel.add(comp);
            // The enabled state is captured here and updated later only through
            // refreshEnabledState.
            comp.setEnabled(item.getAction().isEnabled());
            // If the given object returns a component to attach text to, then attach the ToolTip
            if (item.getAction().getComponent() != null)
            {
                new TipAttacher(comp, item.getAction().getComponent());
            }
        }
        else
        {
            JLabel comp = new HLabel(item.getComment(), (HResource) null);
            if (item.getBorder() != null) {
                comp.setBorder(item.getBorder());
            }
            else {
                comp.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
            }
            if (item.getColor() != null)
            {
                comp.setForeground(item.getColor());
            }
            contentPanel.add(comp);
        }
    }

    /**
     * Updates the message items in the banner panel.
     * @param entries List of message entries
     */
    public void setItems(List entries)
    {
        // Replaces all content, including the placeholder, then adds a 10-pixel spacer before the
        // entries.
        contentPanel.removeAll();
        items.clear();

        // 10 px tall buffer
        contentPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        for (Iterator it = entries.iterator(); it.hasNext(); )
        {
            BannerMessage item = (BannerMessage) it.next();
            addEntry(item);
        }

        contentPanel.revalidate();
        contentPanel.repaint();
    }

    /**
     * Gets a reference to the banner's <code>JPanel</code>.
     *
     * @return JPanel
     */
    public JPanel getContentPanel()
    {
        return contentPanel;
    }

    /**
     * Update the banner of its state based on the state of the BannerActions it has
     * been populated with.  
     */
    public void refreshEnabledState()
    {
        // Hidden banners are skipped, since hiding removes their content anyway.
        if (!isVisible())
        {
            return;
        }
        int componentCnt = contentPanel.getComponentCount();
        for (int i = 0; i < componentCnt; i++)
        {
           Component component = contentPanel.getComponent(i);
           if (component instanceof HyperlinkButton)
           {
              HyperlinkButton comp = (HyperlinkButton) component;
              ActionListener[] listeners = comp.getActionListeners();
              for (int j = 0; j < listeners.length; j++)
              {
                  // Only listeners that are BannerActions decide the enabled state; a close
                  // listener is ignored.
                  if (listeners[j] instanceof BannerAction)
                  {
                     comp.setEnabled(((BannerAction) listeners[j]).isEnabled());
                  }
              }
           }
        }
    }

    /**
     * Sets the visibility of the banner panel. If false, then it clears out
     * all messages from the banner panel.
     *
     * @param vis the visibility
     */
    @Override
    public void setVisible(boolean vis)
    {
        // Repeated calls with the same value return early, so content is cleared only on a real
        // transition to hidden.
        if (isVisible() == vis)
        {
            return;
        }
        super.setVisible(vis);
        if (!vis)
        {
            // After hiding, setItems must be called again before showing content.
            contentPanel.removeAll();
            items.clear();
        }
    }

    public ArrayList getItems()
    {
        // Returns the internal list, so changes made by callers affect the banner's record.
        return items;
    }
}
