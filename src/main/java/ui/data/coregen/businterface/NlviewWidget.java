/*
 * Wraps the Nlview schematic viewer for one module. The constructor licenses and styles the
 * viewer, binds mouse strokes to zoom actions, then creates the module and calls the subclass's
 * configureView. Commands go either through runCommand, which returns an empty string on failure
 * instead of throwing, or through commandLine inside try blocks. resetView unloads every net name
 * recorded in loadedNets, then recreates the module and reapplies configureView. Zoom and scroll
 * getters parse the viewer's text replies into numbers.
 */
package ui.data.coregen.businterface;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Point;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.customizerjni.CustomizerUtils;
import ui.utils.HSystem;

/**
 * Base Nlview widget with helper commands.
 */
public abstract class NlviewWidget extends Nlview {
    
    /**
     * This name is passed to "module new" by loadModule, so the same module is recreated on each
     * reset.
     */
    protected String moduleName;
    /**
     * Holds raw String net names that resetView unloads one by one and then clears; the base class
     * never adds to it.
     */
    protected HashSet loadedNets;

    /**
     * Because configureView is called from this constructor, a subclass override runs before that
     * subclass's own field initializers and constructor body.
     */
    public NlviewWidget(String moduleName) {
        this.moduleName = moduleName;
        loadedNets = new HashSet();
        // A NlviewException anywhere in this block skips the remaining style and binding commands,
        // but the module is still loaded below.
        try {
            // license the viewer
            command("license", "a", ((CustomizerUtils) null).getNlvCookie("a"));
            setAttrfontsize(8);
            String fillcolor = "fillcolor1";
            commandLine("property " + fillcolor);
            fillcolor = "fillcolor5";
            commandLine("property " + fillcolor);
            // variations for NL viewer special options
            commandLine("property -colorscheme lightblue");

            // Look-n'-feel. These options control appearance:
            commandLine("property shadowstyle 1");
            commandLine("property showpinname 5");
            commandLine("property showcellname 1");
            commandLine("property showattribute 1");
            commandLine("property showinstname 1");
            commandLine("property boxminwidth 40");
            commandLine("property boxminheight 40");
            commandLine("property boxmingap 25");

            // To disable right-button-click popup menu, bind stroke-1 with null-command
            commandLine("bind stroke-1 -action \"\"");
            // To enable zoom_fit function, bind to Nw stroke-1
            commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"");
            commandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"");
            // To enable zoom_out Function, bind to Ne stroke-1
            commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"");
            // The south-east stroke zooms into the dragged rectangle with autoscroll, and the
            // south-west stroke zooms in by a step.
            commandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"");
            commandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"");

        } catch (NlviewException e) {
            HSystem.debug(e);
        }

        loadModule();

        configureView();

    }

    protected void loadModule() {
        // Creates the module under the widget's name; -nosplit is passed on every load, including
        // reloads from resetView.
        runCommand("module", "new", moduleName, "-nosplit");
        // fullfit is queued on the Swing event thread, so it runs after the events already pending
        // rather than inside construction or reset.
        SwingUtilities.invokeLater(() -> runCommand("fullfit"));
    }

    /**
     * Returns the scroll offset it applied, (-100, -30); if any command throws, the remaining
     * steps are skipped and (0, 0) is returned.
     */
    public Point resetView() {

        try {
            commandLine("increment -const");
            // Unload all loaded nets.

            if (!loadedNets.isEmpty()) {
                Iterator nets = loadedNets.iterator();
                String net;
                while (nets.hasNext()) {
                    net = (String) nets.next();
                    commandLine("increment -const");
                    commandLine("unload net " + net);
                }
            }
            // The set is cleared after the loop, so any nets recorded again after the reload start
            // from an empty set.
            loadedNets.clear();            
            
            // Recreates the module and reapplies configureView in the same order as the
            // constructor, then show and scrollpos place the view.
            loadModule();

            configureView();
            commandLine("show");
            final int inputBlockOffset = -100;
            final int outputBlockOffset = -30;
            commandLine("scrollpos " + inputBlockOffset +" " + outputBlockOffset);
            return new Point(inputBlockOffset, outputBlockOffset);
        } catch (NlviewException ex) {
            ex.printStackTrace();
        }
        
        //should never get this far
        return new Point(0,0);
    }

    /**
     * Override in derived class to make calls specific to the module being
     * overriden. This method is called from various locations in this file.
     */
    protected abstract void configureView();

    /**
     * Loads the widget's symbols and instances into the module; a subclass loads its own after
     * calling this. The base widget loads none.
     */
    protected void drawSymbols() {
    }

    /**
     * Loads the widget's nets into the module, each recorded in loadedNets so resetView can unload
     * it. The base widget loads none.
     */
    protected void drawNets() {
    }

    /**
     * Each shorter overload fills the missing arguments with null and passes possibleBusy true, so
     * failures are logged; only the two-argument boolean form can turn logging off.
     */
    public String runCommand(String cmd) {
        return runCommand(cmd, null, null, null, null, null, true);
    }

    public String runCommand(String cmd, boolean possibleBusy) {
        return runCommand(cmd, null, null, null, null, null, possibleBusy);
    }

    public String runCommand(String cmd, String arg0) {
        return runCommand(cmd, arg0, null, null, null, null, true);
    }

    public String runCommand(String cmd, String arg0, String arg1) {
        return runCommand(cmd, arg0, arg1, null, null, null, true);
    }

    public String runCommand(String cmd, String arg0, String arg1, String arg2) {
        return runCommand(cmd, arg0, arg1, arg2, null, null, true);
    }

    public String runCommand(String cmd, String arg0, String arg1, String arg2, String arg3) {
        return runCommand(cmd, arg0, arg1, arg2, arg3, null, true);
    }

    /**
     * Messages containing "Busy" or "no current page" count as expected viewer states and are not
     * logged.
     */
    private boolean isIgnorableError(NlviewException ex) {
        String msg = ex.getMessage();
        return msg.contains("Busy") || msg.contains("no current page");
    }

    /**
     * Returns the viewer's reply, or "" if the command throws. With possibleBusy false nothing is
     * logged; with true, every error except the ignorable ones is logged. For example,
     * runCommand("zoom", false) failing with Busy logs nothing and returns "".
     */
    public String runCommand(String cmd, String arg0, String arg1, String arg2, String arg3, String arg4,
            boolean possibleBusy) {
        String ret = "";
        try {
            ret = command(cmd, arg0, arg1, arg2, arg3, arg4);
        } catch (NlviewException ex) {
        	if (possibleBusy && !isIgnorableError(ex)) {
        		HSystem.debug(ex);
        	}
        }
        return ret;
    }
    
    /**
     * Reads the zoom factor from the first token of the "zoom" reply; an empty reply, including
     * the "" returned on failure, gives 0.0f.
     */
    public float getScaleFactor() 
    {
    	String scaleStr = runCommand("zoom");
    	if(scaleStr != null && scaleStr.length() > 0) {
	    	NlviewArgList nl = new NlviewArgList();
			try {
				nl.split(scaleStr);
			} catch(NlviewArgListException e) {
				HSystem.debug(e);
			}
	    	// If the first token is not a number, parseFloat throws NumberFormatException to the
	    	// caller.
	    	return Float.parseFloat(nl.item(0));
    	}
    	else
    		return 0.0f;
    }
    
    /**
     * Because this goes through runCommand, failures are logged instead of thrown.
     */
    public void setZoom(float factor)
    {
    	runCommand("zoom", Float.toString(factor));
    }
    
    /**
     * Parses the first two tokens of the "scrollpos" reply as x and y, using the same format that
     * setScrollPosition sends.
     */
    public Point getScrollPosition() {
    	String posStr = runCommand("scrollpos");
    	NlviewArgList nl = new NlviewArgList();
    	try {
			nl.split(posStr);
		} catch(NlviewArgListException e) {
			HSystem.debug(e);
		}
		// If either token is not an integer, both coordinates fall back to 0, so the result is (0,
		// 0) rather than a half-parsed point.
		int x = 0, y = 0;
		try {
			x = Integer.valueOf(nl.item(0));
			y = Integer.valueOf(nl.item(1));
		} catch (NumberFormatException e) {
			x = 0;
			y = 0;
		}
		return new Point(x, y);
    }
    
    /**
     * Sends the position as two integers; errors are logged, not thrown.
     */
    public void setScrollPosition(Point pos) {
      try {
        commandLine("scrollpos " + Integer.toString(pos.x) + " " + Integer.toString(pos.y));
      }
      catch(NlviewException e) {
    	  HSystem.debug(e);
      }
    }
}
