/*
 * Predicate used by RouteDesignDialog to keep only nets whose signal type is POWER or GROUND. It
 * is the exact complement of NonPowerNetPredicate.
 */
package ui.dlg.netprobes;

import com.google.common.base.Predicate;

import ui.data.ahier.SignalType;
import ui.data.netlist.Net;

class PowerNetPredicate implements Predicate
  {
    final RouteDesignDialog dialog;
    
    PowerNetPredicate(RouteDesignDialog dialog)
    {
      this.dialog = dialog;
    }
    
    public boolean isPowerOrGround(Net net) 
    {
      SignalType signalType = net.getSigType();
      
      return signalType == SignalType.POWER ||
             signalType == SignalType.GROUND;
    }

    @Override
    public boolean apply(Object input)
    {
      // Casts the input to Net, so any non-Net input throws ClassCastException.
      return isPowerOrGround((Net)input);
    }
  }
