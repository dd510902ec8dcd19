/*
 * Combo box that offers the allowed values of one signal property. The constructor fixes the
 * property and fills the list from buildItems. populate rebuilds the list for a set of signals and
 * selects their common value or the default, and refreshForDevice rebuilds the ODT list for a
 * given I/O setup. buildItems returns nothing when the attribute resolver reports the property as
 * unsupported.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.device.BankType;
import ui.data.device.DiffTermAdvType;
import ui.data.device.EqualizationType;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.LvdsPreEmphasis;
import ui.data.device.OdtSetting;
import ui.data.device.OffsetCntrlType;
import ui.data.device.OutputImpedanceType;
import ui.data.device.PreEmphasisType;
import ui.data.device.PullType;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SignalPropertyComboBox extends HComboBox {
  private Floorplan floorplan;
  private SignalProperty m_type;

  public SignalPropertyComboBox(Floorplan floorplan, SignalProperty property, HResource resource) {
    super(resource);

    if (floorplan == null) {
      throw new IllegalArgumentException("must have Floorplan");
    }

    this.floorplan = floorplan;

    // Only these nine properties are accepted, and buildItems has a value list for each of them.
    if (property != SignalProperty.DIRECTION && property != SignalProperty.PULLTYPE &&
            property != SignalProperty.OUTPUT_IMPEDANCE && property != SignalProperty.ODT &&
            property != SignalProperty.OFFSET_CNTRL && property != SignalProperty.PRE_EMPHASIS &&
            property != SignalProperty.EQUALIZATION && property != SignalProperty.DIFF_TERM_ADV &&
            property != SignalProperty.LVDS_PRE_EMPHASIS) {
      throw new IllegalArgumentException(property + " is not supported");
    }

    m_type = property;

    DefaultComboBoxModel model = new DefaultComboBoxModel(buildItems(null));
    setModel(model);
  }

  // Returns the selected item only when it is an instance of c, otherwise null, so callers never
  // receive a value of the wrong type.
  public Object getSelectedOfType(Class c) {
    Object selected = getSelectedItem();
    if (!c.isInstance(selected)) selected = null;
    return c.isInstance(selected) ? c.cast(selected) : null;
  }

  public void populate(Collection signals)  {
    List items = new ArrayList();
    Collections.addAll(items, buildItems(signals));

    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    Object selected = null;
    if (signals != null) {
      // The value the signals share for this property. A null result, like a null collection,
      // falls through to the default.
      selected = resolver.getCommonValue(floorplan, signals, m_type);
    }
    if (selected == null) {
      // The default lookup is expected to give exactly one value; the first one is taken.
      Collection c = resolver.getAttributeResolver().getDefaultValues(floorplan, null, m_type);
      assert (c.size() == 1);
      selected = c.iterator().next();
    }

    // A selected value missing from the list is inserted at the front so the combo box can show
    // it, for example when buildItems returned an empty list because the property isn't supported.
    if (!items.contains(selected))
      items.add(0, selected);

    DefaultComboBoxModel model = new DefaultComboBoxModel(items.toArray());
    model.setSelectedItem(selected);
    setModel(model);
    setEnabled(true);

  }

  public void refreshForDevice(IoStandard ioStandard, IoSignalType signalType, TerminalType terminalType, BankType bankType) {
    if (m_type != SignalProperty.ODT)
      throw new IllegalArgumentException("only works for ODT");

    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    // When ODT is defined for this standard, terminal type and bank type, every ODT setting is
    // listed and the resolver's default is preselected; otherwise the box is emptied and disabled.
    if (resolver.isOdtDefined(floorplan, null, ioStandard, terminalType, bankType)) {
      DefaultComboBoxModel model = new DefaultComboBoxModel(buildItems(null));
      model.setSelectedItem(resolver.getOdtAttrDefault(ioStandard, terminalType, bankType));
      setModel(model);
      setEnabled(true);
    } else {
      setModel(new DefaultComboBoxModel(new Object[0]));
      setEnabled(false);
    }
  }

  private Object[] buildItems(Collection signals) {
    // A property that is unsupported for these signals yields an empty list instead of values.
    if (!floorplan.getNetlist().getSigTree().getAttributeResolver().isSupported(floorplan, signals, m_type))
      return new Object[0];

    Object[] items;
    switch(m_type) {
      case DIRECTION:
        items = TerminalType.getDirections();
        break;
      case DRIVE:
      case PULLTYPE:
        items = PullType.values();
        break;
      case OUTPUT_IMPEDANCE:
        items = OutputImpedanceType.values();
        break;
      case ODT:
        items = OdtSetting.values();
        break;
      case OFFSET_CNTRL:
        items = OffsetCntrlType.values();
        break;
      case PRE_EMPHASIS:
        items = PreEmphasisType.values();
        break;
      case EQUALIZATION:
        items = EqualizationType.values();
        break;
      case DIFF_TERM_ADV:
        items = DiffTermAdvType.values();
        break;
      case LVDS_PRE_EMPHASIS:
        items = LvdsPreEmphasis.values();
        break;
      default:
        items = new Object[0];
    }

    return items;
  }
}
