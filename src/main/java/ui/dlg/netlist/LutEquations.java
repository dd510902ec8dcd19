package ui.dlg.netlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;

/**
 * Minimizes a LUT truth table given as minterm bytes into a sum-of-products string over inputs
 * I0..In-1, in the Quine-McCluskey manner.
 */
public class LutEquations {

	/**
	 * Each term is a Byte whose bit i is the value of input Ii; pInputConnectionCnt limits which
	 * bits are printed. An empty list yields "0".
	 */
	public String minimizeEquation(ArrayList pTerms, int pInputConnectionCnt ) {

		// an empty term list is the constant 0
		if (pTerms.size() == 0) {
			return "0";
		} else if (pTerms.size() == 1) {
			// The formatted single term is not returned, so a one-term list still runs through the
			// full minimization below.
			formatImplicant( (Byte) pTerms.get(0), 0, pInputConnectionCnt);
		}

		ArrayList termsList = new ArrayList();
		Integer mask;
		for (Object term : pTerms) {
			mask = 0;
			HashSet set = new HashSet();
			set.add( term );
			// Each working entry is (term, mask of don't-care bits, set of original minterms it
			// covers); a fresh minterm starts with mask 0 and covers only itself.
			termsList.add( new Triplet( (Byte) term, mask, set) );
		}

		ArrayList essentialTermsList = new ArrayList(); // resultList
		ArrayList termsListNew = new ArrayList();

		boolean lAtLeastOneDeduced = true;
		HashSet lAlreadyCoveredTerms = new HashSet();
		while (lAtLeastOneDeduced) {

			// Step1: Deduce
			lAtLeastOneDeduced = false;

			// From the second pass on, the entries merged in the previous pass become the list to
			// merge again.
			if (termsListNew.size() > 0) {
				termsList.clear();
				termsList.addAll(termsListNew); // termsList = copy of termsListNew
				termsListNew.clear();
			}

			// With one entry or none there is nothing to pair, so the loop ends and the leftovers
			// become implicants.
			if (termsList.size() <= 1) {
				break;
			}
			int termsList_cnt = 0;
			for (Object lTermObj : termsList) {

				// get values from terms-list to deduce
				Triplet currTriplet = (Triplet) lTermObj;
				byte currTermV = (Byte) currTriplet.getObj1();
				int currMask = (Integer) currTriplet.getObj2();
				// Setting the masked bits to 1 lets two entries with the same mask be compared by
				// value alone.
				int currV = (currTermV | currMask);
				HashSet currMappedTerms = (HashSet) currTriplet.getObj3();
				if (currMappedTerms.size() == 0)
					continue;

				boolean lAnotherDedPairFound = false;
				// look for a possible deduction with another term in the list
				int lInnerLoopCnt = ++termsList_cnt;
				while (lInnerLoopCnt < termsList.size()) {
					Triplet innerTriplet = (Triplet) termsList.get(lInnerLoopCnt);
					if (currTriplet == innerTriplet) {
						lInnerLoopCnt++;
						continue; // self
					}

					HashSet innerMappedTerms = (HashSet) innerTriplet.getObj3();
					if (innerMappedTerms.size() == 0) {
						lInnerLoopCnt++;
						continue; // has already been merged into another term
					}

					byte innerTermV = (Byte) innerTriplet.getObj1();
					int innerMask = (Integer) innerTriplet.getObj2();
					// Entries can only merge when their don't-care bits are identical.
					if (currMask != innerMask) // part of the condition for
					{
						lInnerLoopCnt++;
						continue; // deducing another term
					}

					int innerV = (innerTermV | innerMask);
					int currVXORinnerV = (innerV ^ currV);

					// another part of the condition for deducing another term
					if (currVXORinnerV != 0 && countSetBits(currVXORinnerV) != 1) {
						lInnerLoopCnt++;
						continue;
					}

					// deduce and map the 2 related terms (deducingTerms) to
					// the new deduced term (newDeducedTerm)
					lAtLeastOneDeduced = true; // outer loop will need another
												// loop run because we deduced an
												// implicant
					lAnotherDedPairFound = true;

					// The new mask adds the differing bit: masks 0b0000 and 0b0000 with difference
					// 0b0010 give 0b0010.
					int newMask = innerMask | currMask | currVXORinnerV; // mark
																			// the
																			// not-equal
																			// bits
					// copy current Terms to deduced Terms
					HashSet currTerms = new HashSet();
					currTerms.addAll(currMappedTerms);
					// union with inner Terms
					currTerms.addAll(innerMappedTerms);
					// copy to global already covered terms
					lAlreadyCoveredTerms.addAll(currTerms);
					termsListNew.add(new Triplet(currTermV, newMask, currTerms));

					// An unmerged minterm with mask 0 may pair with several neighbours, so the
					// search goes on instead of clearing its cover set.
					if (innerMask == 0) {
						lInnerLoopCnt++;
						continue;
					}

					// both terms are merged now, stop looking for the current term
					innerMappedTerms.clear();
					// Clearing both cover sets marks them used; the outer loop skips entries with
					// empty sets.
					currMappedTerms.clear();
					break;

				} // while(lInnerLoopCnt<termsList.size() )

				// if we couldn't deduce anything from the current terms, copy it
				// as an implicant
				boolean currMapped = false; // accesing mapped terms from outside
											// map
				if (lAnotherDedPairFound == false) {
					if (currMask == 0) {
						// A minterm that found no partner stays as its own implicant unless some
						// merge already covers it.
						currMapped = lAlreadyCoveredTerms.contains(currTermV);

						if (!currMapped) {
							essentialTermsList.add(new Pair(currTermV, currMask));
							lAlreadyCoveredTerms.add(currTermV);
							lAtLeastOneDeduced = true;
						}
					} else
					{
						HashSet newDeducedTerm = new HashSet();
						newDeducedTerm.addAll(currMappedTerms);
						// An unmerged entry with a mask is carried into the next pass with a copy
						// of its cover set.
						termsListNew.add(new Triplet(currTermV, currMask, newDeducedTerm));
					}
				}
			} // for(Object lTermObj : termsList)
		} // while lAtLeastOneDeduced

		// add the remaining deduced terms to the result list
		for (Object lTermObj : termsListNew) {
			// Entries still pending when merging stops are prime implicants too.
			essentialTermsList.add(new Pair((Byte) ((Triplet) lTermObj).getObj1(), (Integer) ((Triplet) lTermObj).getObj2()));
		}

		// coverage table
		if (termsListNew.size() > 0) {
			termsList.clear();
			termsList.addAll(termsListNew);
		}

		HashMap coverageMap = new HashMap();
		// For each original minterm, list the masks of the implicants whose fixed bits match it.
		for (Object term : pTerms) {

			// for Term(term), check if implicant-mask [&~IMask] == implicant-term
			// [&~IT]
			ArrayList markedImplicants = new ArrayList();

			for (Object lResultTerm : essentialTermsList) {
				Pair currTriplet = (Pair) lResultTerm;
				int currMask = (Integer) currTriplet.getObj2();
				int currV = ((Byte) currTriplet.getObj1());
				// A minterm matches when it equals the implicant on every bit outside the mask.
				if ((((Byte) term).byteValue() & ~currMask) != (currV & ~currMask)) {
					continue;
				}

				// matched: add currMask to covered-by list of current term
				markedImplicants.add(currMask);
			}

			coverageMap.put((Byte) term, markedImplicants);
		}

		ArrayList resultImplicantsList = new ArrayList();
		// Covering loop: each round picks one implicant and removes the minterms it covers, ending
		// when none are left or nothing can be picked.
		while (coverageMap.size() > 0) {

			ArrayList markedTermsForDeletion = new ArrayList();
			markedTermsForDeletion.addAll(coverageMap.keySet()); // lResultTerms

			// (1) marked terms covered by one implicant
			int lAddedTermsCount = resultImplicantsList.size();
			// Step 1 takes the first minterm with exactly one covering implicant; the pair stored
			// is that minterm with the implicant mask.
			for (Object term : markedTermsForDeletion) {
				ArrayList lCoveredByImplicants = (ArrayList) coverageMap.get(term);
				if (lCoveredByImplicants.size() == 1) {
					resultImplicantsList.add(new Pair((Byte) term, (Integer) lCoveredByImplicants.get(0)));
					break;
				}
			}

			// (2) current term covering the max number of tuples
			if (resultImplicantsList.size() == lAddedTermsCount) {

				// check the ones in the limited termsList
				Triplet currCoveringTerm = null;
				int maxCoveringTuples_qnt = 0;
				ArrayList maxCoveringTriplets_list = new ArrayList();
				for (Object lTermObj : termsList) {
					Triplet currTriplet = (Triplet) lTermObj;
					if (((HashSet) currTriplet.getObj3()).size() > maxCoveringTuples_qnt) {
						maxCoveringTriplets_list.clear();
						maxCoveringTriplets_list.add(currTriplet);
						maxCoveringTuples_qnt = ((HashSet) currTriplet.getObj3()).size();
					} else if (((HashSet) currTriplet.getObj3()).size() == maxCoveringTuples_qnt) {
						maxCoveringTriplets_list.add(currTriplet);
					}
				}

				if (maxCoveringTriplets_list.size() == 1) {
					currCoveringTerm = (Triplet) maxCoveringTriplets_list.get(0);
					resultImplicantsList.add(new Pair((Byte) currCoveringTerm.getObj1(), (Integer) currCoveringTerm.getObj2()));
				} else {

					// leave only the triplets with max masks
					maxCoveringTuples_qnt = 0;
					ArrayList maxMasksTriplets_list = new ArrayList();
					for (Object triplet : maxCoveringTriplets_list) {
						Triplet currTriplet = (Triplet) triplet;
						int currMaskBitCount = countSetBits( (Integer) currTriplet.getObj2());
						// Ties on coverage are narrowed to entries whose mask has at least as many
						// bits as the best so far, in list order.
						if (currMaskBitCount >= maxCoveringTuples_qnt) // should be
																		// equal
																		// and
																		// override
																		// (list
																		// size
																		// grows
																		// then)
						{
							maxCoveringTuples_qnt = currMaskBitCount;
							maxMasksTriplets_list.add(currTriplet);
						}
					}
					if (maxMasksTriplets_list.size() == 1) {
						currCoveringTerm = (Triplet) maxMasksTriplets_list.get(0);
						resultImplicantsList.add(new Pair((Byte) currCoveringTerm.getObj1(), 
								(Integer) currCoveringTerm.getObj2()));
					} else {

						// take the triplet whose term has the most set bits outside its mask
						Triplet maxImplicantsTerm = null;
						int maxImplicantsTerms_qnt = 0;

						for (Object triplet : maxMasksTriplets_list) {
							Triplet currTriplet = (Triplet) triplet;
							int currTermBitCount = countSetBits(((Byte) currTriplet.getObj1()).byteValue()
									& ~((Integer) currTriplet.getObj2()).intValue());
							// Remaining ties go to the entry with the most 1 bits outside its
							// mask; the first one wins on equal counts.
							if (maxImplicantsTerm == null || currTermBitCount > maxImplicantsTerms_qnt) {
								maxImplicantsTerms_qnt = currTermBitCount;
								maxImplicantsTerm = currTriplet;
							}
						}

						if (maxImplicantsTerm != null) {
							currCoveringTerm = maxImplicantsTerm;
							resultImplicantsList.add(new Pair((Byte) currCoveringTerm.getObj1(), 
									(Integer) currCoveringTerm.getObj2()));
						}
					}
				}
			}

			// If this round added something, its minterms and entry are removed; otherwise nothing
			// more can be chosen and the loop stops.
			if (resultImplicantsList.size() > lAddedTermsCount) // if a term
																 // added also
																 // in currCoverageTable_it
			{
				
				HashSet mergedTuples = new HashSet();
				for (int i = lAddedTermsCount; i < resultImplicantsList.size(); ++i) {

					// get the term added to the result coverage table (AND having
					// NOT values)
					Pair currCoveringTerm = (Pair) resultImplicantsList.get(i);
					// Masked bits are forced to 1 so the chosen pair matches entries and minterms
					// by value under the same mask.
					int currCoveringTermV = (((Byte) currCoveringTerm.getObj1()).intValue() 
							| (Integer) currCoveringTerm.getObj2());

					// now delete it from the terms map
					for (Object lTermObj : termsList) {
						Triplet currTriplet = (Triplet) lTermObj;
						int currTripletV = (((Byte) currTriplet.getObj1()).intValue()
								| (Integer) currTriplet.getObj2());
						if (((Integer) currTriplet.getObj2()).equals((Integer) currCoveringTerm.getObj2())
								&& currCoveringTermV == currTripletV) {
							mergedTuples.addAll( (Collection) currTriplet.getObj3());
							termsList.remove(currTriplet);
							break;
						}
					}

					// delete mapped tuples that are already added to result table from all terms in the terms map
					for (Object termObj1 : mergedTuples) {
						coverageMap.remove( (Byte) termObj1);
					}

					// delete current terms from marked terms for deletion
					for (Object term : markedTermsForDeletion) {

						// Minterms that lie inside the chosen implicant are dropped from the
						// coverage map as well.
						if (currCoveringTermV == (((Byte) term).intValue() 
								| (Integer) currCoveringTerm.getObj2())) {
							coverageMap.remove( (Byte) term);
						}
					}
				}

				// delete mapped tuples that are already added to result table from the remaining terms
				ArrayList deletededTerms = new ArrayList();
				// Entries left with no uncovered minterms are removed so they are not picked
				// again.
				for (Object lTermObj : termsList) {
					Triplet currTriplet = (Triplet) lTermObj;
					( (HashSet) currTriplet.getObj3()).removeAll(mergedTuples);
					if ( ( (HashSet) currTriplet.getObj3()).size() == 0) {
						// need to remove the term from the global map
						deletededTerms.add(currTriplet);
					}
				}

				// now delete the tuples that we marked for deletion
				termsList.removeAll(deletededTerms);
			} else {
				break;
			}

		} // (coverageMap.size()>0)

		// using Quine-McCluskey method algorithm


		String resultStr = joinTerms(resultImplicantsList, pInputConnectionCnt);
		return resultStr;

	}
	
	 /**
	  * Counts set bits only in the low 6 bits and stops at the first shift that leaves zero, so it
	  * suits LUTs of up to six inputs.
	  */
	 private int countSetBits(int v) {
			int c=0;
			int i=0;
			int zero = 0;
			int one = 1;
			boolean found = false;
			for (i=0; i<6 && !found; i++) {
				int a = v >>> i;
				if (a==zero) {
					found = true;
				} else {
					int orVal = a & 1;
					if (orVal==one) {
						c++;
					}
				}
			}
			return c;
		}
	
	/**
	 * Join the minimized terms into a logical equation.<br>
	 * Each term in the sum will have the format of A & !B & ... where A is an input
	 * that is not an inverter and B is one that is an inverter.
	 * @param pEssentialTermsList A list containing the essential terms as computed by the {@link #minimizeEquation(ArrayList,int)} method.
	 * @param pInputConnectionCnt The number of inputs.
	 * @return The sum  of all terms, with the AND & OR operators between them.
	 */
	private String joinTerms(ArrayList pEssentialTermsList, int pInputConnectionCnt) {
		String result = "";
		
		for (Object term : pEssentialTermsList) {
			if (result.length()>0) {
				result += " + ";
			}
			
			result += formatImplicant((Byte) ((Pair) term).getObj1(), ((Integer) ((Pair) term).getObj2()).intValue(), pInputConnectionCnt);
		}
		return result;
	}
	
	private String formatImplicant(Byte pTerm, int pMask, int pInputConnectionCnt) {
		String lFormattedCube = "";
		// Masked inputs are skipped; a set bit gives Ii and a clear bit !Ii, joined with " & ". A
		// full mask gives the constant "1".
		for (int i=0; i<pInputConnectionCnt; i++) {
			int bitVal = 1<<i;
			if ((pMask & bitVal)!= 0) {
				continue;
			}
			
			if (lFormattedCube.length()>0) {
				lFormattedCube = lFormattedCube + " & ";
			}
			
			if ((pTerm.byteValue() & bitVal)!=0) {
				lFormattedCube = lFormattedCube + "I" + i;
			} else {
				lFormattedCube = lFormattedCube + "!" + "I" + i;
			}
		}
		if (lFormattedCube.length() == 0) {
			return "1";
		}
		return lFormattedCube;
	}

	/**
	 * With pFormatAsSum, a set bit is printed negated and terms join with " + "; otherwise a clear
	 * bit is negated and terms join with " & ".
	 */
	public String formatCube(Byte pCubeV, boolean pFormatAsSum, int pInputConnectionCnt) {
		String lFormattedCube = "";
		if(pFormatAsSum) {
			for(int i=0; i<pInputConnectionCnt; i++) {
				int bitVal = 1<<i;
				if(lFormattedCube.length()>0) {
					lFormattedCube = lFormattedCube + " + ";
				}
				if((pCubeV & bitVal)>0) {
					lFormattedCube = lFormattedCube + "!";
				}
				lFormattedCube = lFormattedCube + "I" + i;
			}
		} else {
			for(int i=0; i<pInputConnectionCnt; i++) {
				int bitVal = 1<<i;
				if(lFormattedCube.length()>0) {
					lFormattedCube = lFormattedCube + " & ";
				}
				if((pCubeV & bitVal)==0) {
					lFormattedCube = lFormattedCube + "!";
				}
				lFormattedCube = lFormattedCube + "I" + i;
			}
		}
		return lFormattedCube;
	}
	
	/**
	 * Checks the equation against an INIT truth table by evaluating it through Tcl expr for every
	 * input combination.
	 */
	public static boolean verifyEquation(String pLvalsEqn, int pInputConnectionCnt, long pInitVal) {
		
		// The check is skipped, returning true, unless debug licensed, when INIT is 0, while a
		// command runs, or for an empty equation.
		if (!HSystem.isDebugLicensed() ||  pInitVal==0 || HSystem.isCommandRunning() || pLvalsEqn.length()==0)
			return true;

		// A LUT with n inputs has 2^n rows, e.g. 6 inputs give 64 rows, which fills the long
		// exactly.
		int lInitValSize = 1<<pInputConnectionCnt;

		long lValInitFromEqn = 0;
		// Tcl expr has no & as logical AND here, so it is rewritten to *.
		pLvalsEqn=pLvalsEqn.replace("&", "*");

		for(long j=0; j<lInitValSize; j++) {
			String lCurEqnLine = pLvalsEqn;
			for(int i=0; i<pInputConnectionCnt; i++) {
				// replace variables with constants, according to LUT Index Value
				lCurEqnLine = lCurEqnLine.replace("I"+i, (((1L<<i) & j)>0 ? "1" : "0"));
			}

			CommandsProcessor.sharedInstance().execDontEchoTclCommand("expr {" + lCurEqnLine+"}");
			if (!CommandsProcessor.sharedInstance().getResult().equals("0")) {
				// Row j sets bit j of the rebuilt INIT whenever expr yields anything other than
				// "0".
				lValInitFromEqn |= 1L<<j;
			}
		}

		if(pInitVal!=lValInitFromEqn) {
			HSystem.throwException("Lut equation : "+ pLvalsEqn + " did not match " + pInitVal);
		}

		return pInitVal==lValInitFromEqn;
	}
}
