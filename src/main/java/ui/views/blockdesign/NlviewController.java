/*
 * Wraps one Nlview schematic widget: construction runs configureViewer, which applies the license,
 * sets display properties and fonts, and registers images under names that later bindings and
 * imagedsp entries refer to, then applies colors and mouse bindings. Once the view sits in a
 * GridBagLayout parent with its two scroll bars, setScrollBars records their grid cells. From then
 * on, each scroll adjustment detaches or reattaches a bar and widens the view's cell into any
 * freed space. Command helpers swallow NlviewException: the execute family returns an empty
 * string, while executeCommandLine and executeArgList return null. Zoom keys step the zoom by 0.1,
 * and mouse clicks give the view focus so those keys arrive.
 */
package ui.views.blockdesign;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.data.hanl.HanlView;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.schematic.SchematicView;

/**
 * Controller for the schematic view, encapsulates all setting of Nlview and interaction with Nlview.
 */
public class NlviewController implements AdjustmentListener, KeyListener, MouseListener {

	/**
	 * The wrapped view. Every helper and listener acts on it, and the scroll-bar logic edits the
	 * layout of its parent container.
	 */
	private Nlview nlview;
	private JScrollBar horizontalScrollBar;
	private JScrollBar verticalScrollBar;
	/**
	 * Captured once in setScrollBars while both bars are attached. adjustmentValueChanged re-adds
	 * a bar at its original cell from these values. It also rebuilds the view's constraints from
	 * this baseline rather than from its current, possibly widened, span.
	 */
	private GridBagConstraints verticalBarConstraints;
	private GridBagConstraints horizontalBarConstraints;
	private GridBagConstraints nlviewConstraints;
	/**
	 * Fixed at construction. setColors reads it to choose between the VSI_SYS_* and RSB_*
	 * preference entries.
	 */
	private boolean vsiMode = false;

	private JComponent spareComponent;

	/**
	 * Optional. When null, the corner cell is never touched.
	 */
	private JButton cornerButton;
	
	
	/**
	 * Only this constructor registers the key listener, so zoom keys work only for controllers
	 * that create their own view.
	 */
	public NlviewController() {
		this(new Nlview(), false);
		getNlview().addKeyListener(this);
	}
	
	public NlviewController(Nlview nlview) {
		this(nlview, false);
	}
	
	/**
	 * configureViewer runs before any caller can issue commands, so every instance starts
	 * licensed, styled and bound.
	 */
	public NlviewController(Nlview nlview, boolean vsiMode) {
		this.nlview = nlview;
		this.vsiMode = vsiMode;
		this.configureViewer();
		this.getNlview().addMouseListener(this);
	}
	
	private void logNetlist(String path) {
	  try {
      getNlview().command("logfile", path, "-netlist");
    } catch (NlviewException e) {
      HSystem.debug(e);
    }   
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// Gives the view keyboard focus so keyPressed receives the zoom keys.
		nlview.requestFocus();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		String currentZoom = executeCommandLine("zoom");
		// zoom in:
		if( e.getKeyCode() == KeyEvent.VK_I || e.getKeyCode() == KeyEvent.VK_EQUALS ) {
			executeCommandLine("zoom -x 0 -y 0 "+(Double.parseDouble(currentZoom)+0.1));
		}
		else if( e.getKeyCode() == KeyEvent.VK_O || e.getKeyCode() == KeyEvent.VK_MINUS ) {	
			executeCommandLine("zoom -x 0 -y 0 "+(Double.parseDouble(currentZoom)-0.1));
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	/////////////////////////////////// Nlview Control Part /////////////////////////////////////
	
	public void setScrollBars(JScrollBar verticalBar, JScrollBar horizontalBar, JButton corner) {
		// The view must already be a child of a GridBagLayout container that also holds both bars,
		// because their current constraints are read here.
		GridBagLayout layout = (GridBagLayout) this.getNlview().getParent().getLayout(); // PARENT container!!!
	    this.verticalScrollBar = verticalBar;
	    this.horizontalScrollBar = horizontalBar;
	    this.cornerButton = corner;
	    this.verticalBarConstraints = layout.getConstraints(this.verticalScrollBar);
	    this.horizontalBarConstraints = layout.getConstraints(this.horizontalScrollBar);
	    this.nlviewConstraints = layout.getConstraints(this.getNlview());
	    // Listeners are added last, so adjustmentValueChanged never runs before the constraint
	    // fields are filled.
	    this.horizontalScrollBar.addAdjustmentListener(this);
		this.verticalScrollBar.addAdjustmentListener(this);
	}

	/**
	 * Manages scroll bar visibility.
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)	{
		Container parent = this.getNlview().getParent(); // PARENT container !!!
		JScrollBar adjustable = (JScrollBar) e.getAdjustable(); 
		boolean canToggle;
		if (adjustable.equals(this.verticalScrollBar)) {
			// A bar can be hidden when its range fits the parent. The vertical bar needs max minus
			// min minus height at most 0; the horizontal bar tolerates 1 pixel. For example, a
			// vertical range 0..500 in a 600-pixel parent gives -100, so the bar is removed.
			canToggle = (adjustable.getMaximum() - adjustable.getMinimum() - parent.getHeight()) <= 0;
		} else {
			canToggle = (adjustable.getMaximum() - adjustable.getMinimum() - parent.getWidth()) <= 1;
		}
		boolean change = false;
		GridBagLayout layout = (GridBagLayout) parent.getLayout();
		if (canToggle) {
			if (isAttached(adjustable)) {
				change = true;
				parent.remove(adjustable);
				// The corner button is removed only once both bars are gone, so a single remaining
				// bar keeps it.
				if (this.cornerButton != null &&
						!isAttached(this.horizontalScrollBar) && !isAttached(this.verticalScrollBar)) {
					parent.remove(this.cornerButton);
				}
			}
		} else if (!isAttached(adjustable)) {
			change = true;
			// Fill follows the bar's direction; weights and cell come from the saved constraints.
			GridBagConstraints constraints = new GridBagConstraints();
			if (this.verticalScrollBar.equals(adjustable)) {
				addWithConstraints(parent, this.verticalScrollBar, layout, constraints, GridBagConstraints.VERTICAL,
					this.verticalBarConstraints.weightx, this.verticalBarConstraints.weighty,
					this.verticalBarConstraints.gridx, this.verticalBarConstraints.gridy);
			} else if (this.horizontalScrollBar.equals(adjustable)) {
				addWithConstraints(parent, this.horizontalScrollBar, layout, constraints, GridBagConstraints.HORIZONTAL,
					this.horizontalBarConstraints.weightx, this.horizontalBarConstraints.weighty,
					this.horizontalBarConstraints.gridx, this.horizontalBarConstraints.gridy);
			}
			// The corner goes at the vertical bar's column and the horizontal bar's row, with no
			// fill or weight.
			if (this.cornerButton != null && !isAttached(this.cornerButton)) {
				addWithConstraints(parent, this.cornerButton, layout, new GridBagConstraints(), GridBagConstraints.NONE,
						0.0, 0.0,
						this.verticalBarConstraints.gridx,
						this.horizontalBarConstraints.gridy);
			}
		}
		if (change) {
			// Copied from the saved baseline, so each span grows by at most one rather than
			// accumulating across events.
			GridBagConstraints constraints = new GridBagConstraints(
			    this.nlviewConstraints.gridx, this.nlviewConstraints.gridy,
			    this.nlviewConstraints.gridwidth, this.nlviewConstraints.gridheight,
			    this.nlviewConstraints.weightx, this.nlviewConstraints.weighty,
			    this.nlviewConstraints.anchor, this.nlviewConstraints.fill,
			    this.nlviewConstraints.insets, this.nlviewConstraints.ipadx, this.nlviewConstraints.ipady);
			// Each detached bar frees one cell for the view. With a saved 1x1 cell and both bars
			// gone, the view spans 2 columns by 2 rows.
			if (!isAttached(this.horizontalScrollBar)) {
				constraints.gridheight += 1;
			}
			if (!isAttached(this.verticalScrollBar)) {
				constraints.gridwidth += 1;
			}
			layout.setConstraints(this.getNlview(), constraints);
			// Makes the parent lay out again after children were added or removed.
			parent.revalidate();
		}
	}

	/**
	 * Mutates the passed constraints and registers them before adding, so the component lands in
	 * the given cell.
	 */
	private void addWithConstraints(Container parent, Component component, GridBagLayout layout, GridBagConstraints constraints,
			int fill, double weightx, double weighty, int gridx, int gridy) {
		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		layout.setConstraints(component, constraints);
		parent.add(component);
	}

	/**
	 * Looks the parent up on every call and compares its current children by equals.
	 */
	private boolean isAttached(Component component) {
		Component[] components = this.getNlview().getParent().getComponents(); // PARENT container !!!
		for (Component componentDuNlview : components) {
			if (component.equals(componentDuNlview)) {
				return true;
			}
		}
		return false;
	}
	
	//////////////////////////////////// NlView Command Execution Section /////////////////////
	
	/**
	 * Execute a command to Nlview with up to five String arguments. Any NlviewException is swallowed.
	 * @param commandName
	 * @param arg1
	 * @param arg2
	 * @param arg3
	 * @param arg4
	 * @param arg5
	 * @return result, or an empty string on failure
	 */
	public String executeNlviewCommand(String commandName, String arg1, String arg2, String arg3, String arg4, String arg5) {
	  // An empty string is the failure value, so callers can test the length directly.
	  String commandResult = "";
	  try {
	    commandResult = getNlview().command(commandName, arg1, arg2, arg3, arg4, arg5);
	  } catch (NlviewException e) {
	    // Swallow
	  }
	  return commandResult;
	}
	/**
	 * These overloads pad the unused trailing arguments with null and share the same exception
	 * swallowing.
	 */
	public String execute(String commandName) {
	  return executeNlviewCommand(commandName, null, null, null, null, null);
	}
  public String execute(String commandName, String arg1) {
    return executeNlviewCommand(commandName, arg1, null, null, null, null);
  }
  public String execute(String commandName, String arg1, String arg2) {
    return executeNlviewCommand(commandName, arg1, arg2, null, null, null);
  }
  public String execute(String commandName, String arg1, String arg2, String arg3) {
    return executeNlviewCommand(commandName, arg1, arg2, arg3, null, null);
  }
  public String execute(String commandName, String arg1, String arg2, String arg3, String arg4) {
    return executeNlviewCommand(commandName, arg1, arg2, arg3, arg4, null);
  }
	
	///////////////////////////////////////////////////////////////////////////////////////////////

	public void applyLicense(){
		// A failing license command is ignored, and configuration continues.
		try {
			HanlView hanl = new HanlView();
			String key = hanl.getLicenseKey("a");
			getNlview().command("license", "a", key);
		} catch (NlviewException e) {
		}
	}
	
	public void configureViewer(){
		applyLicense();

		getNlview().setAutobundle(3);

		execute("property", "closeenough", "15");
		execute("property", "-colorscheme", "lightblue");
		
		execute("property", "boxcolor2","#947058");

		execute("property", "selectionappearance", "14");
		execute("property", "decorate", "19");
		execute("property", "showmarks", "1");
		execute("property", "marksize", "12");
		execute("property", "nethidedetails","1");
		execute("property", "minchannelwidth", "40");
		execute("property", "showlevels", "128");
		
		// Starts at 14 and grows only for scale factors above 100. At 110 the sum is 29.4, stored
		// as 29; at 115 it is 30.1, stored as 30; at 150 it is 35, which exceeds 30 and is set to
		// 28.
		int fontSize = 14;
		float scalingFactor = SwingUtils.getScaleFactor();
		if(scalingFactor > 100) {
			fontSize += ((fontSize * scalingFactor) /100.0f);
			if(fontSize > 30) fontSize = 28;
		}
		getNlview().setMaxfontsize(fontSize);
		
		execute("dbg", "-netnet", "10");
		
		// Padding factors change only under the Synthetica look and feel.
		if (HLookAndFeel.isSyntheticaLNF()) {
	    getNlview().setPadXFactor(0.6f);
	    getNlview().setPadYFactor(0.1f);
    }
		
		getNlview().setTimelimit(1);
		getNlview().setSelectattr(80);
		
		getNlview().setPinpermute(false);
		getNlview().setMaxzoom(5.0f);
		getNlview().setSheetwidth(68.0f);
		getNlview().setSheetheight(44.0f);
		getNlview().setShowripindex(3);
		getNlview().setPinattrmax(15);
		getNlview().setGatecellname(2);
		getNlview().setReducejogs(100);
		
		getNlview().registerImage("microblaze", HIcon.RSB_MICROBLAZE_LOGO.getBufferedImage(), true);
		getNlview().registerImage("zynq", HIcon.RSB_ZYNQ_LOGO.getBufferedImage(), true);
		
		// The IP icons are registered under their own names, which registerImage later places in
		// imagedsp entries.
		HIcon[] ips = { HIcon.RSB_FIFO_IP, HIcon.RSB_REGSLICE_IP, HIcon.RSB_CROSSBAR_IP, 
		    HIcon.RSB_WIDTH_CONVERTER_IP, HIcon.RSB_CLOCK_CONVERTER_IP, HIcon.RSB_PROTOCOL_CONVERTER_IP,
		    HIcon.RSB_INTERCONNECT_IP, HIcon.RSB_BROADCASTER_IP, HIcon.RSB_COMBINER_IP, HIcon.RSB_SUBSET_CONV_IP
      };
		for (HIcon ip: ips) {
		  getNlview().registerImage(ip.getName(), ip.getBufferedImage(), true);
		}
		
		HIcon[] pins = { HIcon.RSB_GENERIC_MASTER, HIcon.RSB_GENERIC_SLAVE,
		    HIcon.RSB_AXIMM_MASTER, HIcon.RSB_AXIMM_SLAVE,
        HIcon.RSB_AXIMMLITE_MASTER, HIcon.RSB_AXIMMLITE_SLAVE,
        HIcon.RSB_AXISTREAM_MASTER, HIcon.RSB_AXISTREAM_SLAVE,
        HIcon.RSB_MONITOR_PIN, 
        HIcon.VSI_SYS_AXIMM_MASTER, HIcon.VSI_SYS_AXIMM_SLAVE,
        HIcon.VSI_SYS_AXISTREAM_MASTER, HIcon.VSI_SYS_AXISTREAM_SLAVE
      };
		for (HIcon pin: pins) {
		  getNlview().registerImage(pin.getName(), pin.getBufferedImage(), false);
		}
		
		getNlview().registerImage("dashdash", HIcon.DASHDASH.getBufferedImage(), false);
		
		getNlview().registerImage("@iexplode",  HIcon.PLUS.getBufferedImage(), false);
		getNlview().registerImage("@icollapse", HIcon.MINUS.getBufferedImage(), false);
		getNlview().registerImage("@iexplode2",  HIcon.PLUS.getBufferedImage(), false);
		getNlview().registerImage("@icollapse2", HIcon.MINUS.getBufferedImage(), false);
		getNlview().registerImage("@resize_ll", HIcon.RESIZE_LL.getBufferedImage(), false);
		getNlview().registerImage("@resize_lr", HIcon.RESIZE_LR.getBufferedImage(), false);
		getNlview().registerImage("@resize_ul", HIcon.RESIZE_UL.getBufferedImage(), false);
		getNlview().registerImage("@resize_ur", HIcon.RESIZE_UR.getBufferedImage(), false);
		getNlview().registerImage("@hier_fold", HIcon.MINUS_BUTTON.getBufferedImage(), true);
		getNlview().registerImage("@hier_unfold", HIcon.PLUS_BUTTON.getBufferedImage(), true);
		getNlview().registerImage(HIcon.RSB_VIEW_BLOCK_DESIGN.getName(),  HIcon.RSB_VIEW_BLOCK_DESIGN.getBufferedImage(), true);
		getNlview().registerImage(HIcon.DEBUG_GREEN.getName(), HIcon.DEBUG_GREEN.getBufferedImage(), true);
		getNlview().registerImage(HIcon.CLEAN_UP_THIS_CODE.getName(), HIcon.CLEAN_UP_THIS_CODE.getBufferedImage(), true);
		
		// Colors and bindings come after every image is registered.
		setColors();
		
		bindMouseActions();
	}
	
	// Exception encapsulation.
	private boolean isBusy(NlviewException e) {
		return e.getMessage().contains("Busy");
	}

	/**
	 * Reads Preferences on every call, so calling it again applies changed preference values.
	 */
	public void setColors() {
	  Preferences pref = Preferences.getInstance();

		execute("property", "fillcolor1");
		execute("property", "fillcolor5");

		// Both branches set the same properties and differ only in which preference entries they
		// read.
		if (vsiMode) {
		  getNlview().setBackgroundcolor(pref.getColor(RenderElement.VSI_SYS_BACKGROUND));
		  getNlview().setBoxinstcolor(pref.getColor(RenderElement.VSI_SYS_INSTANCE_TEXT));
		  getNlview().setBoxpincolor(pref.getColor(RenderElement.VSI_SYS_PIN_TEXT));
		  getNlview().setPortnamecolor(pref.getColor(RenderElement.VSI_SYS_PORT_TEXT)); // Port name text color
	    getNlview().setPbusnamecolor(pref.getColor(RenderElement.VSI_SYS_PORT_TEXT)); // pbusnamecolor

	    getNlview().setNetcolor(pref.getColor(RenderElement.VSI_SYS_NET));
      getNlview().setBuscolor(pref.getColor(RenderElement.VSI_SYS_BUS));
	    getNlview().setPortcolor(pref.getColor(RenderElement.VSI_SYS_PORT));
	    getNlview().setPbuscolor(pref.getColor(RenderElement.VSI_SYS_PORT));// pbuscolor

	    getNlview().setBoxcolor0(pref.getColor(RenderElement.VSI_SYS_INSTANCE_BORDER));
	    getNlview().setBoxcolor1(pref.getColor(RenderElement.VSI_SYS_BACKGROUND));
      getNlview().setBoxcolor2(pref.getColor(RenderElement.VSI_SYS_INSTANCE_BORDER));
      
      // Set hierarchy fill
      getNlview().setFillcolor2(pref.getColor(RenderElement.VSI_SYS_HIERARCHY_FILL));
      getNlview().setFillcolor3(pref.getColor(RenderElement.VSI_SYS_HIERARCHY_FILL));

      // These values go through the property command as hex strings built by toHexColor.
      execute("property", "fillcolor4", toHexColor(pref.getColor(RenderElement.VSI_SYS_HIERARCHY_FILL)));
      execute("property", "fillcolor5", toHexColor(pref.getColor(RenderElement.VSI_SYS_INSTANCE_FILL)));
	    
	    execute("property", "boxcolor3", toHexColor(pref.getColor(RenderElement.VSI_SYS_COMMENT_BORDER)));
	    execute("property", "boxcolor4", toHexColor(pref.getColor(RenderElement.VSI_SYS_COMMENT_TEXT)));
			
			getNlview().setSelectioncolor(pref.getColor(RenderElement.VSI_SYS_SELECTION));
			execute("property","objecthighlight69", toHexColor(pref.getColor(RenderElement.VSI_SYS_MOVE_INSTANCE_COLOR)));
		 
		}
		else {
		  getNlview().setBackgroundcolor(pref.getColor(RenderElement.RSB_BACKGROUND));
	    getNlview().setBoxinstcolor(pref.getColor(RenderElement.RSB_INSTANCE_TEXT));
	    getNlview().setBoxpincolor(pref.getColor(RenderElement.RSB_PIN_TEXT));
	    getNlview().setPortnamecolor(pref.getColor(RenderElement.RSB_PORT_TEXT)); // Port name text color
	    getNlview().setPbusnamecolor(pref.getColor(RenderElement.RSB_PORT_TEXT)); // pbusnamecolor

	    getNlview().setNetcolor(pref.getColor(RenderElement.RSB_NET));
	    getNlview().setBuscolor(pref.getColor(RenderElement.RSB_BUS));
	    getNlview().setPortcolor(pref.getColor(RenderElement.RSB_PORT));
	    getNlview().setPbuscolor(pref.getColor(RenderElement.RSB_PORT));// pbuscolor

	    getNlview().setBoxcolor0(pref.getColor(RenderElement.RSB_INSTANCE_BORDER));
	    getNlview().setBoxcolor1(pref.getColor(RenderElement.RSB_BACKGROUND));
      getNlview().setBoxcolor2(pref.getColor(RenderElement.RSB_INSTANCE_BORDER));
	    
	    // Set hierarchy fill
	    getNlview().setFillcolor2(pref.getColor(RenderElement.RSB_HIERARCHY_FILL));
	    getNlview().setFillcolor3(pref.getColor(RenderElement.RSB_HIERARCHY_FILL));

      execute("property", "fillcolor4", toHexColor(pref.getColor(RenderElement.RSB_HIERARCHY_FILL)));
      execute("property", "fillcolor5", toHexColor(pref.getColor(RenderElement.RSB_INSTANCE_FILL)));
      
	    execute("property", "boxcolor3", toHexColor(pref.getColor(RenderElement.RSB_COMMENT_BORDER)));
	    execute("property", "boxcolor4", toHexColor(pref.getColor(RenderElement.RSB_COMMENT_TEXT)));
			
			getNlview().setSelectioncolor(pref.getColor(RenderElement.RSB_SELECTION));
			execute("property","objecthighlight69", toHexColor(pref.getColor(RenderElement.RSB_MOVE_INSTANCE_COLOR)));
			
		}

		getNlview().setAttrfontsize(8);
		
		// Set the highlight colors 0..19
		for (int i = 0; i <= 19; i++) {
		  execute("property", "objecthighlight" + i, toHexColor(pref.getHighlightColor(i)));
		}
	}
	  
	 /**
	  * Pads each channel to two hex digits and ignores alpha. For example, Color(10, 200, 5) gives
	  * 0a, c8 and 05, returning #0ac805.
	  */
	 public String toHexColor(Color color) {
	     // Html color is just triplet of hexadecimal numbers
	     String red = Integer.toHexString(color.getRed());
	     if (red.length() == 1) {
	       red = "0" + red;
	     }
	     String green = Integer.toHexString(color.getGreen());
	     if (green.length() == 1) {
	       green = "0" + green;
	     }
	     String blue = Integer.toHexString(color.getBlue());
	     if (blue.length() == 1) {
	       blue = "0" + blue;
	     }
	     return "#" + red + green + blue;
	 }
	  
	public void bindMouseActions() {
		// Ctrl plus a button-1 drag pans. Plain button-1 and middle drags are cleared before
		// bindZoomKeys assigns the direction-specific strokes.
		executeCommandLine("bind ctrl-stroke-1 -action pan");

		executeCommandLine("bind stroke-1 -action \"\"");
		
		// unbind the middle stroke
		executeCommandLine("bind stroke-2 -action \"\"");
		bindZoomKeys();
		
		// A button-1 click selects by hierarchy, button 3 selects, ctrl-click appends to the
		// selection, and shift-click is cleared.
		executeCommandLine("bind click-1 -action selection_hier");
		
		executeCommandLine("bind click-3 -action selection");
		executeCommandLine("bind ctrl-click-1 -action selection_append");
		executeCommandLine("bind shift-click-1 -action \"\"");

		// Bind iexplode/ icollapse buttons.
		executeCommandLine("bind \"click-1-button @iexplode\" -action iexplode-obj-const");
		executeCommandLine("bind \"click-1-button @iexplode2\" -action iexplode-obj-const");
		executeCommandLine("bind \"click-1-button @icollapse\" -action icollapse-obj-const");
		executeCommandLine("bind \"click-1-button @icollapse2\" -action icollapse-obj-const");

    // Dragging any resize handle reports through a callback, with auto-scrolling and a resize
    // echo.
    executeCommandLine("bind \"stroke-1-button @resize_ll\" -action callback -autoscroll  -echo_type resize");
	  executeCommandLine("bind \"stroke-1-button @resize_lr\" -action callback -autoscroll  -echo_type resize");
	  executeCommandLine("bind \"stroke-1-button @resize_ul\" -action callback -autoscroll  -echo_type resize");
	  executeCommandLine("bind \"stroke-1-button @resize_ur\" -action callback -autoscroll  -echo_type resize");

	  executeCommandLine("bind \"click-1-button @hier_fold\" -action callback");
	  executeCommandLine("bind \"click-1-button @hier_unfold\" -action callback");
	}

	/**
	 * canZoomOut is evaluated when this runs, so the zoom-out stroke reflects the page size at
	 * that moment. Calling it again refreshes that stroke; unbindZoomKeys clears all four strokes.
	 */
	public void bindZoomKeys() {
		executeCommandLine("bind stroke-1 -action \"\"");
		
		executeCommandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\""
				+ SchematicView.getTooltipFormat());
		if (canZoomOut()) {
			executeCommandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\""
							+ SchematicView.getTooltipFormat());
		} else {
			executeCommandLine("bind stroke-ne-1 -action \"\"");
		}
		executeCommandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\""
						+ SchematicView.getTooltipFormat());
		executeCommandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\""
						+ SchematicView.getTooltipFormat());
		
		executeCommandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\""
		        + SchematicView.getTooltipFormat());
		
		Color rubberBandColor = Color.BLACK;
		// Rubber-band text follows the tooltip font size when the look and feel supplies one.
		Font font = UIManager.getFont("ToolTip.font");
	  if(font != null) getNlview().setRubberbandfontsize(font.getSize());
		getNlview().setRubberbandcolor(rubberBandColor);
	}
	

  public boolean hasModuleList() {
		// A null or empty answer counts as no modules, so getPageSize returns null and canZoomOut
		// returns false.
		String listModule = execute("module", "list");
		return listModule != null && listModule.length() > 0;
	}
	
	public Dimension getPageSize() {
		Dimension size = null;

		if (hasModuleList() == false) {
			return size;
		}
		
		// The answer must hold exactly two integer tokens, width then height. Any other token
		// count or a non-integer token leaves size null.
		String result = execute("pagesize");
		AbstractList wh = Strings.tokenizeString(result);

		if (wh.size() == 2) {
			try {
				Integer w = Integer.parseInt( (String) wh.get(0) );
				Integer h = Integer.parseInt( (String) wh.get(1) );
				size = new Dimension(w,h);
			} catch (NumberFormatException e) {
			}
		}
		return size;
	}
	
	
	public String executeCommandLine(String command) {

			String result = null;
	 	 try {
	 		  // Runs synchronously on the event dispatch thread and through commandLineAsync on
	 		  // any other thread. Failure yields null, unlike execute.
	 		  if(SwingUtilities.isEventDispatchThread()) {
	 	 			result = getNlview().commandLine(command);
	 	 		}
	 	 		else {
	 	 			result = getNlview().commandLineAsync(command);
	 	 		}
	 	 	}
		 	 catch (NlviewException e) {
		 	}

		return result;
	}

	public Nlview getNlview() {
		return nlview;
	}
	
	/**
	 * Returns null when the command fails.
	 */
	public String executeArgList(NlviewArgList argList){
		try {
			return getNlview().command(argList);
		} catch (NlviewException e) {
		  return null;
		}
	}

	public float getScaleFactor() {
		// Only the first token is parsed: an answer starting 1.25 returns 1.25f, and an empty
		// answer returns 0.
		String zoomStr= execute("zoom");
		
		if (zoomStr != null && zoomStr.length() > 0) {
			NlviewArgList argList = new NlviewArgList();
			try {
				argList.split(zoomStr);
			} catch (NlviewArgListException e) {
			}
			
			String scale = argList.item(0);
			return Float.parseFloat(scale);
		} else {
			return 0;
		}
	}
	
	public void setZoom(float zoom){
		// For example, 1.5f is sent as the text 1.5.
		String zoomStr = Float.toString(zoom);
		execute("zoom",zoomStr);
	}
	
	public void unbindZoomKeys() {
		executeCommandLine("bind stroke-nw-1 -action \"\"");
		executeCommandLine("bind stroke-ne-1 -action \"\"");
		executeCommandLine("bind stroke-se-1 -action \"\"");
		executeCommandLine("bind stroke-sw-1 -action \"\"");
	}
	
	public void bindDragActions() {
		// Drags on instances, graphics, ports and port buses report through callbacks; the ctrl
		// variants add a Copy echo label.
		executeCommandLine("bind stroke-1-inst  -action callback -autoscroll -echo_type instdrag");
		executeCommandLine("bind stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag");
		executeCommandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		executeCommandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		executeCommandLine("bind stroke-1-port  -action callback -autoscroll -echo_type instdrag");
		executeCommandLine("bind stroke-1-portBus  -action callback -autoscroll -echo_type instdrag");
		executeCommandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
		executeCommandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
	}
	
	public void unbindDragActions() {
		executeCommandLine("bind stroke-1-inst  -action \"\"");
		executeCommandLine("bind stroke-1-cgraphic  -action \"\"");
		executeCommandLine("bind ctrl-stroke-1-inst  -action \"\"");
		executeCommandLine("bind stroke-1-port  -action \"\"");
		executeCommandLine("bind stroke-1-portBus  -action \"\"");
		executeCommandLine("bind ctrl-stroke-1-port  -action \"\"");
		executeCommandLine("bind ctrl-stroke-1-portBus  -action \"\"");
	}
	
	
	public boolean canZoomOut() {
		boolean ret = false;
		Dimension size = getPageSize();
		if (size == null) {
			return false;
		}
		double w = size.getWidth(); 
		double h = size.getHeight();
		// True when either page dimension exceeds half the view's. A 500x200 page in an 800x600
		// view gives 500 > 400, so zooming out is allowed.
		if((w > (nlview.getWidth()/2.0)) || (h > (nlview.getHeight()/2.0))){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Uses the name itself as the reference name.
	 */
	public void registerImage(String name, Image image, NlviewArgList argList){
		registerImage(name, name, image, argList);
	}
	
	/**
	 * Appends at most one imagedsp entry to argList, or nothing when no case matches. Cases are
	 * tried in this order: a supplied image, then processing_system7 or microblaze reference
	 * names, then the IP table.
	 */
	public void registerImage(String name, String refName, Image image, NlviewArgList argList){
		// Keys are IP definitions, meaning the reference name without its last colon-separated
		// part.
		final Map<String,HIcon> rsbIcon = new HashMap<String,HIcon>();
		
		rsbIcon.put("xilinx.com:ip:axi_interconnect", HIcon.RSB_INTERCONNECT_IP);
		rsbIcon.put("xilinx.com:ip:fifo_generator", HIcon.RSB_FIFO_IP);
		rsbIcon.put("xilinx.com:ip:axi_register_slice", HIcon.RSB_REGSLICE_IP);
		rsbIcon.put("xilinx.com:ip:axi_crossbar", HIcon.RSB_CROSSBAR_IP);
		rsbIcon.put("xilinx.com:ip:axi_dwidth_converter", HIcon.RSB_WIDTH_CONVERTER_IP);
		rsbIcon.put("xilinx.com:ip:axi_clock_converter", HIcon.RSB_CLOCK_CONVERTER_IP);
		rsbIcon.put("xilinx.com:ip:axi_protocol_converter", HIcon.RSB_PROTOCOL_CONVERTER_IP);
		rsbIcon.put("xilinx.com:ip:axis_broadcaster", HIcon.RSB_BROADCASTER_IP);
		rsbIcon.put("xilinx.com:ip:axis_combiner", HIcon.RSB_COMBINER_IP);
		rsbIcon.put("xilinx.com:ip:axis_subset_converter", HIcon.RSB_SUBSET_CONV_IP);
		
		// Strips only after the last colon, so a:b:c:1.0 becomes a:b:c. A name with no colon, or
		// with its only colon at index 0, is kept whole.
		int idx = refName.lastIndexOf(":");
		String ipDefinition = refName;
		if(idx > 0) {
			ipDefinition = refName.substring(0,idx);
		}

		if(image != null) {
			ImageIcon iIcon = new ImageIcon(image);
			int height = iIcon.getIconHeight();
			int width = iIcon.getIconWidth();
			// An image without a positive width and height is neither registered nor appended.
			if(height <= 0 || width <= 0) {
			  return;
			}

			// Registered under name, so the entry below can refer to it. Its width and height come
			// from the image, with r appended to the height as in the fixed entries.
			getNlview().registerImage(name, image, true);
			
			argList.append("imagedsp");
			argList.append(name);
			argList.append("-cc");
			argList.append("0");
			argList.append("0");
			argList.append(Integer.toString(width));
			argList.append(height+"r");
		} else if (refName.contains(":processing_system7:")) {
			argList.append("imagedsp");
			argList.append("zynq");
			argList.append("-cc");
			argList.append("0");
			argList.append("0");
			argList.append("100");
			argList.append("30r");
		} else if (refName.contains(":microblaze:")) {
			argList.append("imagedsp");
			argList.append("microblaze");
			argList.append("-cc");
			argList.append("0");
			argList.append("0");
			argList.append("216");
			argList.append("31r");
		} else if(rsbIcon.containsKey(ipDefinition)) {
		  BufferedImage bi = rsbIcon.get(ipDefinition).getBufferedImage();
		  // A table match whose icon has no image appends nothing.
		  if (bi != null) {
  			argList.append("imagedsp");
  			argList.append(rsbIcon.get(ipDefinition).getName());
  			argList.append("-cc");
  			argList.append("0");
  			argList.append("0");
  			
  			ImageIcon icon = new ImageIcon(bi);
  			
  			argList.append(Integer.toString(icon.getIconWidth()));
  			argList.append(Integer.toString(icon.getIconHeight())+"r");
		  }
		}
	}
}
