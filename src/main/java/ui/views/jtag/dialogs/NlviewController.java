package ui.views.jtag.dialogs;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.util.AbstractList;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.data.hanl.HanlView;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.PointScaler;
import ui.views.schematic.SchematicView;

/**
 * Provides access to methods of the {@link Nlview} object
 */
public class NlviewController {

  private Nlview nlview;
  // name of hierarchical instance; null if not in hierarchical mode
  private String instName;
  // size of last image of chip to check to see if need to load the image again
  private int lastChipSize = 0;

  /**
   * Constructor
   * @param nlview
   */
  public NlviewController(Nlview nlview) {
    this.nlview = nlview;
    // The license is sent before any configuration commands are issued.
    sendLicense();
    
    configureNlview();
  }

  /**
   * Specify name of hierarchical instance; null specifies they are not viewed hierarchically
   * @param instName
   */
  public void setInstName(String instName) {
    this.instName = instName;
  }

  /**
   * Configure Nlview settings
   */
  public void configureNlview() {
    // Display properties and debug options are set through command strings; runCommand3 swallows
    // failures, so a rejected property is silently ignored.
    nlview.setAutobundle(3);
    runCommand3("property", "closeenough", "5");
    runCommand3("property", "-colorscheme", "lightblue");
    runCommand3("property", "boxcolor2", "#947058");
    runCommand3("property", "selectionappearance", "14");
    runCommand3("property", "decorate", "19");
    runCommand3("property", "showmarks", "1");
    runCommand3("property", "marksize", "12");
    runCommand3("property", "nethidedetails", "1");
    runCommand3("property", "minchannelwidth", "40");
    runCommand3("property", "showlevels", "128");

    nlview.setMaxfontsize((int)14.0);
    runCommand3("dbg", "-netnet", "10");
    runCommand2("dbg", "-rrsmoothnets");
    runCommand2("dbg", "-rrremovejogs");
    
    nlview.setElidetext(25);
    nlview.setTimelimit(1);
    nlview.setSelectattr(80);
    nlview.setPinpermute(false);
    nlview.setMaxzoom((float) 5.0);
    
    nlview.setSheetwidth(68);
    nlview.setSheetheight(44);
    nlview.setShowripindex(3);
    
    nlview.setPinattrmax(15);
    nlview.setGatecellname(2);
    nlview.setReducejogs(1000);

    // register images needed for schematic viewer
    nlview.registerImage("dashdash", HIcon.DASHDASH.getBufferedImage(), false);
    nlview.registerImage("@iexplode", HIcon.PLUS.getBufferedImage(), false);
    nlview.registerImage("@icollapse", HIcon.MINUS.getBufferedImage(), false);
    nlview.registerImage("@iexplode2", HIcon.PLUS.getBufferedImage(), false);
    nlview.registerImage("@icollapse2", HIcon.MINUS.getBufferedImage(), false);
    nlview.registerImage("@resize_ll", HIcon.RESIZE_LL.getBufferedImage(), false);
    nlview.registerImage("@resize_lr", HIcon.RESIZE_LR.getBufferedImage(), false);
    nlview.registerImage("@resize_ul", HIcon.RESIZE_UL.getBufferedImage(), false);
    nlview.registerImage("@resize_ur", HIcon.RESIZE_UR.getBufferedImage(), false);

    // Bindings come last, after the button images they refer to are registered.
    bindMouseActions();
  }

  /**
   * Executes an Nlview command with no parameters and returns the command's result as a String
   * @param cmd
   * @return result of command
   */
  public String runCommand1(String cmd) {
    // Unused trailing parameters are passed as null.
    return runCommand6(cmd, null, null, null, null, null);
  }
  
  /**
   * Executes an Nlview command with one parameter and returns the command's result as a String
   * @param cmd
   * @param param1
   * @return result of command
   */
  public String runCommand2(String cmd, String param1) {
    return runCommand6(cmd, param1, null, null, null, null);
  }
  
  /**
   * Executes an Nlview command with two parameters and returns the command's result as a String
   * @param cmd
   * @param param1
   * @param param2
   * @return result of command
   */
  public String runCommand3(String cmd, String param1, String param2) {
    return runCommand6(cmd, param1, param2, null, null, null);
  }
  
  /**
   * Executes an Nlview command with three parameters and returns the command's result as a String
   * @param cmd
   * @param param1
   * @param param2
   * @param param3
   * @return result of command
   */
  public String runCommand4(String cmd, String param1, String param2, String param3) {
    return runCommand6(cmd, param1, param2, param3, null, null);
  }
  
  /**
   * Executes an Nlview command with four parameters and returns the command's result as a String
   * @param cmd
   * @param param1
   * @param param2
   * @param param3
   * @param param4
   * @return result of command
   */
  public String runCommand5(String cmd, String param1, String param2, String param3, String param4) {
    return runCommand6(cmd, param1, param2, param3, param4, null);
  }
  
  /**
   * Executes an Nlview command and returns the command's result as a String
   * @param cmd
   * @param param1
   * @param param2
   * @param param3
   * @param param4
   * @param param5
   * @return result of command
   */
  public String runCommand6(String cmd, String param1, String param2, String param3, String param4, String param5) {
    String result = "";
    try {
      // Any NlviewException is swallowed and an empty string is returned, so callers cannot tell a
      // failure from an empty result.
      result = nlview.command(cmd, param1, param2, param3, param4, param5);
    } catch (NlviewException e) {
    }
    return result;
  }

  /**
   * Send licence key to nlview
   */
  public void sendLicense() { 
    try {
      String licensekey = new HanlView().getLicenseKey("a");
      nlview.command("license", "a", licensekey);
    } catch (NlviewException e) {
    }
  }

  /**
   * Converts a color to hex value
   * @param c
   * @return hex value
   */
  public String toHexColor(Color c) {
    // Each channel is padded to two hex digits; for example, red 5, green 171 and blue 255 give
    // "#05abff".
    String r = Integer.toHexString(c.getRed());
    if (r.length() == 1) r = "0"+r;
    String g = Integer.toHexString(c.getGreen());
    if (g.length() == 1) g = "0"+g;
    String b = Integer.toHexString(c.getBlue());
    if (b.length() == 1) b = "0"+b;
    return "#" + r + g + b;
  }

  /**
   * Configures the mouse bindings of the schematic viewer
   */
  public void bindMouseActions(){
    // control + left mouse drag pans the schematic
    runCommandLine("bind ctrl-stroke-1 -action pan"); 
    // Clears the plain drag bindings for the left and middle buttons so only the bindings set
    // below stay active.
    runCommandLine("bind stroke-1 -action \"\"");
    runCommandLine("bind stroke-2 -action \"\"");
    
    bindZoomStrokes();
    
    // bind left mouse click to select items
    // control + left mouse click to select multiple items
    runCommandLine("bind click-1 -action selection_hier");
    runCommandLine("bind click-3 -action selection");
    runCommandLine("bind ctrl-click-1 -action selection_append");
    runCommandLine("bind shift-click-1 -action \"\""); // disable default

    runCommandLine("bind \"click-1-button @iexplode\" -action iexplode-obj-const");
    runCommandLine("bind \"click-1-button @iexplode2\" -action iexplode-obj-const");
    runCommandLine("bind \"click-1-button @icollapse\" -action icollapse-obj-const");
    runCommandLine("bind \"click-1-button @icollapse2\" -action icollapse-obj-const");
    runCommandLine("bind \"stroke-1-button @resize_ll\" -action callback -autoscroll  -echo_type resize");
    runCommandLine("bind \"stroke-1-button @resize_lr\" -action callback -autoscroll  -echo_type resize");
    runCommandLine("bind \"stroke-1-button @resize_ul\" -action callback -autoscroll  -echo_type resize");
    runCommandLine("bind \"stroke-1-button @resize_ur\" -action callback -autoscroll  -echo_type resize");

    runCommandLine("bind \"click-1-button @hier_fold\" -action callback");
    runCommandLine("bind \"click-1-button @hier_unfold\" -action callback");
  }
  
  /**
   * Issue nlview command
   * @param s
   * @return Nlview ouput, or an empty string on error
   */
  public String runCommandLine(String s){
    String ret = "";
    try {
      // On the event dispatch thread the command runs directly; from any other thread the
      // asynchronous variant is used.
      if (SwingUtilities.isEventDispatchThread()) {
        ret = nlview.commandLine(s);
      } else {
          ret = nlview.commandLineAsync(s);
      }
    } catch (NlviewException e) {
    }
    return ret;
  }

  /**
   * Executes an nlview command line, logging errors
   * @param arg
   * @return nlview output, or null on error
   */
  public String commandLine(String arg) {
    return runCommandLineSafe(arg, true);
  }

  /**
   * Same thread choice as runCommandLine, but it returns null on error and logs the error only
   * when debug is true.
   */
  private String runCommandLineSafe(String str, boolean debug) {
    try {
      if (SwingUtilities.isEventDispatchThread()) {
        return nlview.commandLine(str);
      } else {
        return nlview.commandLineAsync(str);
      }
    } catch (NlviewException e) {
      if (debug) {
        HSystem.debug(e);
      }
    }
    return null;
  }

  /**
   * Execute Nlview command
   * @param argList
   * @param debug whether to log errors
   * @return Nlview command output, or null on error
   */
  public String runCommandList(NlviewArgList argList, boolean debug) {
    try {
      return nlview.command(argList);
    } catch (NlviewException e) {
      if (debug) {
        HSystem.debug(e);
      }
    }
    return null;
  }

  /**
   * Binds the various Zoom strokes to their various options
   */
  public void bindZoomStrokes() {
    // The zoom bindings depend on the current zoom state, so this is called again after every zoom
    // change to enable or disable the diagonal strokes.
    runCommandLine("bind stroke-1 -action \"\"");
    
    runCommandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"" + SchematicView.getTooltipFormat());
    // When zooming out is not possible, the north-east stroke is bound to an empty action.
    if (canZoomOut()) {
      runCommandLine("bind stroke-ne-1 -action callback -echo_type line -echo_text \"Zoom -%z\"" + SchematicView.getTooltipFormat()); 
    } else {
      runCommandLine("bind stroke-ne-1 -action \"\""); 
    }
    if (canZoomIn()) {
      runCommandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"" + SchematicView.getTooltipFormat());
      runCommandLine("bind stroke-sw-1 -action callback -echo_type line -echo_text \"Zoom +%z\"" + SchematicView.getTooltipFormat());
    } else {
      runCommandLine("bind stroke-se-1 -action \"\"");
      runCommandLine("bind stroke-sw-1 -action \"\"");
    }
    
    Color color = Color.black;
    Font toolTipFont = UIManager.getFont("ToolTip.font");
    if (toolTipFont != null) {
      // The rubber band text follows the tooltip font size when the look and feel defines one.
      nlview.setRubberbandfontsize(toolTipFont.getSize());
    }
    nlview.setRubberbandcolor(color);
    
  }

  /**
   * Remove the strokes that bring up the Zoom menu
   */
  public void unbindZoomStrokes() {
    commandLine("bind stroke-nw-1 -action \"\"");
    commandLine("bind stroke-ne-1 -action \"\"");
    commandLine("bind stroke-se-1 -action \"\"");
    commandLine("bind stroke-sw-1 -action \"\"");
  }

  /**
   * Returns the page size of the schematic
   * @return Dimension of image that defines hierarchy level/schematic page
   */
  public Dimension getPageSize() {
    String ret = runCommand1("pagesize");
    // The page size is expected as exactly two integer tokens; any other shape or a non-numeric
    // token returns null.
    AbstractList<String> args = Strings.tokenizeString(ret);
    if (args.size() != 2) {
      return null;
    }
    try {
      Integer x = Integer.parseInt(args.get(0));
      Integer y = Integer.parseInt(args.get(1));
      return new Dimension(x, y);
    } catch (NumberFormatException e) {
      // unexpected...
    }

    return null;
  }

  /**
   * Returns the current page number; if an error occurs with calling nlview command, returns 0
   * @return page number
   */
  public int getCurrentPage() {
    int page = 0;
    try {
      String s = nlview.command("page");
      // A missing or empty result counts as page 0, which canZoomIn treats as not zoomable.
      if (s != null && !s.isEmpty()) { // an empty result counts as page 0
        page = Integer.parseInt(s);
      }
    } catch (NlviewException e) {
    }
    return page;
  }

  /**
   * Returns true when an nlview page is empty
   * @return true when empty and false otherwise
   */
  public boolean isEmpty() {
    String[] types = { "inst", "port", "portBus", "cgraphic" };
    for (String s : types) {
      // The page counts as non-empty as soon as any of these object types exists.
      String r = runCommand4("search", "-exists", s, "*");
      if (r.equals("1")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Return width of chip if viewing Schematic hierarchically or -1 otherwise
   * @return chip width, or -1
   */
  public int getChipWidth() {
    String s = "";
    // instName will be null if not viewing hierarchically
    if (instName != null) {
      // Tries the Xilinx chip image first and falls back to the non-Xilinx one.
      s = runCommandLine("bbox {image xilinxchip inst " + instName + "}");
      if (s.length() == 0) {
        s = runCommandLine("bbox {image nonxilinxchip inst " + instName + "}");
      }
      if (s.length() > 0) {
        NlviewArgList args = new NlviewArgList();
        try {
          args.split(s);
        } catch (NlviewArgListException e) {
          HSystem.debug(e);
        }
        // The bounding box is read as minx, miny, maxx, maxy, so the width is item 2 minus item 0.
        // For example, "10 0 60 40" gives 50.
        int maxx = Integer.parseInt(args.item(2));
        int minx = Integer.parseInt(args.item(0));
        return (maxx-minx);
      }
    }
    return -1;
  }

  /**
   * Return nlview's provided value for zoom.
   * If zoom value is not set, returns 0.
   * @return zoom value
   */
  public float getScaleFactor() {
    String s = runCommand1("zoom");
    if (s != null && s.length() > 0) {
      NlviewArgList args = new NlviewArgList();
      try {
        args.split(s);
      } catch (NlviewArgListException e) {
        HSystem.debug(e);
      }
      // Only the first token of the zoom reply is parsed.
      return Float.parseFloat(args.item(0));
    } 
    return 0f;
  }

  /**
   * Set the zoom value using floating point value
   * @param newZoom
   */
  public void setZoom(float newZoom) {
    runCommand2("zoom", Float.toString(newZoom));
  }
  
  /**
   * Computes number of zoom steps from the distance between two points relative to the view diagonal.
   * @param currentX initial x coordinate 
   * @param currentY initial y coordinate
   * @param newX center x coordinate
   * @param newY center y coordinate
   * @return number of zoom steps
   */
  public double computeZoomSteps(int currentX, int currentY, int newX, int newY) {
    int diffX = currentX-newX;
    int diffY = currentY-newY;
    // Absolute differences are taken; only the distance matters, not the direction.
    if (diffX < 0) diffX *= -1;
    if (diffY < 0) diffY *= -1;
    
    double distanceFromCenter = Math.sqrt((diffX * diffX) + (diffY * diffY));
    
    double diagonal = (new PointScaler(newX, newY, currentX, currentY)).clippedLength(nlview.getWidth(), nlview.getHeight());
    double zoomScale = 0.5;
    
    // divide the diagonal into 8 steps
    double zoomDistanceSteps = diagonal/8.0;
    double cur = zoomDistanceSteps;
    while (cur < diagonal) {
      if (distanceFromCenter < cur) {
        break;
      }
      zoomScale += 0.5;
      cur += zoomDistanceSteps;
    }
    
    return zoomScale;
  }

  /**
   * Zooms into schematic image
   */
  public void zoomIn() {
    // The stroke bindings are refreshed because the zoom-in and zoom-out limits may have changed.
    runCommand2("zoom", "+0.5");
    bindZoomStrokes();
  }

  /**
   * Zooms into chip image by scale amount
   * @param zoomDistanceSteps amount added to the zoom
   */
  public void zoomInBy(double zoomDistanceSteps) {
    // The step is sent as a relative zoom, for example "+1.5".
    runCommand2("zoom", "+" + Double.toString(zoomDistanceSteps));
  }

  /**
   * Zooms out from schematic image
   */
  public void zoomOut() {
    runCommand2("zoom", "-0.5");
    bindZoomStrokes();
  }
  
  /**
   * changes chip images to use the current zoom level
   */
  public void refreshChipImages() {
    // instName is null when not viewing a chip
    if (instName == null) {
      return;
    }
    
    // chipwidth changes depending on what zoom level we are at
    // don't want image to be smaller than 16
    int chipWidth = getChipWidth();
    // The width is clamped to at least 16 pixels, so -1 (not hierarchical) also becomes 16.
    if (chipWidth < 16) {
      chipWidth = 16;
    }
    // The SVG images are only re-rendered and registered when the clamped width changes, which
    // avoids reloading them on every refresh.
    if (lastChipSize != chipWidth) {
      lastChipSize = chipWidth;
      
      // get version of images corresponding with current chip width
      nlview.registerImage("xilinxchip", HIcon.getSVGImage("nlview/xilinxchip50", chipWidth, chipWidth), true);

      nlview.registerImage("nonxilinxchip", HIcon.getSVGImage("nlview/nonxilinxchip50", chipWidth, chipWidth), true);
      
      nlview.registerImage("configmemchip", HIcon.getSVGImage("nlview/flashmemorychip50", chipWidth, chipWidth), true);
      
      nlview.repaint();
    }
  }

  /**
   * Zooms out of chip image by scale amount
   * @param zoomDistanceSteps amount subtracted from the zoom
   */
  public void zoomOutBy(double zoomDistanceSteps) {
    runCommand2("zoom", "-" + Double.toString(zoomDistanceSteps));
  }

  /**
   * Changes the zoom value so schematic image fits schematic viewer
   */
  public void zoomFit() {
    runCommand2("fullfit", null);
    float uiScaleFactor = SwingUtils.getScaleFactor() / 100.0F;
    
    // do not let the fit zoom exceed the UI scale factor
    if ((getScaleFactor() > uiScaleFactor) && (uiScaleFactor < 5.0)) {
      setZoom(uiScaleFactor); 
    }
    bindZoomStrokes();
  }

  /**
   * Puts nlview in mode so zoom can be performed by dragging mouse and drawing a box
   */
  public void zoomArea() {
    bindAreaMode("Zoom area");
  }

  /**
   * Puts nlview in mode so area to select can be performed by dragging mouse and drawing a box
   */
  public void selectArea() {
    bindAreaMode("Select area");
  }

  /**
   * Returns true when Zoom In is possible
   * 
   * @return true when nlview page is not empty and the zoom limit is not reached and false
   *         otherwise
   */
  public boolean canZoomIn() {
    // do not allow zoom in on page 0
    if (getCurrentPage() == 0) {
      return false;
    }

    // do not allow zoom in if empty page
    if (isEmpty()) {
      return false;
    }

    int cw = getChipWidth();
    // When viewing hierarchically, the chip width replaces the zoom factor as the limit, so
    // zooming in stops once the chip is 75 pixels wide or more.
    if (cw > 0) {
      // limit zoom in by chip width when viewing hierarchically
      return cw < 75;
    }

    float scaleFactor = getScaleFactor();
    // Hardcoded 5 based on the zoom provided by nlview
    return (scaleFactor < 5.0f);
  }

  /**
   * Returns true when Zoom Out is possible
   * 
   * @return true when Zoom Out is possible and false otherwise
   */
  public boolean canZoomOut() {
    Dimension pageSize = getPageSize();
    if (pageSize == null) {
      return false;
    }

    // Zooming out is allowed while either page dimension is more than half the viewer's size in
    // that direction.
    return (pageSize.getWidth() > (nlview.getWidth() / 2.0) || pageSize.getHeight() > (nlview.getHeight() / 2.0));
  }

  /**
   * Returns true when Zoom is possible
   * @return true when Zoom is possible and false otherwise
   */
  public boolean canZoom() {
    return true;
  }

  /**
   * 
   * @param type the type of box-drawing to be used with the mouse
   */
  private void bindAreaMode(String type) {
    // The diagonal zoom strokes are removed first so that a plain drag draws the box instead.
    unbindZoomStrokes();
    commandLine("bind stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type
        + "\"" + SchematicView.getTooltipFormat());
    commandLine("bind ctrl-stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type
        + "\"" + SchematicView.getTooltipFormat());
    // use a crosshair cursor while drawing the box
    nlview.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
  }

  /**
   * Reset the mouse bindings to the default values that were previously used before entering a command mode.
   */
  public void resetBindings() {
    // Restores plain drag to no action and ctrl-drag to pan, matching bindMouseActions; the
    // crosshair cursor is not reset here.
    runCommand4("bind", "stroke-1", "-action", "");
    runCommand4("bind", "ctrl-stroke-1", "-action", "pan");
    bindZoomStrokes();
  }
  
  /**
   * Searches the current page for the object described by the list (type, mode and optional pattern)
   * @param vDoList
   * @return true when the search has a result
   */
  public boolean hasSearchResult(NlviewArgList vDoList) {
    if (vDoList == null) return false;
    String type = vDoList.item(0);
    String mode = vDoList.item(1);
    String pattern1 = null;
    // The pattern is used only when the list has exactly three items; otherwise null is passed.
    if (vDoList.length() == 3) {
      pattern1 = vDoList.item(2);
    }
    String ret = runCommand6("search", "-curpage", "-exact", type, mode, pattern1);
    return (ret.length() > 0);
  }
}
