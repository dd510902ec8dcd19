/*
 * Custom parameter widget that opens an advanced-properties dialog for a view model parsed from
 * the SC_CONFIG_ALL setting. It writes the user's overrides back into its own hierarchical
 * parameter. The constructor reads that parameter once, creates the view model and runs
 * onModelAdded, which builds the button and dialog only while the panel has no children. Each
 * later change in the view model calls updateHierParam. That method serializes the overridden
 * parameters with buildViewValue and splices the result into the value read at construction,
 * replacing any existing __view__ block.
 */
package ui.data.coregen.constraints;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.resource.ResourceStrings2;
import ui.utils.swing.button.ResourceButton2;

public class SmartConnectWidget extends CustomWidgetPanel implements ParamWidgetHost {

    private String paramName; 
    private String initialValue;
    private DiagramPanel functionalPanel;
    private DiagramPanel timingPanel;
    private DiagramPanel clockingPanel;
    private String hierValue;

    private boolean debug = false;
    
    private ComponentModel viewModel;

    public SmartConnectWidget(final HACGCJModel model, HACGCGuiCustomWidget customWidget) {
        super(model,customWidget);

        paramName = customWidget.getHierParamName();
        initialValue = getModelState().getParamValue(paramName);
        // A stored value of "0" is treated as an empty configuration.
        if (initialValue.equals("0")) {
            initialValue = "";
        }
        // The token pair "__viewdebug__ 1" in the stored value turns on the debug printing used
        // throughout this class.
        if (initialValue.contains("__viewdebug__ 1")) {
            debug = true;
        }
        // Create the view model up front, 
        // it will be reused during lifetime of this widget.
        viewModel = new ComponentModel();

        if (debug) System.out.println("SmartConnect custom widget constructor");

        // Parse the old configuration and display it
        onModelAdded(model);
        // Registered after the direct call, so later model additions rerun onModelAdded, which
        // then only revalidates because children already exist.
        model.addListener((ModelListener) this);
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
        
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        if (debug) System.out.println("BEGIN: update - children: "+getComponents().length);
        if (getComponents().length == 0) {
            if (debug) System.out.println("First time generation of custom views");

            setLayout(new MigLayout());

            // Retrieve the current settings
            String nSI = getModelState().getParamValue("NUM_SI");
            String nMI = getModelState().getParamValue("NUM_MI");
            JFrame hFrame = (JFrame)SwingUtilities.windowForComponent(this);
            String rld = getModelState().queryParamValue("SC_CONFIG_ALL", true);
        
            ResourceButton2 advanced_button = new ResourceButton2("Show Advanced Properties", ResourceStrings2.SmartConnect_SHOW_ADVANCED_PROPERTIES);
            if (! rld.isEmpty()) {
                // Braces are stripped, so parseConfig receives the setting as a flat token string.
                rld = rld.replaceAll("[\\{\\}]","");
                if (debug) System.out.println("rld: "+rld);
                viewModel.parseConfig(rld);
               
                ParamDialog advDialog = new ParamDialog(hFrame,"AP Dialog",viewModel);
                advDialog.setMinimumSize(new Dimension(advDialog.minWidth, advDialog.minHeight));
                advDialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
                // The dialog is built once and reused; being application-modal, setVisible blocks
                // until the user closes it.
                advanced_button.addActionListener(myListener -> advDialog.setVisible(true));
            
                // Any change from the user in the dialog must update the parameter value.
                viewModel.addChangeListener(myListener -> updateHierParam());
            } else {
                // With no SC_CONFIG_ALL value there is nothing to edit, so the button is added but
                // disabled.
                advanced_button.setEnabled(false);
            }
            this.add(advanced_button);
        }

        revalidate();
        repaint();
        if (debug) System.out.println("END: Update");                
    }

    @Override
    public void addTo( LayoutRow layoutRow, boolean isTop, boolean isBottom, boolean advanced, String name, String tooltip, String definition) {
	}

    // Builds the __view__ value from the overridden parameters of each config type.
    public String buildViewValue() {
        // Example: overridden functional parameters P=1 and Q=2 in group A give "__view__ {
        // functional { A { P 1 Q 2 } } }". Types with no overridden parameter are left out; with
        // none at all the result is "__view__ { }".
        HashMap<String,String> vals = new HashMap<String,String>();

        String [] types = { "functional", "timing", "clocking", "slr" };

        for (String type : types) {
            String attr_pairs = "";
            // name/value pairs collected per object
            HashMap<String,String> blocks = new HashMap<String,String>();
            for (Parameter p : (List<Parameter>) viewModel.getParamsOfType(type)) {
                // Only overridden parameters, those with strength 1, are written out.
                if (p.getStrength() == 1) {
                    String pair = " "+p.getName()+" "+p.getValue();
                    if (blocks.containsKey(p.getGroup())) {
                        String newValue = blocks.get(p.getGroup()) + pair;
                        blocks.put(p.getGroup(),newValue);
                    } else {
                        blocks.put(p.getGroup(),pair);
                    }
                }
            }

            // Groups come out in HashMap iteration order, so their order in the string is not
            // fixed.
            for (Map.Entry<String, String> entry : blocks.entrySet()) {
                attr_pairs += " "+entry.getKey()+" {"+entry.getValue()+" }"; 
            }            
            vals.put(type,attr_pairs);
        }

        // Assemble it together
        String view_value = "__view__ {";
        for (String type: types) {
            String val = vals.get(type);
            if (! val.isEmpty()) {
                view_value +=" "+type+" {"+val+" }";
            }
        }
        view_value += " }";
        return view_value;
    }


    // Replaces the __view__ section of the initial param value with the current view values
    // and stores the result in the parameter.
    public void updateHierParam() {
        String currentViewValues = buildViewValue();
        if (debug) System.out.println("current View Values: "+currentViewValues);
        
        if (debug) System.out.println("initialHierParamValue: "+initialValue);

        // initialValue is never reassigned after the constructor, so each call rebuilds the whole
        // __view__ block from the original value.
        String paramVal = initialValue;
        if (paramVal.contains("__view__")) {
            int startIdx = paramVal.indexOf("__view__");
            int nestLevel=0;
            int closeParen = -1;
            int openParen = -1;
            boolean foundParamVal = false;
            // The first brace after "__view__" opens the block and the closing brace met at depth
            // 1 ends it. For "a __view__ { t { x } } b", depth goes 1, 2, back to 1, and the last
            // brace is the end. The result is "a " + " " + new block + " " + " b".
            for (int i=startIdx;i< paramVal.length();i++) {
                char c = paramVal.charAt(i);
                if (c == '{') {
                    if (openParen == -1) {
                       openParen = i;
                    }
                    nestLevel++;
                }
                if (c == '}') {
                    if(nestLevel == 1) {
                        closeParen = i;
                        foundParamVal = true;
                        break;
                    } else {
                        nestLevel--;
                    }
                }                
            }
            // Without a matching closing brace the value is stored unchanged.
            if (foundParamVal == true) {        
                paramVal = paramVal.substring(0,startIdx) +" "+ currentViewValues +" "+paramVal.substring(closeParen + 1, paramVal.length());                
            }
        
        } else {
            // With no __view__ block yet, the new block is appended after a space.
            paramVal += " "+ currentViewValues;
        }
        if (debug) System.out.println("updated value: <"+paramVal+">");
        if (paramVal.trim().length() == 0) {
            // A blank result is stored as "{}" instead of an empty string.
            paramVal = "{}";
        }
        getModelState().setValue(paramName,paramVal);

        revalidate();
        repaint();
    }
}
