/*
 * Draws an ADC tile view as a schematic by sending text commands through commandLine. buildTiles
 * reads each tile's slice count, enable flags and mixer settings from the design parameters into
 * GroupEntry and OptionEntry lists. rebuildSchematic turns those lists into nested instances:
 * inside each tile, every slice gets a slice block, a mixer and one or two receiver blocks.
 * wireNets re-reads the same parameters and recolours, relabels and connects those instances by
 * band and data type. Both phases build instance names the same way ("ADC.<tile>.<slice>" plus
 * ".mixer" or ".m0<n>"), so wireNets expects the instances rebuildSchematic created; every net it
 * loads is recorded in the inherited pendingNets, which wireSliceMode checks before unloading
 * nets.
 */
package ui.data.coregen.schematic;

import de.concept.nlview.NlviewException;

import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.utils.Strings;

/**
 * ADC tile layout viewer.
 */
@SuppressWarnings("serial")
public class AdcTileLayout extends DacSchematicView implements MouseListener {

	/**
	 * Source of every parameter read here: design.model in buildTiles and design.getParamValue in
	 * wireNets.
	 */
	final AdjustablePanel design;

	/**
	 * Passes "ADC" up to the base constructor and rebuilds once design is assigned, because
	 * buildTiles produces no tiles while design is still null.
	 */
	public AdcTileLayout(AdjustablePanel design, int base, int count, int layoutMode) {
		super(design, base, count, layoutMode, "ADC");
		this.design = design;
		rebuildSchematic();
	}

	/**
	 * Appends one GroupEntry per tile to the caller's list, named "Tile_" plus tileBase + i, each
	 * holding one OptionEntry per slice; rebuildSchematic and wireNets each call it, so each reads
	 * the parameters afresh.
	 */
	@Override
	protected void buildTiles(ArrayList tiles) {
		if (design == null) return; // unbound while the base constructor runs: rebuilt once bound
		int tid = tileBase;
		for (int i = 0; i < tileCount; i++, tid++) {
			ArrayList slices = new ArrayList();
			String rs = design.model.getParamValue("C_" + channelType + i + "_Slices");
			// A count that Strings.isValid rejects becomes 0, which yields a tile entry with no
			// slices.
			int slicesCount = (Strings.isValid(rs)) ? Integer.valueOf(rs).intValue() : 0;
			for (int s = 0; s < slicesCount; s++) {
				// Slice indices keep the numbering the parameters use: with 2 slices the loop's s
				// = 0, 1 becomes nsl = 0, 2, so the entries are ADC0 and ADC2; with 4 slices they
				// are ADC0 to ADC3.
				int nsl = s;
				if (slicesCount == 2) {
					if (s == 1)
						nsl = s + 1;
				}

				// Only the exact string "true" enables a slice; wireNets skips connecting slices
				// whose flag is false.
				String eflag = design.model.getParamValue(channelType + "_Slice" + i + nsl + "_Enable");
				boolean flag = eflag.equals("true");
				OptionEntry oe = new OptionEntry(this, channelType + nsl, flag, "");
				// The value comes from _Mixer_Mode for ADC channels and from _Mixer_Type
				// otherwise, while the hint always comes from _Mixer_Mode; wireNets compares the
				// value with "0", "1" and "2".
				String term = (channelType.equals("ADC")) ? "_Mixer_Mode" : "_Mixer_Type";
				oe.setValue(design.model.getParamValue(channelType + term + i + nsl));
				oe.setHint(design.model.getParamValue(channelType + "_Mixer_Mode" + i + nsl));
				slices.add(oe);
			}
			// slicesCount is passed along with the list; for an invalid count both are zero or
			// empty.
			tiles.add(new GroupEntry(this, "Tile_" + tid, slices, slicesCount));
		}
	}

	/**
	 * Redraws from scratch from freshly built tile data. Each tile becomes a TILE_SYMBOL instance
	 * with its slice parts nested through -hier. Only instances are loaded here; nets come from
	 * wireNets. An NlviewException skips the remaining commands and is printed, and the scroll
	 * position is reset to the origin either way.
	 */
	@Override
	protected void rebuildSchematic() {
		try {
			ArrayList tiles = new ArrayList();
			buildTiles(tiles);
			int y = 0;
			int x = 0;
			String port = "port a in ";
			commandLine("module new rfconverter");
			commandLine("load symbol TILE_SYMBOL v HIERBOX " + port);

			String pgh = "-autohide";

			commandLine("increment -const");

			// Receivers sit at x 200 and mixers at x 190, to the right of the slice blocks at sx
			// 1.
			x = 200;
			y = x;

			String nx0 = "in";
			String nx1 = "out";

			int sx = 1;
			// Extra height for two-slice tiles. It is declared outside the tile loop, so once it
			// is set to 25 every later tile also uses it.
			int rm = 0;

			for (Iterator itor = tiles.iterator(); itor.hasNext();) {
				GroupEntry tile = (GroupEntry) itor.next();

				String nx = tile.m_name;

				// The tile name nx is both the cell label and the -hier parent of every slice part
				// loaded below.
				commandLine("load inst " + nx + " TILE_SYMBOL v -pg 1 -y " + y + " -x " + sx + " " + pgh
						+ " -attr @cell " + nx + " -attr @name \"\" -attr @fillcolor #f9f7f7");
				commandLine("attribute \"pin " + nx + " a \" -attr @name \"\"");
				commandLine("attribute \"hierPin " + nx + " a \" -attr @name \"\"");
				// slice positions inside each tile restart below the tile's own row
				int ly = y + 1;
				String mp = "m0";
				int iq = 3;

				// Walks the slices from last to first while iq counts down from 3, so receiver
				// names follow slice numbers: four slices give m03, m02, m01, m00 for ADC3 to
				// ADC0. With two slices each pass also does --iq, so ADC2 gets m03 and m02 and
				// ADC0 gets m01 and m00. wireNets rebuilds exactly these names.
				for (int l = tile.items.size(); l > 0; l--, iq--) {
					String nm = ((OptionEntry) tile.items.get(l - 1)).m_name;
					String qx = "ADC." + nx + "." + nm;

					String srd = mp + iq;
					// The same symbol name m0<n> is loaded again for each tile and reused by every
					// tile's instances.
					commandLine("load symbol " + srd + " v HIERGEN port RX " + nx0 + " attrdsp @name" + " -cc 0 0 10 ");
					commandLine("load inst " + qx + "." + srd + " " + srd + "  v -hier " + nx + " -pg 1 -y " + ly + " -x " + x
							+ " -resize 40 40 " + pgh + "  -attr @name \"\"");

					commandLine("attribute \"inst " + qx + "." + srd + " \" " + "-attr @fillcolor #aaa7a7");
					commandLine("attribute \"pin " + qx + "." + srd + " RX \" " + "-attr @name \"\"");

					// Two-slice tiles get a second receiver one unit below the first, and the
					// slice's mixer and block move down by rm.
					if (tile.items.size() == 2) {
						String srd2 = mp + (--iq);
						rm = 25;
						commandLine("load symbol " + srd2 + " syn HIERGEN attrdsp @name -cc -10 -10 50 port RX " + nx0);
						commandLine("load inst " + qx + "." + srd2 + " " + srd2 + " syn -hier " + nx + " -pg 1 -y " + (ly + 1)
								+ " -x " + x + " -resize 40 40 " + pgh + "  -attr @name \"\"");
						commandLine("attribute \"inst " + qx + "." + srd2 + " \" " + "-attr @fillcolor #aaa7a7");
						commandLine("attribute \"pin " + qx + "." + srd2 + " RX \" " + "-attr @name \"\"");
						ly += rm;
					}
					commandLine("load symbol " + nm + "mixer syn HIERGEN port LEFT_Q " + nx0 + ".left.sq port LEFT_I " + nx0
							+ ".left.sq " + " port RIGHT_Q " + nx1 + ".right.sq port RIGHT_I " + nx1 + ".right.sq"
							+ " attrdsp @cell -lc 50 50 14");

					// The mixer is 80 wide and 80 + rm tall, so it stays level with the taller
					// slice block of a two-slice tile.
					commandLine("load inst " + qx + ".mixer " + nm + "mixer syn -hier " + nx + " -pg 1 -y " + ly + " -x "
							+ ((x - 10)) + " -resize 80  " + (80 + rm) + " -attr @cell \"Mixer\" -attr @name \"\"");
					commandLine("attribute \"inst " + qx + ".mixer \" -attr @fillcolor #e2e0de");
					commandLine("attribute \"pin " + qx + ".mixer LEFT_Q" + "\" -attr @fillcolor #ffffff");
					commandLine("attribute \"pin " + qx + ".mixer LEFT_I" + "\" -attr @fillcolor #ffffff");
					commandLine("attribute \"pin " + qx + ".mixer RIGHT_Q" + "\" -attr @fillcolor #ffffff");
					commandLine("attribute \"pin " + qx + ".mixer RIGHT_I" + "\" -attr @fillcolor #ffffff");

					commandLine("attribute \"pin " + qx + ".mixer LEFT_Q" + "\" -attr @name \"Q\"");
					commandLine("attribute \"pin " + qx + ".mixer LEFT_I" + "\" -attr @name \"I\"");
					commandLine("attribute \"pin " + qx + ".mixer RIGHT_Q" + "\" -attr @name \"Q\"");
					commandLine("attribute \"pin " + qx + ".mixer RIGHT_I" + "\" -attr @name \"I\"");

					commandLine("load symbol " + nm + " syn HIERGEN  port TX " + nx1);

					String pg = "";
					// Only the first pass of a two-slice tile, which draws the second entry
					// (ADC2), gets the cell label ADC1.
					if (tile.items.size() == 2 && tile.items.size() == l) {
						pg = " -attr @cell \"ADC1\" ";
					}

					commandLine("load inst " + qx + " " + nm + " syn -hier " + nx + " -pg 1 -y " + ly + " -x " + sx
							+ " -resize 60 " + (60 + rm) + pg + "  " + pgh + " ");

					commandLine("attribute \"inst " + qx + "\" -attr @fillcolor #e2e0de");
					commandLine("attribute \"inst " + qx + "\" -attr @name \"\"");

					commandLine("attribute \"pin " + qx + " TX " + "\" -attr @name \"\"");

					// Example: a four-slice tile with rm 0 places ADC3 at 201, ADC2 at 301, ADC1
					// at 401 and ADC0 at 501. In a two-slice tile ADC2's receivers sit at 201 and
					// 202 and its mixer at 226; ly then jumps by 125 to 351 for ADC0.
					ly += (100 + rm);
				}
			}
			commandLine("show");
			commandLine("zoom -x 0 -y 0 0.5");

			// The fit is queued on the Swing event thread instead of running here, so it happens
			// after the current event finishes, with show and zoom already issued.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					runQuery("fullfit");
				}
			});

		} catch (NlviewException e1) {
			e1.printStackTrace();
		}
		setScrollPosition(new Point(0, 0));
	}

	/**
	 * Runs in two passes over freshly built tile data. The first pass resets every slice to grey
	 * and labels its receivers "Real". The second pass handles enabled slices only and loads nets
	 * by the band value q: 1 or 2 gangs one slice pair, 3 gangs both pairs, 4 gangs all four
	 * slices, and any other value wires each slice alone through wireSliceMode.
	 */
	@Override
	protected void wireNets() {
		try {
			ArrayList modelSet = new ArrayList();
			buildTiles(modelSet);

			for (Iterator itor = modelSet.iterator(); itor.hasNext();) {
				GroupEntry tile = (GroupEntry) itor.next();
				for (int t = 0; t < tile.items.size(); t++) {
					OptionEntry entry = ((OptionEntry) tile.items.get(t));
					String mp = "m0";
					// The receiver name comes from the slice name's last digit, so ADC2 gives m02.
					String tp = mp + entry.m_name.substring(entry.m_name.length() - 1);
					String namex = "ADC." + tile.m_name + "." + entry.m_name;
					commandLine("attribute \"inst " + namex + "\" -attr @fillcolor #e2e0de");
					commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #e2e0de");

					commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"Real\"");
					if (tile.items.size() == 2) {
						// The extra receiver of a two-slice tile is m0(2t+1): t 0 gives m01 and t
						// 1 gives m03, matching rebuildSchematic.
						tp = mp + (2 * t + 1);
						commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"Real\"");
					}
				}
			}

			for (Iterator itor = modelSet.iterator(); itor.hasNext();) {
				GroupEntry tile = (GroupEntry) itor.next();

				for (int t = 0; t < tile.items.size(); t++) {
					OptionEntry entry = ((OptionEntry) tile.items.get(t));
					String namex = "ADC." + tile.m_name + "." + entry.m_name;
					// Data type and band are looked up per tile and slice through findParamName,
					// so each slice can differ.
					String qidParam = findParamName(tile.m_name, entry.m_name, "DATA_TYPE");
					String data_type = design.getParamValue(qidParam);
					String mp = "m0";
					String tp = mp + entry.m_name.substring(entry.m_name.length() - 1);
					String q = findParamName(tile.m_name, entry.m_name, "_Band");
					q = design.getParamValue(q);

					if (entry.flag) {
						boolean mode = false;
						int n = t;
						// mode only gates the two default nets below; the band cases further down
						// load their nets whatever mode is.
						mode = isSliceVisible(n, q, data_type, tile.position);

						String net = "net." + namex + "" + tile.m_name + "." + entry.m_name + ".mixer";
						String dg = "load net " + net + " -pin " + namex + " TX -pin " + namex + ".mixer LEFT_I";

						if (mode) {
							commandLine(dg);
							pendingNets.add(net);
						}
						String net1 = "net." + namex + "" + ".mixer.RIGHT." + tile.m_name + "." + entry.m_name + "." + tp;
						// An enabled slice turns green even when mode suppresses its default nets.
						commandLine("attribute \"inst " + namex + "\" -attr @fillcolor #a7c491");
						dg = "load net " + net1 + " -pin " + namex + ".mixer RIGHT_I -pin " + namex + "." + tp + " RX";

						if (mode) {
							commandLine(dg);
							pendingNets.add(net1);
						}
						// Bands 1 and 2 act only for mixer values 0, 1 or 2; any other value
						// leaves the slice with just the default nets.
						if (q.equals("1") || q.equals("2")) {
							if (entry.value.equals("0") || entry.value.equals("1") || entry.value.equals("2")) {
								// The lead of the ganged pair is slice 0 for band 1 and slice 2
								// for band 2, and its partner is the entry at t + 1. In a
								// two-slice tile t never reaches 2, so band 2 never takes this
								// path there.
								if ((t == 0 && q.equals("1")) || (t == 2 && q.equals("2"))) {
									commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #a7c491");
									OptionEntry item1 = (OptionEntry) (tile.items.get(t + 1));
									String namex1 = "ADC." + tile.m_name + "." + item1.m_name;
									commandLine("attribute \"inst " + namex1 + ".mixer \" -attr @fillcolor #a7c491");

									if (tile.items.size() == 2) {
										String nt1 = "net." + namex + "." + tile.m_name + "." + entry.m_name + ".mixer";
										dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex + ".mixer LEFT_I";
										commandLine(dg);
										pendingNets.add(nt1);
										dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex1 + ".mixer LEFT_I";
										commandLine(dg);
										pendingNets.add(nt1);

										String nt = "net." + namex + ".mixer.RIGHT_I." + tile.m_name + "." + entry.m_name
												+ "." + mp + "" + t;
										dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_I -pin " + namex + "." + mp + "" + t + " RX";
										commandLine(dg);
										pendingNets.add(nt);
										String ntq = "net." + namex + ".mixer.RIGHT_Q." + tile.m_name + "." + entry.m_name
												+ "." + mp + "" + (t + 1);
										dg = "load net " + ntq + " -pin " + namex + ".mixer RIGHT_Q -pin " + namex + "." + mp + "" + (t + 1) + " RX";
										commandLine(dg);
										pendingNets.add(ntq);
										String nt2 = "net." + namex1 + ".mixer.RIGHT_I." + tile.m_name + "." + item1.m_name
												+ "." + mp + "" + (t + 2);
										dg = "load net " + nt2 + " -pin " + namex1 + ".mixer RIGHT_I -pin " + namex1 + "" + "." + mp + "" + (t + 2) + " RX";
										commandLine(dg);
										pendingNets.add(nt2);
										String nt2q = "net." + namex1 + ".mixer.RIGHT_Q." + tile.m_name + "." + item1.m_name
												+ "." + mp + "" + (t + 3);
										dg = "load net " + nt2q + " -pin " + namex1 + ".mixer RIGHT_Q -pin " + namex1 + "" + "." + mp + "" + (t + 3) + " RX";
										commandLine(dg);
										pendingNets.add(nt2q);

										commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"I data\"");
										String qd = mp + (2 * t + 1);
										commandLine("attribute \"inst " + namex + "." + qd + "\" -attr @name \"Q data\"");
										String id1 = mp + (2 * t + 2);
										commandLine("attribute \"inst " + namex1 + "." + id1 + "\" -attr @name \"I data\"");
										String qd1 = mp + (2 * t + 3);
										commandLine("attribute \"inst " + namex1 + "." + qd1 + "\" -attr @name \"Q data\"");
									} else if (tile.items.size() == 4) {
										String nt1 = "net." + namex + "." + tile.m_name + "." + entry.m_name + ".mixer";
										dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex + ".mixer LEFT_I";
										commandLine(dg);
										pendingNets.add(nt1);
										dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex1 + ".mixer LEFT_I";
										commandLine(dg);
										pendingNets.add(nt1);

										String nt = "net." + namex + ".mixer.RIGHT_I." + tile.m_name + "." + entry.m_name
												+ "." + mp + "" + t;
										dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_I -pin " + namex + "." + mp + "" + t + " RX";
										commandLine(dg);
										pendingNets.add(nt);
										dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_Q -pin " + namex + "." + mp + "" + t + " RX";
										commandLine(dg);
										pendingNets.add(nt);
										String nt2 = "net." + namex1 + ".mixer.RIGHT_I." + tile.m_name + "." + item1.m_name
												+ "." + mp + "" + (t + 1);
										dg = "load net " + nt2 + " -pin " + namex1 + ".mixer RIGHT_I -pin " + namex1 + "" + "." + mp + "" + (t + 1) + " RX";
										commandLine(dg);
										pendingNets.add(nt2);
										dg = "load net " + nt2 + " -pin " + namex1 + ".mixer RIGHT_Q -pin " + namex1 + "" + "." + mp + "" + (t + 1) + " RX";
										commandLine(dg);
										pendingNets.add(nt2);
									}
									// Mixer value 1 also lights the partner slice and routes its
									// TX to the LEFT_Q input of both mixers.
									if (entry.value.equals("1")) {
										commandLine("attribute \"inst " + namex1 + " \" -attr @fillcolor #a7c491");
										String nt11 = "net." + namex1 + "." + tile.m_name + "." + entry.m_name + ".mixer";
										dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex + ".mixer LEFT_Q";
										commandLine(dg);
										pendingNets.add(nt11);
										dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex1 + ".mixer LEFT_Q";
										commandLine(dg);
										pendingNets.add(nt11);
									}
									if (tile.items.size() == 2) {
										commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"I data\"");
										String qd = mp + (2 * t + 1);
										commandLine("attribute \"inst " + namex + "." + qd + "\" -attr @name \"Q data\"");
									}
									if (tile.items.size() == 4) {
										commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"IQ\"");
										// Partner receiver index: t 0 gives 2*0+1 = 1 (m01), and t
										// 2 is mapped to 1, giving 3 (m03), which is t + 1 in both
										// cases.
										String iqName = mp + (2 * (t == 2 ? 1 : t) + 1);
										commandLine("attribute \"inst " + namex1 + "." + iqName + "\" -attr @name \"IQ\"");
									}
								}
								// Slices outside the ganged pair (2 and 3 for band 1, 0 and 1 for
								// band 2) are then wired one at a time.
								if ((t >= 2 && q.equals("1")) || (q.equals("2") && t < 2)) {
									wireSliceMode(data_type, t, entry, namex, tp, net1, net, tile);
								}
							}
						} else if (q.equals("3")) {
							// Each even slice leads the pair it forms with t + 1, so pairs 0/1 and
							// 2/3 are both ganged; odd slices add nothing in this branch.
							if (t % 2 == 0) {
								OptionEntry old = ((OptionEntry) tile.items.get(t + 1));
								String namex1 = "ADC." + tile.m_name + "." + old.m_name;
								commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #a7c491");
								commandLine("attribute \"inst " + namex1 + ".mixer \" -attr @fillcolor #a7c491");

								String nt1 = "net." + namex + "" + "" + "." + namex + ".mixer.LEFT_I";
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex1 + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);

								String nt = "net." + namex + ".mixer.RIGHT_I." + tile.m_name + "." + entry.m_name + "." + "m0" + "" + t;
								dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_I -pin " + namex + "." + "m0" + "" + t + " RX";
								commandLine(dg);
								pendingNets.add(nt);
								dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_Q -pin " + namex + "." + "m0" + "" + t + " RX";
								commandLine(dg);
								pendingNets.add(nt);
								String nt1x = "net." + namex1 + ".mixer.RIGHT_I." + tile.m_name + "." + old.m_name + "." + "m0" + "" + (t + 1);
								dg = "load net " + nt1x + " -pin " + namex1 + ".mixer RIGHT_I -pin " + namex1 + "" + "." + "m0" + (t + 1) + " RX";
								commandLine(dg);
								pendingNets.add(nt1x);
								dg = "load net " + nt1x + " -pin " + namex1 + ".mixer RIGHT_Q -pin " + namex1 + "" + "." + "m0" + (t + 1) + " RX";
								commandLine(dg);
								pendingNets.add(nt1x);
								commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"IQ\"");
								tp = mp + (t + 1);
								commandLine("attribute \"inst " + namex1 + "." + tp + "\" -attr @name \"IQ\"");
								if (entry.value.equals("1")) {
									commandLine("attribute \"inst " + namex1 + " \" -attr @fillcolor #a7c491");
									String nt11 = "net." + namex1 + "" + "" + "." + namex + ".mixer.LEFT_Q";
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex1 + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
								}
							}
						} else if (q.equals("4")) {
							// Slice 0 feeds all four mixers, which requires entries 1 to 3 to
							// exist; the other slices add nothing in this branch.
							if (t == 0) {
								OptionEntry item1 = (OptionEntry) (tile.items.get(t + 1));
								String namex1 = "ADC." + tile.m_name + "." + item1.m_name;
								OptionEntry item2 = (OptionEntry) (tile.items.get(t + 2));
								String namex2 = "ADC." + tile.m_name + "." + item2.m_name;
								OptionEntry item3 = (OptionEntry) (tile.items.get(t + 3));
								String namex3 = "ADC." + tile.m_name + "." + item3.m_name;

								commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #a7c491");
								commandLine("attribute \"inst " + namex1 + ".mixer \" -attr @fillcolor #a7c491");
								commandLine("attribute \"inst " + namex2 + ".mixer \" -attr @fillcolor #a7c491");
								commandLine("attribute \"inst " + namex3 + ".mixer \" -attr @fillcolor #a7c491");

								String nt1 = "net." + namex + "" + "." + tile.m_name + "." + entry.m_name + ".mixer";
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex1 + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex2 + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);
								dg = "load net " + nt1 + " -pin " + namex + " TX -pin " + namex3 + ".mixer LEFT_I";
								commandLine(dg);
								pendingNets.add(nt1);

								String nt = "net." + namex + ".mixer.RIGHT_I." + tile.m_name + "." + entry.m_name + "." + "m0" + "" + t;
								dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_I -pin " + namex + "." + "m0" + "" + t + " RX";
								commandLine(dg);
								pendingNets.add(nt);
								dg = "load net " + nt + " -pin " + namex + ".mixer RIGHT_Q -pin " + namex + "." + "m0" + "" + t + " RX";
								commandLine(dg);
								pendingNets.add(nt);
								String nt1x = "net." + namex1 + ".mixer.RIGHT_I." + tile.m_name + "." + item1.m_name + "." + "m0" + "" + (t + 1);
								dg = "load net " + nt1x + " -pin " + namex1 + ".mixer RIGHT_I -pin " + namex1 + "" + "." + "m0" + (t + 1) + " RX";
								commandLine(dg);
								pendingNets.add(nt1x);
								dg = "load net " + nt1x + " -pin " + namex1 + ".mixer RIGHT_Q -pin " + namex1 + "" + "." + "m0" + (t + 1) + " RX";
								commandLine(dg);
								pendingNets.add(nt1x);
								String nt2x = "net." + namex2 + ".mixer.RIGHT_I." + tile.m_name + "." + item2.m_name + "." + "m0" + "" + (t + 2);
								dg = "load net " + nt2x + " -pin " + namex2 + ".mixer RIGHT_I -pin " + namex2 + "" + "." + "m0" + (t + 2) + " RX";
								commandLine(dg);
								pendingNets.add(nt2x);
								dg = "load net " + nt2x + " -pin " + namex2 + ".mixer RIGHT_Q -pin " + namex2 + "" + "." + "m0" + (t + 2) + " RX";
								commandLine(dg);
								pendingNets.add(nt2x);
								String nt3x = "net." + namex3 + ".mixer.RIGHT_I." + tile.m_name + "." + item3.m_name + "." + "m0" + "" + (t + 3);
								dg = "load net " + nt3x + " -pin " + namex3 + ".mixer RIGHT_I -pin " + namex3 + "" + "." + "m0" + (t + 3) + " RX";
								commandLine(dg);
								pendingNets.add(nt3x);
								dg = "load net " + nt3x + " -pin " + namex3 + ".mixer RIGHT_Q -pin " + namex3 + "" + "." + "m0" + (t + 3) + " RX";
								commandLine(dg);
								pendingNets.add(nt3x);
								commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"IQ\"");
								commandLine("attribute \"inst " + namex1 + "." + "m0" + "" + (t + 1) + "\" -attr @name \"IQ\"");
								commandLine("attribute \"inst " + namex2 + "." + "m0" + "" + (t + 2) + "\" -attr @name \"IQ\"");
								commandLine("attribute \"inst " + namex3 + "." + "m0" + "" + (t + 3) + "\" -attr @name \"IQ\"");
								// Value 1 feeds slice 1's TX into all four LEFT_Q inputs; unlike
								// the pair cases, slice 1 itself is not recoloured.
								if (entry.value.equals("1")) {
									String nt11 = "net." + namex1 + "." + tile.m_name + "." + entry.m_name + ".mixer";
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex1 + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex2 + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
									dg = "load net " + nt11 + " -pin " + namex1 + " TX -pin " + namex3 + ".mixer LEFT_Q";
									commandLine(dg);
									pendingNets.add(nt11);
								}
							}
						} else {
							// Any other band value wires each enabled slice on its own.
							wireSliceMode(data_type, t, entry, namex, tp, net1, net, tile);
						}
					}
				}
			}
		} catch (NlviewException e1) {
			e1.printStackTrace();
		}
	}

	private void wireSliceMode(String data_type, int t, OptionEntry entry, String namex, String tp,
			String rightNet, String net, GroupEntry tile) {
		try {
			String mp = "m0";
			if (data_type.equals("1") && (entry.value.equals("1"))) {
				commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"IQ\"");
				if (t % 2 == 0) {
					commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #a7c491");
					if (tile.items.size() == 2) {
						commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"I data\"");
						tp = mp + (2 * t + 1);
						commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"Q data\"");
						// In a two-slice tile, Q goes to the second receiver on a new net named
						// rightNet plus ".nextBlockId"; for example, t 1 targets m03.
						String dg = "load net " + rightNet + "" + ".nextBlockId -pin " + namex + "." + tp + " RX -pin " + namex + ".mixer RIGHT_Q ";
						commandLine(dg);
						pendingNets.add(rightNet + "" + ".nextBlockId");
					} else {
						// In a four-slice tile, RIGHT_Q joins the same net name as the RIGHT_I
						// connection, so both land on the slice's single receiver.
						String dg = "load net " + rightNet + " -pin " + namex + "." + tp + " RX -pin " + namex + ".mixer RIGHT_Q ";
						commandLine(dg);
						pendingNets.add(rightNet);
					}
				} else {
					// An odd slice drops its own default nets, but only those that were actually
					// loaded, and instead drives LEFT_Q of slice t - 1's mixer. Since t is odd
					// here, t - 1 is at least 0.
					if (pendingNets.contains(rightNet)) {
						commandLine("unload net " + rightNet);
						pendingNets.remove(rightNet);
					}
					if (pendingNets.contains(net)) {
						commandLine("unload net " + net);
						pendingNets.remove(net);
					}
					String old = "ADC." + tile.m_name + "." + ((OptionEntry) tile.items.get(t - 1)).m_name;
					String n00 = "net." + tile.m_name + "." + ((OptionEntry) tile.items.get(t - 1)).m_name + ".LEFT_Q";
					String dg = "load net " + n00 + " -pin " + old + ".mixer LEFT_Q -pin " + namex + " TX";
					commandLine(dg);
					pendingNets.add(n00);
					if (tile.items.size() == 2) {
						commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"Real\"");
					}
				}
			} else if ((data_type.equals("1") && (entry.value.equals("0")))
					|| (entry.value.equals("1"))) {
				// Reached when value is "1" with any data_type other than "1", or when data_type
				// is "1" and value is "0".
				commandLine("attribute \"inst " + namex + ".mixer \" -attr @fillcolor #a7c491");
				if (tile.items.size() == 2) {
					commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"I data\"");
					tp = mp + (2 * t + 1);
					commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"Q data\"");
					String dg = "load net " + rightNet + "" + ".nextBlockId -pin " + namex + "." + tp + " RX -pin " + namex + ".mixer RIGHT_Q ";
					commandLine(dg);
					pendingNets.add(rightNet + "" + ".nextBlockId");
				} else {
					commandLine("attribute \"inst " + namex + "." + tp + "\" -attr @name \"IQ\"");
					String dg = "load net " + rightNet + " -pin " + namex + "." + tp + " RX -pin " + namex + ".mixer RIGHT_Q ";
					commandLine(dg);
					pendingNets.add(rightNet);
				}
			}
		} catch (NlviewException e1) {
			e1.printStackTrace();
		}
	}
}
