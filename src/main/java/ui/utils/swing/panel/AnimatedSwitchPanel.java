/*
 * Holds two double-buffered BorderLayout panels as the cards of an AnimatedCardLayout and switches
 * between them with a chosen transition animation. A caller empties the hidden panel with
 * clearInactivePanel, fills it, then reveals it with swapPanels, showFirst or showSecond, while
 * currentPanel tracks which card was last requested. setAnimation installs a new animator in the
 * layout, and the duration setters pass their value to that same layout. A component given to the
 * constructor starts in the first panel, which is the one shown first.
 */
package ui.utils.swing.panel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.utils.swing.layout.AnimatedCardLayout;
import ui.utils.swing.layout.transition.Animation;
import ui.utils.swing.layout.transition.CubeAnimation;
import ui.utils.swing.layout.transition.DashboardAnimation;
import ui.utils.swing.layout.transition.FadeAnimation;
import ui.utils.swing.layout.transition.IrisAnimation;
import ui.utils.swing.layout.transition.RadialAnimation;
import ui.utils.swing.layout.transition.TransitionManager;
import ui.utils.swing.layout.transition.ZoomAnimation;

public class AnimatedSwitchPanel extends JPanel
{

   private static final int cubeIndex = 0;
   private static final int dashboardIndex = 1;
   private static final int irisIndex = 2;
   private static final int slideIndex = 3;
   private static final int fadeIndex = 4;
   private static final int radialIndex = 5;
   private static final int zoomIndex = 6;

   /**
    * Created in init with a cube animator; setAnimation replaces that animator, and every show or
    * swap goes through this layout.
    */
   AnimatedCardLayout layout;
   JPanel firstPanel;
   JPanel secondPanel;
   /**
    * Always either firstPanel or secondPanel and records the card last requested; in swapPanels it
    * changes only when the queued task runs.
    */
   JPanel currentPanel;
   /**
    * Null until setAnimation is called; constructors without an animation type keep the layout's
    * initial cube animator.
    */
   private Animation currentAnimation;


   /** Creates a new instance of AnimatedSwitchPanel */
   public AnimatedSwitchPanel()
   {
      this.init(null);
   }


   public AnimatedSwitchPanel(JComponent comp)
   {
      this.init(comp);
   }


   public AnimatedSwitchPanel(AnimationType anim)
   {
      // init must run first because it creates the layout that setAnimation configures; the
      // animation field's initializer has already run, so this call overwrites it.
      this.init(null);
      this.setAnimation(anim);
   }


   public JPanel getFirstPanel()
   {
      return this.firstPanel;
   }


   public JPanel getSecondPanel()
   {
      return this.secondPanel;
   }


   public Thread getThread()
   {
      return this.thread;
   }


   public void setAnimation(AnimationType anim)
   {
      this.animation = anim;
      // A type with no case here leaves the previous animator installed, while the animation field
      // still records the new type.
      switch (anim)
      {
      case CUBE_ANIMATION:
         layout.setAnimator(currentAnimation = new CubeAnimation());
         break;
      case DASHBOARD_ANIMATION:
         layout.setAnimator(currentAnimation = new DashboardAnimation());
         break;
      case IRIS_ANIMATION:
         layout.setAnimator(currentAnimation = new IrisAnimation());
         break;
      case SLIDE_ANIMATION:
         layout.setAnimator(currentAnimation = new TransitionManager());
         break;
      case FADE_ANIMATION:
         layout.setAnimator(currentAnimation = new FadeAnimation());
         break;
      case RADIAL_ANIMATION:
         layout.setAnimator(currentAnimation = new RadialAnimation());
         break;
      case ZOOM_ANIMATION:
         layout.setAnimator(currentAnimation = new ZoomAnimation());
         break;
      default:
         break;
      }
   }


   /**
    * Passed straight to the layout as the animation duration.
    */
   public void setAnimationProgress(int progress)
   {
      this.layout.setAnimationDuration(progress);
   }


   public void setAnimation(AnimationType anim, int progress)
   {
      this.setAnimation(anim);
      this.layout.setAnimationDuration(progress);
   }


   public AnimationType getAnimation()
   {
      return this.animation;
   }


   public JPanel clearCurrentPanel()
   {
      this.currentPanel.removeAll();
      return this.currentPanel;
   }


   /**
    * Empties and returns whichever panel is hidden, so the caller can fill it before revealing it.
    */
   public JPanel clearInactivePanel()
   {
      if (this.currentPanel == this.firstPanel)
      {
         this.secondPanel.removeAll();
         return this.secondPanel;
      }
      else
      {
         this.firstPanel.removeAll();
         return this.firstPanel;
      }
   }


   public void swapPanels()
   {
      // Captured because inside the anonymous Runnables this refers to the Runnable, and
      // layout.show needs the panel itself.
      final AnimatedSwitchPanel switchPanel = this;
      // While a transition is running, the switch is queued and done without animation through
      // showFirst or showSecond.
      if (this.layout.isAnimating())
      {
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               if (currentPanel == firstPanel)
               {
                  showSecond(false);
               }
               else
               {
                  showFirst(false);
               }
            }
         });
         return;
      }
      // The target is chosen when the task runs, not when swapPanels is called: two calls before
      // the queue drains flip twice and end on the starting panel, and isFirstShowing reports the
      // old panel until then.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            if (currentPanel == firstPanel)
            {
               layout.show(switchPanel, "Second");
               currentPanel = secondPanel;
            }
            else
            {
               layout.show(switchPanel, "First");
               currentPanel = firstPanel;
            }
         }
      });
   }


   public void showFirst(boolean animate)
   {
      // Returns early when this card is already current, so repeated calls start no new
      // transition.
      if (this.currentPanel == this.firstPanel)
         return;
      this.layout.showCard(this, "First", animate);
      this.currentPanel = this.firstPanel;
   }


   public void showSecond(boolean animate)
   {
      if (this.currentPanel == this.secondPanel)
         return;
      this.layout.showCard(this, "Second", animate);
      this.currentPanel = this.secondPanel;
   }


   public boolean isFirstShowing()
   {
      return this.currentPanel == this.firstPanel;

   }


   public boolean isSecondShowing()
   {
      return this.currentPanel == this.secondPanel;
   }


   public void restartThread()
   {
      final AnimatedSwitchPanel switchPanel = this;
      // Null on the first call; the previous thread is handed to the new one, and the field then
      // refers only to the new thread.
      final Thread prev = this.thread;
      this.thread = new AnimationThread(this, prev, switchPanel);
      this.thread.start();
   }


   public AnimatedCardLayout getLayoutManager()
   {
      return this.layout;
   }


   public Animation getAnimationComponent()
   {
      return this.layout.getAnimator();
   }


   private void init(JComponent c)
   {
      this.setDoubleBuffered(true);
      // Gives the layout a cube animator so it has one even if setAnimation is never called.
      this.setLayout(this.layout = new AnimatedCardLayout(new CubeAnimation()));

      this.firstPanel = new JPanel(new BorderLayout());
      this.firstPanel.setDoubleBuffered(true);
      if (c != null)
      {
         this.firstPanel.add(c);
      }
      this.secondPanel = new JPanel(new BorderLayout());
      this.secondPanel.setDoubleBuffered(true);

      // These card names are the keys that showFirst, showSecond and swapPanels pass to the
      // layout.
      super.add(this.firstPanel, "First");
      super.add(this.secondPanel, "Second");
      this.currentPanel = this.firstPanel;
   }

   /**
    * Only records the last requested type; init does not read it, so it matches the installed cube
    * animator only by default.
    */
   private AnimationType animation = AnimationType.CUBE_ANIMATION;
   private Thread thread;
}
