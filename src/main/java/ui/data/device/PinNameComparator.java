/*
 * Orders pin labels by their toString text, for use as a Comparator or through
 * PackagePin.compareTo. Labels that are entirely letters followed by digits come first, ranked by
 * length of the letter part, then by the letters ignoring case, then by the numeric value and
 * finally by the digit string; all other labels follow in case-insensitive text order. getInstance
 * hands out one shared instance, and main sorts sample labels and prints the result.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.utils.HSystem;

public class PinNameComparator implements Comparator {

    /** RegEx pattern to extract: 1. a arbitrary number of letters followed by 2. a number of digits */
    private static final Pattern NAME_PATTERN = Pattern.compile("([A-Za-z]*)([0-9]+)");
    /**
     * Created on the first getInstance call; every later call returns that same comparator.
     */
    private static PinNameComparator instance = null;

    public static PinNameComparator getInstance(){
        if(instance == null) instance = new PinNameComparator();
        return instance;
    }

    /**
     * Sorts 10000 random labels, then replaces the list with a fixed sample set and prints only
     * that sorted set.
     */
    public static void main(String[] args) {
        int numLabels = 10000;
        int maxNum = 100;
        int maxLetters = 2;

        List l = new ArrayList();
        HSystem.out("creating names...");
        Random rand = new Random();
        for(int i = 0; i < numLabels; i++){
            // random length of the letter part
            int numL = rand.nextInt(maxLetters) + 1;
            StringBuilder sb = new StringBuilder();
            for(int j = 0; j < numL; j++){
                char C = (char)('A' + rand.nextInt(
                    ('Z' - 'A') + 1
                ));
                sb.append(C);
            }
            String lS = sb.toString();
            String nS = String.valueOf(rand.nextInt(maxNum));
            l.add(lS + nS);
        }

        HSystem.out("sorting...");
        Collections.sort(l, PinNameComparator.getInstance());
        l = Arrays.asList(new String[]{
            "4", "33", "0", "3", "43", "34", "034", "35", "340",
            "A3", "B2", "C1", "A1", "A11",
            "AA1", "AA11", "Y01", "Y001",
            "A23", "Z13", "ZZ0", "AA34", "AB20", "B0", "BB5",
            "AAA40", "B5555",
            "a0", "a1", "a2", "a3", "b1", "a11", "A98765432109876543210",
            "b 4", "B", "5B", "????","~sdl723lsdADSF"});
        Collections.sort(l, PinNameComparator.getInstance());
        HSystem.out(String.valueOf(l));
    }

    @Override
    public int compare(Object pin1, Object pin2) {
        String label1 = pin1.toString();
        String label2 = pin2.toString();
        Matcher m1 = NAME_PATTERN.matcher(label1);
        Matcher m2 = NAME_PATTERN.matcher(label2);

        boolean m1Matches = m1.matches();
        boolean m2Matches = m2.matches();

        // A matching label always sorts before a non-matching one, e.g. "A3" before "b 4" or
        // "????".
        if(m1Matches != m2Matches)
            // put labels that do not match below those that match for a nicely sorted output
            return m1Matches ? -1 : 1;
        if(!m1Matches) return label1.compareToIgnoreCase(label2);

        // we got two matches here
        String letters1 = m1.group(1);
        String letters2 = m2.group(1);
        int idx1 = letters1.length();
        int idx2 = letters2.length();

        // Fewer letters first: "Z13" has 1 letter and "AA1" has 2, so 1 - 2 = -1 puts "Z13" ahead.
        if(idx1 != idx2)
            // shorter letter part first
            return idx1 - idx2;

        int comp = letters1.compareToIgnoreCase(letters2);
        if(comp != 0) return comp;

        // letter parts are equal, compare the numbers
        String nrS1 = m1.group(2);
        String nrS2 = m2.group(2);

        try{
            // Digit strings too long for an int, such as "98765432109876543210", throw and fall
            // through to the string comparison; the subtraction cannot overflow because both
            // numbers are non-negative.
            int nr1 = Integer.valueOf(nrS1);
            int nr2 = Integer.valueOf(nrS2);
           // Equal values like "034" and "34" reach the string comparison, which puts "034" first.
           if(nr1 != nr2) return nr1 - nr2;
        }catch(NumberFormatException nfe){}
        // as last resort sort by number string
        return nrS1.compareToIgnoreCase(nrS2);
    }
}
