/*
 * Swing view that hosts device-constraint panels, showing one at a time as chosen in a combo box.
 * init builds the toolbar and the panels, then selects the first panel, whose action event reaches
 * actionPerformed and swaps in that panel's toolbar and split pane. Framework and Tcl events go to
 * every panel, not only the shown one, and cleanup removes all listeners and lets each panel clean
 * up. The help pane and the add and remove buttons follow the selected panel and the show-help
 * preference.
 */
package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.actions.DciMenuBuilder;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

/**
 * View for editing device constraints
 */
public class DeviceConstraintsView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener
{
    /**
     * Preference key for showing the help pane; it is also the key used to look up the help button
     * and the object carried by preference-change events.
     */
    private static final String   SHOW_HELP_KEY = "DeviceConstraintsView.showHelp";
    /**
     * Add and remove command keys; they match the action command of AddConstraintAction and the
     * keys panels accept in getAction.
     */
    private static final String   ADD           = "DeviceConstraintsView.add";
    private static final String   REMOVE        = "DeviceConstraintsView.remove";
    private              Container topPanel;
    private              Container centerPanel;
    private              HComboBox typeSelector;

    /**
     * Creates a new DeviceConstraintsView
     *
     * @param viewContext the tab that owns this view
     */
    public DeviceConstraintsView(ViewContext viewContext)
    {
        super(ViewType.DEVICE_CONSTRAINTS, viewContext);
        init();
    }

    private void init()
    {
        // On the first run typeSelector is still null, so this only detaches the view from the
        // broker, floorplan, selection, highlight, project and preferences.
        uninstallListeners();
        removeAll();

        setLayout(new BorderLayout());

        topPanel = new JPanel(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);

        centerPanel = new JPanel(new BorderLayout());
        add(centerPanel, BorderLayout.CENTER);

        // Order matters: index 0 is the panel selected at the end of init.
        ConstraintTypePanel panels[] = new ConstraintTypePanel[]{
            new InternalVrefView(this),
            new DciCascadePanel(this)
        };

        // add the type combo box...
        setupTypeSelector(panels);

        m_toolBar = new ToolBar(getViewType(), getDesignTab());
        ResourceToggleButton searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, null, "_deviceConstraintsView");
        for(ConstraintTypePanel panel : panels)
        {
            // Registering calls getSearchPanel on each panel, which creates the search panels
            // before any getSplitPane call needs them.
            AbstractSearchablePanel.registerSearchPanel(searchButton, panel.getSearchPanel());
        }
        m_toolBar.addExpandCollapseButtons(this, this, "_deviceConstraintsView");
        m_toolBar.addAutoScrollButton(this, this, "_deviceConstraintsView");
        m_toolBar.addHelpButton(true, this, this, "_deviceConstraintsView");

        // add the add/remove constraint buttons...
        m_toolBar.addButton(new AddConstraintAction(), null).addActionListener(this);
        // Both buttons report to the view, which decides by the event source whether a click goes
        // to the selected panel.
        m_toolBar.addButton(new RemoveConstraintAction(), ResourceStrings.DeviceConstraintsView_REMOVE_CONSTRAINT).addActionListener(this);

        // Synthetica LNF hides the Auto Scroll button and offers it as a menu item instead
        if(HLookAndFeel.isSyntheticaLNF())
        {
            m_toolBar.getButton("autoscroll_to_selection").setVisible(false);
            ArrayList menuItems = new ArrayList();
            AutoScrollAction autoScroll = new AutoScrollAction(this);
            getActionMap().put("autoscroll_to_selection", autoScroll);
            menuItems.add(new ResourceCheckBox(autoScroll, null));
            m_toolBar.addComponents(menuItems);
        }

        installListeners();
        // Selecting after the listeners are installed lets the resulting action event reach
        // actionPerformed, which lays out the first panel.
        typeSelector.setSelectedIndex(0);
    }

    @Override
    public void cleanup()
    {
        // Removes all listeners and runs each panel's cleanup before the base cleanup.
        uninstallListeners();
        super.cleanup();
    }

    private void installListeners()
    {
        typeSelector.addActionListener(this);
        getFloorplan4().addEventListener(this);
        getFloorplan4().getSelection().addEventListener(this);
        getDesignTab().getHighlight().addEventListener(this);
        getDesignTab().getProject().addEventListener(this);
        // for auto hide/unhide the help panel when the preference is changed
        Preferences.getInstance().addEventListener(this);

        // Subscribed TCL commands:
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Cascade edit, new and delete events drive DciCascadePanel's tree refresh; all subscribed
        // types reach the panels through handleTclEvent.
        broker.addListener(RDITclEventType.CONFIG_MODES_CHANGE, getFloorplan4(), this);
        broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, getFloorplan4(), this);
        broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, getFloorplan4(), this);
        broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, getFloorplan4(), this);
        broker.addListener(RDITclEventType.DCI_CASCADE_EDIT, getFloorplan4(), this);
        broker.addListener(RDITclEventType.DCI_CASCADE_NEW, getFloorplan4(), this);
        broker.addListener(RDITclEventType.DCI_CASCADE_DELETE, getFloorplan4(), this);
        broker.addListener(RDITclEventType.PROPERTY_SET, getFloorplan4(), this);
    }

    private void uninstallListeners()
    {
        if(typeSelector != null)
        {
            // The panels are reached through the combo box items, the only place the view keeps
            // them.
            for(int i = 0; i < typeSelector.getItemCount(); i++)
            {
                ((ConstraintTypePanel)typeSelector.getItemAt(i)).cleanup();
            }
        }
        HTclEventBroker.sharedInstance().removeListener(this);
        if(typeSelector != null)
        {
            typeSelector.removeActionListener(this);
        }
        getFloorplan4().removeEventListener(this);
        getFloorplan4().getSelection().removeEventListener(this);
        getDesignTab().getHighlight().removeEventListener(this);
        getDesignTab().getProject().removeEventListener(this);
        Preferences.getInstance().removeEventListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        ConstraintTypePanel panel = (ConstraintTypePanel)typeSelector.getSelectedItem();

        // Clicks from resource buttons, toggle buttons and check-box menu items go to the selected
        // panel; any other source is taken as a change of the type combo box.
        if(event.getSource() instanceof ResourceButton || event.getSource() instanceof ResourceToggleButton || event.getSource() instanceof ResourceCheckBoxMenuItem)
        {
            panel.actionPerformed(event);
        }
        else // combo box changed
        {
            // Swaps in the selected panel's toolbar and split pane, then syncs help visibility and
            // the add/remove buttons before revalidating.
            topPanel.removeAll();
            topPanel.add(panel.getToolbar());
            centerPanel.removeAll();
            centerPanel.add(panel.getSplitPane());
            // the type combo box should always be on top.
            centerPanel.add(typeSelector, BorderLayout.NORTH);
            updateHelpVisibility(panel);
            updateToolbarButtons(panel);
            validate();
        }
    }

    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // Every panel, shown or not, receives the event before the view handles it.
        for(int i = 0; i < typeSelector.getItemCount(); i++)
        {
            ((ConstraintTypePanel)typeSelector.getItemAt(i)).handleFrameworkEvent(event);
        }
        switch(event.getType())
        {
            case 245:
                // A preference change for the help key updates only panels whose split pane is
                // visible.
                if(SHOW_HELP_KEY.equals(event.getObject()))
                {
                    for(int i = 0; i < typeSelector.getItemCount(); i++)
                    {
                        if(((ConstraintTypePanel)typeSelector.getItemAt(i)).getSplitPane().isVisible())
                        {
                            updateHelpVisibility((ConstraintTypePanel)typeSelector.getItemAt(i));
                        }
                    }
                }
                break;

            case 7:
            case 85:
            case 100:
            case 101:
            case 102:
                // These event types only need a repaint of the view.
                repaint();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // Tcl events reach all panels, so hidden panels receive them too.
        for(int i = 0; i < typeSelector.getItemCount(); i++)
        {
            ((ConstraintTypePanel)typeSelector.getItemAt(i)).handleTclEvent(event);
        }
    }

    final Floorplan getFloorplan4()
    {
        return getDesignTab().getFloorplan();
    }

    final ViewContext getDesignTab()
    {
        // Requires the base tab to be a ViewContext; any other tab fails the cast.
        return (ViewContext)getBaseTab();
    }

    private void setupTypeSelector(ConstraintTypePanel[] panels)
    {
        String tooltip = "Select type of device constraint";
        // add the type combo box...
        typeSelector = new HComboBox(null, panels, ResourceStrings.DeviceConstraintsView_SELECT_TYPE_OF_DEVICE_CONSTRAINT);
        // put the combo box on the right of the panel
        typeSelector.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        typeSelector.setOpaque(false);

        FontMetrics metrics = typeSelector.getFontMetrics(typeSelector.getFont());
        int maxWidth = 0;
        for(ConstraintTypePanel panel : panels)
        {
            // Width of the widest panel name, so the box can show any name once another type is
            // chosen.
            maxWidth = Math.max(SwingUtilities.computeStringWidth(metrics, panel.getName()), maxWidth);
        }
        int diff = maxWidth - SwingUtilities.computeStringWidth(metrics, typeSelector.getSelectedItem().toString());

        Dimension d = typeSelector.getPreferredSize();
        // Widens by the gap to the widest name plus 3 pixels; for example, a widest name of 120 px
        // and a current one of 90 px give 33 extra. The maximum size is pinned so the layout
        // cannot stretch the box.
        typeSelector.setPreferredSize(new Dimension(d.width + ((diff > 0) ? (diff) : 0) + 3, d.height));
        typeSelector.setMaximumSize(typeSelector.getPreferredSize());
    }

    final void buildContextMenu(JPopupMenu m, Component[] menuItems)
    {
        SelectionModel selection = getDesignTab().getSelection();
        // The Properties item and its separator appear only when something is selected.
        if(selection.hasSelection())
        {
            ArrayList cursorObjects = selection.getCursorObjects();
            m.add(new SelectionMenu(getDesignTab(), cursorObjects).createPropertiesItem());
            m.addSeparator();
        }

        // A set, so pins selected directly and pins of selected banks are counted once.
        Collection pins = new HashSet();
        pins.addAll(selection.getOfClass(PackagePin.class));
        for(IoBank bank : (Collection<IoBank>)selection.getOfClass(IoBank.class))
        {
            pins.addAll(bank.getPins());
        }
        // The DCI and cascade submenus appear only when at least one pin is gathered.
        if(!pins.isEmpty())
        {
            DciMenuBuilder b = new DciMenuBuilder(getDesignTab(), pins);
            m.add(b.createDciMenu(pins));
            m.add(b.createCascadeMenu(pins));
        }

        if(menuItems != null)
        {
            for(Component component : menuItems)
            {
                m.add(component);
            }
        }

        SelectionMenu menu = new SelectionMenu(getDesignTab(), selection.getSelectables());

        // A separator only when earlier items exist, so the menu never starts with one.
        if(m.getComponentCount() > 0)
        {
            m.addSeparator();
        }

        menu.addSelectMenus(m);
        m.add(menu.getSelectItem());
    }

    static boolean isShowHelp()
    {
        // Help is shown unless the preference has been set to false.
        return Preferences.getInstance().getPreference(SHOW_HELP_KEY, true);
    }

    static boolean setShowHelp(boolean showHelp)
    {
        Preferences.getInstance().setPreference(SHOW_HELP_KEY, showHelp);
        // Returns the value it stored, letting callers use it inline.
        return showHelp;
    }

    private void updateHelpVisibility(ConstraintTypePanel panel)
    {
        // The button may be absent; when it is present, its state follows the preference.
        AbstractButton button = m_toolBar.getButton(SHOW_HELP_KEY);
        if(button != null)
        {
            if(button.isSelected() != isShowHelp())
            {
                button.setSelected(isShowHelp());
            }
        }
        // The split pane's second pane is shown or hidden to match the preference; a null pane is
        // skipped.
        Component c = panel.getSplitPane().getPaneAt(1);
        if(c != null)
        {
            if(c.isVisible() != isShowHelp())
            {
                c.setVisible(isShowHelp());
            }
        }
    }

    private void updateToolbarButtons(ConstraintTypePanel panel)
    {
        AbstractButton button = m_toolBar.getButton(ADD);
        if(button != null)
        {
            // A button stays visible only if the panel returns an action for its key;
            // DciCascadePanel builds a new action just to answer this.
            button.setVisible(panel.getAction(ADD) != null);
        }
        button = m_toolBar.getButton(REMOVE);
        if(button != null)
        {
            button.setVisible(panel.getAction(REMOVE) != null);
        }
        updateToolbar();
    }

    /*
     * returns true if the current tab is a PABaseTab that is not the project
     */
    @Override
    public boolean forceHide()
    {
        return ((getBaseTab() != null) &&
                (getBaseTab() instanceof PABaseTab) &&
                !((PABaseTab)getBaseTab()).isProject());
    }
}
