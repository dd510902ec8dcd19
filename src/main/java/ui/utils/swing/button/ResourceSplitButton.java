/*
 * A JideSplitButton tied to an HResource. It takes its name from the resource and builds its
 * tooltip from the resource, the description and the caption, the same way ResourceJideButton
 * does. Each constructor sets any description first and then calls initResource, which sets the
 * resource and registers the button with HSTRUtils. For STR recording, it hands the runnable to a
 * SplitButtonMouseHandler rather than to a click-interval check.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSplitButton;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

/**
 * Extension of JideSplitButton which is associated with an HResoure object.
 */
public class ResourceSplitButton extends JideSplitButton
    implements
      ResourceHolder,
      STRComponent {

  /**
   * Read by setToolTipText and buildToolTip; replaced only through setResource.
   */
  private HResource m_resource;
  
  /**
   * Set only by the icon constructor. setToolTipText may clear it.
   */
  private String description;

  /**
   * Uses JideSplitButton's no-argument constructor, so the button starts with no text.
   */
  public ResourceSplitButton(HResource cmd) {
    initResource(cmd);
  }

  public ResourceSplitButton(String txt, HResource cmd) {
    super(txt);
    initResource(cmd);
  }

  public ResourceSplitButton(String txt, Icon icon, HResource cmd) {
    super(txt, icon);
    initResource(cmd);
  }

  public ResourceSplitButton(Icon icon, String desc, HResource cmd) {
    super(icon);
    // Set before initResource, because buildToolTip reads it.
    description = desc;
    initResource(cmd);
  }

  public ResourceSplitButton(Action action, HResource cmd) {
    super(action);
    initResource(cmd);
  }

  private void initResource(HResource cmd) {
    setResource(cmd);
    registerListeners();
  }

  private void registerListeners() {
    HSTRUtils.registerComponent(this);
  }


  @Override
  public void setToolTipText(String tipText) {
    // use alternative descriptions to generate wrapped html long tool strings
    if ((getAction() != null)
        && (getAction().getValue(Action.LONG_DESCRIPTION) != null)) {
      tipText = HToolTipUtils.generateDetailedToolTipText(getAction());
    } else if (tipText == null) {
      if (m_resource != null) {
        tipText = m_resource.getDescription();
      }
    }
    // A tip equal to the description clears the description permanently, so later tips and
    // buildToolTip fall back to the caption. For example, description "Export" with tip "Export"
    // makes the description null and passes the caption to processToolTipText.
    if (tipText != null && description != null && description.equals(tipText))
      description = null;
    super.setToolTipText(HToolTipUtils.processToolTipText(tipText, description != null ? description : getText(), m_resource));
  }

  /**
   * needed for ResourceHolder
   */
  @Override
  public HResource getResource() {
    return m_resource;
  }

  @Override
  public void setName(String name) {
    super.setName(name);
  }

  @Override
  public void setText(String txt) {
    super.setText(txt);
  }

  public void setText(String txt, HResource cmd) {
    super.setText(txt);
    if (cmd != null)
      setResource(cmd);
  }

  /**
   * needed for ResourceHolder
   */
  @Override
  public void setResource(HResource cmd) {
    // Stores the built tip through super, bypassing the choice order in setToolTipText.
    m_resource = cmd;
    // Fills the name only while the current name fails Strings.isValid.
    if (m_resource != null && !Strings.isValid(getName())) {
      setName(m_resource.getEnumName());
    }
    String tip = buildToolTip();
    super.setToolTipText(tip);
  }

  private String buildToolTip() {
    String text = getText();
    if (m_resource != null) {
      // With a resource, a description gives a detailed tip. Otherwise the caption is used unless
      // it matches the resource description, ignoring case and surrounding space.
      if (description != null) {
        return HToolTipUtils.generateDetailedToolTipText(description, m_resource);
      } else {
        if (!Strings.isValid(text)
            || !Strings.trim(text, true).equalsIgnoreCase(
                Strings.trim(HResourceUtils.getDescription(m_resource), true)))
          return HToolTipUtils.generateDetailedToolTipText(text, m_resource);
      }
    } else {
      // Without a resource, the plain description is returned unless it equals the trimmed
      // caption, ignoring case.
      if ((Strings.isValid(description))
          && (!Strings.isValid(text) || !Strings.trim(text, true)
              .equalsIgnoreCase(description))) {
        return description;
      }
    }
    return null;
  }

  /**
   * initialize for STR record and play (registered listeners)
   */
  @Override
  public void initSTRComponentListener(Runnable r) {
    // Only a mouse listener is added, with no action or key listener.
    addMouseListener(new SplitButtonMouseHandler(this, r));
  }


  @Override
  public String getRobotCommand() {
    // Always the plain command, because this class has no recordable flag.
    return HRobotUtils.generateSelectButtonCommand(this);
  }
}
