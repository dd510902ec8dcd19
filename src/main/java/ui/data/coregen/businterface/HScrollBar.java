/*
 * A JScrollBar that keeps its panel and channels context and always reports the fixed name
 * "A_hscrollBar".
 */
package ui.data.coregen.businterface;

import javax.swing.JScrollBar;

 class HScrollBar extends JScrollBar{
	 final GtChannelsPanel owner;
	 final AdjustPanel panel;

	 HScrollBar(AdjustPanel panel, int orient, int value, int extent, int min, int max, GtChannelsPanel context){
		 super(orient,value,extent,min,max);
		 this.panel = panel;
		 this.owner = context;
	}
	 /**
	  * Returning a constant means setName has no effect on the reported name.
	  */
	 @Override
	 public String getName(){return "A_hscrollBar";}
}
