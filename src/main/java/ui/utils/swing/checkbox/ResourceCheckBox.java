/*
 * Check box carrying an HResource for its tooltip and recorder name, optionally tied to a
 * Preferences key whose stored value sets, and then follows, its selection. An Action can supply
 * both through its "UserPrefKey" and "HResourceKey" values, which are read whenever Swing
 * configures the box from the action. Recorder support matches the toggle button: the constructor
 * registers the box, initSTRComponentListener attaches listeners, and reportSTREvent filters
 * events that follow the last click too closely.
 */
package ui.utils.swing.checkbox;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

/**
 * A additional functionality has been added to the JCheckBox<br>
 * 1. Set/Get resource<br>
 * 2. Preference binding of the selection<br>
 * 
 */
public class ResourceCheckBox extends JCheckBox implements ResourceHolder, STRComponent
{
   private HResource       m_resource;
   private Runnable    m_strRunnable;
   private long        lastClickTime;
   /**
    * StrMouseListener sets it on each press and release, and StrActionListener clears it.
    * getRobotCommand passes whether it is set.
    */
   MouseEvent          m_lastStrMouseEvent;
   /**
    * The one preference listener in place, replaced on each rebinding.
    */
   private ActionListener prefListener;

   public ResourceCheckBox(HResource resource)
   {
      this(null, null, false, resource);
   }

   /**
    * action must be non-null. Its "HResourceKey" is filled before setAction, so
    * bindResourceFromAction finds the resource when Swing configures the box from the action.
    */
   public ResourceCheckBox(Action action, HResource resource)
   {
      this(null, null, false, resource);

      if (action.getValue("HResourceKey") == null && resource != null)
      {
         action.putValue("HResourceKey", resource);
      }
      setAction(action);
   }

   public ResourceCheckBox(String text, HResource resource)
   {
      this(text, null, false, resource);
   }

   public ResourceCheckBox(String text, boolean selected, HResource resource)
   {
      this(text, null, selected, resource);
   }

   /**
    * Every other constructor ends here: the resource sets the tooltip and name before the box
    * registers with HSTRUtils.
    */
   public ResourceCheckBox(String text, Icon icon, boolean selected, HResource resource)
   {
      super(text, icon, selected);

      setResource(resource);

      HSTRUtils.registerComponent(this);
   }

   /**
    * Shows the icon beside the text, as setTextWithIcon does.
    */
   public void setHIcon(HIcon icon)
   {
      setTextWithIcon(icon);
   }

   /**
    * HTML is stripped first, so repeated calls don't nest the markup. A null icon leaves the plain
    * text.
    */
   public void setTextWithIcon(HIcon icon)
   {
      String text = getText();

      // try to remove the html formatting from the text
      String temp = SwingUtils.getTextFromHtmlLabelString(text);
      if (temp != null)
      {
         text = temp;
      }

      if (icon != null)
      {
         text = SwingUtils.createHtmlLabelString(text, icon);
      }

      setText(text);
   }
   
   /**
    * Any earlier preference listener is removed first, so at most one stays attached, and an
    * invalid key leaves the box unbound. A bound box takes the stored value, defaulting to its
    * current selection, then writes the state of each later action back.
    */
   public void bindPreferenceKey(String prefKey)
   {
      if (prefListener != null)
      {
         removeActionListener(prefListener);
      }
      
      if (Strings.isValid(prefKey))
      {
         setSelected(Preferences.getInstance().getPreference(prefKey, isSelected()));
         prefListener = new PreferenceListener(this, prefKey);
         addActionListener(prefListener);
      }
   }
   
   @Override
   protected void configurePropertiesFromAction(Action a)
   {
      // Both bindings are made before super, so the tooltip super sets from the action passes
      // through setToolTipText with m_resource already current. A null action unbinds both.
      bindPreferenceFromAction(a);
      bindResourceFromAction(a);
      super.configurePropertiesFromAction(a);
   }
   
   private void bindPreferenceFromAction(Action a)
   {
      // The value must be a String when present; a missing value unbinds the preference.
      String prefKey = a != null ? (String) a.getValue("UserPrefKey") : null;
      bindPreferenceKey(prefKey);
   }
   
   private void bindResourceFromAction(Action a)
   {
      HResource resource = a != null ? (HResource) a.getValue("HResourceKey") : null;
      setResource(resource);
   }
   
   /**
    * The same as isSelected.
    */
   public boolean isChecked()
   {
      return isSelected();
   }

   public boolean isActivelySelected()
   {
      // True only when the box is both enabled and checked.
      return isEnabled() && isSelected();
   }

   public void setText(String text, HResource resource)
   {
      setText(text);

      if (resource != null)
      {
         setResource(resource);
      }
   }

   public void processMousePressedEvent(MouseEvent event)
   {
   }

   public void onMouseReleased(MouseEvent event)
   {
   }

   public void setToolTipText(String toolTipText)
   {
      // Precedence: a detailed tooltip from the action's LONG_DESCRIPTION; else the given text, or
      // the resource description when it is null; the result then goes through processToolTipText.
      if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null)
      {
         toolTipText = HToolTipUtils.generateDetailedToolTipText(getAction()); // for special detailed
                                                                               // description
      }
      else if (toolTipText == null && m_resource != null)
      {
         toolTipText = m_resource.getDescription();
      }

      super.setToolTipText(HToolTipUtils.processToolTipText(toolTipText, getText(), m_resource));
   }

   public HResource getResource()
   {
      return m_resource;
   }

   public void setResource(HResource resource)
   {
      m_resource = resource;

      setToolTipText(m_resource != null ? m_resource.getDescription() : null);

      // set the name for the recorder if not already set
      if (!Strings.isValid(getName()))
      {
         setName(m_resource != null ? m_resource.getEnumName() : null);
      }
   }

   /**
    * Default recorder support; the listeners call {@link #reportSTREvent(long, long)}.
    */
   public void initSTRComponentListener(Runnable runnable)
   {
      m_strRunnable = runnable;

      // The key adapter receives this same action listener instance.
      StrActionListener actionListener = new StrActionListener(this);

      addActionListener(actionListener);
      addMouseListener(new StrMouseListener(this));
      // Each call adds one more set of three listeners.
      addKeyListener(new MnemonicKeyAdapter(this, actionListener));
   }

   public String getRobotCommand()
   {
      // A box whose parent is a SortableTable yields no command.
      if (getParent() instanceof SortableTable)
      {
         return null; // checkboxes in sortable tables cannot be recorded
      }
      else
      {
         return HRobotUtils.generateSelectCheckBoxCommand(this, m_lastStrMouseEvent != null);
      }
   }

   @Override
   public void doClick()
   {
      // Stamps the time first, so the action event of this programmatic click falls inside
      // StrActionListener's 1500 ms window and is not reported.
      lastClickTime = TimeUtils.now();
      super.doClick();
   }

   final void reportSTREvent(long when, long skipTimespan)
   {
      // Without a recorder runnable, nothing is reported and lastClickTime is left unchanged.
      if (m_strRunnable == null) // recorder not active?
      {
         return;
      }

      // An event time of 0 is replaced by the current time.
      if (when == 0)
      {
         when = TimeUtils.now();
      }

      // Last event at 2000 with a 100 ms window: 2080 is dropped, 2150 is reported. Every event
      // that gets this far updates lastClickTime.
      if (when - lastClickTime > skipTimespan)
      {
         HSTRUtils.processSTREvent(m_strRunnable, false /* wait */);
      }

      lastClickTime = when;
   }
}
