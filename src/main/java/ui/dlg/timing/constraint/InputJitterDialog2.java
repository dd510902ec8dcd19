/*
 * Edit dialog for setting input jitter on a clock. It gives the info text and resource, builds an
 * InputJitterPanel as its editor, and puts first focus on that panel's clock chooser text field.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class InputJitterDialog2 extends AbstractEditPanel
{
  
  public InputJitterDialog2(ViewContext2 context,
    PanelContext activator,
    boolean modal)
  {
    super(context, activator, modal);
  }

  @Override
  protected String getInfoText()
  {
    return "Set input jitter for a clock object.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return PaResourceKeys.InputJitterCreationPanel_SET_INPUT_JITTER_FOR_CLOCK_OBJECT;
  }

  @Override
  protected AbstractPanel createEditor()
  {
    return new InputJitterPanel(this);
  }

  @Override
  protected JComponent getDefaultFocusComponent()
  {
    // The cast holds only because createEditor returns an InputJitterPanel.
    return ((InputJitterPanel) editor).clockChooser.getTextField();
  }
  
  static float defaultInputJitter = 0.0f;
}
