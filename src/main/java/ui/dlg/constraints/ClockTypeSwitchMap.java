/*
 * Lookup table from PathCategory ordinals to case numbers 1 to 5 for ENDPOINTS, SAFE, UNSAFE,
 * NO_ASYNC_REG and MAX_DELAY.
 */
package ui.dlg.constraints;

/**
 * Maps the ordinals of {@link PathCategory} constants to switch case indices.
 */
class ClockTypeSwitchMap
{
    /**
     * The array is sized by values().length, so every ordinal is a valid index. Constants not
     * listed below stay 0.
     */
    static final int[] $SwitchMap$ui$dlg$timing$constraints$PathCategory = new int[ PathCategory.values().length];

    static
    {
        // Each entry has its own try block. If a constant is missing, that slot stays 0 and the
        // remaining entries are still filled.
        try {
            $SwitchMap$ui$dlg$timing$constraints$PathCategory[ PathCategory.ENDPOINTS.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e) {}
        try {
            $SwitchMap$ui$dlg$timing$constraints$PathCategory[ PathCategory.SAFE.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e) {}
        try {
            $SwitchMap$ui$dlg$timing$constraints$PathCategory[ PathCategory.UNSAFE.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e) {}
        try {
            $SwitchMap$ui$dlg$timing$constraints$PathCategory[ PathCategory.NO_ASYNC_REG.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e) {}
        try {
            $SwitchMap$ui$dlg$timing$constraints$PathCategory[ PathCategory.MAX_DELAY.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e) {}
    }
}
