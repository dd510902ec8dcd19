/*
 * Builds the clock-frequency editor for either a HAC or an XPG model, showing each frequency param
 * in MHz while the models hold Hz. The XPG constructor fills the panel through afterUpdate, which
 * makes one labelled field per frequency param and attaches a FreqFocusListener. The HAC
 * constructor fills it through onModelAdded, which nests a BasePanel per GUI panel element. Both
 * constructors register the panel as a model listener, and the listeners call back into mhzToHz
 * and the store methods.
 */
package ui.data.coregen.clockfreq;

import java.math.BigDecimal;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.GuiCommonPtrIterator;
import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiPanel;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.ModelListener;
import ui.data.common.collections.StringVector;
import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.GuiParamHelper;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.jmodel.LicenseProvider;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_JModel;

/**
 * Clock Frequency editor panel
 */
public class FreqParamPanel extends CustomWidgetPanel implements ParamWidgetHost {
    /**
     * Only the constructor that runs sets its model and the other stays null, so the listeners
     * choose one by their isHac flag.
     */
    HACGCJModel hacModel;
    XPG_JModel xpgModel;

    private HACGCGuiCustomWidget hacWidget;
    // names of the params carrying a FREQ_HZ value
    private StringVector freqParamNames;


    public FreqParamPanel(HACGCJModel model, HACGCGuiCustomWidget guiCustomWidget) {
        super(model, guiCustomWidget);
        hacModel = model;
        hacWidget = guiCustomWidget;

        setLayout(new MigLayout("", "", ""));

        freqParamNames = CustomizerUtils.getParamNamesWithSuffix(model.getCustomizer().getController(), "FREQ_HZ");

        model.addListener((ModelListener) this);
        onModelAdded(model);
    }

    public FreqParamPanel(XPG_JModel model, XPG_GuiCustomWidget guiCustomWidget) {
        super(model, guiCustomWidget);
        xpgModel = model;
        setLayout(new MigLayout("", "", ""));

        freqParamNames = LicenseProvider.getParamNamesWithSuffix(model.getXPGTop(), "FREQ_HZ");

        model.addListener((ui.jmodel.ModelListener) this);
        // Fills the panel once at construction; later model changes reach afterUpdate through the
        // listener.
        afterUpdate(model);
    }

    /**
     * Parses the text as a double, scales it exactly through BigDecimal and rounds to the nearest
     * whole Hz. "100.1" is held in binary as 100.0999999…, which gives 100099999.99999… and rounds
     * to "100100000". Text that is not a number throws NumberFormatException.
     */
    public String mhzToHz(String mhz) {
        Double mhzDouble = Double.parseDouble(mhz);
        String hz = Long.valueOf(Math.round(Double.parseDouble(new BigDecimal(mhzDouble).multiply(new BigDecimal(1000000)).toPlainString()))).toString();
        return hz;
    }

    /**
     * A BigDecimal made from a double has a finite decimal form, so dividing by 10^6 always ends
     * and needs no rounding mode. "125000000" gives "125" and "1500000" gives "1.5".
     */
    public String hzToMhz(String hz) {
        Double hzDouble = Double.parseDouble(hz);
        String mhz = new BigDecimal(hzDouble).divide(new BigDecimal(1000000)).toPlainString();
        return mhz;
    }

    @Override
    // populate panel with XPG params
    public void afterUpdate(XPG_JModel model) {
        // Each update rebuilds every row from scratch, so the old fields are removed together with
        // their listeners.
        removeAll();

        for (String freqParamName : freqParamNames) {

            // The list holds base names, and the frequency param is the base name plus ".FREQ_HZ";
            // names with no such param get no row.
            ParamDef frequencyParamDef = model.getXPGTop().getUserParam(freqParamName + ".FREQ_HZ");
            if (frequencyParamDef != null) {
                String userFacingName = "Clock Frequency";

                //Frequency Parameter TextField
                HLabel freqLabel = new HLabel(frequencyParamDef.getDisplayName()+" (MHz)", ((ResourceStrings)null).ClockParam_CLOCK_FREQUENCY);
                OverlayTextField2 freqTf = new OverlayTextField2(((ResourceStrings)null).ClockParam_CLOCK_FREQUENCY);
                String freqTfRange = frequencyParamDef.getStringRange();
                // Range text is "min,max" in Hz. With exactly two parts, a third, disabled label
                // shows the range in MHz, so "50000000,200000000" becomes "[50-200]". Any other
                // shape shows no range.
                if (freqTfRange.isEmpty())
                {
                    add(freqLabel,  "split 2, sg a");
                    add(freqTf, "wrap, pushx, growx");
                } else {
                    String[] frequencyRanges = freqTfRange.split(",");
                    if (frequencyRanges.length == 2) {
                        add(freqLabel,  "split 3, sg a");
                        add(freqTf, "growx");
                        String minFreqMhz = hzToMhz(frequencyRanges[0]);
                        String maxFreqMhz = hzToMhz(frequencyRanges[1]);
                        HLabel freqLbl = new HLabel("[" + minFreqMhz + "-" + maxFreqMhz + "]", (HResource) null );
                        add(freqLbl, "wrap, pushx, growx");
                        freqLbl.setEnabled(false);
                    } else {
                        add(freqLabel,  "split 2, sg a");
                        add(freqTf, "wrap, growx");
                    }
                }

                freqTf.getInnerField().setText( hzToMhz( frequencyParamDef.getCurrentValue()) );

                if (frequencyParamDef.hasDescription())
                {
                    freqTf.getInnerField().setToolTipText("<html> " + GuiParamHelper.wrapText(this, frequencyParamDef.getDescription()) + " </html>");
                } else {
                    String tooltip = frequencyParamDef.getTooltip();
                    if (tooltip != null && tooltip.length() > 0) {
                        freqTf.getInnerField().setToolTipText("<html> " + GuiParamHelper.wrapText(this, tooltip) + " </html>");
                    }
                }
                freqTf.getInnerField().setName(frequencyParamDef.getName());
                // XPG fields get only a focus handler here, so their value is stored when the
                // field loses focus.
                addFocusHandler(freqTf, false);
                // set enabled status by checking the source param
                String sourceParamName = freqParamName;
                // The field is editable only when the frequency param is enabled and its source
                // param, the bare name from the list, is enabled too.
                boolean en = (frequencyParamDef.getEnabled() && LicenseProvider.isSourceParamEnabled(model.getXPGTop(), sourceParamName));
                freqTf.getInnerField().setEnabled(en);
            }
        }
        revalidate();
        repaint();
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        // Nests one BasePanel per HACGCGuiPanel among the widget's GUI elements and skips other
        // element kinds. FreqKeyListener also calls this after each validated keystroke.
        removeAll();
        GuiCommonPtrIterator panelIterator = hacWidget.getGuiElements().createIterator();

        while (panelIterator.hasNext()) {
            GuiElement guiElem = (GuiElement) HACGCJModel.downcastGuiCommon( panelIterator.nextGuiCommonPtr());
            if (guiElem instanceof HACGCGuiPanel) {
                add(new BasePanel(model, guiElem), "wrap");
            }
        }
        revalidate();
        repaint();
    }

    public void addFocusHandler(final OverlayTextField2 widget, final boolean isHac) {
        widget.getInnerField().addFocusListener(new FreqFocusListener(this, widget, isHac));
    }

    public void addKeyHandler(final OverlayTextField2 widget, final boolean isHac) {
        widget.getInnerField().addKeyListener(new FreqKeyListener(this, widget, isHac));
    }

    /**
     * Writes through the customizer only when the param exists and the new string differs from its
     * current value, so an unchanged value causes no model update.
     */
    public void storeHacParam(HACGCJModel model, String name, String value) {
        UserParameter hacParam = model.getCustomizer().getComponent().getUserParam(name);
        if (hacParam != null) {
            if (value.compareTo(hacParam.getCurrentValue()) != 0) {
                model.getCustomizer().setParamValue(name, value);
            }
        }
    }

    /**
     * Uses the same rule for the XPG model: a missing param or equal text means no write.
     */
    public void storeXpgParam(XPG_JModel model, String name, String value) {
        ParamDef param = model.getXPGTop().getUserParam(name);
        if (param != null) {
            if (value.compareTo(param.getCurrentValue()) != 0) {
                 model.setParamValue(name, value);
            }
        }
    }
}
