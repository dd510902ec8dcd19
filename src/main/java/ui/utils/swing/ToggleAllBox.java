/*
 * Tristate check box that carries an HResource for its tooltip and name, and registers itself for
 * STR recording. Once initSTRComponentListener supplies a runnable, its action, mouse and key
 * listeners all feed into fireEventIfDue, which runs that runnable through HSTRUtils but drops
 * events that follow too closely. m_lastStrMouseEvent is set by the mouse listener and cleared by
 * the action listener, and it decides how getRobotCommand describes the selection.
 */
package ui.utils.swing;

import com.jidesoft.swing.TristateCheckBox;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;

public class ToggleAllBox extends TristateCheckBox implements ResourceHolder, STRComponent {

  private HResource m_resource;
  private Runnable m_strRunnable;
  private long lastEventTime;
  MouseEvent m_lastStrMouseEvent;

  
  public ToggleAllBox(String text, HResource resource) {
    this(text, STATE_SELECTED, resource);
  }
    
  public ToggleAllBox(String text, int state, HResource resource) {
    super(text);
    setState(state);
    
    setResource(resource);
    registerStrComponent();
  }
  
  public void setState(int state) {
    super.setState(state);
  }
  
  public void setText(String s, HResource resource) {
    setText(s);
    if (resource != null)
      setResource(resource);
  }
  

  /**
   * These empty hooks are called by CheckBoxMouseListener on press and release, and subclasses can
   * override them.
   */
  public void processMousePressedEvent(MouseEvent e) {
  }

  public void onMouseReleased(MouseEvent e) {
  }

  public void setToolTipText(String s) {
    // Precedence: the action's detailed tooltip when the action has a LongDescription, otherwise
    // the resource description when s is null; either way the result is passed through
    // processToolTipText.
    if (getAction() != null && getAction().getValue("LongDescription") != null)
      s = HToolTipUtils.generateDetailedToolTipText(getAction());
    else if (s == null && m_resource != null)
      s = m_resource.getDescription();
    super.setToolTipText(HToolTipUtils.processToolTipText(s, getText(), m_resource));
  }

  public void setResource(HResource hResource) {
    m_resource = hResource;
    if (hResource != null) {
      setToolTipText(hResource.getDescription());
      if (!Strings.isValid(getName()))
        setName(hResource.getEnumName());
    }
  }

  public HResource getResource() {
    return m_resource;
  }
  
  public void initSTRComponentListener(Runnable runnable) {
    m_strRunnable = runnable;
    CheckBoxActionListener actionListener = new CheckBoxActionListener(this);
    addActionListener(actionListener);
    addMouseListener(new CheckBoxMouseListener(this));
    addKeyListener(new CheckBoxKeyListener(this, actionListener));
  }
  
  public String getRobotCommand() {
    return HRobotUtils.generateSelectCheckBoxCommand(this, m_lastStrMouseEvent != null);
  }

  private void registerStrComponent() {
    HSTRUtils.registerComponent(this);
  }
  
  final void fireEventIfDue(long when, long interval) {
    if (m_strRunnable == null)
      return;
    if (when == 0)
      when = TimeUtils.now();
    // Example: a press at 5000, after a quiet spell, fires; the action event of the same click at
    // 5040 falls within 1500 ms and is dropped. lastEventTime moves on every call, whether or not
    // the event fired.
    if (when - lastEventTime > interval) {
      HSTRUtils.processSTREvent(m_strRunnable, false);
    }
    lastEventTime = when;    
  }
  
}
