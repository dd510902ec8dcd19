/*
 * A lazily created singleton that drives the attention animation of registered LookAtMe
 * components. Three parallel lists hold, at the same index, the component, its repeating
 * LookAtMeTimer and its colour-step counter, so every method finds the index with indexOf and must
 * keep all three aligned. setLookAtMe starts or stops the timer and resets the counter, each timer
 * tick calls advanceCounter, and LookAtMeTabUI reads getCounter to pick a colour. cleanup stops
 * all timers and drops the instance, so the next getInstance builds a fresh one.
 */
package ui.utils.jide.tab;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;

import ui.utils.HTimer;

public class LookAtMeManager {

    private ArrayList components;
    private ArrayList timers;
    private ArrayList counters;

    private static LookAtMeManager instance;

    public static LookAtMeManager getInstance() {
        if (instance == null) {
            instance = new LookAtMeManager();
        }
        return instance;
    }

    private LookAtMeManager() {
        components = new ArrayList();
        timers = new ArrayList();
        counters = new ArrayList();
    }

    /**
     * There is no duplicate check: registering a component twice adds second entries, which
     * indexOf reaches only after the first ones are unregistered.
     */
    public void register( LookAtMe component) {
        components.add(component);
        timers.add(new LookAtMeTimer(this, 60, true, "LookAtMeAnimation", component));
        counters.add(Integer.valueOf(0));
    }

    public void unregister(LookAtMe component) {
        assert (components.size() == timers.size() && components.size() == counters.size());
        int index = components.indexOf(component);
        if (index < 0) {
            return;
        }
        // Removing by object drops the first equal element, the same one indexOf found, so the
        // timer and counter are removed at that index.
        components.remove(component);
        ((HTimer) timers.get(index)).stop();
        timers.remove(index);
        counters.remove(index);
    }

    public void setLookAtMe(LookAtMe component, boolean state) {
        assert (components.size() == timers.size() && components.size() == counters.size());
        int index = components.indexOf(component);
        if (index < 0) {
            return;
        }
        component.setLookAtMe(state);
        HTimer timer = (HTimer) timers.get(index);
        if (state) {
            timer.start();
        } else {
            timer.stop();
        }
        // Removing and then inserting at the same index resets the counter to 0 without shifting
        // the other entries.
        counters.remove(index);
        counters.add(index, Integer.valueOf(0));
    }

    public int getCounter(LookAtMe component) {
        assert (components.size() == timers.size() && components.size() == counters.size());
        int index = components.indexOf(component);
        if (index < 0) {
            return 0;
        }
        return ((Integer) counters.get(index)).intValue();
    }

    final void advanceCounter(LookAtMe component) {
        assert (components.size() == timers.size() && components.size() == counters.size());
        int colorSteps = 40;
        int index = components.indexOf(component);
        if (index < 0) {
            return;
        }
        Integer counter = (Integer) counters.get(index);
        counters.remove(index);
        // The counter runs from 0 to 39 and wraps, matching the 40 colours of LookAtMeTabUI: from
        // 39, the next value 40 is not below 40, so it returns to 0.
        counters.add(index, (counter.intValue() + 1 < colorSteps ? counter.intValue() + 1 : 0));
    }

    public static JideTabbedPane findTabbedPane(LookAtMe component) {
        if (component == null) {
            return null;
        }
        // A tabbed pane that is itself a LookAtMe is returned directly; otherwise the parent chain
        // is walked up to the first JideTabbedPane, giving null if there is none.
        if( component instanceof JideTabbedPane) {
            return (JideTabbedPane)component;
        }
        Container parent = component.getParent();
        while (parent != null) {
            if (parent instanceof JideTabbedPane) {
                return (JideTabbedPane) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
    
    public void cleanup() {
        if( components != null) {
            components.clear();
        }
        components = null;
        if (timers != null) {
            Iterator itr = timers.iterator();
            while (itr.hasNext()) {
                ((HTimer) itr.next()).stop();
            }
            timers.clear();
        }
        timers = null;

        if ( counters != null) {
            counters.clear();
        }
        counters = null;

        instance = null;
    }
}
