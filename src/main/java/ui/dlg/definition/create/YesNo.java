/*
 * Pairs the two answers with the display strings "Yes" and "No" and offers them as a raw Vector in
 * declaration order.
 */
package ui.dlg.definition.create;

import java.util.Vector;

public enum YesNo {

    YES("Yes"),
    NO("No");

    String value;

    YesNo(String value)
    {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "yes" is false; strValue must not be null, because
     * equals is called on it.
     */
    static boolean isYes(String strValue)
    {
        return (strValue.equals(YesNo.YES.value));
    }

    public static Vector yesNoValues()
    {
        Vector vecOfOptions = new Vector();

        for(YesNo v : values())
            vecOfOptions.add(v.value);

        return vecOfOptions;
    }

}
