/*
 * A JMenuItem tied to an HResource and optionally a Command, from which it takes its tooltip,
 * name, icon and shortcut. Every constructor ends up in installListeners, which adds the
 * wait-cursor mouse handler and the cursor-restore listener and registers the item for recording.
 * Enablement follows one rule: alwaysEnabled wins; otherwise a Tcl-requiring item is off while a
 * long task runs; otherwise the normal state applies. LongTaskButtonModel applies the same rule on
 * the button model. Mouse enter and exit on any item go to the static hoverListeners list shared
 * by all items.
 */
package ui.actions;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import ui.frmwork.CommandHandler;
import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.utils.HResourceUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.data.common.ProjectSettings;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;

public class MenuItem extends JMenuItem implements TclAware, ResourceHolder, STRComponent
{
    /**
     * Client property key that getDescriptionKey reads.
     */
    public static final String DESCRIPTION = "HMenuItem.descriptionKey";
    /**
     * Static and shared by all MenuItems; WaitCursorMouseHandler forwards each item's mouse enter
     * and exit to every listener here.
     */
    static ArrayList hoverListeners = new ArrayList();
    private Object userObject;
    /**
     * When false, getRobotCommand returns null, so selecting this item is not recorded.
     */
    private boolean recordable = true;
    
    MouseEvent m_lastStrMouseEvent;
    private Command command;
    private String extraInfo;
    private Icon hiddenIcon;

    private HResource m_resource;
    /**
     * True by default, which disables the item while HSystem reports a long task; installListeners
     * copies it from a TclAware action.
     */
    boolean tclRequired = true;
    /**
     * Cursor to restore after the wait cursor; WaitCursorMouseHandler writes it on press and
     * CursorRestoreListener puts it back.
     */
    Cursor savedCursor = SwingUtils.DEFAULT_CURSOR;
    boolean waitCursorEnabled;
    boolean alwaysEnabled;
    private boolean autoUpdate = true;
    private boolean autoEnabled = true;
    private boolean checkable = true;

    public MenuItem(String caption, HIcon iconSpec, HResource resource)
    {
        this(caption, getIcon(iconSpec), resource);
    }

    static Icon getIcon(HIcon iconSpec)
    {
        // A null icon spec yields no icon rather than failing.
        return (iconSpec==null)? null : iconSpec.getMenuIcon();
    }

    private static Icon ensureIcon(Icon icon)
    {
        // Under the Synthetica look-and-feel a missing icon becomes a large-size dummy icon; under
        // any other look the value passes through unchanged, null included.
        if (!HLookAndFeel.isSyntheticaLNF())
            return icon;
        return (icon==null)
                ? HIcon.getDummyIcon(HIcon.getLargeSize())
                : icon;
    }

    public MenuItem(String caption, HResource resource)
    {
        this(caption, (HIcon)null, resource);
    }

    public MenuItem(String caption, HResource resource, SubMenu subMenu)
    {
        this(caption, resource, subMenu, null);
    }

    public MenuItem(String caption, HResource resource, SubMenu subMenu, ActionListener listener)
    {
        this(caption, (HIcon) null, resource);
        if (subMenu != null)
            subMenu.add(this);
        if (listener != null)
            addActionListener(listener);
    }

    public MenuItem(String caption, Command command, Icon icon)
    {
        // An explicit icon is used as given; otherwise the command's own icon spec supplies it.
        this(caption, (icon==null)? getIcon(command.getIconSpec()) : ensureIcon(icon),
             command.getResource());
        setName(command.getKey()+"_menu");
        this.command = command;

        // The accelerator is looked up by command key, and only when a shortcut manager exists.
        if (HShortcutManager.hasShortcutManager())
            setAccelerator(HShortcutManager.sharedInstance().getAccelerator(this.command.getKey()));

        // Called again now that command is set: the first call, from the private constructor, ran
        // with command still null and took the resource description as tooltip, while this one
        // switches it to the command's help text.
        setResource(this.command.getResource());
    }

    public MenuItem(Command commandResource)
    {
        this(commandResource.getCaption(), commandResource, (Icon)null);
    }

    public MenuItem(Command command, BaseTab tab, Icon icon)
    {
        this(command, tab);
        setIcon(icon);
    }

    /**
     * Find the appropriate Action for the specified command in this menu item's view, and create a menu item based on that command.
     *
     * @param command The Command object that specifies the action.
     * @param view    Also specifies the view context in which to find the action.
     */
    public MenuItem(Command command, BaseTab view)
    {
        CommandHandler commandHandler = view.findCommand(command);
        // A view with no handler for the command is rejected, so an item is never built without
        // something to run.
        if (commandHandler == null)
            throw new IllegalArgumentException("could not find CommandHandler for " + command.getCaption());
        else
        {
            super.setAction(new CommandAction(this, command, commandHandler));
        }
        // The enabled state is read once from canRunCommand here; later changes reach the item
        // only through the action.
        boolean enabled = commandHandler.canRunCommand();
        setEnabled(enabled);
        setResource(command.getResource());
        installListeners();
    }

    public MenuItem(Action a, HResource resource)
    {
        super(a);
        installListeners();
        setResource(resource);
    }

    private MenuItem(String item, Icon menuIcon, HResource resource)
    {
        super(item);
        // Only a null icon goes through ensureIcon, which may give it a placeholder.
        if (menuIcon==null) menuIcon = ensureIcon(menuIcon);
        if (menuIcon != null)
            setIcon(menuIcon);
        // The caption becomes the name before setResource, which therefore falls back to the
        // resource's enum name only when the caption fails Strings.isValid.
        setName(item);
        installListeners();
        setResource(resource);
    }


    public Command getCommand()
    {
        return command;
    }

    public void setCommand(Command command)
    {
        // Text, name and tooltip follow the new command; the name becomes its caption, not the
        // key-based name the command constructor gives.
        this.command = command;
        setText(command.getCaption());
        setName(command.getCaption());
        setResource(command.getResource());
    }

    public static void addHoverListener(MouseAdapter mouseAdapter)
    {
        hoverListeners.add(mouseAdapter);
    }

    public static void removeHoverListener(MouseAdapter mouseAdapter)
    {
        hoverListeners.remove(mouseAdapter);
    }

    public boolean requiresTcl()
    {
        return tclRequired;
    }

    public void setRequiresTcl(boolean requiresTcl)
    {
        tclRequired = requiresTcl;
    }

    public void setText(String text)
    {
        super.setText(text);
    }

    public void setText(String text, HResource resource)
    {
        setText(text);
        if (resource != null)
            setResource(resource);
    }

    /** Keeps the item enabled whatever the enablement of its command or a running task. */
    public void setAlwaysEnabled(boolean alwaysEnabled)
    {
        this.alwaysEnabled = alwaysEnabled;
    }

    /** A non-checkable item never shows itself selected (checked). */
    public void setCheckable(boolean checkable)
    {
        this.checkable = checkable;
        // Turning checking off also clears any current check mark.
        if (!checkable)
            setSelected(false);
    }

    /** Sets the name of the item's action, kept in step with the item's label. */
    public void setActionText(String text)
    {
        if (getAction() != null)
            getAction().putValue(Action.NAME, text);
    }

    /** An item without shortcut shows and answers no keyboard accelerator. */
    public void setShortcutEnabled(boolean enabled)
    {
        if (!enabled)
            setAccelerator(null);
    }

    public void setExtraInfo(String extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo()
    {
        return extraInfo;
    }

    /**
     * Hides the icon, keeping it to be shown again, or shows the kept icon again.
     */
    public void setIconVisible(boolean visible)
    {
        // Example: hiding keeps icon X in hiddenIcon and clears it; showing puts X back and
        // empties hiddenIcon, while a second hide or show does nothing.
        if (!visible && getIcon() != null)
        {
            hiddenIcon = getIcon();
            setIcon(null);
        }
        else if (visible && hiddenIcon != null)
        {
            setIcon(hiddenIcon);
            hiddenIcon = null;
        }
    }

    /**
     * With true, the tooltip is the shared caption text (HResourceUtils.ms_tipUseCaption) set
     * just before the item was built; with false, the item's own resource description is used.
     */
    public void setUseCaption(boolean useCaption)
    {
        if (useCaption && HResourceUtils.ms_tipUseCaption != null)
            setToolTipText(HResourceUtils.ms_tipUseCaption);
        else
            setToolTipText(null);
    }

    /**
     * The description key stored in the DESCRIPTION client property, or null.
     */
    public String getDescriptionKey()
    {
        return (String) getClientProperty(DESCRIPTION);
    }

    public void setToolTipText(String toolTip)
    {
        // In environments that show command keys, an item with a command shows its command key as
        // tooltip, and all later rules are skipped.
        if (HSystem.hasEnvUtils() && ProjectSettings.isShowDoClickCmdKey() && command != null)
        {
            super.setToolTipText(command.getKey());
            return;
        }
        // No tooltip at all unless i18n display or the always-light preference is on.
        if (!(HSystem.isShowI18n()) && !(Preferences.getInstance()).isAlwaysLight())
        {
            super.setToolTipText(null);
            return;
        }
        // An action-backed item without a command gets a detailed tooltip built from the action,
        // ignoring the passed text; otherwise a null tip falls back to the resource description.
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null && command == null)
            toolTip = HToolTipUtils.generateDetailedToolTipText(getAction());
        else if (toolTip == null && m_resource != null)
            toolTip = m_resource.getDescription();
        toolTip = HToolTipUtils.processToolTipText(toolTip, getText(), m_resource);
        super.setToolTipText(toolTip);
    }

    public Point getToolTipLocation(MouseEvent event)
    {
        String tip = getToolTipText(event);
        if (tip == null)
            return null;
        // Example: a hover at (20, 30) puts the tooltip at (30, 45), 10 pixels right and 15 down.
        int x = event.getX();
        int y = event.getY();
        int boostY = 5;
        return new Point(x + 10, y + 10 + boostY);
    }

    public void setAction(Action action)
    {
        super.setAction(action);
        // Setting an action overwrites the tooltip from its properties, so a resource-based item
        // without a command has its resource tooltip applied again.
        if (m_resource != null && command == null)
            setResource(m_resource);
    }

    /**
     * With auto update off, later changes of the action's properties (label, icon ...) are not
     * copied into the item.
     */
    public void setAutoUpdate(boolean autoUpdate)
    {
        this.autoUpdate = autoUpdate;
    }

    /**
     * With auto enabling off, the action's enabled state is no longer copied into the item; its
     * owner sets it.
     */
    public void setAutoEnabled(boolean autoEnabled)
    {
        this.autoEnabled = autoEnabled;
    }

    @Override
    protected void actionPropertyChanged(Action action, String propertyName)
    {
        // With auto update off nothing is copied; with auto enabling off every property except
        // "enabled" still is.
        if (autoUpdate && (autoEnabled || !"enabled".equals(propertyName)))
            super.actionPropertyChanged(action, propertyName);
    }

    public void setResource(HResource resource)
    {
        m_resource = resource;
        if (m_resource != null)
        {
            // With a command, its help text is the tooltip; otherwise the resource description is.
            String toolTip = command != null
                            ? command.getHelpText()
                            : m_resource.getDescription();
            setToolTipText(toolTip);
            if (!Strings.isValid(getName()))
                setName(m_resource.getEnumName());
        }
    }

    public HResource getResource()
    {
        return m_resource;
    }

    private void installListeners()
    {
        // These run for every item; the action must already be set when this is called so its
        // TclAware flag can be read.
        addMouseListener(new WaitCursorMouseHandler(this));
        addActionListener(new CursorRestoreListener(this));
        if (getAction() instanceof TclAware)
            tclRequired = ((TclAware) getAction()).requiresTcl();
        HSTRUtils.registerComponent(this);
    }

    public boolean isEnabled()
    {
        // Example: with a long task running, a Tcl-requiring item reads as disabled unless
        // alwaysEnabled is set, and a setRequiresTcl(false) item keeps its normal state.
        if (alwaysEnabled)
            return true;
        return (!tclRequired || !HSystem.isLongTaskRunning()) && super.isEnabled();
    }

    public void setModel(ButtonModel newModel)
    {
        // Whatever model is passed, a LongTaskButtonModel for this item is installed, so the
        // long-task rule also holds wherever Swing asks the model.
        super.setModel(new LongTaskButtonModel(this));
    }

    //
    // STRComponent
    //

    @Override
	public void initSTRComponentListener(Runnable r) {
		// The recorder's callback runs through ResourceItemClickAdapter on mouse events.
		addMouseListener(new ResourceItemClickAdapter(this, r));
	}

	public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    public Object getUserObject()
    {
        return userObject;
    }

	@Override
	public String getRobotCommand() {
	    if (!recordable) return null;
		return HRobotUtils.generateSelectMenuItemCommand(this);
	}

    public void setWaitCursorEnabled(boolean waitCursorEnabled)
    {
        this.waitCursorEnabled = waitCursorEnabled;
    }

    public void setRecordable(boolean recordable) {
        this.recordable = recordable;
        // An unrecorded item no longer needs Tcl, so it stays usable during long tasks.
        if (!recordable) setRequiresTcl(false);
    }

}
