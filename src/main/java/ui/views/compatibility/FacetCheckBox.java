package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.facet.action.ParameterEditorHandler;

/**
 * A check box bound to a boolean facet. Every toggle that changes the value is written to the
 * facet at once.
 */
public class FacetCheckBox extends ResourceCheckBox implements ActionListener, ParameterEditorHandler {

  private Facet facet;
  private boolean originalValue;
  private PackagerStepPanel parentPanel;
  /**
   * Each constructor sets only one of parentPanel and facetOwner. getOwner prefers the panel.
   */
  private BaseObject facetOwner = null;


  /**
   * Creates check box bound to the given facet of an explicit owner.
   *
   *
   * @param facet
   */
  public FacetCheckBox(BaseObject owner, Facet facet, HResource docTopic) {
    super(docTopic);
    // A null facet is rejected here. Later methods use facet without checking it.
    if (facet == null) throw new NullPointerException("Facet cannot be null");
    this.facet = facet;
    facetOwner = owner;
    originalValue = readFacetValue();
    // setSelected does not fire an ActionEvent, so this initial selection writes nothing back to
    // the facet.
    addActionListener(this);
    setSelected(originalValue);
  }


  /**
   * Creates check box bound to the given facet of the panel's component.
   *
   *
   * @param facet
   */
  public FacetCheckBox(PackagerStepPanel parent, Facet facet, HResource docTopic) {
    super(docTopic);
    if (facet == null) throw new NullPointerException("Facet cannot be null");
    this.facet = facet;
    parentPanel = parent;
    originalValue = readFacetValue();
    addActionListener(this);
    setSelected(originalValue);
  }

  private boolean readFacetValue() {
    return FacetCmds.getBoolValue(getOwner(), facet);
  }

  private BaseObject getOwner() {
    // The panel's component is read on every call, so the box follows whatever component the panel
    // currently holds.
    return (parentPanel != null ? parentPanel.getProjectComponent() : facetOwner);
  }

  /**
   * Does the value in the editor differ from original value?
   *
   * @return <code>true</code> if original and editor values are different
   */
  @Override
  public boolean isModified() {
    return (isSelected() != originalValue);
  }

  /**
   * Force the update of the editor using the current value of the facet.
   */
  @Override
  public void updateValue() {
    originalValue = readFacetValue();
    setSelected(originalValue);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // A write happens only on a real change. originalValue then follows the new value, so
    // isModified becomes false again.
    if (isModified()) {
      FacetCmds.setBoolValue(getOwner(), facet, isSelected());
      originalValue = isSelected();
    }
  }
}
