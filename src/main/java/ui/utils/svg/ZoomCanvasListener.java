/*
 * Single listener that ties canvas events back to the owning ZoomChartPanel. A component transform
 * change refreshes the scroll bars directly unless the panel is already updating them. A completed
 * GVT rendering queues AttachListenerTask, and each completed graphics node change queues
 * UpdateScrollTask, both through SvgUtils.runOnUpdate. A completed update manager pass only
 * refreshes the axis ranges; the other callbacks do nothing.
 */
package ui.utils.svg;

import java.awt.event.ComponentEvent;

import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.bridge.UpdateManagerListener;
import org.apache.batik.gvt.event.GraphicsNodeChangeEvent;
import org.apache.batik.gvt.event.GraphicsNodeChangeListener;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.gvt.JGVTComponentListener;

class ZoomCanvasListener extends GVTTreeRendererAdapter implements UpdateManagerListener, GraphicsNodeChangeListener, JGVTComponentListener
{ 
    final ZoomChartPanel owner;

    ZoomCanvasListener( ZoomChartPanel owner )
    { this.owner = owner; }
    
    @Override
    public void componentTransformChanged( ComponentEvent e )
    { if( !owner.updatingScrollBars ) owner.updateScrollBars(); }
    
    @Override
    public void gvtRenderingCompleted( GVTTreeRendererEvent e )
    { SvgUtils.runOnUpdate( owner.canvas, new AttachListenerTask(this) );}
    
    @Override
    public void changeStarted( GraphicsNodeChangeEvent gnce )
    {}

    @Override
    public void changeCompleted( GraphicsNodeChangeEvent gnce )
    { SvgUtils.runOnUpdate( owner.canvas, new UpdateScrollTask(this) ); }

    @Override
    public void managerStarted( UpdateManagerEvent ume )
    {}

    @Override
    public void managerSuspended( UpdateManagerEvent ume )
    {}

    @Override
    public void managerResumed( UpdateManagerEvent ume )
    {}

    @Override
    public void managerStopped( UpdateManagerEvent ume )
    {}

    @Override
    public void updateStarted( UpdateManagerEvent ume )
    {}

    @Override
    public void updateCompleted( UpdateManagerEvent ume )
    { 
        owner.updateAxisRanges();
    }

    @Override
    public void updateFailed( UpdateManagerEvent ume )
    {}


    
    
}
