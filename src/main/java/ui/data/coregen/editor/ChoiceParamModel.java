/*
 * Keeps a Swing combo-box model filled with the choices of one GUI parameter and mirrors the
 * selection to and from the customizer model. buildValues derives the choices from the parameter's
 * range: discrete pairs, whole steps of a float range, or each long of an integer range. As a side
 * effect it sets currentValue to the choice matching the parameter's value. The constructor,
 * attachModel and onModelAdded refill the combo model with updating set, so listeners can use
 * isUpdating to tell refills from user picks. setCurrentValue writes a pick back through
 * applyStringPairWithFlag, and onModelRemoved switches the tooltip between the html-wrapped help
 * text and the parameter's error message.
 */
package ui.data.coregen.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.customizerjni.WidgetType;

public class ChoiceParamModel implements ModelListener
{
    
    /**
     * Customizer model this helper is registered on as a listener; attachModel can replace it.
     */
    HACGCJModel model;
    HACGCGuiParam param;
    /**
     * Selected entry: a ComboOption from values, or the raw value given to setCurrentValue.
     * buildValues resets it to null before matching.
     */
    Object currentValue;
    List values;
    /**
     * Combo model supplied by the caller and shared with its widget; this class only clears it and
     * adds entries to it.
     */
    DefaultComboBoxModel comboModel;
    /**
     * True while the combo model is being refilled, so selection events fired during a refill can
     * be told apart through isUpdating.
     */
    boolean updating;
    
    /**
     * Cell editor told through actionPerformed(null) after onModelAdded refills; it may be null.
     */
    ParamTableCellEditor listener;
    
    /** The tooltip text before any html wrapping, kept while an error message is shown instead. */
    private String originalTooltip;
    /** The error message last shown as the tooltip, or null. */
    private String errorTooltip;
    
    
    public ChoiceParamModel(HACGCJModel model, HACGCGuiParam param, DefaultComboBoxModel comboModel, ParamTableCellEditor listener){
       assert(model != null);
       this.model = model; 
       this.param = param; 
       this.values = buildValues();
       if (values == null)
           values = Collections.EMPTY_LIST;
       
       updating = true;
       this.comboModel = comboModel;
       for (Object value:values.toArray())
       {
           this.comboModel.addElement(value);
       }
       
       updating = false;
       this.model.addListener(this);
       // Marking the tooltip as updated and calling onModelRemoved directly gives the widget its
       // html-wrapped tooltip, or the error message, before any model event arrives.
       getParam().setTooltipUpdated(true);
       this.onModelRemoved(this.model);
       
       this.listener = listener;

    }
    public boolean isUpdating() {
        return updating;
    }
    /**
     * Attaches this helper to the model (addListener skips a listener already present) and refills
     * the combo model from the parameter, restoring the selection. Unlike onModelAdded it does not
     * call back the cell editor, which calls this after its own changes.
     */
    public void attachModel(HACGCJModel m) {
        this.model = m;
        this.model.addListener(this);
        values = buildValues();
        if (values == null)
            values = Collections.EMPTY_LIST;
        updating = true;
        this.comboModel.removeAllElements();
        for (Object value:values.toArray())
        {
            this.comboModel.addElement(value);
        }
        comboModel.setSelectedItem(currentValue);
        updating = false;
    }
    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
        // The key sent to the model is the first string of a ComboOption's pair, the text of any
        // other value, or an empty string for null.
        String selectedValue = "";
        Parameter param = getParam().getXMLParam();
        
        ComboOption comboCurrentValue = null;
        if (currentValue instanceof ComboOption)
        {
            comboCurrentValue = (ComboOption)currentValue;
        }
        
        if (comboCurrentValue != null)
        {
            selectedValue = comboCurrentValue.getParamItem().getFirst();
        }
        else if (currentValue != null)
        {
            selectedValue = currentValue.toString();
        }
        
        // Only a key that differs from the parameter's current value is applied, so picking the
        // value already set sends nothing to the model.
        if (selectedValue.compareTo(param.getCurrentValue()) != 0){
                    model.applyStringPairWithFlag(true, getParam().getName(), selectedValue);
        }
    }
    @Override
    public void onModelAdded(HACGCJModel m)
    {   
        // Same refill as attachModel, except that the cell editor is notified afterwards;
        // setSelectedItem restores the option that buildValues just matched.
        values = buildValues();
        updating = true;
        this.comboModel.removeAllElements();
        for (Object value:values.toArray())
        {
            this.comboModel.addElement(value);
        }
        comboModel.setSelectedItem(currentValue);
        
        updating = false;
        if(listener != null){
            listener.actionPerformed(null);
        }
        
    }
   @Override
    public void onModelRemoved(HACGCJModel m) {
        // check if anything has changed regarding a tooltip
        // if so, update the widget's
        Parameter xmlParam = getParam().getXMLParam();
        if (xmlParam != null){

             // In a valid state the help text is rewrapped only when the tooltip is flagged as
             // changed. If the tooltip read back is the last error message, the saved original is
             // restored; otherwise the new text becomes the original. Example: help "Width" shows
             // as "<html> Width </html>". After the error "Too big" is shown, the next valid pass
             // finds "<html> Too big </html>", restores "Width" and shows "<html> Width </html>"
             // again.
             if (xmlParam.isValidState() == true){
                 if (getParam().isTooltipUpdated()==true){
                     String tooltip = getParam().getTooltip();
                     if (errorTooltip != null && errorTooltip.equals(tooltip))
                         tooltip = originalTooltip;
                     else
                         originalTooltip = tooltip;
                     tooltip = "<html> "+tooltip+" </html>";
                     getParam().setTooltip(tooltip);
                     getParam().setTooltipUpdated(false);
                 }
             }
             else{
                 String invalidMsg = xmlParam.getComponent().getStringErrorMessage(xmlParam);
                 
                 if (invalidMsg != null  && invalidMsg.length() > 0){
                     invalidMsg = "<html> "+invalidMsg+" </html>";
                     String shown = getParam().getTooltip();
                     // The shown tooltip is saved as the original only if it is neither the last
                     // error message nor the wrapped original. This keeps repeated invalid passes
                     // from replacing the help text with an error or with an already wrapped copy.
                     if ((errorTooltip == null || !errorTooltip.equals(shown)) && !("<html> "+originalTooltip+" </html>").equals(shown))
                         originalTooltip = shown;
                     getParam().setTooltip(invalidMsg);
                     errorTooltip = invalidMsg;
                 }
                 // The flag is set even when there is no message, so the next valid pass rewraps
                 // or restores the help text.
                 getParam().setTooltipUpdated(true);
             }
        }
   
    }
    protected HACGCGuiParam getParam() {
        return param;
    }
    
    
    public Object getCurrentValue()
    {
        // With no current value the first entry is returned, which needs a non-empty list. For
        // widget types other than the three choice types, buildValues returns an empty list and
        // get(0) throws IndexOutOfBoundsException.
        if(currentValue == null){
            return getValues().get(0);
        }
        
        return currentValue;
    }
    
    private List buildValues()
    {
        Parameter xmlParam = getParam().getXMLParam();
        List results = new ArrayList();
        
        WidgetType widgetType = getParam().getWidget();
        
        // Only combo box, radio group and editable combo box widgets get choices; every other
        // widget type yields an empty list.
        if (widgetType.equals(WidgetType.HACGC_GUI_COMBO_BOX) || 
            widgetType.equals(WidgetType.HACGC_GUI_RADIO_GROUP) ||
            widgetType.equals(WidgetType.HACGC_GUI_EDIT_COMBO_BOX))
        {
            currentValue = null;
            
            // A parameter with range type NONE goes straight to the fallback below and gets a
            // single entry holding its current value.
            if (xmlParam.getRangeType() != RangeType.NONE )
            {
                if (xmlParam.isRangeUpdated() || results.size() == 0) 
                {
                    
                    //get the list of values
                    if (xmlParam.getRangeType() == RangeType.DISCRETE )
                    {
                        // Discrete choices are copied pair by pair into new StringPair objects.
                        // The first string is the value matched against the parameter's current
                        // value, and the second is carried along in the ComboOption.
                        StringPairVector items = new StringPairVector();
                        xmlParam.getChoicesList(items);
                        StringPairVectorIterator itemsIt =  items.iterator();
                        while(itemsIt.hasNext()){
                            StringPair item = itemsIt.next();
                            StringPair val = new StringPair();
                            val.setSecond( item.getSecond());
                            val.setFirst( item.getFirst());
                            Object o = new ComboOption(val);
                            results.add(o);
                           
                            if (((ComboOption)o).getParamItem().getFirst().equals(xmlParam.getCurrentValue()))
                                currentValue = o;
                        }
                    } 
                    else if (xmlParam.isFloatType()) 
                    {
                        // Float ranges are listed in whole steps of 1.0 from the minimum while not
                        // above the maximum, formatted with %f in Locale.ROOT. Bounds of 0 and 2
                        // give "0.000000", "1.000000" and "2.000000", so a current value matches
                        // only if it is written with six decimals.
                        double minimum = CustomizerUtils.convertStringToDouble(xmlParam.getMinimumValue());
                        double maximum = CustomizerUtils.convertStringToDouble(xmlParam.getMaximumValue());
                        for (double current = minimum; current <= maximum; current = current + 1.0){
                            String s = String.format(Locale.ROOT, "%f", current);
                            StringPair val = new StringPair();
                            val.setSecond(s);
                            val.setFirst(s);
                            Object o = new ComboOption(val);
                            results.add(o);

                            if (((ComboOption)o).getParamItem().getFirst().equals(xmlParam.getCurrentValue()))
                                currentValue = o;
                         }
                    }
                    else {
                        // Integer ranges list every long from the minimum to the maximum
                        // inclusive: bounds 3 and 5 give "3", "4" and "5". A minimum above the
                        // maximum gives no entries and ends in the fallback below.
                        long minimum = CustomizerUtils.convertStringToLong(xmlParam.getMinimumValue());
                        long maximum = CustomizerUtils.convertStringToLong(xmlParam.getMaximumValue());
                        for (long current = minimum; current <= maximum; ++current){
                            String s = String.format("%d", current);
                            StringPair val = new StringPair();
                            val.setSecond(s);
                            val.setFirst(s);
                            Object o = new ComboOption(val);
                            results.add(o);
                            if (((ComboOption)o).getParamItem().getFirst().equals(xmlParam.getCurrentValue()) )
                                currentValue = o;
                         }
                    }
                    xmlParam.setRangeUpdated(false);
                }
                else
                {
                    for (int  m = 0; m < results.size(); m++)
                    {
                        Object o = results.get(m);
                        if (o instanceof ComboOption)
                        {
                            if (((ComboOption)o).getParamItem().getFirst().equals(xmlParam.getCurrentValue()))
                            {
                                currentValue = o;
                                
                                break;
                            }
                        }
                        else
                        {
                            if (xmlParam.getCurrentValue().equals(o)){
                                currentValue = o;
                            }
                        }
                    }
                }
              
            }
            // The fallback entry is the raw current value rather than a ComboOption, so
            // setCurrentValue sends it back through toString.
            if (results.isEmpty())
            {
                // fall back to the current value as the only option
                results.add(xmlParam.getCurrentValue());
            }
        }
        return results;
    }

    public List getValues() {
        return values;
    }

    public HACGCJModel getModel() {
        return model;
    }
}
