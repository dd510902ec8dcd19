package ui.data.timing;

import java.text.DecimalFormat;

import ui.data.Selectable;

/**
 * Selectable timing entry whose values are read by column or property index.
 */
public interface TimingItem extends Selectable
{
   /**
    * Index constants run from 0 through 25, each distinct. Renumbering one changes what any index
    * already in use refers to.
    */
   public static final int ID                = 0;
   public static final int NAME              = 1;
   public static final int TYPE              = 2;
   public static final int CORNER            = 3;
   public static final int SLACK             = 4;
   public static final int REQUIRED          = 5;
   public static final int FROM              = 6;
   public static final int TO                = 7;
   public static final int ARRIVAL           = 8;
   public static final int CLOCK             = 9;
   public static final int SETUP             = 10;
   public static final int HOLD              = 11;
   public static final int RECOVERY          = 12;
   public static final int REMOVAL           = 13;
   public static final int PULSE_WIDTH       = 14;
   public static final int SKEW              = 15;
   public static final int LATENCY           = 16;
   public static final int CONSTRAINT        = 17;
   public static final int EXCEPTION         = 18;
   public static final int MIN_DELAY         = 19;
   public static final int MAX_DELAY         = 20;
   public static final int PIN_LOCATION      = 21;
   public static final int REF_PIN           = 22;
   public static final int DELAY_TYPE        = 23;
   public static final int SOURCE_PIN        = 24;
   public static final int DEST_PIN          = 25;

   public boolean isBasicType();
   public int getIndex();
   public void setIndex(int index);

   /** True when the item misses its timing (a critical entry is drawn as such). */
   public boolean isCritical();
   /** True when the item is flagged as failing (the "failing only" filter keeps it). */
   public boolean isFlagged();

   public boolean isEditable();
   public Object getValue(int column, boolean editable);

   /**
    * The value of the column as a cell shows it: a number with at most three fraction digits, like
    * the slack in the items' descriptions; any other value as getValue gives it.
    */
   public default Object getFormattedValue(int column, boolean editable) {
      Object value = getValue(column, editable);
      if (value instanceof Number) {
         DecimalFormat f = new DecimalFormat();
         f.setMaximumFractionDigits(3);
         return f.format(value);
      }
      return value;
   }
   public Object getPropertyValue(int index);
}
