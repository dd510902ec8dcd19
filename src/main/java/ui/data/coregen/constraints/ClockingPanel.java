/*
 * Shows the clocking view of the model, coloring each block by the clock that its ASSOCIATED_CLK
 * parameter names. The constructor builds a 30-color palette and then maps the clock names aclk,
 * aclk1 … aclk32 onto it. It also registers a listener on the store, so every change event the
 * store fires re-runs updateClockColors; onAfterLayout runs it as well. Each recolor also writes a
 * domain, frequency and phase note for the block from the csk config value of that clock.
 */
package ui.data.coregen.constraints;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

public class ClockingPanel extends DiagramPanel {
    ArrayList palette;
    HashMap colorByClock;

    public ClockingPanel(ComponentModel cm){
        super(cm);
        this.viewName = "clocking";
        this.blockWidth = 9;
        // initPalette must run first, because initClockMap reads palette.size() for its modulo and
        // would fail on a null list.
        this.initPalette();
        this.initClockMap(); // clock to color mapping
		this.store.addChangeListener(new ClockingListener(this));
    }

	@Override
	public void onAfterLayout() {
		super.onAfterLayout();
		// This recolors as soon as the base layout completes, so colors and notes show without
		// waiting for a model change.
		this.updateClockColors();   // ensure the clock-ports are colored properly
	}

	public void updateClockColors(){ // called when the model reports a change
		for ( Object o : this.store.getParamsOfType("clocking") ) {
			Parameter p = (Parameter)o;
			if (p.getName().equals("ASSOCIATED_CLK")){
				DiagramBlock b = (DiagramBlock)(this.itemsByName.get(p.getGroup()));
				String clockName = p.getValue();
				b.setBorderColor((Color)this.colorByClock.get(clockName));
				String[] freqPhaseDomain = this.store.getParamValue("config", clockName, "csk").split(":"); // should yield ["DOMAIN", "FREQ", "PHASE"]
				// Values with fewer than three colon-separated parts leave the block's existing
				// note unchanged.
				if (freqPhaseDomain.length > 2){
					b.setNote("DOMAIN: " + freqPhaseDomain[0] + "\nFREQ: " + freqPhaseDomain[1] + "\nPHASE: " + freqPhaseDomain[2]);
				}
				this.repaint();
			}
		}
	}

	public void initPalette(){
		int[][] paletteArray = new int[][]{ {  2,  63, 165 },
											{125, 135, 185 },
											{190, 193, 212 },
											{214, 188, 192 },
											{142,   6,  59 },
											{ 74, 111, 227 },
											{133, 149, 225 },
										 	{181, 187, 227 },
											{230, 175, 185 },
											{224, 123, 145 },
											{211,  63, 106 },
											{ 17, 198,  56 },
											{141, 213, 147 },
											{198, 222, 199 },
											{234, 211, 198 },
											{240, 185, 141 },
											{239, 151,   8 },
											{ 15, 207, 192 },
											{156, 222, 214 },
											{213, 234, 231 },
											{243, 225, 235 },
											{246, 196, 225 },
											{247, 156, 212 } };
		// Seven named colors followed by the 23 RGB rows give 30 entries; clocks take them in list
		// order.
		this.palette = new ArrayList();
		this.palette.add(Color.BLUE);
		this.palette.add(Color.ORANGE);
		this.palette.add(Color.GREEN);
		this.palette.add(Color.MAGENTA);
		this.palette.add(Color.CYAN);
		this.palette.add(Color.PINK);
		this.palette.add(Color.YELLOW);
		for (int[]color : paletteArray) {
			this.palette.add(new Color(color[0], color[1], color[2]));
		}
	}

	public final void initClockMap() {
		// The parse still runs, so num_clks must be present and numeric, or construction throws
		// NumberFormatException before the fixed count applies.
		int numClocks = Integer.parseInt(this.store.getParamValue("config", "ip", "num_clks")); // get the number of clocks
		numClocks = 33; // a fixed number of clock colors is used
		this.colorByClock = new HashMap();
		for (int i = 0; i < numClocks; i++ ) {
			String key = "aclk";
			if ( i > 0 ) key = key + i;    // first clock has no number
			// With 33 clocks and 30 colors, aclk30, aclk31 and aclk32 wrap round to BLUE, ORANGE
			// and GREEN; i=12 gives the key aclk12.
			this.colorByClock.put(key, this.palette.get(i % this.palette.size())); // build the hash, cycle if more clocks than colors
		}
	}
}
