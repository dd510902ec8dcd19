/*
 * Text field that edits one facet of a component and writes the value back when focus leaves it.
 * committedText holds the text last read from or written to the facet. The modified flag is
 * updated by FacetTextKeyListener2 as keys are typed. On focus loss the text is parsed for the
 * facet's value type and stored only when it differs from committedText. Bad numbers mark the
 * field with a red border. A rejected string shows an error dialog and restores the committed
 * text.
 */
package ui.views.compatibility;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.facet.action.ParameterEditorHandler;

/**
 * Text field editing the value of a facet.
 */
public class ParameterEditor
        extends ResourceTextField
        implements FocusListener, ParameterEditorHandler
{
  private Facet facet;
  String committedText;
  boolean modified;


  /**
   * Border of a freshly built field, used to restore the normal look after the red error border.
   */
  static final Border defaultBorder = (new ResourceTextField(null)).getBorder();
  private static final Border EMPTY_BORDER = SwingUtils.createEmptyBorder(3,0,2,0);

  private PackagerStepPanel parentPanel = null;

  private BaseObject facetOwner = null;

  /**
   * The facet that this editor represents.
   * @param facet
   */
  public ParameterEditor(BaseObject facetOwner, Facet facet, HResource docTopic) {
    super(docTopic);
    // Checked before init, because init dereferences the facet through getCurrentValue.
    if (facet == null) throw new NullPointerException("Facet cannot be null");
    this.facet = facet;
    this.facetOwner = facetOwner;
    init();
  }

  /**
   * The facet that this editor represents.
   * @param facet
   */
  public ParameterEditor(PackagerStepPanel parent, Facet facet, HResource docTopic) {
    super(docTopic);
    if (facet == null) throw new NullPointerException("Facet cannot be null");
    this.facet = facet;
    parentPanel = parent;
    init();
  }

  private void init() {
    // A null value, from a missing owner or an unsupported type, shows as an empty string.
    committedText = ((getCurrentValue() != null) ? getCurrentValue().toString() : "");
    addKeyListener(new FacetTextKeyListener2(this));
    addFocusListener(this);
    setText(committedText);
  }


  Object getCurrentValue() {
    ValueType valueType = ValueType.fromValue(facet.getType());
    BaseObject obj = getOwner();
    // The owner is resolved on each call, and the panel's current project component takes
    // precedence over the explicit owner.
    if (obj == null) return null;
    switch (valueType) {
      case DOUBLE:
        return FacetCmds.getDoubleValue(obj, facet);
      case INT:
        return FacetCmds.getIntValue(obj, facet);
      case STRING:
        return FacetCmds.getStringValue(obj, facet);
    }
    return null;
  }

  private BaseObject getOwner() {
    return (parentPanel != null ? parentPanel.getProjectComponent() : facetOwner);
  }


  /**
   * Does the value in the editor differ from original value?
   * @return <code>true</code> if original and editor values are different
   */
  @Override
  public boolean isModified() {
    return modified;
  }

  /**
   * Force the update of the editor using the current value of the facet.
   */
  @Override
  public void updateValue() {
    committedText = ((getCurrentValue() != null) ? getCurrentValue().toString() : "");
    setText(committedText);
  }

  /**
   * Force using the empty border
   * @return The EMPTY_BORDER
   */
  @Override
  public Border getEmptyBorder() {
    return EMPTY_BORDER;
  }

  /**
   * Invoked when a component gains the keyboard focus.
   */
  @Override
  public void focusGained(FocusEvent e) {
  }

  /**
   * Invoked when a component loses the keyboard focus.
   */
  @Override
  public void focusLost(FocusEvent e) {
    if (facet == null) return;
    String newText = getText();
    ValueType valueType = ValueType.fromValue(facet.getType());
    BaseObject obj = getOwner();
    if (obj == null) return;
    switch (valueType) {
      case DOUBLE:
        try {
          Double val = Double.valueOf(newText);
          // An empty committedText always writes, since it cannot be parsed. Otherwise values are
          // compared as numbers: with committed 3 and typed 3.0 nothing is written, yet
          // committedText becomes 3.0.
          if (committedText.isEmpty() || !val.equals(Double.valueOf(committedText))) {
            FacetCmds.setDoubleValue(obj, facet, val.doubleValue());
          }
        } catch (NumberFormatException ex) {
          // Returning before committedText changes leaves the invalid text in the field, and the
          // next focus loss tries it again.
          setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(Color.RED, 1), defaultBorder) );
          return;
        }
        break;
      case INT:
        try {
          Integer val = Integer.valueOf(newText);
          if (committedText.isEmpty() || !val.equals(Integer.valueOf(committedText))) {
            FacetCmds.setIntValue(obj, facet, val.intValue());
          }
        } catch (NumberFormatException ex) {
          setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(Color.RED, 1), defaultBorder) );
          return;
        }
        break;
      case STRING:
        try {
          if (!committedText.contentEquals(newText)) {
            FacetCmds.setStringValue(obj, facet, newText);
          }
        } catch (Exception ex) {
            MessageDialogs.showTypedMessage(
                parentPanel,
                "Invalid value " + newText + " specified for " + facet.getName(),
                "Validation Error",
                JOptionPane.ERROR_MESSAGE
            );
            // The rejected text is replaced by the committed one, and the return skips the border
            // reset below.
            setText(committedText);
            return;
        }
        break;
    }
    // Reached only after a successful or skipped write. Read-only fields get the empty border
    // instead of the default one.
    if (isEditable())
      setBorder(defaultBorder);
    else setBorder(EMPTY_BORDER);
    committedText = newText;
  }
}
