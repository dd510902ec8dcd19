/*
 * Orders strings by the integer inside their last parentheses, so "run (2)" sorts before "run
 * (10)". Any pair that lacks this form falls back to String.compareTo.
 */
package ui.frmwork.tracker;

import java.util.Comparator;

import ui.utils.Strings;

class NumericSuffixComparator implements Comparator {
	final TrackerFrame tracker ;
	
	NumericSuffixComparator (TrackerFrame tracker_) {
		tracker = tracker_ ;
	}
	
	public int compare(String s1_, String s2_) {
		// Numeric order applies only when both strings end with ')'; otherwise natural string
		// order is used.
		if (!(s1_.endsWith(")") && s2_.endsWith(")"))) {
			return (s1_.compareTo(s2_)) ;
		}
		
		int firstParenthesis1 = s1_.lastIndexOf('(') ;
		int lastParenthesis1 = s1_.lastIndexOf(')') ;
		int firstParenthesis2 = s2_.lastIndexOf('(') ;
		int lastParenthesis2 = s2_.lastIndexOf(')') ;

		// Only a '(' that comes after the last ')' is rejected here. With no '(' at all the index
		// is -1, and all the text before ')' is parsed.
		if (firstParenthesis1 > lastParenthesis1 || firstParenthesis2 > lastParenthesis2) {
			return (s1_.compareTo(s2_)) ;
		}

		String s11 = s1_.substring(firstParenthesis1+1,lastParenthesis1) ;
		String s21 = s2_.substring(firstParenthesis2+1,lastParenthesis2) ;
		
		// The check accepts decimals, which parseInt rejects; such values fall back to string order.
		if (!Strings.isDouble(s11) || ! Strings.isDouble(s21)) {
			return (s1_.compareTo(s2_)) ;
		}
		
		Integer n1 ;
		Integer n2 ;
		try {
			n1 = Integer.valueOf(Integer.parseInt(s11)) ;
			n2 = Integer.valueOf(Integer.parseInt(s21)) ;
		} catch (NumberFormatException e) {
			return (s1_.compareTo(s2_)) ;
		}
		
		return n1.compareTo(n2) ;
	}
	
    @Override
    public int compare(Object o1,Object o2) {
        return compare((String)o1,(String)o2) ;
    }


}
