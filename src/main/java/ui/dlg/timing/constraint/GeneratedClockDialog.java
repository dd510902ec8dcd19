/*
 * Edit dialog for a generated clock constraint. It supplies the info text and resource and builds
 * a MinMaxDelayPanel as its editor. It also holds the static defaults that the panel uses both to
 * reset itself and to test whether the form is unchanged.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.timing.PathSelectionHandler;

public class GeneratedClockDialog extends AbstractEditPanel
{
  public GeneratedClockDialog(ViewContext2 context,
    PanelContext activator,
    boolean modal)
  {
    super(context, activator, modal);
  }

  @Override
  protected String getInfoText()
  {
    return "Creates a generated clock object and also defines a list of objects as generated clock sources. " +
    "The command also specifies the clock source from which the clock is generated. " +
    "The advantage of using this command is that whenever the master clock changes, " +
    "the generated clock automatically changes. ";
  }

  @Override
  protected HResource getInfoResource()
  {
    return PAResourceEtoH.GeneratedClockCreationPanel_CREATES_GENERATED_CLOCK_OBJECT;
  }

  @Override
  protected AbstractPanel createEditor()
  {
    // Every cast of editor to MinMaxDelayPanel in this class depends on this return type;
    // returning anything else makes those casts throw ClassCastException.
    return new MinMaxDelayPanel(this);
  }

  @Override
  protected JComponent getDefaultFocusComponent()
  {
    return ((MinMaxDelayPanel) editor).clockNameField;
  }
  
  public void setClockNameAndSource(String clockName, Selectable source)
  {
    ((MinMaxDelayPanel) editor).clockNameField.setText(clockName);
    // The name is always written, but the source objects field changes only when the built command
    // text passes Strings.isValid; otherwise it keeps its old text.
    String temp = PathSelectionHandler.buildObjectCommand(context, source);
    if(Strings.isValid(temp)) {
      ((MinMaxDelayPanel) editor).sourceObjectsField.setText(temp);
    }
  }
  
  /**
   * These are static and not final, so all dialogs share them; MinMaxDelayPanel.resetForm writes
   * them into the widgets and isDefaultState compares the widgets against them.
   */
  static boolean defaultByFrequency = true;
  static int defaultMultiply = 1;
  static int defaultDivide = 1;
  static float defaultDutyCycle = 50.0f;
  static int defaultShiftEdge1 = 1;
  static int defaultShiftEdge2 = 2;
  static int defaultShiftEdge3 = 3;
  static boolean defaultInvert = false;
  static boolean defaultByEdges = false;
  static float defaultShiftBy1 = 0.0f;
  static float defaultShiftBy2 = 0.0f;
  static float defaultShiftBy3 = 0.0f;
  static boolean defaultCombinational = false;
  static boolean defaultDoNotOverride = false;
}
