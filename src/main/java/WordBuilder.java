/*
 * Builds a game round by picking five letter sets, with their word lists, in random order from two
 * parallel tables, and stores the result in public static fields. The constructor first checks
 * that both tables have the same number of rows. It then shuffles an index array and wraps the
 * first five shuffled rows as WordSet objects. Because all results are static, each new
 * WordBuilder replaces the round that other code reads through WordBuilder.wordSets, nWords and
 * nLetters.
 */
import java.util.Random;

public class WordBuilder {
	/**
	 * Set by the constructor to the number of rows in the tables. This is the size of wordIndex,
	 * nWords and nLetters, not of wordSets.
	 */
	public static int numWordSets;
	/**
	 * Holds exactly five entries after construction, one per chosen row, in shuffled order.
	 */
	public static WordSet[] wordSets; // Array of word sets.
	/**
	 * Sized to the full table count, but only indices 0 to 4 are filled. The rest keep the default
	 * 0.
	 */
	public static int[] nLetters; // Number of letters in each set.
	/**
	 * Filled like nLetters: entry i is the length of the word list behind wordSets[i], and entries
	 * past 4 stay 0.
	 */
	public static int[] nWords; // Number of possible words for each set.
	/**
	 * A permutation of table row numbers. Position i names the table row used for slot i, so the
	 * same index reads both sets and wrds.
	 */
	public static int[] wordIndex; // the word positions
	/**
	 * Each row holds six letters, and row k belongs to row k of wrds. Keep rows in the same order
	 * in both tables, or letters will be paired with the wrong words.
	 */
	private static char[][] sets = { { 'F', 'U', 'A', 'R', 'I', 'N' }, { 'N', 'H', 'O', 'E', 'C', 'S' },
			{ 'C', 'R', 'U', 'T', 'K', 'S' }, { 'E', 'I', 'D', 'E', 'D', 'S' }, { 'F', 'S', 'I', 'R', 'K', 'S' },
			{ 'O', 'M', 'D', 'H', 'E', 'T' }, { 'G', 'U', 'H', 'S', 'E', 'S' }, { 'S', 'T', 'E', 'H', 'T', 'N' },
			{ 'S', 'W', 'J', 'A', 'G', 'I' }, { 'C', 'A', 'S', 'O', 'R', 'L' }, { 'G', 'R', 'D', 'E', 'B', 'I' },
			{ 'F', 'R', 'U', 'M', 'O', 'S' }, { 'J', 'E', 'S', 'E', 'Y', 'R' }, { 'O', 'S', 'S', 'I', 'C', 'N' },
			{ 'L', 'S', 'U', 'T', 'Y', 'B' }, { 'S', 'A', 'T', 'O', 'L', 'L' }, { 'G', 'A', 'G', 'E', 'G', 'L' },
			{ 'T', 'S', 'E', 'E', 'B', 'S' }, { 'R', 'N', 'U', 'K', 'S', 'H' }, { 'I', 'P', 'E', 'S', 'O', 'S' },
			{ 'A', 'I', 'W', 'Y', 'R', 'A' }, { 'F', 'R', 'C', 'A', 'T', 'Y' }, { 'P', 'L', 'T', 'I', 'I', 'S' },
			{ 'R', 'F', 'E', 'E', 'E', 'D' }, { 'R', 'L', 'A', 'K', 'E', 'N' }, { 'P', 'R', 'Y', 'P', 'P', 'E' },
			{ 'C', 'Y', 'T', 'H', 'O', 'U' }, { 'D', 'Y', 'O', 'U', 'B', 'E' }, { 'T', 'L', 'E', 'H', 'R', 'U' },
			{ 'T', 'I', 'J', 'N', 'E', 'C' }, { 'I', 'C', 'T', 'C', 'L', 'A' }, { 'I', 'R', 'N', 'U', 'C', 'H' },
			{ 'A', 'E', 'E', 'M', 'D', 'R' }, { 'H', 'H', 'S', 'T', 'G', 'I' }, { 'G', 'M', 'U', 'E', 'L', 'E' },
			{ 'M', 'E', 'S', 'A', 'E', 'D' }, { 'N', 'A', 'T', 'U', 'T', 'S' }, { 'O', 'N', 'O', 'D', 'M', 'I' },
			{ 'A', 'U', 'S', 'C', 'K', 'L' }, { 'Y', 'E', 'U', 'E', 'L', 'F' }, { 'R', 'E', 'C', 'S', 'E', 'D' },
			{ 'U', 'M', 'E', 'C', 'K', 'D' }, { 'S', 'P', 'F', 'R', 'O', 'O' }, { 'L', 'P', 'B', 'U', 'E', 'O' },
			{ 'S', 'U', 'B', 'I', 'L', 'D' }, { 'S', 'I', 'T', 'D', 'E', 'S' }, };

	/**
	 * Word lists matched by position to the letter rows in sets. Rows may differ in length; the
	 * constructor reads each length at run time.
	 */
	private static String[][] wrds = { { "AIR", "FAN", "FAR", "FIN", "FIR", "FUN", "FUR", "RAN", "RUN", "URN", "FAIR",
			"RAIN", "RUIN", "UNFAIR" },
			{ "CON", "HOE", "EON", "SHE", "HEN", "ONE", "SON", "CONS", "CONE", "ECHO", "HENS", "HONE", "EONS", "HOES",
					"HOSE", "NOSE", "ONCE", "ONES", "SHOE", "CHOSE", "ECHOS", "CONES", "SCONE", "SHONE", "CHOSEN" },
			{ "CUR", "CUT", "RUT", "CURS", "CURT", "CUTS", "RUSK", "RUST", "RUTS", "SUCK", "TUCK", "TUSK", "CRUST",
					"STUCK", "TUCKS", "TRUCK", "STRUCK", "TRUCKS" },
			{ "DID", "DIE", "SEE", "DEED", "DIED", "DIES", "SEED", "SIDE", "DEEDS", "SIDED", "EDDIES" },
			{ "SIR", "SKI", "FIR", "IRK", "SIS", "KISS", "RISK", "IRKS", "SKIS", "FIRS", "SIRS", "RISKS", "FRISK",
					"FRISKS" },
			{ "DOE", "HOE", "DOT", "HEM", "HOT", "MET", "ODE", "OHM", "THE", "TOE", "DEMO", "DOME", "HOME", "MODE",
					"MOTE", "MOTH", "THEM", "TOED", "TOME", "METHOD" },
			{ "HUE", "HUG", "SHE", "SUE", "USE", "GUSH", "HUES", "HUGE", "HUGS", "SUES", "USES", "GUESS", "GUSHES" },
			{ "HEN", "NET", "SET", "SHE", "TEN", "THE", "HENS", "NEST", "NETS", "SENT", "TENS", "TENT", "TEST", "THEN",
					"TENTH", "TENTS", "TENTHS" },
			{ "JAG", "GAS", "SAG", "JAW", "JIG", "SAW", "WAG", "WAS", "WIG", "JAGS", "JAWS", "JIGS", "WAGS", "WIGS",
					"SWAG", "SWIG", "JIGSAW" },
			{ "CAR", "SAC", "ARC", "OAR", "SOL", "ARCS", "CARS", "COAL", "COLA", "OARS", "ORAL", "SCAR", "ALSO", "SOAR",
					"CAROL", "COALS", "COLAS", "CORAL", "ORALS", "SOLAR", "CAROLS", "CORALS" },
			{ "BED", "BEG", "DIG", "RED", "BID", "DIE", "IRE", "RIB", "RID", "RIG", "BIDE", "BIER", "BIRD", "BRED",
					"BRIG", "DIRE", "GRID", "RIDE", "BRIDE", "DIRGE", "RIDGE", "BRIDGE" },
			{ "FOR", "OUR", "SUM", "FUR", "RUM", "FOUR", "FURS", "RUMS", "FORM", "FROM", "OURS", "SOUR", "SURF",
					"FORMS", "FORUM", "FORUMS" },
			{ "SEE", "YES", "EYE", "RYE", "EYES", "RYES", "JEER", "SEER", "JEERS", "JERSEY" },
			{ "CON", "INS", "ION", "SIC", "SIN", "SIS", "SON", "COIN", "CONS", "ICON", "IONS", "SINS", "SONS", "COINS",
					"ICONS", "SIONS", "SONIC", "SCIONS" },
			{ "TUB", "BUY", "BUT", "BUS", "SLY", "STY", "SUB", "LUST", "TUBS", "BUYS", "BUSY", "BUST", "STUB",
					"BUSTLY", "SUBTLY" },
			{ "SOT", "SAT", "OAT", "LOT", "ALL", "SLOT", "SLAT", "SALT", "TOLL", "TALL", "OAST", "OATS", "LOST", "LOTS",
					"LAST", "ALSO", "ATOLL", "ALTO", "ALTOS", "STALL", "ALLOT", "TOLLS", "ATOLLS", "ALLOTS" },
			{ "EGG", "AGE", "ALE", "GEL", "GAG", "GAL", "LEA", "LEG", "LAG", "GALE", "GAGGLE" },
			{ "TEE", "SET", "SEE", "BET", "BEE", "TEES", "SETS", "SEES", "BETS", "BEET", "BEES", "BEST", "BEETS",
					"BESTS", "BESET", "BESETS" },
			{ "URN", "RUN", "SUN", "URNS", "RUNS", "RUSK", "RUSH", "HUNK", "HUSK", "SUNK", "SHUN", "HUNKS", "SHRUNK" },
			{ "SIS", "SIP", "SOP", "PIS", "POI", "SIPS", "SOPS", "PIES", "POSE", "POIS", "POSES", "POISE", "POSIES",
					"SPIES", "POISES", "POSSE", "ISOPES" },
			{ "YAW", "YAR", "WRY", "WAY", "WAR", "RAY", "RAW", "AIR", "WIRY", "WARY", "AWAY", "AWRY", "ARIA", "AIRY",
					"AIRWAY" },
			{ "YAR", "TAR", "TRY", "FAT", "FAR", "FRY", "AFT", "ART", "ARC", "ACT", "RAY", "RAT", "CAY", "CRY", "CAT",
					"CAR", "TRAY", "FART", "FACT", "FRAY", "ARTY", "RAFT", "RACY", "CART", "CRAFT", "CRAFTY" },
			{ "LIT", "LIP", "TIP", "SIT", "SIP", "ITS", "PIT", "LIST", "LISP", "LIPS", "TIPS", "SLIT", "SILT", "SLIP",
					"SPIT", "PITS", "SPLIT", "PISTIL" },
			{ "FED", "FEE", "ERE", "RED", "REF", "DEER", "FEED", "FREE", "REED", "REEF", "DEFER", "FREED", "FEEDER",
					"REEFED" },
			{ "ELK", "EAR", "ERA", "LEA", "KEN", "ALE", "ARE", "ARK", "RAN", "ELAN", "LEAK", "EARN", "LEAN", "LANE",
					"LANK", "REAL", "LAKE", "NEAR", "EARK", "RAKE", "LARK", "RANK", "LEARN", "ANKLE", "RENAL",
					"RANKLE" },
			{ "RYE", "REP", "PEP", "PRY", "PER", "PREP", "PYRE", "PREY", "PEPPY", "PREPPY" },
			{ "YOU", "COY", "HUT", "TOY", "HOT", "OUT", "CUT", "COT", "OUCH", "THOU", "YOUTH", "TOUCH", "TOUCHY" },
			{ "DYE", "ODE", "DOE", "BED", "DUE", "BYE", "DUO", "BUY", "DUB", "BUD", "YOU", "OBEY", "BODE", "BODY",
					"BUOY", "BUOYED" },
			{ "LET", "HER", "THE", "HUE", "RET", "HUT", "RUE", "RUT", "LUTE", "LURE", "RULE", "HURL", "HURT",
					"HURTLE" },
			{ "TEN", "NET", "TIC", "TIN", "JET", "TIE", "NIT", "ICE", "NICE", "TINE", "CENT", "CITE", "INJECT" },
			{ "TIC", "CAT", "AIL", "LIT", "TAIL", "TALC", "ALIT", "CACTI", "LACTIC" },
			{ "CUR", "RUN", "URN", "INCH", "CHIN", "RICH", "INCUR", "CHURN", "URCHIN" },
			{ "DAM", "ADE", "ARM", "ARE", "MAD", "MAR", "EAR", "ERE", "ERA", "RAM", "RED", "DAME", "DARE", "DEEM",
					"DEER", "DEAR", "DRAM", "MADE", "MARE", "MEAD", "MERE", "REED", "READ", "REAM", "DREAM", "ARMED",
					"REAMED", "REMADE" },
			{ "SIT", "ITS", "HIS", "HIT", "SIGH", "GIST", "HIGH", "HITS", "THIS", "SIGHT", "HIGHS", "THIGH", "THIGHS" },
			{ "MUG", "GUM", "GEE", "GEM", "GEL", "EEL", "EMU", "ELM", "LUG", "LEE", "LEG", "MULE", "GLUM", "GLUE",
					"GLEE", "LUGE", "LEGUME" },
			{ "DAM", "MAD", "ADE", "ADS", "SAD", "SEE", "SEA", "DAME", "DAMS", "DEEM", "MADE", "MEAD", "MESA", "EASE",
					"SAME", "SEED", "SEEM", "SEAM", "DAMES", "DEEMS", "MEADS", "EASED", "SEAMED" },
			{ "SUN", "SAT", "NUT", "ANT", "TAT", "TAN", "STUN", "NUTS", "ANUS", "ANTS", "AUNT", "TUNA", "TATS", "TANS",
					"TAUT", "STUNT", "AUNTS", "TAUNT", "TAUNTS" },
			{ "NOD", "ION", "MID", "MOO", "DIN", "DIM", "DON", "MIND", "MOON", "MOOD", "DOOM", "DOMINO" },
			{ "SAC", "ASK", "AUK", "SULK", "SUCK", "SACK", "LUCK", "LACK", "AUKS", "CASK", "SLACK", "LUCKS", "LACKS",
					"CAULK", "CAULKS" },
			{ "LYE", "LEE", "FLU", "FLY", "FEE", "FEY", "ELF", "EEL", "EYE", "FLUE", "FLEE", "FUEL", "FEEL", "YULE",
					"EYEFUL" },
			{ "SEE", "ERE", "RED", "SEED", "SEER", "SERE", "DEER", "REDS", "CEDE", "REEDS", "CEDES", "CREED",
					"CREEDS" },
			{ "DUE", "EMU", "CUD", "CUE", "MUD", "DECK", "DUKE", "DUCK", "CUED", "MUCK", "MUCKED" },
			{ "FOP", "SOP", "FOR", "OOPS", "FOPS", "ROOF", "POOR", "SPOOF", "SPOOR", "ROOFS", "PROOF", "PROOFS" },
			{ "LOB", "LOP", "BOP", "PUB", "LOBE", "LOPE", "LUBE", "BOLE", "BLUE", "POLE", "PULE", "PUEBLO" },
			{ "SUB", "DUB", "LID", "BID", "BUS", "BUD", "SLID", "DUBS", "LIDS", "BIDS", "BUDS", "BUILD", "BUILDS" },
			{ "TIE", "TED", "ITS", "SIT", "SIS", "SET", "DIE", "TIES", "TIED", "TIDE", "TEDS", "SITS", "SITE", "SIDE",
					"SETS", "EDIT", "DIET", "DIES", "TIDES", "SITES", "SITED", "SIDES", "EDITS", "DIETS", "DESIST" } };

	/**
	 * Constructor
	 * 
	 * @throws Exception
	 */
	public WordBuilder(GameScreen aScreen) throws Exception {
		// Checks only that the two tables have the same number of rows. It does not check that
		// each word can be spelled from its letters.
		if (sets.length != wrds.length) {
			throw new Exception("Number of words and sets are not equal");
		}
		// Exceptions raised from here on are printed and not rethrown, so the constructor still
		// returns. The static fields may then be only partly set.
		try {
			numWordSets = wrds.length;

			// define index mapping
			wordIndex = new int[numWordSets];
			// Starts from the identity order, so every row appears exactly once before shuffling.
			for (int i = 0; i < numWordSets; i++) {
				wordIndex[i] = i;
			}

			// Randomizer
			Random rand = new Random();
			int swap;
			// Each position i is swapped with a randomly chosen position. For example, if swap is
			// 3 when i is 0, [0,1,2,3,...] becomes [3,1,2,0,...]. Swapping only exchanges entries,
			// so wordIndex stays a permutation.
			for (int i = 0; i < numWordSets; i++) {
				// Turns a possibly negative random int into an index by absolute value and
				// remainder. For example, -17 with 46 rows gives 17 % 46 = 17.
				swap = Math.abs(rand.nextInt()) % numWordSets;
				transpose(wordIndex, i, swap);

			}
			rand = null; // let GC do the job
			
			for (int i = 0; i < numWordSets; i++) {
			}

			// The round size of five is fixed here and in the loop below. The tables must
			// therefore have at least five rows, or the loop would index past wordIndex.
			wordSets = new WordSet[5];
			nWords = new int[numWordSets];
			nLetters = new int[numWordSets];
			test();

			// Reads only the first five shuffled positions, so each run picks five distinct rows.
			for (int i = 0; i < 5; i++) {
				// For example, if wordIndex[0] is 3, this is the length of the DID…EDDIES list,
				// which is 11.
				nWords[i] = wrds[wordIndex[i]].length;
				// For that same row (E, I, D, E, D, S), this gives 6.
				nLetters[i] = sets[wordIndex[i]].length;
				// Passing the full lengths makes WordSet copy every letter into its own array and
				// every word reference into its own String array.
				wordSets[i] = new WordSet(nLetters[i], nWords[i], sets[wordIndex[i]], wrds[wordIndex[i]]);
			}

		} catch (Exception e) {
			// Only reports the failure. Callers receive a constructed object either way.
			e.printStackTrace();
		}
	}

	private void test() {
	}

	/**
	 * Exchanges two entries in place. When i equals j the array is unchanged. Both indices must be
	 * within the array bounds, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void transpose(int[] array, int i, int j) {
		// The old value of array[i] is saved first, because the next line overwrites it.
		int temp = array[i];
		array[i] = array[j];
		array[j] = temp;
	}
}
