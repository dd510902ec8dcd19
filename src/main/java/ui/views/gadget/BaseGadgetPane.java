/*
 * Abstract base for a collapsible gadget section. The constructor builds a header strip above an
 * OverlayPanel that wraps the shared GridPanel, then calls the subclass hooks init and buildPanel.
 * The header holds a bold view-name label on the west, a flow panel for buttons in the center and
 * an east slot for extra title components. Subclasses fill the grid through the label, field and
 * hyperlink factories, which indent text by the width of a dummy icon so that rows line up.
 * CommandActionListener looks commands up through this pane's public tab field at click time, and
 * every project, design and run lookup here also goes through tab.
 */
package ui.views.gadget;

import com.jidesoft.plaf.CollapsiblePaneUI;
import com.jidesoft.swing.JideTabbedPane.ColorProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.PABaseTab;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.ToolTipStatusListener;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tabs.TabColorProvider;
import ui.utils.jide.OverlayPanel;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.project.Project;
import ui.data.experiment.ExperimentRun;
import ui.views.BaseView;
import ui.views.ViewContext2;

public abstract class BaseGadgetPane extends SectionPane
{
    protected static final int PREFERRED_WIDTH = 40;
    protected static final int PREFERRED_HEIGHT = 300;
    protected static final int VGAP = 0;
    protected static final int HGAP = 3;

    private HPanel eastPanel;

    
    private HPanel buttonPanel;
    
    public BaseGadgetPane(ViewType viewType, BaseView view)
    {
        // The view is stored only after super returns, so tab is still null while SectionPane's
        // constructor runs; the tooltip listener below needs it to reach the top-level frame.
        super(viewType, null);
        getContentPane().setLayout(new BorderLayout());
        
        tab = view;

        // One ToolTipStatusListener, bound to the top-level frame of the view's base tab, is
        // shared by every link made through buildHyperlink and every button made by
        // createResourceButtonPanel.
        mouseHandler = new ToolTipStatusListener(tab.getBaseTab().getTopLevelFrame());

        // common panel used by all tabs
        gridPanel = new GridPanel(false, new Insets(0, 0, 0, 0));        

      
        // The grid is opaque and painted in the content background so the area behind subclass
        // rows matches the overlay around it.
        gridPanel.setOpaque(true);
        gridPanel.setBackground(getContentBackground());
        
        // The OverlayPanel wraps the grid so that a message panel (see addRunPanel) can be laid
        // over it; the overlay starts hidden.
        collapsiblePane = new OverlayPanel(gridPanel, false);
        collapsiblePane.setBackground(getContentBackground());
        collapsiblePane.setOverlayVisible(false);
        gridPanel.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));

        contentPanel = new HPanel(new BorderLayout());
        contentPanel.setOpaque(false);


        headerPanel = new HPanel(new BorderLayout());
        headerPanel.setBackground(BaseGadgetPane.getTitleBackground());
        headerPanel.setBorder(SwingUtils.createEmptyBorder(0, 6, 0, 0));
        String title1 = viewType.getName();
        
        // The label's vertical padding largely sets the header's preferred height, which
        // addTitleEastComponent later uses to centre east components.
        HLabel tab2 = new HLabel(title1, null);
        tab2.setFont(tab2.getFont().deriveFont(Font.BOLD));
        tab2.setBorder(SwingUtils.createEmptyBorder(7, 1, 7, 13));
        headerPanel.add(tab2, BorderLayout.WEST);
        
        // Buttons passed to addButton are placed here, left to right after the title.
        buttonPanel = new HPanel(new FlowLayout(FlowLayout.LEADING));
        buttonPanel.setOpaque(false);
        buttonPanel.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 13));
        
        headerPanel.add(buttonPanel, BorderLayout.CENTER);
        
        // East slot for addTitleEastComponent; it is transparent so the header's title background
        // shows through.
        eastPanel = new HPanel(new BorderLayout());
        eastPanel.setOpaque(false);
        headerPanel.add(eastPanel, BorderLayout.EAST);

        contentPanel.add(headerPanel, BorderLayout.NORTH);

        // Added without a constraint, so the overlay takes BorderLayout's center and fills
        // everything below the header.
        contentPanel.add(collapsiblePane);

        getContentPane().add(contentPanel);

        // init and buildPanel are called from this constructor, so subclass overrides run before
        // the subclass's own field initializers and constructor body. They can rely on gridPanel,
        // collapsiblePane and the header being built, but not on subclass fields.
        init();
        buildPanel();
        updateCollapseTooltip();
    }

    public GridPanel getGridPanel()
    {
        return gridPanel;
    }

    /**
     * Also used by setupTabbedPane, so the header and tab strips share one title color.
     */
    public static Color getTitleBackground()
    {
        return HColorUtils.getSyntheticaTitlePanelBackground();
    }

    protected abstract void init();
    protected abstract void buildPanel();

    public Component getHeaderPanel()
    {
        return headerPanel;
    }
    
    public Component getButtonPanel()
    {
        return buttonPanel;
    }
    
    /**
     * Add a component that goes in the title bar
     */
    public void addTitleEastComponent(JComponent comp)
    {
        // Vertically center the component in the header using an empty
        // border calculated from the height difference.
        int headerHeight = headerPanel.getPreferredSize().height;
        // Centres comp vertically by wrapping its border in an empty border placed outside it.
        // With header height 30 and component height 19, diff is 5 (integer division drops the odd
        // pixel), giving 5px above and below. Components as tall as the header or taller are left
        // unchanged. Heights are measured at call time, and each call on the same component wraps
        // its border again.
        int compHeight = comp.getPreferredSize().height;

        if (headerHeight > compHeight)
        {
            int diff = (headerHeight - compHeight) / 2;
            Border border0 = comp.getBorder();
            Border border2 = BorderFactory.createEmptyBorder(diff, 0, diff, 0);

            border0 = BorderFactory.createCompoundBorder(border2, border0);
            comp.setBorder(border0);
        }

        // With no constraint, BorderLayout puts comp in eastPanel's center slot.
        eastPanel.add(comp);
    }

    public void clearTitleEastComponents()
    {
        if (eastPanel != null)
        {
            eastPanel.removeAll();
        }
    }

    /**
     * Buttons handed to SectionPane's addButton hook are placed in the header's center flow panel.
     */
    @Override
    protected void addButton(AbstractButton button)
    {
        buttonPanel.add(button);
    }

    /**
     * Once the new title is installed, the collapse tooltip is applied again to the first button
     * in the title pane.
     */
    @Override
    public void setTitleComponent(Component title)
    {
        super.setTitleComponent(title);
        updateCollapseTooltip();
    }

    /**
     * Example: for a view type named Power and title run1 the result is <html>POWER - run1</html>;
     * a title that Strings.isValid rejects gives <html>POWER</html>.
     */
    public void setFormattedTitle(String title)
    {
        String subtitle = "";
        if (Strings.isValid(title))
        {
            subtitle = " - " + title;
        }

        setTitle("<html>" + getViewType().getName().toUpperCase() + subtitle + "</html>");
    }

    /**
     * Turns tabs into a header-only strip by hiding tab content, tab buttons and borders; the
     * returned CardLayout panel shows the component of the selected tab. The caller must place the
     * returned panel in its layout and add every tab with addTabCard. Because CardSwitchListener
     * matches cards to tabs by title, titles must be unique.
     */
    public static HPanel setupTabbedPane(TabbedPane tabs)
    {
        final HPanel cardPanel = new HPanel(new CardLayout());
        cardPanel.setBackground(getContentBackground());

        tabs.setTabPlacement(JTabbedPane.TOP);
        tabs.setBackground(getTitleBackground());

        tabs.setShowTabButtons(false);
        tabs.setShowTabContent(false);
        tabs.setShowTabBorder(false);
        tabs.getModel().addChangeListener(new CardSwitchListener(tabs, cardPanel));

        return cardPanel;
    }

    /**
     * Estimates the strip width by measuring each title as a bold JLabel and adding
     * SwingUtils.scaleSize(25.0f) per tab. With titles 40 and 60 pixels wide and a scale that
     * leaves 25 unchanged, the result is 40+25+60+25 = 150. With no tabs the result is 0.
     */
    public static int computeTabsWidth(TabbedPane tabs)
    {
        int width = 0;
        for (int i = 0; i < tabs.getTabCount(); i++)
        {
            String title = tabs.getTitleAt(i);
            JLabel label = new JLabel(title);
            label.setFont(label.getFont().deriveFont(Font.BOLD));
            width += label.getPreferredSize().width + SwingUtils.scaleSize(25.0f);
        }
        return width;
    }

    /**
     * The tab itself holds only a transparent zero-size placeholder, so the strip takes no content
     * space. The real component c is added to cardPanel under the same title, which is the key
     * CardSwitchListener uses to show it.
     */
    public static void addTabCard(HPanel cardPanel, TabbedPane tabs, String title, JComponent c, HResource resource)
    {
        JPanel dummy = new JPanel();
        dummy.setOpaque(false);
        dummy.setBorder(SwingUtils.createEmptyBorder());
        dummy.setSize(0, 0);
        dummy.setPreferredSize(new Dimension(0, 0));
        tabs.addResourceTab(title, dummy, resource);
        cardPanel.add(c, title);
    }
 
    protected String toHtmlWrapped(String text)
    {
        return HTMLUtils.createHTMLString(Strings.insertNewLines(text, 25), false);
    }

    /**
     * Builds the message panel for run with this pane's gadget key and installs it as the overlay
     * content.
     */
    protected void addRunPanel(ExperimentRun run)
    {
        JPanel panel = createRunPanel(run);
        collapsiblePane.setOverlayContent(panel);
    }

    protected JPanel createRunPanel(ExperimentRun run)
    {
        String gadget = getGadgetKey();
        return buildRunPanel(run, gadget);
    }

    /**
     * The DRC view type keeps the key DRC in upper case, while every other type uses its name
     * lowercased; for example, a view named Timing gives timing, which appears in the message "to
     * see timing results".
     */
    private String getGadgetKey()
    {
        if (getViewType().equals(ViewType.DRC))
        {
            return "DRC";
        }
        return getViewType().getName().toLowerCase();
    }


    /**
     * With no run, the result is a single message saying the gadget is not available. With a run,
     * the message panel first gets one action, then the "to see results" message. A finished run
     * gets a Change Report Strategy link that runs the synthesis or implementation settings
     * command and then ShowSettingsTask. An unfinished run gets a Run Synthesis or Run
     * Implementation button.
     */
    protected JPanel buildRunPanel(ExperimentRun run, String gadget)
    {
        JPanel panel;

        if (run != null)
        {
            // report not available, but it's possible to run the experiment
            ActionCommand command;

            if (run.isSynthesisRun())
            {
                command = ActionCommand.RUN_SYNTHESIS;
            }
            else
            {
                command = ActionCommand.RUN_IMPLEMENTATION;
            }

            HyperlinkButton cmdLabel;

            if (run.isDone())
            {
                // display settings label
                ActionCommand settingsCommand;
                if (run.isSynthesisRun())
                {
                    settingsCommand = ActionCommand.SYNTH_SETTINGS;
                }
                else
                {
                    settingsCommand = ActionCommand.IMPL_SETTINGS;
                }
                // Setting the border to null drops the JLabel-style border that buildHyperlink
                // copied onto the link.
                cmdLabel = createCommandHyperlink("Change Report Strategy ", settingsCommand, new ShowSettingsTask(this, run));
                cmdLabel.setBorder(null);
            }
            else
            {
                // display run now link
                String title;
                ActionCommand revisionCommand;
                if (run.isSynthesisRun())
                {
                    revisionCommand = ActionCommand.RUN_SYNTHESIS;
                    title = "Run Synthesis";
                }
                else
                {
                    revisionCommand = ActionCommand.RUN_IMPLEMENTATION;
                    title = "Run Implementation";
                }

                // The run button triggers the command with no follow-up task.
                cmdLabel = OverlayPanel.createButton(title, revisionCommand.getResource(), commandListener(revisionCommand, null));
            }
            panel = OverlayPanel.createMessagePanel();
            panel.add(cmdLabel);


            // add message
            String title = "Run Synthesis or Implementation to see results";
            JPanel label = OverlayPanel.createMessagePanel( " to see " + gadget + " results",
                                                     ResourceStrings.BaseGadgetPane_RUN_SYNTHESIS_OR_IMPLEMENTATION_TO_SEE);
            panel.add(label);
        }
        else
        {
            String title = "Run not available";
            panel = OverlayPanel.createMessagePanel(gadget + " is not available",
                                             ResourceStrings.BaseGadgetPane_RUN_NOT_AVAILABLE);
        }

        return panel;
    }

    /**
     * Lays commands out as one line of links joined in list style: for n commands a comma follows
     * every link except the last two, and " or" follows the second-to-last. Example with A, B, C:
     * idx 0 < 1 adds a comma, idx 1 == 1 adds or, and idx 2 adds nothing, giving A, B or C; a
     * single command gives only A. A non-empty prefix is prepended to the lowercased short name,
     * so prefix "Open " and short name Report give "Open report". prefix must not be null.
     */
    protected JPanel buildCommandLinks(List commands, String prefix)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        panel.setBorder(SwingUtils.createEmptyBorder());

        panel.setOpaque(false);

        Iterator it = commands.iterator();
        Command command;
        int idx = 0;
        while (it.hasNext())
        {
            command = (Command)it.next();
            String text = prefix.length() > 0 ? prefix + command.getShortName(true).toLowerCase() : command.getShortName(true);
            HyperlinkButton label = createCommandHyperlink(text, command, null);

            panel.add(label);

            String sep = "";
            if (idx < commands.size() - 2)
            {
                sep = ",";
                HLabel comma = new HLabel(",",null);
                panel.add(comma);
            }
            else if (idx == commands.size() - 2)
            {
                sep = " or";
                HLabel or = new HLabel(" or", null);
                panel.add(or);
            }
            idx++;
        }

        return panel;
    }
    
    /**
     * Uses the same text rule as buildCommandLinks, but each command becomes its own flow-wrapped
     * link panel, in list order; an empty list gives an empty result.
     */
    protected List createCommandPanels(List commands, String prefix)
    {
        List panels = new ArrayList();
        Iterator it = commands.iterator();
        Command command;

        while (it.hasNext())
        {
            command = (Command)it.next();
            String text = prefix.length() > 0 ? prefix + command.getShortName(true).toLowerCase() : command.getShortName(true);
            JPanel panel = createCommandPanel(text, command);
            panels.add(panel);
        }

        return panels;
    }
    
    /**
     * A Jide button form of a command link: its tooltip comes from command.getResource(), its text
     * is left-aligned with 2px padding, it runs the command with no follow-up task, and it reports
     * to the shared mouseHandler.
     */
    protected JPanel createResourceButtonPanel(String label, Icon icon, Command command)
    {
        ResourceJideButton button = new ResourceJideButton(label, icon, command.getResource());
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 2));
        button.addActionListener(commandListener(command, null));
        button.addMouseListener(mouseHandler);

        return wrapInFlowPanel(button);
    }

    /**
     * Sets the tooltip only on the first AbstractButton found anywhere in the title pane and then
     * stops; if there is none, nothing changes. The cast requires this pane's UI delegate to be a
     * CollapsiblePaneUI.
     */
    protected void updateCollapseTooltip()
    {
        String title = "Expand or collapse the content";

        CollapsiblePaneUI ui = (CollapsiblePaneUI)getUI();

        Iterator it = ComponentFinder.findAllComponents((Container)ui.getTitlePane()).iterator();
        while (it.hasNext())
        {
            Component comp = (Component)it.next();
            if ((comp instanceof AbstractButton))
            {
                AbstractButton button = (AbstractButton)comp;
                button.setToolTipText(HToolTipUtils.generateDetailedToolTipText(title,
                                                                                 ResourceStrings.BaseGadgetPane_EXPAND_OR_COLLAPSE_CONTENT));
                break;
            }
        }
    }


     
    /**
     * The createCommandPanel overloads differ only in where the icon, tooltip and follow-up task
     * come from. Each returns its link inside a transparent, left-aligned flow panel with a 3px
     * gap. A missing or null icon becomes the dummy icon, so the link text keeps the same indent
     * as labels built with getTitleBorder.
     */
    protected JPanel createCommandPanel(String label, Icon icon, Command command)
    {
        return wrapInFlowPanel(createCommandHyperlink(label, icon, command, command.getResource(), null));
    }

    protected JPanel createCommandPanel(String label, Icon icon, Command command, Task action)
    {
        return wrapInFlowPanel(createCommandHyperlink(label, icon, command, command.getResource(), action));
    }

    protected JPanel createCommandPanel(String label, Icon icon, Command command, HResource tooltipID, Task action)
    {
        return wrapInFlowPanel(createCommandHyperlink(label, icon, command, tooltipID, action));
    }

    protected JPanel createCommandPanel(String label, Command command)
    {
        return createCommandPanel(label, command, null);
    }

    protected JPanel createCommandPanel(String label, Command command, Task done)
    {
        return wrapInFlowPanel(createCommandHyperlink(label, command, done));
    }

    protected JPanel createTaskPanel(String label, HResource tooltipID, Task task)
    {
        return wrapInFlowPanel(createTaskHyperlink(label, tooltipID, task));
    }

    /**
     * The tooltip comes from tooltipID rather than from the command's own resource.
     */
    protected JPanel createCommandPanel(String label, HResource tooltipID, Command command)
    {
        return wrapInFlowPanel(createCommandHyperlink(label, tooltipID, command));
    }
    
    /**
     * The handler runs directly through RunCommandListener, without any lookup by command key.
     */
    protected JPanel createHandlerPanel(String label, HResource tooltipID, CommandHandler handler)
    {
        return wrapInFlowPanel(createHandlerHyperlink(label, tooltipID, handler));
    }

    protected JPanel wrapInFlowPanel(Component comp)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        panel.setBorder(SwingUtils.createEmptyBorder());

        panel.setOpaque(false);
        panel.add(comp);

        return panel;
    }

    /**
     * Same as wrapInFlowPanel but with no horizontal gap, so comp starts at the panel's left edge.
     */
    protected JPanel wrapInFlowPanelNoGap(Component comp)
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBorder(SwingUtils.createEmptyBorder());

        panel.setOpaque(false);
        panel.add(comp);

        return panel;
    }

    private HyperlinkButton createHandlerHyperlink(String label, HResource tooltipID, CommandHandler handler)
    {
        ActionListener list = new RunCommandListener(this, handler);
        return createHyperlink(label, tooltipID, list); 
    }
    
    private HyperlinkButton createCommandHyperlink(String label, HResource tooltipID, Command command)
    {
        ActionListener list = commandListener(command, null);
        return createHyperlink(label, tooltipID, list); 
    }
    
    protected HyperlinkButton createCommandHyperlink(String label, Icon icon, Command command, HResource tooltipID, Task action)
    {
        ActionListener list = commandListener(command, action);
        return createHyperlink(label, icon, tooltipID, list); 
    }
    
    protected HyperlinkButton createCommandHyperlink(String label, Command command, Task action)
    {
        ActionListener list = new CommandActionListener(this, command, action);
        return createHyperlink(label, command.getResource(), list); 
    }

    /**
     * The task runs on every click, with no command involved.
     */
    protected HyperlinkButton createTaskHyperlink(String label, HResource tooltipID, Task task)
    {
        ActionListener list = new TaskActionListener(this, task);
        return createHyperlink(label, tooltipID, list); 
    }

    public HyperlinkButton createHyperlink(String label, HResource tooltipID, ActionListener l)
    {
        Icon icon = null;
        return createHyperlink(label, icon, tooltipID, l);
    }

    /**
     * A null icon is replaced by the dummy icon so the text keeps the dummy-icon indent;
     * createHyperlinkNoIcon avoids that indent.
     */
    protected HyperlinkButton createHyperlink(String label, Icon icon, HResource tooltipID, ActionListener l)
    {
       if (icon == null)
        {
            icon = getDummyIcon();
        }
        return buildHyperlink(label, icon, tooltipID, l);
    }

    /**
     * Passes null straight to buildHyperlink, so the text has no icon indent.
     */
    public HyperlinkButton createHyperlinkNoIcon(String label, HResource tooltipID, ActionListener l)
    {
        return buildHyperlink(label, null, tooltipID, l);
    }

    /**
     * The link copies the border of a fresh JLabel so its padding matches plain labels, and every
     * link registers the shared mouseHandler.
     */
    private HyperlinkButton buildHyperlink(String label, Icon icon, HResource tooltipID, ActionListener l)
    {
        HyperlinkButton link = new HyperlinkButton(label, icon, tooltipID);        
        link.setHorizontalAlignment(SwingConstants.LEFT);
        
        JLabel lbl = new JLabel();
        link.setBorder(lbl.getBorder());
        link.addActionListener(l);
        link.addMouseListener(mouseHandler);
        return link;
    }

    /**
     * Each call returns a new listener. The command is looked up by key when the link is clicked,
     * not here, and action, if non-null, runs only after the command has run.
     */
    protected ActionListener commandListener(Command command, Task action)
    {
        ActionListener list = new CommandActionListener(this, command, action);
        return list;
    }

    /**
     * The GridPanel's field border is replaced by the title border, so the text is indented by the
     * dummy icon's width plus the gap and lines up with label text; the field is also made
     * transparent.
     */
    public ResourceTextField createPropertyField(GridPanel panel, int row, int col, String text, String promptText, HResource tooltipID, boolean readOnly)
    {
        ResourceTextField field = panel.createPropertyField(row, col, text, promptText, tooltipID, readOnly);
        field.setBorder(getTitleBorder());
        field.setOpaque(false);
        return field;
    }

    /**
     * One row of the grid: the label in column col and the value, as a property field, in the next
     * column.
     */
    public ResourceTextField createFieldRow(GridPanel panel, int col, int row, String label, String value,
                                               HResource tooltipID, boolean readOnly)
    {
        return createPropertyField(panel, col, row, label, value, tooltipID, readOnly);
    }

    /**
     * The dummy icon gives the label the same text indent as hyperlinks and grid labels.
     */
    protected HLabel createHLabel(String text, HResource tooltipID)
    {
        Icon dummy = getDummyIcon();
        HLabel hLabel = new HLabel(text, dummy, SwingConstants.LEADING, tooltipID);

        return hLabel;
    }

    /**
     * Delegates to GridPanel with the dummy icon, so grid labels get the same indent.
     */
    protected HLabel createLabel(GridPanel panel, int row, int col, String text, HResource tooltipID,
                                 boolean isTitle)
    {
        Icon dummy = getDummyIcon();
        return panel.createLabel(row, col, text, tooltipID, dummy, isTitle);
    }

    /**
     * Indented with getTitleBorder, since a multiline label carries no icon to push its text
     * right.
     */
    protected ResourceMultilineLabel createTitleLabel(String text, HResource tooltipID)
    {
        ResourceMultilineLabel titleLabel = new ResourceMultilineLabel(text, tooltipID);
        titleLabel.setBorder(getTitleBorder());
        return titleLabel;
    }

    /**
     * Large-size placeholder icon; its width drives the indent computed in getTitleBorder.
     */
    protected ImageIcon getDummyIcon()
    {
        return HIcon.getDummyIcon(HIcon.getLargeSize());
    }

    /**
     * Cache for getTitleBorder, computed once per pane on first use.
     */
    private Border iconBorder;

    /**
     * Builds an empty border whose left inset is dummy icon width + label icon-text gap + the
     * label border's left inset, so text without an icon starts where icon-bearing label text
     * starts. Example: a 24px icon, a gap of 4 and a left inset of 0 give a left inset of 28. Top,
     * bottom and right come from the label's border, or are 0 when it has none.
     */
    protected Border getTitleBorder()
    {
        if (iconBorder == null)
        {
            JLabel lbl = new HLabel("XXX", null);
            Icon icon = getDummyIcon();

            Insets ins = new Insets(0, 0, 0, 0);;
            Border border = lbl.getBorder();
            if (border != null)
            {
                ins = border.getBorderInsets(lbl);
            }

            int loff = icon.getIconWidth() + lbl.getIconTextGap() + ins.left;

            iconBorder = BorderFactory.createEmptyBorder(ins.top, loff, ins.bottom, ins.right);
        }

        return iconBorder;
    }

    protected Design getImplResults()
    {
        return findResults(ProjectDisplayType.IMPL_RESULTS);
    }

    protected Design getSynthResults()
    {
        return findResults(ProjectDisplayType.SYNTH_RESULTS);
    }

    protected Design getElabResults()
    {
        return findResults(ProjectDisplayType.ELAB_RESULTS);
    }

    /**
     * Returns the first active design session of the given type in iteration order, or null when
     * there are none or none is active. The base tab must be a PABaseTab.
     */
    private Design findResults(ProjectDisplayType type)
    {
        Design returnModel = null;
        Iterator it = ((PABaseTab)tab.getBaseTab()).getProject().getDesignSessionsOfType(type).iterator();
        while (it.hasNext())
        {
            Design model = (Design)it.next();
            if (model.isActive())
            {
                returnModel =  model;
                break;
            }
        }

        return returnModel;
    }

    /**
     * Only a finished implementation run is returned; a missing or unfinished one gives null.
     */
    protected ExperimentRun getDoneExperiment()
    {
        ExperimentRun run = null;
        ExperimentRun implRun = ((PABaseTab)tab.getBaseTab()).getProject().getImplRun();
        if (implRun != null && implRun.isDone())
        {
            run = ((PABaseTab)tab.getBaseTab()).getProject().getImplRun();
        }
        return run;
    }

    /**
     * Checks hasSynthesis first, then done state; null when either fails.
     */
    protected ExperimentRun getDoneSynthExperiment()
    {
        // Requires getCurrentExperimentRun to be non-null whenever hasSynthesis is true, since
        // isDone is called on it without a check.
        ExperimentRun run = null;
        if (((PABaseTab)tab.getBaseTab()).getProject().hasSynthesis())
        {
            if (((PABaseTab)tab.getBaseTab()).getProject().getCurrentExperimentRun().isDone())
            {
                run = ((PABaseTab)tab.getBaseTab()).getProject().getCurrentExperimentRun();
            }            
        }
        return run;
    }
    
    public Project getProject()
    {
        return ((PABaseTab)tab.getBaseTab()).getProject();
    }

    /**
     * After this, tab is null and every lookup through it, including clicks on command links,
     * throws a NullPointerException, so call it only when the pane is being discarded.
     */
    public void cleanup()
    {
        tab = null;
    }

    /**
     * Color provider for gadget tab strips, based on the task background color.
     */
    public static ColorProvider createTabColorProvider(TabbedPane tabs)
    {
        return new TabColorProvider(tabs, null, null, null, HColorUtils.getTaskBackgroundColor(), 0.5f);
    }

    public BaseView getTab()
    {
        return tab;
    }

    /**
     * Registers one listener for run modify, current, add and delete events scoped to this
     * project, and for report delete and modify events registered with a null project.
     */
    protected void addProjectListeners(HTclEventListener listener)
    {
        Project project = ((PABaseTab)tab.getBaseTab()).getProject();
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_MODIFY, project, listener);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_CURRENT, project, listener);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_ADD, project, listener);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_DELETE, project, listener);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_DELETE, null, listener);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_MODIFY, null, listener);
    }

    public PABaseTab getPlanAheadTab2()
    {
        return ((PABaseTab)tab.getBaseTab());
    }

    /**
     * The separator goes in column 0 of the given row.
     */
    protected void addSeparator(GridPanel panel, int index)
    {
        JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
        panel.addComponent(0, index, sep, true);
    }

    /**
     * Prefers the implementation run and falls back to the current experiment run when there is
     * none; unlike the other lookups, it casts the base tab to ViewContext2.
     */
    protected ExperimentRun getCurrentExperiment()
    {
        ExperimentRun exp = null;
        Project project = ((ViewContext2)tab.getBaseTab()).getProject();

        if (project.getImplRun() != null)
        {
            exp = project.getImplRun();
        }
        else
        {
            exp = project.getCurrentExperimentRun();
        }
        return exp;
    }

    /**
     * Public so that listeners in this package can reach the base tab through their owning pane;
     * cleared by cleanup.
     */
    public BaseView tab;

    /**
     * Shared grid that subclasses fill; wrapped by collapsiblePane.
     */
    protected GridPanel gridPanel;

    /**
     * Overlay wrapper around gridPanel, set once in the constructor; addRunPanel installs its
     * message content.
     */
    protected final OverlayPanel collapsiblePane;

    private ToolTipStatusListener mouseHandler;
    
    private HPanel contentPanel;
    
    private HPanel headerPanel;

    private ExperimentRun implRun;

    private ExperimentRun synthRun;
}
