/*
 * Base for a titled report section. A subclass supplies the body through createContent, and the
 * base wraps it in a SyntheticaTitledPanel, adds a ToolBar when the Synthetica look and feel is
 * active, and puts the result in the centre of a BorderLayout. Most constructors build all of this
 * at once; the bNoLayout constructor defers it to finishLoading. The title must be set before
 * createContentSection runs, because the section panel, the tool bar and the error message are all
 * built from it. createContent runs inside the superclass constructor, before any subclass field
 * initializers.
 */
package ui.utils.swing.report;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.views.BaseTab;

public abstract class ReportSectionPanel extends HPanel {
    /**
     * Holds the titled panel once createContentSection has assigned it.
     */
    protected Component section;
    private HLabel titleLabel;
    /**
     * Null outside Synthetica and before initLayout runs.
     */
    protected ToolBar m_toolBar;
    public BaseTab m_baseTab;
    protected String m_displayName;

    /**
     * Read when the section, tool bar and error text are built. Changing it later updates none of
     * them.
     */
    public String title;

    public ReportSectionPanel(BaseTab baseTab, String title)
    {
        // Uses an empty display name.
        this(baseTab, title, "");
    }
    public ReportSectionPanel(BaseTab baseTab, String title, String displayName)
    {
        m_displayName = displayName;
        m_baseTab = baseTab;
        setTitle(title);
        section = createContentSection();
        initLayout();
    }

    /**
     * When bNoLayout is true, section and m_toolBar stay null until finishLoading runs. This
     * constructor never sets the display name, so it stays null.
     */
    public ReportSectionPanel(BaseTab baseTab, String title, boolean bNoLayout)
    {
        m_baseTab = baseTab;
        setTitle(title);
        if (!bNoLayout)
        {
            section = createContentSection();
            initLayout();
        }
    }

    /**
     * Completes construction that the bNoLayout constructor deferred, in the same order the other
     * constructors use.
     */
    protected void finishLoading()
    {
        section = createContentSection();
        initLayout();
    }

    public void onRefresh()
    {
    }

    public void onToolBarActions(ArrayList<ResourceCheckBox> actions)
    {
    }

    /**
     * Returning null here makes initLayout skip the tool bar entirely.
     */
    protected ToolBar createToolBar2()
    {
        if (HLookAndFeel.isSyntheticaLNF())
        {
            return new ToolBar(title, null, m_baseTab);
        }
        return null;
    }

    /**
     * Does nothing outside Synthetica, when no tool bar exists yet, or when the list is empty.
     */
    public void addToolBarActions(ArrayList<ResourceCheckBox> actions)
    {
        if (HLookAndFeel.isSyntheticaLNF())
        {
            if (m_toolBar != null && actions.size() > 0)
            {
                m_toolBar.addComponentProvider(new ToolBarPanelBuilder(this, actions));
            }
        }
    }

    public static ResourceTitledPanel createSectionPanel(String i_textResource)
    {
        return new SyntheticaTitledPanel(i_textResource, false);
    }

    protected void addSearchButton(String description, AbstractSearchablePanel panel)
    {
        // m_toolBar is passed on as it is, so it is null before initLayout runs or outside
        // Synthetica. The search panel starts hidden.
        AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(m_toolBar, this, description, false), panel);
        panel.setSearchPanelShowing(false); // hide by default
    }

    protected Component createContentSection()
    {
        // The field is assigned as well as returned, so createContent can already reach the titled
        // panel through section.
        section = ReportSectionPanel.createSectionPanel(title);
        Component content = createContent();
        // A null body is replaced with an error label so the section still shows. For example, the
        // title "Summary" gives the message "Unable to create Summary".
        if (content == null)
        {
            JPanel panel = new JPanel(new BorderLayout());
            final String firstUpper = "Unable to create report section.";
            String message = "Unable to create " + title;
            panel.add(new HLabel(message, RdiResource.ReportSectionPanel_UNABLE_TO_CREATE_REPORT_SECTION));
            content = panel;
        }
        ((ResourceTitledPanel) section).setContentContainer((Container) content);
        return section;
    }

    protected abstract Component createContent();

    protected void initLayout()
    {
        setLayout(new BorderLayout());

        // The tool bar is created before the section is placed, so the title label and the tool
        // bar exist when the section is added.
        m_toolBar = createToolBar2();

        if (m_toolBar != null && HLookAndFeel.isSyntheticaLNF())
        {
            // The label shows the title, not the display name, until setDisplayName replaces its
            // text.
            titleLabel = m_toolBar.addTitleLabel(title, (HResource) null);
        }

        // The tool bar is added only to a ResourceTitledPanel whose layout is a BorderLayout.
        // Otherwise it is created but never shown.
        if ((m_toolBar != null) && (section instanceof ResourceTitledPanel) && ((ResourceTitledPanel) section).getLayout() instanceof BorderLayout)
        {
            if (HLookAndFeel.isSyntheticaLNF())
            {
                // Under Synthetica the tool bar runs horizontally along the top of the section.
                m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
                ((ResourceTitledPanel) section).add(m_toolBar, BorderLayout.NORTH);
            }
            else
            {
                ((ResourceTitledPanel) section).add(m_toolBar, BorderLayout.WEST);
            }
        }

        // The section always fills the centre, whether or not a tool bar was added.
        add(section, BorderLayout.CENTER);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    public void setDisplayName(String displayName)
    {
        m_displayName = displayName;
        // The visible label changes only if initLayout created one; otherwise only the field is
        // updated. Its width is recalculated so longer text is not cut off.
        if (titleLabel != null)
        {
            titleLabel.setText(m_displayName);
            SwingUtils.updateLabelWidth(titleLabel);
        }
    }

    /**
     * The base returns null, which means there is no sort index.
     */
    public Integer getSortIndex()
    {
        return null;
    }

    public void updateToolbar()
    {
        if (m_toolBar != null)
        {
            m_toolBar.refreshActions();
        }
    }

    public void expandAll()
    {
    }

    public void collapseAll()
    {
    }

    /**
     * The returned action calls this panel's expandAll, which does nothing unless a subclass
     * overrides it.
     */
    public AbstractAction createExpandAllAction()
    {
        String i_actionName = "Expand All";
        Action action = new ExpandAllAction(this);
        action.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.ReportSectionPanel_EXPAND_ALL));
        action.putValue(Action.SHORT_DESCRIPTION, i_actionName);
        action.putValue(Action.ACTION_COMMAND_KEY, "expand_all");
        action.putValue(Action.LARGE_ICON_KEY, HIcon.EXPAND.getIcon());
        return (AbstractAction) action;
    }

    /**
     * Built like the expand action, but with the collapse icon and the command collapse_all, and
     * it calls collapseAll.
     */
    public AbstractAction createCollapseAllAction()
    {
        String i_actionName = "Collapse All";
        Action action = new CollapseAllAction(this);
        action.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.ReportSectionPanel_EXPAND_ALL)); //Reuse res string
        action.putValue(Action.SHORT_DESCRIPTION, i_actionName);
        action.putValue(Action.ACTION_COMMAND_KEY, "collapse_all");
        action.putValue(Action.LARGE_ICON_KEY, HIcon.COLLAPSE.getIcon());
        return (AbstractAction) action;
    }
}
