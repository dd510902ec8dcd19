/*
 * A multiline label that paints a vertical yellow-to-white gradient behind its text;
 * SearchableDescriptionPanel uses it to show help text.
 */
package ui.views;

import com.jidesoft.swing.MultilineLabel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

class GradientLabel extends MultilineLabel
{
   final SearchableDescriptionPanel owner;

   GradientLabel( SearchableDescriptionPanel searchableDescriptionPanel, String description )
   {
      super( description );
      owner = searchableDescriptionPanel;
   }

   @Override
   protected void paintComponent( final Graphics g )
   {
      if ( isOpaque() )
      {
         Graphics2D g2 = (Graphics2D) g;
         g2.setPaint( new GradientPaint( 0, 0, Color.yellow, 0, getHeight(), Color.white ) );
         g2.fillRect( 0, 0, getWidth(), getHeight() );
         // The label is marked non-opaque while the superclass paints, so only the text is drawn
         // over the gradient. It is then restored, so the next paint draws the gradient again.
         setOpaque( false );
         super.paintComponent( g );
         setOpaque( true );
      }
      else
         super.paintComponent( g );
   }
}
