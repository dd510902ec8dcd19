/*
 * A Jide toggle button that carries an HResource and an optional Command binding, and takes part
 * in the recorder. Every constructor ends with initFromBinding, which hides action text, copies
 * the binding's key into the action command and name, and registers the button with HSTRUtils.
 * Tooltips come from setResource through buildToolTipText, or from the overridden setToolTipText.
 * Both show the command key instead when ProjectSettings asks for it and a binding exists. After
 * initSTRComponentListener, the three listener classes call reportSTREvent, which compares each
 * event time with lastClickTime and drops events that follow a click too closely.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;

import ui.data.common.ProjectSettings;
import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.label.LabelNameUtils;

/**
 * A additional functionality has been added to the JToggleButton<br>
 * 1. Set/Get resource<br>
 * 2. Set/Get command binding<br>
 * 
 */
public class ResourceToggleButton extends JideToggleButton implements ResourceHolder, STRComponent
{
   /**
    * When non-null and ProjectSettings.isShowDoClickCmdKey() holds, both tooltip paths show its
    * key in place of any description.
    */
   private Command      binding; // cmd binding
   private HResource m_resource;
   /**
    * Text used by buildToolTipText. The constructors set it, setBinding replaces it with the
    * binding's caption, and setActionWithResource fills it from the action only while it is null.
    */
   private String       description;
   /**
    * While true, setVisible always hides the button; only setHidden(false) shows it again.
    */
   private boolean      hidden;

   /** Recorder */
   private long         lastClickTime;
   /**
    * Work handed to HSTRUtils.processSTREvent for each reported event; set by
    * initSTRComponentListener.
    */
   public Runnable      m_strRunnable;
   public java.awt.Component          m_sharedComp;

   /**
    * configure runs while binding is still null, so initFromBinding only hides action text and
    * registers the button.
    */
   public ResourceToggleButton(String text, Icon icon, HResource resource)
   {
      configure(text, icon, text, resource);
      initFromBinding();
   }

   public ResourceToggleButton(String text, HResource resource)
   {
      super();
      description = text;

      setResource(resource);
      initFromBinding();
   }

   public ResourceToggleButton(Icon icon, String text, HResource resource)
   {
      super(icon);
      description = text;

      setResource(resource);
      initFromBinding();
   }

   public ResourceToggleButton(Icon icon, String text, boolean selected, HResource resource)
   {
      super(icon, selected);
      description = text;

      setResource(resource);
      initFromBinding();
   }

   /**
    * setBinding runs first, so initFromBinding sees a non-null binding and copies its key to the
    * action command and name.
    */
   public ResourceToggleButton(Command binding, HIcon imageIcon)
   {
      super(imageIcon.getIcon());

      setBinding(binding);
      initFromBinding();
   }

   public ResourceToggleButton(Command binding)
   {
      setBinding(binding);
      initFromBinding();
   }

   /** Constructs a button where properties are taken from the
     * specified <code>Action</code>.
     *
     * @param a the <code>Action</code> used to specify the new button
     */
   public ResourceToggleButton(Action a)
   {
      super(a);
      initFromBinding();
   }

   /** Constructs a button where properties are taken from the
     * specified <code>Action</code>.
     *
     * @param a the <code>Action</code> used to specify the new button
     */
   public ResourceToggleButton(Action a, HResource resource)
   {
      super(a);
      setResource(resource);
      initFromBinding();
   }

   public void setDescription(String s, HResource resource)
   {
      description = s;
      if (resource != null)
      {
         setResource(resource);
      }
   }

   public void configure(String text, Icon icon, String description, HResource resource)
   {
      setText(text);
      setIcon(icon);
      this.description = description;

      if (resource != null)
      {
         setResource(resource);
      }
   }

   public void setText(String text, HResource resource)
   {
      setText(text);

      if (resource != null)
      {
         setResource(resource);
      }
   }

   public void setAction(Action a)
   {
      super.setAction(a);
   }

   /**
    * The values go into the action before setAction. When the button then reads the action's
    * properties, the overridden setToolTipText already finds LONG_DESCRIPTION and builds the
    * detailed tooltip.
    */
   public void setActionDescriptions(Action a, String shortDesc, String longDesc)
   {
      a.putValue(Action.LONG_DESCRIPTION, longDesc);
      a.putValue(Action.SHORT_DESCRIPTION, shortDesc);
      setAction(a);
   }

   /**
    * A description is derived only when a resource is given and none is set yet; a String
    * SHORT_DESCRIPTION is preferred over a String NAME. With a resource, the action gets the
    * description (or else the resource's) as short text and the resource's description as long
    * text. Without a resource, the action is set unchanged.
    */
   public void setActionWithResource(Action a, HResource resource)
   {
      setResource(resource);

      if (resource != null && description == null)
      {
         if (a.getValue(Action.SHORT_DESCRIPTION) != null
               && a.getValue(Action.SHORT_DESCRIPTION) instanceof String)
         {
            description = (String) a.getValue(Action.SHORT_DESCRIPTION);
         }
         else if (a.getValue(Action.NAME) instanceof String)
         {
            description = (String) a.getValue(Action.NAME);
         }
      }
      if (resource == null)
      {
         setAction(a);
      }
      else
      {
         // setting the long and short descriptions of the action brings up
         // detailed tooltip feature:
         setActionDescriptions(a, (description != null) ? description : resource.getDescription(),
               resource.getDescription());
      }
   }

   /**
    * The name is set from the key before setResource runs. setResource only names the button when
    * no valid name exists, so it cannot replace the key with the resource's enum name.
    */
   private void initFromBinding()
   {
      // Keeps an action's NAME from being shown as the button text.
      setHideActionText(true);

      if (binding != null)
      {
         setActionCommand(binding.getKey());
         setName(binding.getKey());
         setResource(binding.getResource());
      }

      registerForSTR();
   }

   // overrides JComponent
   public void setToolTipText(String s)
   {
      // Precedence: first the command key, when enabled and a binding exists. Otherwise a detailed
      // tooltip from the action's LONG_DESCRIPTION, else s, or the resource description when s is
      // null. That result then goes through processToolTipText with the button text and resource.
      if (ProjectSettings.isShowDoClickCmdKey() && binding != null)
      {
         super.setToolTipText(binding.getKey());
      }
      else
      {
         if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null)
         {
            s = HToolTipUtils.generateDetailedToolTipText(getAction()); // for special detailed description
         }
         else if (s == null && m_resource != null)
         {
            s = m_resource.getDescription();
         }

         super.setToolTipText(HToolTipUtils.processToolTipText(s, getText(), m_resource));
      }
   }

   /**
    * Calls super.setToolTipText directly, so the action-based rules of the override don't apply
    * here. The enum name becomes the component name only if no valid name is set yet.
    */
   public void setResource(HResource resource)
   {
      m_resource = resource;
      if (ProjectSettings.isShowDoClickCmdKey() && binding != null)
      {
         super.setToolTipText(binding.getKey());
      }
      else
      {
         if (m_resource != null && !Strings.isValid(getName()))
         {
            setName(resource.getEnumName());
         }

         super.setToolTipText(buildToolTipText());
      }
   }

   public Command getBinding()
   {
      return binding;
   }

   public HResource getResource()
   {
      return m_resource;
   }

   /**
    * When the shared component is a JLabel, the button's name is derived from that label's text.
    */
   public void setSharedComponent(java.awt.Component comp)
   {
      m_sharedComp = comp;
      if (m_sharedComp != null && m_sharedComp instanceof JLabel)
      {
         LabelNameUtils.applyNameFromText(this, ((JLabel) m_sharedComp).getText());
      }
   }

   public java.awt.Component getLabelForComponent()
   {
      return m_sharedComp;
   }

   /**
    * Buttons shall never have the focus.
    */
   public void addNotify()
   {
      super.addNotify();
      setFocusable(false);
   }

   /**
    * Does nothing here; ToggleMouseListener calls it on each press before reporting the event.
    */
   public void processMousePressedEvent(MouseEvent event)
   {
   }

   /**
    * Returns null when the tooltip would add nothing to the visible text. With a resource, a set
    * description always gives a detailed tooltip. Otherwise one is built only if the text is empty
    * or differs from the resource description, trimmed and ignoring case; text "Save" with
    * description "save" gives null. Without a resource, the description is returned only if the
    * text is empty or differs from it.
    */
   private String buildToolTipText()
   {
      String text = getText();

      if (m_resource != null)
      {
         if (description != null)
         {
            return HToolTipUtils.generateDetailedToolTipText(description, m_resource);
         }
         else if (!Strings.isValid(text)
               || !Strings.trim(text, true).equalsIgnoreCase(Strings.trim(HResourceUtils.getDescription(m_resource), true)))
         {
            // add other information
            return HToolTipUtils.generateDetailedToolTipText(text, m_resource);
         }
      }
      else if (Strings.isValid(description))
      {
         if (!Strings.isValid(text)
               || !Strings.trim(text, true).equalsIgnoreCase(description))
         {
            return description;
         }
      }

      return null;
   }

   @Override
   public void doClick()
   {
      // The time is stamped before the click fires its action event. That event then falls inside
      // ToggleActionListener's 1500 ms window and is not reported again: clicked at 5000, event at
      // 5002, and 2 is not above 1500.
      lastClickTime = TimeUtils.now();

      super.doClick();
   }

   /**
    * When the recorder already queued this click, lastClickTime stays as it was. The resulting
    * action event is then reported if more than 1500 ms passed since the previous stamped event.
    */
   public void doClickRecorded(boolean wasRecorderQueued)
   {
      if (!wasRecorderQueued)
      {
         lastClickTime = TimeUtils.now();
      }

      super.doClick();
   }

   /** Required for recording mode. */
   public void initSTRComponentListener(Runnable rr)
   {
      // Each call adds one more action, mouse and key listener, all reporting through
      // reportSTREvent.
      m_strRunnable = rr;

      addActionListener(new ToggleActionListener(this));
      addMouseListener(new ToggleMouseListener(this));
      addKeyListener(new ToggleKeyListener(this));
   }

   public void setVisible(boolean visible)
   {
      if (hidden)
      {
         super.setVisible(false);
      }
      else
      {
         super.setVisible(visible);
      }
   }

   /**
    * setHidden(false) shows the button even if setVisible(false) hid it before.
    */
   public void setHidden(boolean hidden)
   {
      this.hidden = hidden;

      if (this.hidden)
      {
         super.setVisible(false);
      }
      else
      {
         super.setVisible(true);
      }
   }

   /**
    * binding must be non-null. It is stored before setResource, so setResource already sees it and
    * may show the command key.
    */
   public void setBinding(Command binding2)
   {
      binding = binding2;

      description = binding.getCaption();
      setResource(binding.getResource());
   }

   public String getRobotCommand()
   {
      return HRobotUtils.generateSelectButtonCommand(this);
   }

   @Override
   public void setEnabled(boolean b)
   {
      super.setEnabled(b);

      // Keeps the attached action's enabled state equal to the button's.
      if (getAction() != null)
      {
         getAction().setEnabled(b);
      }
   }

   /**
    * Remembers the last action event before firing it.
    */
   @Override
   protected void fireActionPerformed(ActionEvent actionEvent)
   {
      // Stored before the listeners run, so they can read it through getLastActionEvent.
      lastActionEvent = actionEvent;

      super.fireActionPerformed(actionEvent);
   }

   public void clearLastActionEvent()
   {
      lastActionEvent = null;
   }

   private ActionEvent lastActionEvent;

   public ActionEvent getLastActionEvent()
   {
      return lastActionEvent;
   }

   private void registerForSTR()
   {
      HSTRUtils.registerComponent(this);
   }

   /**
    * Reports only when more than skipTimespan ms passed since lastClickTime, but stamps every
    * event. With a 100 ms window and the last event at 1000, a press at 1050 is dropped (50 ms)
    * and one at 1200 is reported (150 ms). A run of events each within the window of the one
    * before reports at most the first.
    */
   final void reportSTREvent(long eventTime, long skipTimespan)
   {
      if (eventTime - lastClickTime > skipTimespan)
      {
         HSTRUtils.processSTREvent(m_strRunnable, false /* wait */);
      }

      lastClickTime = eventTime;
   }
}
