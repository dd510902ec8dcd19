package ui.views.compatibility;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.dlg.definition.base.ValueType;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.views.facet.action.ParameterEditorHandler;

/**
 * A combo box editing a DOUBLE, INT or STRING facet. The selection is written to the facet when
 * focus is lost.
 */
public class BusDefinitionEditor extends HComboBox implements FocusListener, ParameterEditorHandler {

  private final Facet facet;
  /**
   * committedText is the last value read from or written to the facet. modified is kept by
   * FacetComboActionListener.
   */
  String committedText;
  boolean modified;


  private PackagerStepPanel parentPanel = null;
  private BaseObject facetOwner = null;

  /**
   * Creates combo box with values from given facet.
   * @param facetOwner The owner caan be set explicitly
   * @param facet The facet that this combo represents.
   */
  public BusDefinitionEditor(BaseObject facetOwner, Facet facet, HResource docTopic)
  {
    // A null facet fails here, inside the super call, before any field is set.
    super(facet.getName(), facet.getValidValues().iterator(), docTopic);
    this.facetOwner = facetOwner;
    this.facet = facet;
    init();
  }

  /**
   * Creates combo box with values from given facet.
   * @param parent The parent packager step panel can be set
   * @param facet The facet that this combo represents.
   */
  public BusDefinitionEditor(PackagerStepPanel parent, Facet facet, HResource docTopic)
  {
    super(facet.getName(), facet.getValidValues().iterator(), docTopic);
    this.parentPanel = parent;
    this.facet = facet;
    init();
  }

  /**
   * Create combo box with values from given iterator
   *
   * @param owner
   * @param values
   * @param facet
   */
  public BusDefinitionEditor(BaseObject owner, Iterator values, Facet facet, HResource docTopic)
  {
    super(facet.getName(), values, docTopic);
    this.facetOwner = owner;
    this.facet = facet;
    init();
  }

  private void init() {
    // The text is empty when there is no owner or the facet type is not DOUBLE, INT or STRING.
    committedText = ((getCurrentValue() != null) ? getCurrentValue().toString() : "");
    addActionListener(new FacetComboActionListener(this));
    addFocusListener(this);
    setSelectedItem(committedText);
  }


  Object getCurrentValue() {
    ValueType valueType = ValueType.fromValue(facet.getType());
    BaseObject obj = getOwner();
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

  /**
   * The panel's component takes precedence and is read on every call.
   */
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
    setSelectedItem(committedText);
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
    String newText = getSelectedItem().toString();
    ValueType valueType = ValueType.fromValue(facet.getType());
    BaseObject obj = getOwner();
    if (obj == null) return;
    switch (valueType) {
      case DOUBLE:
        try {
          // Numbers are compared by value, not by text. With "1" committed, selecting "1.0" parses
          // to an equal Double and writes nothing.
          Double val = Double.valueOf(newText);
          if (committedText.isEmpty() || !val.equals(Double.valueOf(committedText))) {
            FacetCmds.setDoubleValue(obj, facet, val.doubleValue());
          }
        } catch (NumberFormatException ex) {
          // Unparsable input is dropped silently. committedText keeps the last good value for the
          // next comparison.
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
          return;
        }
        break;
      case STRING:
        try {
          // A failed string write shows an error dialog, and committedText keeps its old value.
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
          return;
        }
        break;
    }
    // This is reached only when the switch completes without returning, including for other facet
    // types, which write nothing.
    committedText = newText;
  }

  /**
   * Fires an action event to the listeners; FacetComboActionListener, in this package, fires it
   * when the modified state changes.
   */
  @Override
  protected void fireActionEvent() {
    super.fireActionEvent();
  }
}
