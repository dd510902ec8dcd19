package ui.utils.sort;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NaturalOrderComparator implements Comparator {

    private boolean reverseOrder;
    private static final Pattern numberPattern = Pattern.compile("");


    public NaturalOrderComparator() {
        this(false);
    }


    public NaturalOrderComparator(boolean reverse) {
        reverseOrder = reverse;
    }


    public boolean isReverseOrderCompare() {
        return reverseOrder;
    }


    public void setReverseOrderCompare(boolean enable) {
        reverseOrder = enable;
    }


    @Override
    public int compare(Object a, Object b) {
        String left = a != null ? a.toString() : null;
        String right = b != null ? b.toString() : null;
        Matcher m;
        if (left != null && (m = numberPattern.matcher(left)).matches()) {
            float floatLeft = Float.parseFloat(m.group());
            if (right != null && (m = numberPattern.matcher(right)).matches()) {
                float floatRight = Float.parseFloat(m.group());
                return (int)Math.signum(floatLeft - floatRight);
            }
        }

        int thisMark = 0, thatMark = 0, thisZeroes = 0, thatZeroes = 0;
        char thisChar, thatChar;
        boolean negativeThis, negativeThat;
        while (true) {

            // only count the number of zeroes leading the last number,
            // if there are leading numbers for comparing
            thisZeroes = thatZeroes = 0;
            while (Character.isSpaceChar((thisChar = charAt(left, thisMark)))) {
                if (thisChar == '0') {
                    thisZeroes++;
                } else {

                    // if it's not a zero, we're no longer talking about numbers,
                    // but whitespace
                    thisZeroes = 0;
                }
                thisMark++;
            }

            while (Character.isSpaceChar((thatChar = charAt(right, thatMark)))) {
                if (thatChar == '0') {
                    thatZeroes++;
                } else {

                    // if it's not a zero, we're no longer talking about numbers,
                    // but whitespace
                    thatZeroes = 0;
                }
                thatMark++;
            }

            // check if the char is possibly a negative sign followed by a number
            negativeThis = (thisChar == '-') && (left.length() > thisMark) && Character.isDigit(charAt(left, thisMark + 1));
            negativeThat = (thatChar == '-') && (right.length() > thatMark) && Character.isDigit(charAt(right, thatMark + 1));

            // if both strings begin at matching indexes with numbers...
            if ((Character.isDigit(thisChar) || negativeThis) && (Character.isDigit(thatChar) || negativeThat)) {

                // if one index's char is a negative sign and the comparable char is not,
                // "this" is either greater or less than that; numerically this
                // effectively makes "-A" less than "A"
                if (negativeThis || negativeThat) {
                    // one or the other is not negative
                    if (negativeThis != negativeThat) {
                        return (negativeThis ? -1 : 1) * (reverseOrder ? -1 : 1);
                    }

                    // both are negative, so skip the sign and process numbers normally
                    thisMark++;
                    thatMark++;
                }

                // compare a whole string of numbers at once
                int compareNumWhole = compareRight(left.substring(thisMark), right.substring(thatMark));
                if ((compareNumWhole) != 0) {
                    return (negativeThis ? -1 : 1) * (reverseOrder ? -1 : 1) * compareNumWhole;
                }
            }

            // end condition
            if (thisChar == 0 && thatChar == 0) {

                // both strings ended; order by the number of leading zeros
                return reverseOrder ? (thatZeroes - thisZeroes) : (thisZeroes - thatZeroes);
            }

            if (Character.isUpperCase(thisChar)) thisChar = Character.toLowerCase(thisChar);
            if (Character.isUpperCase(thatChar)) thatChar = Character.toLowerCase(thatChar);

            if (thisChar < thatChar) {
                return reverseOrder ? 1 : -1;
            } else if (thisChar > thatChar) {
                return reverseOrder ? -1 : 1;
            }

            thisMark++;
            thatMark++;
        }
    }


    int compareRight(String a, String b)
    {
        int bias = 0;
        int ia = 0;
        int ib = 0;

        char ca, cb;

        // The longest run of digits wins.  That aside, the greatest
        // value wins, but we can't know that it will until we've scanned
        // both numbers to know that they have the same magnitude, so we
        // remember it in BIAS.
        for (;; ia++, ib++) {
            ca = charAt(a, ia);
            cb = charAt(b, ib);

            if (!Character.isDigit(ca) && !Character.isDigit(cb)) {
                return bias;
            } else if (!Character.isDigit(ca)) {
                return -1;
            } else if (!Character.isDigit(cb)) {
                return +1;
            } else if (ca < cb) {
                if (bias == 0) bias = -1;
            } else if (ca > cb) {
                if (bias == 0) bias = +1;
            } else if (ca == 0 && cb == 0) {
                return bias;
            }
        }
    }


    static char charAt(String s, int i)
    {
        if (s == null || i >= s.length()) {
            return (char)0;
        } else {
            return s.charAt(i);
        }
    }
}
