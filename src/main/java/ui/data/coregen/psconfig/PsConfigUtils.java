package ui.data.coregen.psconfig;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.PlanAhead;
import ui.customizerjni.HACGCGuiParam;
import ui.data.coregen.CoreContext;
import ui.project.Project;
import ui.utils.swing.SwingUtils;

public class PsConfigUtils {
	
	/**
	 * Breaks text into lines at most a fifth of the screen wide, measured with a UI default font,
	 * and ends each line with <br/>. The list markers <ul><li>, </li><li> and </li></ul> are
	 * recognized only as separate space-delimited words.
	 */
	public static String wrapText(Component component,String text) {
		if (text == null) return "";
		
		/* remove line breaks */
		text = text.replaceAll("<br>","");
		text = text.replaceAll("\n"," ");
		text = text.replaceAll("  ", " ");

        // limit to 1/5 screen width
		final int maxWidth = SwingUtils.getScreenSize().width/5;
		
		Font font = null;
                UIDefaults d = UIManager.getDefaults();
                Enumeration e = d.keys();
                // The loop keeps the last Font-valued key the enumeration yields, so the font
                // depends on the order of UIManager's defaults.
                while (e.hasMoreElements()) {
                    Object key = e.nextElement();
                    Object value = d.get(key);
                    if (value != null && value instanceof Font) {
                        font = UIManager.getFont(key);
                    }
                    
                }
                if (font == null) {
                    // if font is not found in defaults, use a hard-coded one
                    font = new Font("Dialog",Font.PLAIN,96);
                }

		FontMetrics fontMetrics = component.getFontMetrics(font);

        String[] parts = text.split(" ");
        List<String> wordlist = Arrays.asList(parts);

		int i=0;
		int index=0;
		LinkedList<String> lines = new LinkedList<String>();
		lines.add(index,"");
		int linewidth = 0;
		String largestStrInLine = "";
		// aslibene holds the line being built; each finished line is inserted into lines at index,
		// which then advances.
		String aslibene = "";
		int tmpNoRows = 0;
		int largestString = 0;
		boolean inList = false;
		String word = "";
		boolean goToNextLine = false;

		while (i < wordlist.size() ) {
			word = wordlist.get(i);
			goToNextLine = false;

			if(word.compareTo("<ul><li>")==0) {
				lines.add(index,aslibene+"<br/>");
				aslibene = word;
				inList = true;
				linewidth = 0;
				index++;
				goToNextLine = true;
			}
			else if (word.compareTo("</li><li>")==0){
				lines.add(index,aslibene+"</li>");
				aslibene = "<li>";
				linewidth = 0;
				index++;
				goToNextLine = true;
			}
			else if (word.compareTo("</li></ul>")==0) {
				lines.add(index,aslibene+word);
				aslibene = "";
				linewidth = 0;
				index++;
				goToNextLine = true;
				inList = false;
			}

			// indent for html list items
			int margin = inList ? 40 : 0;
			// This reference comparison holds only right after a list marker was copied into
			// aslibene, so the marker is measured once, not twice.
			if(aslibene==word) {
				linewidth = fontMetrics.stringWidth(aslibene) + margin;
			}
			else{
				linewidth = fontMetrics.stringWidth(aslibene) + fontMetrics.stringWidth(word) + margin;
			}
			if (linewidth < maxWidth) {
					if(!goToNextLine) {
						if(word.contains("<br/>")) {
							lines.add(index,aslibene+word);
							index++;
							aslibene = "";
						}
						else {
							aslibene = aslibene + " " + word;
						}
					}
					i++;
			}
			else {
				// A word too wide even for an empty line is placed alone and consumed, so one
				// overlong word does not stall the loop.
				if(aslibene.isEmpty()) {
					aslibene = word;
					i++;
				}

				// "<br/><br/>" already breaks the line, so no extra <br/> is added after it.
				if(word.compareTo("<br/><br/>")!=0){
					aslibene = aslibene + "<br/>";
				}
				lines.add(index,aslibene);
				index++;
				aslibene = "";
				linewidth=0;
			}

		    if (i == wordlist.size()){
				lines.add(index,aslibene);
		    }
		} //for each word

		String JStr="";
		/* re-construct the string from a list of strings */
		for (i=0;i<=index;i++) {
			linewidth = fontMetrics.stringWidth(lines.get(i));
			JStr = JStr + lines.get(i);
		}
		return JStr;
	}
	
	public static void applyParamBorder(JComponent c, HACGCGuiParam param, Border commonBorder) {
		final String name = param.getName();
		param.lookupTooltip(name);
	    c.setBorder(commonBorder);		
	}

	/**
	 * Maps APU, RPU and PL to "1", "2" and "3" after trimming; any other name gives null, and a
	 * null argument throws on trim.
	 */
	public static String toSelectionCode(String value) {
		String code = null;
		value = value.trim();
		if (value.equals("APU"))
			code = "1";
		else if (value.equals("RPU"))
			code = "2";
		else if (value.equals("PL"))
			code = "3";
		return code;
	}

	/**
	 * Inverse of toSelectionCode; unknown codes give null.
	 */
	public static String fromSelectionCode(String code) {
		String value = null;
		code = code.trim();
		if (code.equals("1"))
			value = "APU";
		else if (code.equals("2"))
			value = "RPU";
		else if (code.equals("3"))
			value = "PL";
		return value;
	}
	
	/**
	 * Names match case-sensitively, and XMPU counts as a system parameter only when
	 * isDeviceSupported holds.
	 */
	public static boolean isSystemParam(String paramName) {
		if (paramName.equals("MIO_CONFIG") 
				|| paramName.equals("GenSetting") 
				|| paramName.equals("Clocking")
                || paramName.equals("6X_AFI")
                || paramName.equals("2X_AFI")
                || paramName.equals("DDR"))
			return true;
		else if (paramName.equals("XMPU"))
			return isDeviceSupported();
		else
			return false;
	}

	public static boolean isDeviceSupported() {
		// With no open project the device counts as supported; otherwise only a ZU9 part at an ES1
		// silicon revision is rejected, ignoring case.
		Project project = PlanAhead.sharedInstance().getCurrentProject();
		if (project != null) {
			CoreContext context = new CoreContext(project.getPart());
            String device = context.getDevice().toUpperCase();
            String rev = context.getSiliconRevision().toUpperCase();

			String revision = "3.0";
            if (device.contains("ZU9") && rev.contains("ES1"))
                revision = "1.0";

            if (revision.equals("1.0")) {
                return false;
            }
		}
		return true;
	}
	
	public static String formatMemorySize(String HEXString) {
		// The text after dropping "0x" must be hex, or parseLong throws NumberFormatException.
		long b = Long.parseLong(HEXString.replace("0x", ""), 16);

		// Counts whole megabytes and adds one. 0x3FFFFFFF gives 1023 + 1 = 1024 MB, shown as
		// "1GB". 0x5FFFFFFF gives 1536 MB, which integer division also shows as "1GB".
		long mbSize = b/0x100000 + 1;
		long gbSize = 0;
		if (mbSize > 1023) {
			gbSize = mbSize/1024;
		}
		String sizeStr = "";
		if (gbSize > 0)
			sizeStr = Long.toString(gbSize) + "GB";
		else
			sizeStr = Long.toString(mbSize) + "MB";
		return sizeStr;
	}
	
	public static long parseMemoryGb(String memSize) {
		long b = Long.parseLong(memSize.replace("0x", ""), 16);

		long mbSize = b/0x100000 + 1;
		long gbSize = 0;
		// Sizes below 1024 MB give 0; for example, 0x1FFFFFFF yields 512 MB and so 0 GB.
		if (mbSize > 1023) {
			gbSize = mbSize/1024;
		}
		return gbSize;
	}
	
}
