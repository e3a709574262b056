public class WordSet {
	private int numChars = 0;
	private int numWords = 0;
	private char[] letters;
	private String[] words;
	private int[] numLetters; // the number of letters for each word
	
	/**
	 * Constructor
	 * @param numC number of letters
	 * @param numW number of words
	 * @param chars the letters
	 * @param wordList the words
	 */
	public WordSet(int numC, int numW, char[] chars, String[] wordList ) {
		numChars = numC;
		numWords = numW;
		// Copies the first numC letters and numW words; each count must not exceed its source
		// array's length.
		letters = new char[numChars];
		words = new String[numWords];
		
		for (int i = 0; i < numChars; i++) {
			letters[i] = chars[i];
		}
		
		for (int i = 0; i < numWords; i++) {
			words[i] = null;
			words[i] = wordList[i];
		}
	}
	
	public String[] getWords() {
		return words;
	}
	
	public char getLetter(int index) {
		return letters[index];
	}
	
	// return letter indices ('A' = 0), 26 for a blank
	public int[] getAscLetters() {
		int[] result = new int[numChars];
		for (int i = 0; i < numChars; i++) {
			if (letters[i] == ' ') {
				result[i] = 26;
			} else {
				// Maps uppercase letters to 0 to 25, e.g. 'E' (69) gives 4.
				result[i] = letters[i] - 65;
			}
		}
		return result;
	}
	
	public int getNumChars() {
		return numChars;
	}
	
	public int getNumWords() {
		return numWords;
	}
}
