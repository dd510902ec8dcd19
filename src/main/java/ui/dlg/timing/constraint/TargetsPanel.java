/*
 * Stacks the start, through and end point sections vertically and moves their contents to and from
 * ExceptionSource objects, TargetData arrays or plain strings. Each section gets the same document
 * listener for both of its listener parameters, so edits in any section reach one
 * AbstractDocumentListener. The start and end sections are read and written through their first
 * row, while the through section is handled as a whole array. cleanup releases all three sections
 * and nulls them.
 */
package ui.dlg.timing.constraint;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.timing.sdc.ExceptionSource;
import ui.data.timing.sdc.RiseFallMode;
import ui.dlg.report2.ObjectSelector;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;
import ui.views.target.layout.EndTargetPanel;
import ui.views.target.layout.StartTargetPanel;
import ui.views.target.layout.ThroughTargetPanel;
import ui.views.target.specifier.TargetData;

public class TargetsPanel extends JPanel
{
    private StartTargetPanel startPoints;
    private ThroughTargetPanel throughPoints;
    private EndTargetPanel endPoints;
    
    /**
     * A shorter form with all three sections enabled.
     */
    public TargetsPanel (ViewContext2 context, Component owner, AbstractDocumentListener docListener, boolean advancedView)
    {
        this (context, owner, docListener, true, true, true, advancedView);
    }
    
    public TargetsPanel (ViewContext2 context, Component owner, AbstractDocumentListener docListener, boolean startEnabled, boolean throughEnabled, boolean endEnabled, boolean advancedView)
    {
        startPoints = new StartTargetPanel ("Start Points", context, advancedView, startEnabled, owner, docListener, docListener);
        throughPoints = new ThroughTargetPanel ("Through Points", context, advancedView, throughEnabled, owner, docListener, docListener);
        endPoints = new EndTargetPanel ("End Points", context, advancedView, endEnabled, owner, docListener, docListener);
        // The sections must exist before buildLayout adds them.
        buildLayout();
    }

    protected void buildLayout()
    {
        setLayout (new GridBagLayout());
        setBorder (SwingUtils.createEmptyBorder (6, 4, 6, 4));
        
        GridBagConstraints gbc = new GridBagConstraints();
        
        int col, row, width, height, fill, anchor;
        int hTopInset = 0, hBotInset = 0, vTopInset = 0, vBotInset = 0;
        col = 0;

        // Start row: fills horizontally, with weightx 1 and no insets.
        row = 0;    width = 0;  height = 1;    anchor = GridBagConstraints.LINE_START;   fill = GridBagConstraints.HORIZONTAL; 
        hTopInset = 0;   hBotInset = 0; vTopInset = 0;    vBotInset = 0;
        SwingUtils.resetGridBagConstraints (gbc, col, row, width, height, anchor, fill);
        gbc.insets.set (hTopInset, hBotInset, vTopInset, vBotInset);
        
        gbc.weightx = 1.0;
        add (startPoints, gbc);
        
        // Through row: it alone has weighty 1 and BOTH fill, so it takes any extra height, and
        // insets.set gives it a 4-pixel top gap.
        row = 1;    width = 0;  height = 1;    anchor = GridBagConstraints.LINE_START;   fill = GridBagConstraints.BOTH; 
        hTopInset = 4;   hBotInset = 0; vTopInset = 0;    vBotInset = 0;
        SwingUtils.resetGridBagConstraints (gbc, col, row, width, height, anchor, fill);
        gbc.insets.set (hTopInset, hBotInset, vTopInset, vBotInset);
        
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        add (throughPoints, gbc);
        
        // End row: laid out like the start row, but with the same 4-pixel top gap as the through
        // row.
        row = 2;    width = 0;  height = 1;    anchor = GridBagConstraints.LINE_START;   fill = GridBagConstraints.HORIZONTAL; 
        hTopInset = 4;   hBotInset = 0; vTopInset = 0;    vBotInset = 0;
        SwingUtils.resetGridBagConstraints (gbc, col, row, width, height, anchor, fill);
        gbc.insets.set (hTopInset, hBotInset, vTopInset, vBotInset);
        
        gbc.weightx = 1.0;
        add (endPoints, gbc);
    }
    
    public void resetPoints()
    {
        startPoints.initialize();
        endPoints.initialize();
        throughPoints.initialize();
    }
    
    /**
     * The start section gets the source's primary target and the end section its secondary target,
     * each as a one-element array.
     */
    public void setPoints(ExceptionSource source)
    {
        // The same array is reused for the start and end points.
        TargetData [] points = new TargetData[1];
        points[0] = source.getPrimaryTarget();
        startPoints.setTargets(points);        
        // A null through list leaves the through section's current targets in place rather than
        // clearing them.
        if(source.getTargets() != null)
        {
            throughPoints.setTargets(source.getTargets());
        }
        // points[0] is overwritten only after the start section has received the array.
        points[0] = source.getSecondaryTarget();
        endPoints.setTargets(points);
    }
    
    public boolean arePointsEmpty()
    {
        boolean result = false;
        
        // True only when each section holds exactly one name and that name is empty; for example,
        // two empty through rows, or a section with no names at all, give false.
        if ((startPoints.getTargetNames().length == 1 && startPoints.getTargetNames()[0].isEmpty()) &&
            (endPoints.getTargetNames().length == 1 && endPoints.getTargetNames()[0].isEmpty()) && 
            (throughPoints.getTargetNames().length == 1 && throughPoints.getTargetNames()[0].isEmpty()))
        {
            result = true; 
        }
        
        return result;
    }
    
    protected AbstractDocumentListener getThroughListener()
    {
        // The cast expects the through section to report an AbstractDocumentListener.
        return (AbstractDocumentListener) throughPoints.getDocumentListener ();
    }
    
    public ObjectSelector getStartPointField()
    {
        // The start and end accessors expose only the first row of their section.
        return startPoints.getPanel(0);
    }
    
    /** The first selector of the through section. */
    public ObjectSelector getThroughChooser()
    {
        return throughPoints.getPanel(0);
    }
    
    public ObjectSelector getEndPointField()
    {
        return endPoints.getPanel(0);
    }
    
    public HComboBox getStartPointCombo()
    {
        return startPoints.getCombo(0);
    }
    
    public HComboBox getEndPointCombo()
    {
        return endPoints.getCombo(0);
    }
    
    /** The type combo of the first through row. */
    public HComboBox getThroughTypeSelector()
    {
        return throughPoints.getCombo(0);
    }
    
    public RiseFallMode getStartSelectedItem()
    {
        // The cast expects the combo's items to be RiseFallMode values.
        return (RiseFallMode) getStartPointCombo().getSelectedItem();
    }
    
    public RiseFallMode getEndSelectedItem()
    {
        return (RiseFallMode) getEndPointCombo().getSelectedItem();
    }
    
    public void applyStartPoint(ExceptionSource source)
    {
        // Builds the start target from the field's current text and the chosen edge mode,
        // replacing the source's primary target.
        TargetData primaryTarget = new TargetData (getStartPointField().getTextField().getText(), getStartSelectedItem());
        source.setPrimaryTarget (primaryTarget);
    }
    
    public void applyEndPoint(ExceptionSource source)
    {
        TargetData secondaryTarget = new TargetData (getEndPointField().getTextField().getText(), getEndSelectedItem());
        source.setSecondaryTarget(secondaryTarget);
    }
    
    /** The through points as a list, or null when the section has none. */
    public java.util.List<TargetData> getThroughTargets()
    {
        TargetData[] targets = throughPoints.getTargets();
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // it throws UnsupportedOperationException.
        return targets == null ? null : java.util.Arrays.asList(targets);
    }
    
    public void applyThroughPoints(ExceptionSource source)
    {
        source.setTargets(throughPoints.getTargets());
    }
    
    /**
     * The through points are cleared only on request, while the start and end text is always
     * replaced, which raises document events on those fields.
     */
    public void setPointsText(String startPoints, String endPoints, boolean clearThroughPoints)
    {
        if (clearThroughPoints)
        {
            throughPoints.setTargetNames(null);
        }
        this.startPoints.getPanel(0).getTextField().setText(startPoints);
        this.endPoints.getPanel(0).getTextField().setText(endPoints);
    }
    
    public void setPointsWithList(String startPoints, String[] throughPoints, String endPoints)
    {
        // Unlike setPointsText, this always replaces the through names with the given array.
        this.throughPoints.setTargetNames(throughPoints);
        this.startPoints.getPanel(0).getTextField().setText(startPoints);
        this.endPoints.getPanel(0).getTextField().setText(endPoints);
    }
    
    public void clearThroughPoints()
    {
        throughPoints.clearTargets ();
    }
    
    public TargetData getEndPoint()
    {
        TargetData endPoint = null;
        
        // Returns null unless the end section holds exactly one target, and also after cleanup has
        // removed the section.
        if (endPoints != null && endPoints.getTargets().length == 1)
            endPoint = endPoints.getTargets()[0];
        
        return endPoint;
    }
    
    public TargetData getStartPoint()
    {
        TargetData startPoint = null;

        // Follows the same exactly-one rule as getEndPoint, here for the start section.
        if (startPoints != null && startPoints.getTargets().length == 1)
            startPoint = startPoints.getTargets()[0];
        
        return startPoint;
    }
    
    public TargetData[] getThroughPoints()
    {
        return throughPoints != null ? throughPoints.getTargets() : null;
    }
    
    public void setThroughPoints(TargetData[] targetDatas)
    {
        throughPoints.setTargets(targetDatas);
    }
    
    public void setAllPoints(TargetData startPoint, ArrayList through, TargetData endPoint)
    {
        // The same array is reused for the start and end points.
        TargetData [] points = new TargetData[1];
        points[0] = startPoint;
        startPoints.setTargets(points);
        // An empty through list leaves the through section unchanged; the list must not be null
        // and must hold only TargetData, which are copied in iteration order.
        if(!through.isEmpty())
        {
            TargetData [] tThrough = new TargetData[through.size()];
            int idx = 0;
            Iterator it = through.iterator();
            while(it.hasNext())
            {
                tThrough[idx++] = (TargetData) it.next();
            }
        
            throughPoints.setTargets(tThrough);
        }
        // As in setPoints, the shared one-element array is refilled for the end section only after
        // the start section has taken it.
        points[0] = endPoint;
        endPoints.setTargets(points);
    }
    
    public void cleanup()
    {
        // Each section is cleaned up and nulled, so a second cleanup does nothing; after this,
        // only getStartPoint, getEndPoint and getThroughPoints check for the missing sections.
        if(startPoints != null)
        {
            startPoints.cleanup();
            startPoints = null;
        }
        
        if(endPoints != null)
        {
            endPoints.cleanup();
            endPoints = null;
        }
        
        if(throughPoints != null)
        {
            throughPoints.cleanup();
            throughPoints = null;
        }
    }
}
