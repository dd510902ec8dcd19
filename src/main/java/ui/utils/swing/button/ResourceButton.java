/*
 * Provides a JIDE button tied to an HResource, an Action or a Command, from which it derives its
 * tooltip and component name, and it takes part in step recording. Every constructor ends in
 * initState, which reads the TCL requirement from the action, applies the Command's key and
 * resource, then registers the button with the recorder and adds the wait cursor listeners. Once
 * initSTRComponentListener supplies a runnable, mouse presses, key presses and action events all
 * go to notifyStrEvent, which compares their timestamps with lastClickTime to decide whether to
 * report a step. While a long task runs, buttons that require TCL report themselves disabled, and
 * ResourceButtonModel applies the same rule to the model.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.SwingConstants;

import ui.actions.TclAware;
import ui.data.common.ProjectSettings;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class ResourceButton extends JideButton implements TclAware, ResourceHolder, STRComponent {

    // -------------------------------
    // region === Fields ===
    // ===============================

    private Command item;
    private HResource m_resource;
    private String caption;
    /**
     * Cursor captured by WaitCursorListener before it shows the wait cursor and put back by
     * CursorRestoreListener; package-private so those listeners can reach it.
     */
    Cursor savedCursor = SwingUtils.DEFAULT_CURSOR;
    /**
     * Off by default; both cursor listeners do nothing until setWaitCursorEnabled(true) is called.
     */
    boolean waitCursorEnabled;
    /**
     * Handed to the recorder when a step is reported; null until initSTRComponentListener runs,
     * and notifyStrEvent returns early while it is null.
     */
    public Runnable m_strRunnable;

    // The time when the last click occurred
    private long lastClickTime;
    /**
     * Last event passed to fireActionPerformed, kept until clearLastEvent.
     */
    private ActionEvent lastEvent;
    private boolean tooltipSuppressed = false;

    // endregion

    boolean tclRequired = true;

    /** Whether the button's command acts on the current selection. */
    boolean selectionRequired = true;

    // --------------------------------------------------
    // region === Constructors ===
    // ==================================================

    public ResourceButton(  String caption, HResource resource) {
        this.caption = caption;
        setResource(resource);
        initState();
    }

    public ResourceButton( Action action, HResource resource) {
        super(action);
        this.m_resource = resource;
        // When the action already has a long description, setResource is skipped so
        // buildToolTipText cannot overwrite it with the resource description; the resource is
        // still stored.
        if (action.getValue(Action.LONG_DESCRIPTION )==null)
          setResource(resource);
        else {
            m_resource = resource;
        }

        initState();
    }

    public ResourceButton( HIcon icon, String caption, HResource resource) {
        this( icon.getIcon(), caption, resource);
    }

    public ResourceButton( Icon icon, String caption, HResource resource) {
        super(icon);
        this.caption = caption;
        setResource( resource);
        initState();
    }

    /**
     * Caption and key come from the Command; with showCaption the text is drawn centered below the
     * icon.
     */
    public ResourceButton( Command item, HIcon largeIcon, boolean showCaption) {
        if(largeIcon!=null)
            setIcon( largeIcon.getIcon());
        if (showCaption) {
            this.setVerticalTextPosition(AbstractButton.BOTTOM);
            this.setHorizontalTextPosition(SwingConstants.CENTER);
            this.setText(item.getCaption());
        }
        // Set before setResource and initState because both read item for the tooltip, help text
        // and name.
        this.item = item;
        this.caption = item.getCaption();
        setResource(item.getResource());
        initState();
    }

    // endregion

    // --------------------------------------------------
    // region === Icon Growth (computed preferred size) ===
    // ==================================================
    // Icon growth should only happen if no caption is
    // present. If caption is there, then we just follow
    // the L&F's default behavior.
    // --------------------------------------------------

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Now we make it a square
        if (!Strings.isValid(getText()) && getIcon() != null) {
            // For an icon-only button the larger side wins, so a 30x22 preferred size becomes
            // 30x30; with valid text the L&F size is returned unchanged.
            int l = (int) Math.max(preferredSize.getWidth(), preferredSize.getHeight());
            return new Dimension(l, l);
        } else {
            return preferredSize;
        }
    }

    // endregion


    @Override
    public boolean requiresTcl() {
        return tclRequired;
    }

    @Override
    public void setRequiresTcl(boolean b) {
        this.tclRequired = b;
    }

    public void setRequiresSelection(boolean b) {
        this.selectionRequired = b;
    }

    /**
     * Shows the caption as the button text, or hides it so only the icon is drawn.
     */
    public void setShowText(boolean show) {
        // Hiding action text keeps an attached Action from supplying its name as the text; hiding
        // sets the text to null.
        setHideActionText(!show);
        setText(show ? caption : null);
    }

    public void setWaitCursorEnabled(boolean b) {
        waitCursorEnabled = b;
    }

    // ----------------------------
    // region === Setup ===
    // ============================

    public void setTextAndIcon( String txt, HIcon icon, String cpt, HResource resource) {
        // icon must not be null, since its Icon is read here.
        applyContent( txt, icon.getIcon(), cpt, resource);
    }

    /**
     * Text and caption are kept apart: txt is what is drawn, while the caption feeds tooltips, the
     * name and setShowText; setResource runs last so the tooltip sees the new caption.
     */
    public void applyContent( String txt, Icon icon, String cpt, HResource resource) {
        this.setText(txt);
        this.setIcon( icon);
        this.caption = cpt;
        this.setResource(resource);
    }

    @Override
    public void setAction( Action action) {
        super.setAction(action);
    }

    /**
     * The long description is written first, so when setAction configures the tooltip through the
     * overridden setToolTipText, the long description is there and takes precedence.
     */
    public void setActionDescriptions( Action action, String shortDescription, String longDescription) {
        action.putValue(Action.LONG_DESCRIPTION, longDescription);
        action.putValue(Action.SHORT_DESCRIPTION, shortDescription);
        this.setAction(action);
    }

    /**
     * With a resource, its description becomes both the short and the long description of the
     * action.
     */
    public void setActionWithResource( Action action, HResource resource) {
        this.setResource(resource);
        if (resource == null)
            setAction(action);
        else
            setActionDescriptions(action, resource.getDescription(), resource.getDescription());
    }

    @Override
    public void setModel( ButtonModel m) {
        // The model passed in is not used; each call installs a new ResourceButtonModel, so the
        // long task rule also governs the model's enabled, armed and pressed state.
        ButtonModel rollover = new ResourceButtonModel(this);
        super.setModel(rollover);
    }

    /**
     * By this time we may have been set using a resource, an action, or a
     * Command
     */
    private void initState() {
        Action a = this.getAction();
        // A TclAware action decides the TCL requirement itself; otherwise, when HSystem.isSDXMode
        // is false, the toolbar rule for the action command applies, and with no action the
        // default true stays.
        if (a instanceof TclAware) {
            setRequiresTcl(((TclAware) a).requiresTcl());
        } else if (a != null && !HSystem.isSDXMode()) {
            setRequiresTcl(ToolBar.requiresTclForCommand((String) a.getValue(Action.ACTION_COMMAND_KEY)));
        }
        if (item != null) {
            // The key becomes the name before setResource runs again, so setResource keeps it
            // instead of the resource's enum name.
            setActionCommand(item.getKey());
            this.setName(item.getKey());
            this.setResource(item.getResource());
        }
        // Runs once per button because each constructor reaches initState once, so the listeners
        // are not doubled.
        registerListeners();
    }

    // endregion

    // --------------------------
    // region === Tool Tip ===
    // --------------------------

    @Override
    public void setToolTipText( String text) {
        // If _Show DoClick Commands in Tooltips_ is set, then always show the action command key.
        // else if an action with a long description is set, then use the action's description.
        // else if a resource is set, then use the resource description.
        // else don't change the tool tip text. Maybe it was set manually.
        //
        if (ProjectSettings.isShowDoClickCmdKey() && item != null) {
            super.setToolTipText(item.getKey());
        } else {
            if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null) {
                text = HToolTipUtils.generateDetailedToolTipText(getAction());
            } else if (m_resource != null) {
                text = buildToolTipText();
            }
            // Without an action the button text is passed for processing; with an action, null is
            // passed instead.
            super.setToolTipText(HToolTipUtils.processToolTipText(text, getAction() == null ? getText() : null, m_resource));
        }
    }

    /**
     * force writes the given text past the action and resource rules, but the command key option
     * still wins.
     */
    public void setToolTipText( String text, boolean force) {
        if (ProjectSettings.isShowDoClickCmdKey() && item != null) {
            text = item.getKey();
            super.setToolTipText(text);
        } else if (force)
            super.setToolTipText(text);
        else {
            setToolTipText(text);
        }
    }

    // endregion


    public Command getItem() {
        return item;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The attached action is kept in step, so other components sharing that action follow this
        // state.
        super.setEnabled(enabled);
        if (getAction() != null)
            getAction().setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        // The stored enabled flag is not changed during a long task, so once the task ends
        // super.isEnabled decides again.
        return  (tclRequired && HSystem.isLongTaskRunning()) ? false : super.isEnabled();
    }


    // ------------------------
    // region === Listeners ===
    // ========================

    public void processMousePressedEvent( MouseEvent e) {
    }

    @Override
    protected void fireActionPerformed( ActionEvent event) {
        // Stored before the listeners run, so they can already read it through getLastEvent.
        lastEvent = event;
        super.fireActionPerformed(event);
    }

    public void clearLastEvent() {
        lastEvent = null;
    }

    public ActionEvent getLastEvent() {
        return lastEvent;
    }


    // Override to ensure where and when was clicked.
    // ---------------------------------------------

    @Override
    public void doClick() {
        // Stamped before the click, so the action event it fires lands within the 1500 ms limit in
        // notifyStrEvent and is not reported; for example, an event 5 ms after the stamp gives 5,
        // which is not over 1500.
        lastClickTime = TimeUtils.now();
        super.doClick();
    }

    /**
     * With skipTiming true the stamp is left alone, so the resulting action is reported as a step
     * if over 1500 ms have passed since the last timed event.
     */
    public void clickSkippingTiming( boolean skipTiming) {
        if (!skipTiming)
            lastClickTime = TimeUtils.now();
        super.doClick();
    }



    @Override
    public void initSTRComponentListener( Runnable listener) {
        // Action events are timed against 1500 ms, while mouse presses and Enter or mnemonic keys
        // are timed against 100 ms; each call adds another set of listeners.
        m_strRunnable = listener;
        addActionListener(new ButtonClickTimingListener(this));
        addMouseListener(new ButtonPressTimingListener(this));
        addKeyListener(new ButtonMnemonicKeyListener(this));
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectButtonCommand(this);
    }

    public void refreshFromAction() {
        Action action = getAction();
        configurePropertiesFromAction(action);
    }

    // endregion

    // ---------------------------------------------
    // region === Resource Button specific ===
    // =============================================


    @Override
    public void addNotify() {
        super.addNotify();
        // we don't like keyboard input events when a resource button is a focus owner
        setFocusable(false);
    }

    @Override
    public void setResource(HResource r) {
        m_resource = r;
        // if this is set, always show the key if there is one
        if (ProjectSettings.isShowDoClickCmdKey() && item != null) {
            super.setToolTipText(item.getKey());
        } else if (m_resource != null) {
            super.setToolTipText(buildToolTipText());
            if (!Strings.isValid(getName()))
                setName(m_resource.getEnumName());
        } else if (caption != null) {
            super.setToolTipText(caption);
            if (!Strings.isValid(getName()))
                setName(caption);
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    /**
     * With a resource and an action but no Command, this overwrites the action's long description
     * with the resource description and fills a missing short description from the caption before
     * generating the tooltip.
     */
    private String buildToolTipText() {
        if (m_resource != null) {
            if (item != null) {
                return item.getHelpText();
            } else if (getAction() != null) {
                Action action1 = getAction();
                action1.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(m_resource));
                if (Strings.isValid(caption) && action1.getValue(Action.SHORT_DESCRIPTION) == null)
                    action1.putValue(Action.SHORT_DESCRIPTION, caption);
                return HToolTipUtils.generateDetailedToolTipText(getAction());
            } else {
              return HToolTipUtils.generateDetailedToolTipText(caption, m_resource);
            }
        }
        else if (getAction() != null) {
            Action action = getAction();
            if (Strings.isValid(caption) && action.getValue(Action.SHORT_DESCRIPTION) == null)
                action.putValue(Action.SHORT_DESCRIPTION, caption);
            return HToolTipUtils.generateDetailedToolTipText(getAction());
        }
        else
            return caption;
    }

    private void registerListeners() {
        // Registration happens here, but no step is reported until initSTRComponentListener
        // supplies the runnable.
        HSTRUtils.registerComponent(this);
        addMouseListener(new WaitCursorListener(this));
        addActionListener(new CursorRestoreListener(this));
    }


    /**
     * Generate an event to str if over our time limit.
     */
    final void notifyStrEvent( long clickedWhen, long timeLimit) {
        if (m_strRunnable == null)
            return;
        // For example, with lastClickTime at 10000, an action at 11200 against the 1500 limit
        // gives 1200 and is not reported, while a press at 10200 against 100 gives 200 and is
        // reported.
        if ((clickedWhen - lastClickTime) > timeLimit)
            HSTRUtils.processSTREvent(m_strRunnable, false);
        // Updated whether or not a step was reported, so a press followed 300 ms later by its
        // action event is reported once, by the press.
        lastClickTime = clickedWhen;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    public void setNameAndTooltipSuppressed(String name, boolean suppressed){
        super.setName(name);
        tooltipSuppressed = suppressed;
    }

    public void setTooltipSuppressed(boolean suppressed){
        tooltipSuppressed = suppressed;
    }

    public boolean isTooltipSuppressed(){
        return tooltipSuppressed;
    }

    // endregion
}
