/*
 * Provides a SwingX button bound to an HResource, which fills its tooltip and name from the
 * resource and takes part in step recording. Every constructor goes through initResource, which
 * applies the resource and registers the button with the recorder. initSTRComponentListener wires
 * a click, a press and a key listener that all report through notifyStrEvent, and the key listener
 * takes the click listener off while a keyboard step is handled. Unlike ResourceButton, it has no
 * Command, caption, wait cursor or long task rule.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;

import org.jdesktop.swingx.JXButton;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;

public class ResourceJXButton extends JXButton implements ResourceHolder, STRComponent {

    private HResource m_resource;
    public Runnable m_strRunnable;
    // The time when the last click occurred
    private long lastClickTime;
    /**
     * Read only by getRobotCommand; the default true leaves the generated command as is.
     */
    private boolean recordable = true;
    private ActionEvent lastEvent;


    // -------------------------------
    // region === Constructors ===
    // -------------------------------

    public ResourceJXButton( HResource resource) {
        initResource(resource);
    }

    public ResourceJXButton(String text, HResource resource) {
        super(text);
        initResource(resource);
    }

    public ResourceJXButton( Action action, HResource resource) {
        super(action);
        initResource(resource);
    }

    public ResourceJXButton( Icon icon, HResource resource) {
        super(icon);
        initResource(resource);
    }

    public ResourceJXButton( String text, Icon icon, HResource resource) {
        super(text, icon);
        initResource(resource);
    }

    private void initResource( HResource resource) {
        // The resource is applied before registration, so the name from the resource is in place
        // when the recorder sees the button.
        setResource(resource);
        installListeners();
    }

    // endregion


    // -------------------------
    // region === Listeners ===
    // -------------------------

    @Override
    protected void fireActionPerformed( ActionEvent event) {
        lastEvent = event;
        super.fireActionPerformed(event);
    }

    public void clearLastEvent() {
        lastEvent = null;
    }

    public ActionEvent getLastEvent() {
        return lastEvent;
    }

    // endregion

    // --------------------------------------------
    // region === Tooltip ===
    // --------------------------------------------

    @Override
    public void setToolTipText( String text) {
        // Show the longer description from an action, if set, in preference to the resource description.
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null)
            text = HToolTipUtils.generateDetailedToolTipText(getAction());
        else if (text == null && m_resource != null) {
            // The resource description fills in only when the caller passes null; non-null text is
            // kept.
            text = m_resource.getDescription();
        }
        // The current text is always passed, even with an action attached, unlike ResourceButton,
        // which passes null in that case.
        super.setToolTipText(HToolTipUtils.processToolTipText(text, getText(), m_resource));
    }
    // endregion


    @Override
    public void setResource( HResource r) {
        m_resource = r;
        // Without a resource, the tooltip and the name are left unchanged.
        if (m_resource != null) {
            super.setToolTipText(buildToolTipText());
            if (!Strings.isValid(getName()))
                setName(m_resource.getEnumName());
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    private String buildToolTipText() {
        if (m_resource != null) {
            // Uses the text current at this moment; constructors that take text have already set
            // it through super, so it is part of the tooltip.
            return HToolTipUtils.generateDetailedToolTipText(getText(), m_resource);
        }
        return null;
    }

    public void processMousePressedEvent( MouseEvent e) {
    }

    // Override to ensure where and when was clicked.
    // ---------------------------------------------

    @Override
    public void doClick() {
        // Stamped so the action this click fires falls within the 1500 ms limit and is not
        // reported as a new step.
        lastClickTime = TimeUtils.now();
        super.doClick();
    }

    /**
     * Passing true keeps the old stamp, so the click is reported as a step when enough time has
     * passed.
     */
    public void clickSkippingTiming( boolean skipClickGeneratedAction) {
        if (!skipClickGeneratedAction)
            lastClickTime = TimeUtils.now();
        super.doClick();
    }

    // STR
    // ----

    @Override
    public void initSTRComponentListener( Runnable listener) {
        m_strRunnable = listener;
        // Kept in a variable because EnterKeyRemovalListener needs this same instance to remove
        // and re-add it.
        ActionListener clickTimingListener = new RecordingClickListener(this);
        addActionListener(clickTimingListener);
        addMouseListener(new JButtonPressListener(this));
        addKeyListener(new EnterKeyRemovalListener(this, clickTimingListener));
    }

    public void setRecordable( boolean b) {
        recordable = b;
    }

    @Override
    public String getRobotCommand() {

        String cmd = HRobotUtils.generateSelectButtonCommand(this);

        // When not recordable, the command is returned with " // " put in front of it.
        if (recordable)
            return cmd;
        else
            return " // "+cmd;
    }

    private void installListeners() {
        HSTRUtils.registerComponent(this);
    }

    /**
     * Generate an event to str if over our time limit.
     */
    final void notifyStrEvent( long clickedWhen, long timeLimit) {
        // Reached only through listeners added in initSTRComponentListener, after m_strRunnable is
        // set; for example, lastClickTime 5000 and a key press at 5050 with limit 100 give 50, so
        // no step is reported.
        if ((clickedWhen - lastClickTime) > timeLimit)
            HSTRUtils.processSTREvent(m_strRunnable, false);
        // Updated on every call, reported or not, so each event is timed against the one just
        // before it.
        lastClickTime = clickedWhen;
    }

}
