package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.cmd.DesignCommands;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.data.coregen.CoreGenModule;
import ui.dlg.ip.BlockDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.jmodel.ParamDef;
import ui.jmodel.UpdateState;
import ui.jmodel.XPG_ContinousFloatRange;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

public class GuiParamHelper {
	
	private static ArrayList instances = null;

	public GuiParamHelper()
	{		
	}
	
	public static String wrapText(Component i_Comp, String s) {

       //s is original string
       String ss = s.replaceAll("<br>","");
       // Newlines become spaces so the text splits into words only on spaces; double spaces are
       // collapsed once, so runs of three or more still leave empty words.
       ss = ss.replaceAll("\n", " ");
       ss = ss.replaceAll("  ", " ");

       // Lines are wrapped to one fifth of the screen width, e.g. 384 pixels on a 1920-pixel-wide
       // screen.
       int table_width = SwingUtils.getScreenSize().width/5;

       Font f = null;
       // This is cross platform
       UIDefaults defaults = UIManager.getDefaults();
       Enumeration defaultKeys = defaults.keys();
       
       // Every font entry in the look-and-feel defaults is visited and the last one found wins, so
       // the measuring font depends on the table's iteration order.
       while (defaultKeys.hasMoreElements()) {
       	Object key = defaultKeys.nextElement();
       	Object value = defaults.get(key);
       	if (value != null && value instanceof Font) {
       		f = UIManager.getFont(key);
       	}
	}

       // With no font in the defaults, a 96-point Dialog font is used, which measures words far
       // wider than normal text and wraps much sooner.
       if (f == null) {
       	f = new Font("Dialog",Font.PLAIN,96);
       }
       
       FontMetrics fm = i_Comp.getFontMetrics(f);


       List l = Arrays.asList(ss.split(" "));
       // i indexes the words, j the lines
       int i = 0, j = 0,width = 0;
       String Line="",Temp="";
       int TotHeight = 0,TotWidth = 0, ListMarker = 0;
       int mark =0;
       LinkedList linestrings = new LinkedList();
       // Slot 0 starts with an empty string; later inserts at index j push it toward the end, and
       // the join loop only reads indices 0 to j.
       linestrings.add(j,"");

       while (i<l.size())
       {
           String word = (String)l.get(i);

           //check for join, either <ul><li>, </li><li> or </li></ul>
           if (word.compareTo("<ul><li>")==0)
           {
               //put the last line, because </ul> will never be at the last part
               linestrings.add(j,Temp+"<br/>");

               Temp = word;
               ListMarker = 1;
               j++;
               mark =1;

           } else if (word.compareTo("</li><li>")==0)
         {
				linestrings.add(j,Temp+"</li>");
				Temp = "<li>";
              	j++;
              	mark = 1;

	} else if (word.compareTo("</li></ul>")==0) {
				linestrings.add(j,Temp+word);
				Temp = "";
              			j++;
              			mark = 1;
				ListMarker = 0;
	} else {
				//the word does not have any <li>, <ul> etc
              	mark = 0;
	}
		// Lines inside a list get 40 extra pixels of width so the bullet indent counts against the
		// wrap limit.
		int ListMark = 0;

		if (ListMarker == 1) {
			//if its in the list you add the width due to bullets
			ListMark = 40;
		}

		// This is a reference comparison; after a list marker Temp holds the marker itself, so
		// only its width is measured and the marker is not counted twice.
		if (Temp!=word) {
			//if its not a special word then
                   width = ListMark+fm.stringWidth(Temp)+ fm.stringWidth(word);
		} else {
			width = ListMark+fm.stringWidth(Temp);

		}
           if (width < table_width)
           {
           		// Marker words were already placed into Temp above, so only plain words are
           		// appended here.
           		if (mark==0) {
				//if its the next word is a normal one then add it
                       if (word.contains("<br/>"))
                       {
                           //if the word contains a line break at the front or back then force break and add
                           linestrings.add(j, Temp+word);
                           j++;
                           Temp = "";

                       } else {
				Temp = Temp + " " + word;
                       }
		}
		// The word index advances only when the word fit; otherwise the same word is retried on a
		// fresh line.
		i++;
           } else {
               //if this word made us exceed the limit, but
               //there were no words in the current line (occurs when single word exceeds limit)
               //then print the current line anyway
           	if (Temp.isEmpty()) {
				Temp = word;
                	i++;
		}
		// A double break already ends the line, so no extra break is added after it.
		if (word.compareTo("<br/><br/>")!=0) {
			Temp = Temp + "<br/>";
		}
		linestrings.add(j, Temp);
                   j++;
                   Temp = "";
           }

           //if we are at the end of the Words then we will add it
           if (i==l.size()) {
			linestrings.add(j, Temp);
		}
       }

       String FinText = "";
       // Lines are joined with no separator; the breaks come from the <br/> tags put in above.
       for (int k=0;k<=j;k++)
       {
           int LineWidth = fm.stringWidth((String)linestrings.get(k));
           FinText += (String)linestrings.get(k);
       }

       return FinText;
	}
	
	/**
	 * Only disables; the component is never re-enabled here, so callers must set the enabled state
	 * first and call this afterwards.
	 */
	public static void disableIfBlockLocked(JDialog container, JComponent component) {
		if (container instanceof BlockDialog) {
			BlockDialog dlg = (BlockDialog) container;
			CoreGenModule mod = dlg.getCoreInstance();
			if (mod != null) {
				// A read-only module is treated the same as a locked one.
				boolean isLocked = mod.isLocked() || mod.isReadOnly();
				boolean isComputing = (mod.getSrcFile() != null) && DesignCommands.isBlockRunRunning(mod.getSrcFile());
				if (isLocked || isComputing) {
					component.setEnabled(false);
				}
			}
		}
	}
	
	public static void setUpdatedBorder(JComponent component, ParamDef param,
			Border defaultBorder) {
		// A blue line border marks values the user has changed; any other state restores the
		// caller's border.
		if (param.getModificationType() == UpdateState.USER_UPDATED) {
			component.setBorder(SwingUtils.createLineBorder(Color.BLUE));
		} else {
			component.setBorder(defaultBorder);
		}
	}
	
    public static Collection getInstances()
    {
        // Built lazily on first call with one default item, and the same list is returned each
        // time after.
        if(instances == null)
        {
            instances = new ArrayList(5);
            instances.add(new DefaultItem());
        }
        return instances;
    }

	public static HLabel createRangeLabel(ParamDef p, XPG_Range range)
	{
		HLabel I_RangeLabel = null;
		
		// The range may be a reference, so it is resolved before its type is checked.
		XPG_Range realRange = (XPG_Range) XPG_JModel.downcastRange(range);
		// The parameter's range kind must agree with the resolved range class; otherwise the
		// result stays null.
		if(p.isTypeLong() && 
			realRange instanceof XPG_ContinousRange)
		{
			XPG_ContinousRange continousRange =
				(XPG_ContinousRange)realRange;
			I_RangeLabel =
			SwingUtils.createRangeLabel(continousRange.getMin(),
					continousRange.getMax());
		}
		else if(p.isTypeFloat() && 
			realRange instanceof XPG_ContinousFloatRange)
		{
			XPG_ContinousFloatRange continousFloatRange =
				(XPG_ContinousFloatRange)realRange;
			I_RangeLabel =
				SwingUtils.createRangeLabel(continousFloatRange.getMin(),
						continousFloatRange.getMax());
		}
		
		return I_RangeLabel;
	}
	
    public static void setRangeText(ParamDef p, XPG_Range range, HLabel label)
    {
    	// Leaves the label text as it is when the range kind and the resolved class do not agree.
    	XPG_Range realRange = (XPG_Range) XPG_JModel.downcastRange(range);
		if(p.isTypeLong() && 
			realRange instanceof XPG_ContinousRange)
		{
			XPG_ContinousRange continousRange =
				(XPG_ContinousRange)realRange;
			label.setText(SwingUtils.createRangeString(continousRange.getMin(),
					continousRange.getMax()));
		}
		else if(p.isTypeFloat() && 
			realRange instanceof XPG_ContinousFloatRange)
		{
			XPG_ContinousFloatRange continousFloatRange =
				(XPG_ContinousFloatRange)realRange;
			label.setText(SwingUtils.createRangeString(continousFloatRange.getMin(),
					continousFloatRange.getMax()));
		}
    }
    
    /**
     * Sets the label text to the range string of the parameter 
     * if it has a valid range.
     * 
     * @param param the Parameter whose range is retreived.
     * @param label the only valid label if the parameter has a range.
     */
    public static void setParamRangeText(Parameter param, HLabel label)
    {
    	// A null label is tolerated, since non-continuous parameters may have no range label.
    	if(label != null &&
    		param.getRangeType() == RangeType.CONTINUOUS)
    	{
			label.setText(SwingUtils.createRangeString(
					param.getMinimumValue(),
					param.getMaximumValue()));
    	}
    }

    /**
     * Creates a range label for a parameter if it has a valid range.
     * @param r the Range retreived.
     * @param param the parameter to which the label refers to.
     * @return the range label, or null if there is no continuous range.
     */
	public static HLabel createParamRangeLabel(UserParameter r, HACGCGuiParam param)
	{
		HLabel I_RangeLabel = null;
		
		if(r.getRangeType() == RangeType.CONTINUOUS &&
			param.isRangeLabelDisplayed())
		{
			I_RangeLabel =
				SwingUtils.createRangeLabel(r.getMinimumValue(), r.getMaximumValue());
		}
		
		return I_RangeLabel;
	}

	public static boolean isPlainConstant(XPG_JModel I_Model, XPG_GuiParam param) {
		boolean I_isPlainConst = false;
		// True only when the core hides constants and the parameter is a constant that is not
		// propagated, derived or dependent.
		if (I_Model.getCoreInstance().hidesConstants()) {
			if (!param.getXMLParam().isPropagated()) {
				if (!param.getXMLParam().isDerived()) {
					if (!param.getXMLParam().isDependent()) {
						if (param.getXMLParam().isConstant()) {
							I_isPlainConst = true;
						}
					}
				}
			}
		}

		return I_isPlainConst;
	}
}
