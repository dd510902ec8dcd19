/*
 * A radio-button menu item tied to a button group, with an optional Command and HResource that set
 * its name, tooltip and accelerator. Every constructor installs a HoverListener and registers the
 * item through HSTRUtils. initSTRComponentListener then adds a click adapter that uses
 * m_lastStrMouseEvent to run its callback on press, or on release when no press was recorded.
 * Tooltips are rebuilt whenever setResource runs with a non-null resource. They are suppressed
 * unless HSystem.isShowI18n() is true.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

public class RadioMenuItem extends JRadioButtonMenuItem implements ResourceHolder, STRComponent {

    /**
     * Static, so adapters registered once are shared by every instance, and each HoverListener
     * forwards enter and exit events to all of them.
     */
    static ArrayList listeners = new ArrayList();
    public static final String DESCRIPTION = "HRadioButtonMenuItem.descriptionKey";
    private Command command;
    private HResource m_resource;
    private Object userObject;
    /**
     * Set on press and cleared on release by RadioItemClickAdapter, which is why it is
     * package-visible.
     */
    MouseEvent m_lastStrMouseEvent;

    /**
     * Delegates to the text constructor while command is still null, so that constructor's
     * setResource builds the tooltip from the resource description. The second setResource below
     * runs with command set and replaces that tooltip with the command's help text. The item's
     * name becomes the command key plus "_menu".
     */
    public RadioMenuItem(Command command, ButtonGroup buttonGroup, boolean state) {
        this(command.getCaption(), buttonGroup, state, command.getResource());
        this.setName(command.getKey() + "_menu");
        this.command = command;
        this.setAccelerator(HShortcutManager.sharedInstance().getAccelerator(this.command.getKey()));
        this.setResource(this.command.getResource());
    }

    /**
     * Joins the group last. No name is set here, so setResource may supply the resource's enum
     * name.
     */
    public RadioMenuItem(Action act, ButtonGroup group, HResource resource) {
        super(act);
        this.installListeners();
        this.setResource(resource);
        group.add(this);
    }

    public RadioMenuItem(String text, ButtonGroup buttonGroup, boolean state, HResource resource) {
        super(text, state);
        this.setName(text);
        this.installListeners();
        this.setResource(resource);
        buttonGroup.add(this);
    }

    public RadioMenuItem(String text, ButtonGroup buttonGroup, HResource resource) {
        super(text);
        this.setName(text);
        this.installListeners();
        this.setResource(resource);
        buttonGroup.add(this);
    }

    /**
     * Get the command associated with this menu item
     * @return command or null
     */
    public Command getCommand() {
        return command;
    }

    public static void addHoverListener(MouseAdapter ml) {
        listeners.add(ml);
    }

    public static void removeHoverListener(MouseAdapter ml) {
        listeners.remove(ml);
    }

    /**
     * A null resource leaves the current resource and tooltip unchanged.
     */
    public void setText(String text, HResource resource) {
        this.setText(text);
        if (resource != null) {
            this.setResource(resource);
        }

    }

    @Override
    public void setToolTipText(String text) {
        if (!HSystem.isShowI18n()) {
            super.setToolTipText((String)null);
        } else {
            // An action with a long description and no command gets the detailed action tooltip,
            // and the passed text is ignored. Otherwise a null text falls back to the resource
            // description.
            if (this.getAction() != null && this.getAction().getValue("LongDescription") != null && this.command == null) {
                text = HToolTipUtils.generateDetailedToolTipText(this.getAction());
            } else if (text == null && this.m_resource != null) {
                text = this.m_resource.getDescription();
            }

            super.setToolTipText(HToolTipUtils.processToolTipText(text, this.getText(), this.m_resource));
        }

    }

    @Override
    public void setResource(HResource resource) {
        this.m_resource = resource;
        if (this.m_resource != null) {
            this.setToolTipText(this.command != null ? this.command.getHelpText() : this.m_resource.getDescription());
            // The name comes from the resource only when the current name fails Strings.isValid,
            // so names set by the constructors are kept.
            if (!Strings.isValid(this.getName())) {
                this.setName(resource.getEnumName());
            }
        }

    }

    @Override
    public HResource getResource() {
        return this.m_resource;
    }

    private void installListeners() {
        this.addMouseListener(new HoverListener(this));
        HSTRUtils.registerComponent(this);
    }

    /**
     * Each call adds another click adapter bound to this item's shared m_lastStrMouseEvent.
     */
    @Override
    public void initSTRComponentListener(final Runnable runnable) {
        this.addMouseListener(new RadioItemClickAdapter(this, runnable));
    }

    public void setUserObject(Object object) {
        this.userObject = object;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectMenuItemCommand(this);
    }
}
