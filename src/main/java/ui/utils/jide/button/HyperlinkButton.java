/*
 * A hyperlink-styled JideButton that registers itself with HSTRUtils when built, remembers the
 * last action event it fired, and turns user presses into robot commands. Once
 * initSTRComponentListener has attached the press and action listeners, a mouse press stores its
 * event, and both listeners pass their timestamp to handleTimedClick. That method hands the stored
 * runnable to HSTRUtils.processSTREvent only when a press is stored and enough time has passed
 * since the previous click. getRobotCommand later reads the stored press and clears it: outside a
 * table it builds a button-select command, and inside one it builds a table-cell selection.
 */
package ui.utils.jide.button;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class HyperlinkButton extends JideButton implements ResourceHolder, STRComponent {

    /**
     * Callback set by initSTRComponentListener and passed to HSTRUtils.processSTREvent when a
     * timed click is accepted.
     */
    public Runnable m_strRunnable;

    protected HResource m_resource;
    /**
     * Timestamp of the latest click, set by handleTimedClick or doClick; each new click is
     * measured against it.
     */
    private long lastClickTime;
    private ActionEvent lastActionEvent;

    public HyperlinkButton(int horizontal_alignment) {
        super();
        setHorizontalAlignment(horizontal_alignment);
        setButtonStyle(JideButton.HYPERLINK_STYLE);
        setContentAreaFilled(false);
        setOpaque(true);
        Color blue = java.awt.Color.blue;
        setForegroundOfState(2, blue);
        setForegroundOfState(0, blue);
        setFocusable(false);
        setRequestFocusEnabled(false);
        setBorder(SwingUtils.createEmptyBorder(1,1,1,1));
        registerSTRComponent();
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // The event is stored before the listeners run, so any listener can already read it
        // through getActionEvent.
        lastActionEvent = event;
        super.fireActionPerformed(event);
    }

    public void clearActionEvent() {
        lastActionEvent = null;
    }

    public ActionEvent getActionEvent() {
        return lastActionEvent;
    }

    @Override
    public void doClick() {
        // The click time is marked before firing, so handleTimedClick measures the resulting
        // action event against this moment.
        lastClickTime = TimeUtils.now();
        super.doClick();
    }

    @Override
    public void initSTRComponentListener(Runnable r) {
        m_strRunnable = r;
        // Both listeners feed handleTimedClick; without this call no press is stored, so no event
        // is ever processed.
        addActionListener(new ActionTimeListener(this));
        addMouseListener(new MousePressListener(this));
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource( HResource resource) {
        m_resource = resource;
        // A null resource is stored but changes neither the tooltip nor the name, and an existing
        // valid name is never overwritten.
        if( resource != null ) {
            if (Strings.isValid( m_resource.getDescription())) {
                super.setToolTipText(HToolTipUtils.processToolTipText(resource));
            }
            if (!Strings.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    /**
     * Last mouse press, stored by MousePressListener and cleared each time getRobotCommand builds
     * a command.
     */
    MouseEvent m_lastStrMouseEvent;

    /**
     * Inside a table the press is reported as a table cell selection,
     * with the last mouse event converted to table coordinates.
     */
    @Override
    public String getRobotCommand() {
        if( !SwingUtils.hasTableAncestor(this)) {
            clearLastMouseEvent();
            return HRobotUtils.generateSelectButtonCommand(this);
        }
        JTable table = SwingUtils.getTableAncestor(this);

        Point originalPoint = m_lastStrMouseEvent.getPoint();
        // The press point is relative to this button, so it is converted into the table's
        // coordinates before the event is rebuilt with the table as its source.
        Point convertedPoint = SwingUtilities.convertPoint(this, originalPoint, table);

        MouseEvent mouseEvent = new MouseEvent(table, m_lastStrMouseEvent.getID(), m_lastStrMouseEvent.getWhen(), m_lastStrMouseEvent.getModifiers(),
                convertedPoint.x, convertedPoint.y, m_lastStrMouseEvent.getClickCount(), m_lastStrMouseEvent.isPopupTrigger());
        String result = HRobotUtils.generateSelectTableCommand(table, mouseEvent, null);
        clearLastMouseEvent();
        return result;
    }

    private void registerSTRComponent(){     
        HSTRUtils.registerComponent(this);
    }   

    /**
     * Example: a press at 1000 with lastClickTime 0 passes the 100 ms check (1000 > 100) and is
     * processed. The action event at 1050 then fails the 1500 ms check (50 > 1500 is false), so
     * one user click is processed once. lastClickTime is updated even when nothing is processed.
     */
    public void handleTimedClick(long when, long delayInMillis) {
        if (m_lastStrMouseEvent != null
                && when - lastClickTime > delayInMillis) {
            HSTRUtils.processSTREvent(m_strRunnable, false);
        }
        lastClickTime = when;
    }
    
    private void clearLastMouseEvent() {
        m_lastStrMouseEvent = null;
    }

}
