/*
 * Lists four pin limit kinds and maps a native type string to one of them by case-insensitive
 * comparison with the constant names. An unmatched string maps to null, which PinLimit treats as
 * an unknown type.
 */
package ui.data.timing;

enum PinLimitType {
    MINLOWPULSE, MINHIGHPULSE, MINPERIOD, MAXPERIOD;

    public static PinLimitType fromString(String type) {
        if(type.equalsIgnoreCase(MINLOWPULSE.toString())) {
            return MINLOWPULSE;
        } else if(type.equalsIgnoreCase(MINHIGHPULSE.toString())) {
            return MINHIGHPULSE;
        } else if(type.equalsIgnoreCase(MINPERIOD.toString())) {
            return MINPERIOD;
        } else if(type.equalsIgnoreCase(MAXPERIOD.toString())) {
            return MAXPERIOD;
        }
        return null;
    }
}
