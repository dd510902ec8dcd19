/*
 * Checkbox tree that records user actions as robot commands: listeners installed by
 * initSTRComponentListener store the last event, and getRobotCommand turns the stored expand,
 * collapse or selection state into a command and resets it. Ctrl+A is logged directly while it is
 * processed, and an HResource can supply the tree's name.
 */
package ui.utils.swing.tree;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.NullTristateCheckBox;
import com.jidesoft.swing.TristateCheckBox;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

public class RobotCheckBoxTree extends CheckBoxTree implements ResourceHolder, STRComponent {
   private HResource m_resource;
   public MouseEvent m_lastStrMouseEvent;
   private TreePath m_lastStrTreePathExpanded;
   private TreePath m_lastStrTreePathCollapsed;
   KeyEvent m_lastStrKeyEvent;
   public Runnable m_strRunnable;

   public RobotCheckBoxTree(HResource resource) {
      super();

      setResource(resource);
      registerStrComponent();
      initCheckBox();
   }

   private void initCheckBox() {
      // A non-opaque tristate box lets the row background show through the checkbox.
      TristateCheckBox checkBox = new NullTristateCheckBox();
      checkBox.setOpaque(false);
      setCheckBox(checkBox);
   }

   private void registerStrComponent() {
      HSTRUtils.registerComponent(this);
   }

   public void expandAll() {
      // getRowCount is read on every pass, so rows revealed by an expansion are visited and
      // expanded too, opening every level.
      for (int i = 0; i < getRowCount(); i++) {
         expandRow(i);
      }
   }

   public void collapseAll() {
      // The row count is re-read each pass; collapsing a row hides its descendants, so the loop
      // moves on to the next row still visible.
      for (int i = 0; i < getRowCount(); i++) {
         collapseRow(i);
      }
   }

   @Override
   public void initSTRComponentListener(Runnable runnable) {
      m_strRunnable = runnable;
      addMouseListener(new RobotTreeMouseListener(this,runnable));
      addKeyListener(new RobotTreeKeyListener(this, runnable));
   }

   @Override
   public void processEvent(AWTEvent e) {
      if (!(e instanceof KeyEvent)) {
         super.processEvent(e);
         return;
      }

      KeyEvent ke = (KeyEvent)e;
      // Ctrl+A is logged before the tree handles it; VK_A is 65, which lowercases to 'a' for the
      // command generator. The event still reaches super.processEvent below, so the tree's own
      // handling is kept.
      if (SwingUtils.isControlDown(ke)) {

         // selecting the ctrl+a
         if (ke.getKeyCode() == KeyEvent.VK_A) {
            HSTRUtils.processFocusOwner();
            String command = HRobotUtils.generateTypeControlKeyCommand(this,
                                                                       Character.toLowerCase((char)ke.getKeyCode()));
            if (Strings.isValid(command))
               HSTRUtils.log(HRobotUtils.construct(command,null));
         }
      }
      super.processEvent(e);
   }

   @Override
   public String getRobotCommand() {
      String robotCommand;
      // Expand takes precedence over collapse, which takes precedence over a selection built from
      // the last mouse and key events.
      if (m_lastStrTreePathExpanded != null)
         robotCommand = HRobotUtils.generateExpandTreeCommand(this,m_lastStrTreePathExpanded);
      else if (m_lastStrTreePathCollapsed != null)
         robotCommand = HRobotUtils.generateCollapseTreeCommand(this,m_lastStrTreePathCollapsed);
      else
         robotCommand = HRobotUtils.generateSelectTreeCommand(this,m_lastStrMouseEvent,m_lastStrKeyEvent);
      // Resetting after each call means one recorded action yields one command; a later call
      // without new events reaches the selection branch with null events.
      clearSTRVariables();

      return robotCommand;
   }

   final void clearSTRVariables() {
      m_lastStrMouseEvent = null;
      m_lastStrTreePathExpanded = null;
      m_lastStrTreePathCollapsed = null;
      m_lastStrKeyEvent = null;
   }

   @Override
   public void setResource(HResource resource) {
      m_resource = resource;
      // An existing valid name is kept, so the resource names the tree only when no name was set.
      if (resource != null && !Strings.isValid(getName()))
         setName(resource.getEnumName());
      // A missing resource is reported only in GUI architect mode and only when the tree has no
      // name.
      if (resource == null && HSystem.isGuiArchitectMode() && !Strings.isValid(getName()))
         HResourceUtils.error("Missing Resource: "+SwingUtils.getPrettyName(this));
   }

   @Override
   public HResource getResource() {
      return m_resource;
   }

   /** The library's tree handler, opened to the handlers of the trees built on this class. */
   public static class Handler extends CheckBoxTree.Handler {
      public Handler(CheckBoxTree tree) {
         super(tree);
      }
   }
}
