/*
 * Button that draws its own vertical gradient background, coloured from three flags: a private
 * enabled flag set through setEnabledFlag2 and independent of Swing's enabled state, an error
 * flag, and focused or highlighted. While Swing-enabled, focus changes update the focused flag and
 * are passed to the state listeners. When the button is itself used as an EnabledListener,
 * setEnabledFlag marks it highlighted and asks the hover listeners to refresh. So a
 * HighlightButton registered as another button's state listener is highlighted while that other
 * button has focus.
 */
package ui.data.coregen.clockconfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

public class HighlightButton extends ResourceButton2 implements EnabledListener
{
	/**
	 * Read only by createPaint and getEnabled; getEnabled returns this flag, while isEnabled stays
	 * Swing's own enabled state.
	 */
	boolean enabled = false,error;
	boolean focused = false;
	boolean highlighted = false;
	Vector stateListeners;
	Vector hoverListeners;
	
	public HighlightButton(String name,HResource res)
	{
		super(name,res);
		error=false;
		this.setToolTipText(name);
	      // The tooltip keeps the plain name, while the button text is wrapped in HTML to centre
	      // it.
	      this.setText("<html><center>"+name+"</center></html>");
		stateListeners = new Vector();
		hoverListeners = new Vector();
		setName(name);
		configure();
	}
	
	public void configure()
	{
		// Without the look-and-feel fill, only the gradient painted in paintComponent shows behind
		// the text.
		this.setContentAreaFilled(false);
		 setRolloverEnabled(true);
		 this.setMargin(new Insets(0,0,0,0));
		 this.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		 this.setFont(new Font(null, Font.PLAIN, 10));
	}
	
	protected void paintComponent( Graphics g )
         {  
		// Paints on a copy of the graphics context so the paint change does not carry over into
		// super.paintComponent; the copy is disposed afterwards.
		Graphics2D g2d = (Graphics2D)g.create();
	      
	      g2d.setPaint(createPaint());
	      g2d.fillRect( 0, 0, getWidth()-1,
	    		          getHeight()-1 );
	      
	      g2d.dispose();

	      // Text and icon are drawn after the gradient so they appear on top of it.
	      super.paintComponent( g );
         }
	
	public void setError(boolean b)
	{
		error = b;
	}
	
	public boolean isError()
	{
		return error;
	}
	
	/**
	 * Enabled picks red when error is set and green otherwise; disabled always picks gray and
	 * ignores error. Focused or highlighted selects the lighter variant, e.g. enabled, error and
	 * unfocused gives the (255,183,183) to (255,23,23) gradient.
	 */
	@SuppressWarnings("deprecation")
	protected GradientPaint createPaint()
	   {
	      if( enabled) {
	    	   if(focused ||highlighted)
	    	   {
	    		   if(error)
	    			   return createGradient(Color.RED,true);
	    		   else
	    		   return createGradient(Color.green,true);
	    	   }
	    	   else
	    	   {
	    		   if(error)
	    			   return createGradient(Color.RED,false);
	    		   else
	    			   return createGradient(Color.green,false);
	    	   }
	    }else{
		       if(focused ||highlighted)
		       {
		    	   return createGradient(Color.GRAY,true);
		       }
		       else
		       {
		    	   return createGradient(Color.GRAY,false);
		       }
	      
	      }
	   }
	
	private GradientPaint createGradient(Color color,boolean focused)
	{
		// Colours are compared by reference; Color.green and Color.GREEN are the same constant, so
		// the green case matches. The parameter focused hides the field of the same name.
		if(color == Color.GREEN)
		{
			if(focused)
				return new GradientPaint( new Point( 0, 0 ), Color.WHITE, new Point( 0, getHeight()), new Color(200,255,200), true);
			else
				return new GradientPaint( new Point( 0, 0 ), Color.WHITE, new Point( 0, getHeight()), color, true);
			
		}else if(color == Color.RED)
		{
			if(focused)
				return new GradientPaint( new Point( 0, 0 ), Color.WHITE, new Point( 0, getHeight()), new Color(255,128,128), true);
			else
				return new GradientPaint( new Point( 0, 0 ), new Color(255,183,183), new Point( 0, getHeight()), new Color(255,23,23), true);
			
		}else
		{
			if(focused)
				return new GradientPaint( new Point( 0, 0 ), Color.WHITE, new Point( 0, getHeight()),new Color(225,225,225), true);
			else
				return new GradientPaint( new Point( 0, 0 ), Color.WHITE, new Point( 0, getHeight()),new Color(174,174,174), true);
		}
	}
	
	
	public void setEnabledFlag2(boolean enabled) {
	this.enabled = enabled;	
	}
	
	public boolean getEnabled()
	{
		return enabled;
	}
	
	public boolean isHighlighted()
	{
		return highlighted;
	}

	public void setHighlighted(boolean b)
	{
		highlighted = b;
	}
	
	/**
    * While the button is enabled, focus changes are only tracked and passed
    * on to the registered state listeners instead of the regular handling.
    *
    * @param e the focus event
    */
    protected void processFocusEvent(FocusEvent e)
    {
    		// While Swing-disabled the focused flag is left unchanged, so it keeps its last value
    		// until the button is enabled again.
    		if(isEnabled()==false){
    			super.processFocusEvent(e);
    		return;
    		}
          if (e.getID()==FocusEvent.FOCUS_GAINED) { //gained focus
               focused = true;
               notifyStateListeners(true);
          }
          if (e.getID()==FocusEvent.FOCUS_LOST) { //lost focus
              focused = false;
              notifyStateListeners(false);
         }
    }

    /**
     * Registers a listener that is told about focus changes of this button.
     *
     * @param lsnr The state listener to be added.
     */
     public void addStateListener(EnabledListener lsnr)
     {
        stateListeners.add(lsnr);
     }
     
     public void addHoverListener(RefreshListener lsnr )
     {
    	 hoverListeners.add( lsnr );
     }
     
     public void handleMouseEvent(MouseEvent e)
     {
    	 this.processMouseEvent(e);
     }
	
	
     @Override
     public void setEnabledFlag(boolean flag)
     {
    	 // Sets highlighted, not enabled; no repaint is requested here, only the hover listeners'
    	 // onRefresh is called.
    	 highlighted = flag;
    	 for(int i=0;i<hoverListeners.size();i++) {
    		 ((RefreshListener)hoverListeners.get(i)).onRefresh();
    	    }
}

    /**
     * Passes the focus state to all registered state listeners.
     */
    public void notifyStateListeners(boolean flag)
    {
       for(int i=0;i<stateListeners.size();i++) {
         ((EnabledListener)stateListeners.get( i )).setEnabledFlag( flag );
       }
    }

}
