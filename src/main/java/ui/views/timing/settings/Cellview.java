/*
 * Maps the interconnect delay modes of TimingReport2 to labelled choices: getInterconnectTypes
 * lists them for the combo box, getValue returns a choice's code, and fromValue turns a code back
 * into a choice.
 */
package ui.views.timing.settings;

import java.util.ArrayList;

import ui.data.timing.TimingReport2;

/**
 * An interconnect choice of the timer settings. Each choice carries the delay-mode code that
 * TimingReport2.getDelayMode returns for it, and shows the name getDelayModeName gives it.
 */
public enum Cellview {
   /**
    * Declaration order is the combo box order, and fromValue scans in this order, so if two
    * choices shared a code the earlier one would win.
    */
   ESTIMATED(TimingReport2.ESTIMATED, "Estimated"),
   NONE(TimingReport2.NO_INTERCONNECT, "None"),
   PESSIMISTIC(TimingReport2.PESSIMISTIC, "Pessimistic"),
   ACTUAL(TimingReport2.ACTUAL, "Actual");

   private final int mode;
   private final String label;

   Cellview(int mode, String label) {
      this.mode = mode;
      this.label = label;
   }

   /** The delay-mode code of this choice. */
   public int getValue() {
      return mode;
   }

   @Override
   public String toString() {
      return label;
   }

   /** The choices in declaration order, for the interconnect combo box. */
   public static ArrayList<Cellview> getInterconnectTypes() {
      // Each call builds a new list, so a caller can change it without affecting other callers.
      ArrayList<Cellview> types = new ArrayList<Cellview>();
      for (Cellview type : values()) {
         types.add(type);
      }
      return types;
   }

   /**
    * The choice of a delay-mode code. An unknown code gives ESTIMATED, as getDelayMode falls back
    * to estimated.
    */
   public static Cellview fromValue(int mode) {
      for (Cellview type : values()) {
         if (type.mode == mode) {
            return type;
         }
      }
      return ESTIMATED;
   }
}
