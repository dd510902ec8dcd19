/*
 * Synth text-area UI that lets SyntheticaBorders.prepareTextGraphics set up the Graphics before
 * the normal Synth painting runs.
 */
package ui.utils.lnf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthTextAreaUI;

/**
 * 自定义TextArea文本域绘制. 重写了paint(Synth, Graphics)方法
 */
public class TextAreaUI extends SynthTextAreaUI {
	
	public static ComponentUI createUI( JComponent c ) {
		return new TextAreaUI();
	}
	
	@Override
	protected void paint(SynthContext context, Graphics g) {
		SyntheticaBorders.prepareTextGraphics( g, true );
		
		super.paint( context, g );
	}
	
}
