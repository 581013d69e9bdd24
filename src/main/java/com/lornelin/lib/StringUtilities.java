package com.lornelin.lib;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 *         Class that provides usefull functions for String manipulation.
 */
public class StringUtilities {

	public static String EMPTY_STRING = new String();

	public static char[] SEPARATOR_CHARACTERS = new char[] { ' ', '\t', '\n',
			'\r' };

	public static String END_OF_LINE = System.getProperty("line.separator");

	public static char[] ENDS_OF_LINE_CHARACTERS = new char[] { '\n', '\r', '\0' };

	/**
	 * @param _source
	 * @param _list
	 * @return The list that is computed from the _source string. This method
	 *         return the index of the first character of all the char array of
	 *         the _list parameter. If a character don't appear on this string,
	 *         there is no index associated to it (this method don't work in
	 *         this case).
	 */
	@SuppressWarnings("javadoc")
	public static int getFirstIndexOf(String _source, String[] _list) {
		// An absent entry gives -1 from indexOf, so which index wins depends on how
		// IntUtilities.minimum treats its second argument; the result is only meaningful when
		// every entry occurs.
		int[] positions = new int[_list.length];
		for (int i = 0; i < _list.length; i++) {
			// A null entry in _list, or a null _source, throws NullPointerException here.
			positions[i] = _source.indexOf(_list[i]);
		}
		return IntUtilities.minimum(positions, 0);
	}

	/**
	 * @param _source
	 * @param _list
	 * @return The list that is computed from the _source String. This method
	 *         return the index of the first character of all the char array of
	 *         the _list parameter. If a character don't appear on this string,
	 *         there is no index associated to it.
	 */
	public static int getFirstIndexOf(String _source, char[] _list) {
		int[] positions = new int[_list.length];
		for (int i = 0; i < _list.length; i++) {
			positions[i] = _source.indexOf(_list[i]);
		}
		// Same rule as the String[] overload: a char missing from _source contributes -1 to the
		// array passed to minimum.
		return IntUtilities.minimum(positions, 0);
	}

	/**
	 * @param _source
	 * @param _before
	 * @param _after
	 * @return The String which is based on the replacement of all '_before'
	 *         string element by the '_after' string. The returned '_after'
	 *         string element is a copy of the given "after"s string elements.
	 */
	public static String replaceAll(String _source, String[] _before,
			String _after) {
		// Replacements run in array order, so text produced by an earlier element can be matched
		// by a later one.
		String result = new String(_source);
		for (String element : _before) {
			// Each _before element is compiled as a regular expression, so "." or "*" match by
			// pattern, not literally; only _after is quoted, so "$" and "\" in it stay literal.
			result = result.replaceAll(element, Matcher.quoteReplacement(_after));
		}
		return result;
	}

	/**
	 * @param _source
	 * @param _before
	 * @param _after
	 * @return The String which is based on the replacement of all '_before'
	 *         string element by the '_after' string. The returned '_after'
	 *         string element is a copy of the given "after"s string elements.
	 */
	public static String replaceAll(String _source, char[] _before, char _after) {
		String result = new String(_source);
		for (char element : _before) {
			// Each pass sees the previous result: with _before {'a','b'} and _after 'b', every 'a'
			// ends as 'b' and stays 'b'.
			result = result.replace(element, _after);
		}
		return result;
	}

	/**
	 * @param _source
	 * @param _before
	 * @param _after
	 * @return The String which is based on the replacement of all '_before'
	 *         string element by the '_after' string. The returned '_after'
	 *         string element is a copy of the given "after"s string elements.
	 */
	public static String replaceAll(String _source, char[] _before, String _after) {
		String result = new String(_source);
		for (char element : _before) {
			// Plain literal replace, unlike the String[] overload; with _after "ab" and _before
			// {'a','b'}, "a" becomes "ab" then "abb".
			result = result.replace(String.valueOf(element), _after);
		}
		return result;
	}
	
	public static String replaceAll(String source, String regex, String replacement, boolean caseInsensitive, boolean wholeWordsOnly) {
		int patternFlag = 0;
	    if (caseInsensitive)
	    	patternFlag = Pattern.CASE_INSENSITIVE;
	    Pattern p;
	    if (wholeWordsOnly) {
	      // The \b anchors surround the raw regex, so an alternation such as "a|b" binds as "\ba"
	      // or "b\b" unless the caller groups it.
	      p = Pattern.compile("\\b" + regex + "\\b", patternFlag);
	    } else {
	      p = Pattern.compile(regex, patternFlag);
	    }
	    // replacement is not quoted here: "$1" refers to a group and a lone "$" or "\" throws.
	    return p.matcher(source).replaceAll(replacement);
	}
	
	public static String toRegex(String text) {
		return Pattern.quote(text);
	}

	/**
	 * Removes at the begining of the source String all the character which is
	 * equal to the given "character".
	 * 
	 * @see #removeEndingCharacters
	 * @param source
	 * @param character
	 * @return
	 */
	public static String removeBeginingCharacters(String source, int character) {
		int i;
		// Stops at the first non-matching char; i equals length when every char matches, so
		// substring(i) returns "".
		for (i = 0; i < source.length() && source.charAt(i) == character; i++)
			;
		// i never exceeds source.length(), so the substring branch always runs.
		if (i > source.length())
			return new String();
		else
			return source.substring(i);

	}

	/**
	 * Removes at the ending of the source String all the character which is
	 * equal to the given "character".
	 * 
	 * @see #removeBeginingCharacters
	 * @param source
	 * @param character
	 * @return
	 */
	public static String removeEndingCharacters(String source, int character) {
		int i = source.length();
		// Every index down to 0 is tested: "xxx" with 'x' gives "", and "" is returned as is.
		while (--i >= 0 && source.charAt(i) == character)
			;
		return source.substring(0, i + 1);
	}

	/**
	 * Removes all of the characters which are equal with "character" at the
	 * begining and at the end of the source String.
	 * 
	 * @see #removeBeginingCharacters
	 * @see #removeEndingCharacters
	 * @param source
	 * @param character
	 * @return
	 */
	public static String removeBeginingAndEndingCharacters(String source,
			int character) {
		// Leading chars go first; on an all-matching input the ending pass then receives "".
		String result = removeBeginingCharacters(source, character);
		result = removeEndingCharacters(result, character);
		return result;
	}

	/**
	 * @see #ENDS_OF_LINE_CHARACTERS
	 * @param _source
	 * @return Replace all the Ends of lines in String by an empty String
	 */
	public static String removeEndsOfLine(String _source) {
		// Each end-of-line char becomes a one-char String used as a regex by replaceAll(String,
		// String[], String).
		return StringUtilities.replaceAll(_source,
				StringUtilities.charTabToStringTab(StringUtilities.ENDS_OF_LINE_CHARACTERS),
				StringUtilities.EMPTY_STRING);
	}

	private static String[] charTabToStringTab(char[] _tab) {
		String[] result = new String[_tab.length];
		for (int i = 0; i < _tab.length; i++) {
			result[i] = String.valueOf(_tab[i]);
		}
		return result;
	}

	/**
	 * @param initialValue
	 * @param beginIndex
	 * @param length
	 * @param newValue
	 * @return The new String that is built from parameter and the replacement
	 *         of the substring beginning at the specified "beginIndex" and
	 *         "extending" length characters with the new value.
	 */
	public static String replace(String initialValue, int beginIndex,
			int length, String newValue) {
		int lengthFirstPart = beginIndex;
		if (lengthFirstPart < 0)
			lengthFirstPart = 0;
		// A negative beginIndex only clamps the first part; the tail still uses beginIndex +
		// length, so "abcdef", -2, 3, "X" gives "Xbcdef". Indexes past the end throw.
		return initialValue.substring(0, lengthFirstPart) + newValue
				+ initialValue.substring(beginIndex + length);
	}

	/**
	 * The Levenshtein distance, or edit distance, between two words is the
	 * minimum number of operations needed to go from a first word to a second
	 * word. The operations are: <br/>
	 * • substituting one letter in one word for a different letter needed for
	 * the second word <br/>
	 * • deleting a letter in the first word that's not needed in the second
	 * word <br/>
	 * • inserting a letter into the first word to match the second word <br/>
	 * Example: to get from hello to Hello, Hello to Hola, Hola to Hole all
	 * require one Levenshtein edit distance -- to change the case by
	 * substitution, and to change and insert singular letters respectively.
	 * 
	 * If s1 and s2 are two String then distance(s1, s2) is given by the
	 * algorithm hereafter : <br/>
	 * The length of s1 is n. The length of s2 is m. If n = 0, return m and
	 * exit. If m = 0, return n and exit. Construct a matrix containing 0..n
	 * rows and 0..m columns. Initialize the first column to 0..n. Initialize
	 * the first row to 0..m. Examine each character of s1 (i from 1 to n).
	 * Examine each character of s2 (j from 1 to m). If s1[i] equals s2[j], the
	 * cost is 0. If s1[i] doesn't equal s2[j], the cost is 1. Set cell d[i,j]
	 * of the matrix equal to the minimum of: a. The cell immediately above
	 * plus 1: d[i-1,j] + 1. b. The cell immediately to the left plus 1:
	 * d[i,j-1] + 1. c. The cell diagonally above and to the left plus the
	 * cost: d[i-1,j-1] + cost. After the iteration steps are complete, the
	 * distance is found in cell d[n,m].
	 * 
	 * @param s1 is the first string.
	 * @param s2 is the second string.
	 * @return the number of substitutions, deletions and insertions needed to
	 *         go from s1 to s2.
	 */
	public static int distance(String s1, String s2) {
		int n = s1.length();
		int m = s2.length();

		if (n == 0) {
			return m;
		}
		if (m == 0) {
			return n;
		}
		// Row i and column j hold the distance between the first i chars of s1 and the first j
		// chars of s2.
		int d[][] = new int[n + 1][m + 1];
		for (int i = 0; i <= n; i++) {
			d[i][0] = i;
		}

		for (int j = 0; j <= m; j++) {
			d[0][j] = j;
		}

		for (int i = 1; i <= n; i++) {
			char s_i = s1.charAt(i - 1);
			for (int j = 1; j <= m; j++) {
				// Comparison is by char, so case matters and a surrogate pair counts as two chars.
				char t_j = s2.charAt(j - 1);
				int cost;
				if (s_i == t_j) {
					cost = 0;
				} else {
					cost = 1;
				}
				// Example: "kitten" to "sitting" ends at d[6][7] = 3 (two substitutions, one
				// insertion).
				d[i][j] = IntUtilities.minimum(new int[] { d[i - 1][j] + 1,
						d[i][j - 1] + 1, d[i - 1][j - 1] + cost });
			}
		}
		return d[n][m];
	}

	/**
	 * Same as {@link #toFirstLetterUpperCase(String, Locale)} with the default
	 * locale.
	 * 
	 * @param str
	 * @return
	 */
	public static String toFirstLetterUpperCase(String str) {
		return toFirstLetterUpperCase(str, Locale.getDefault());
	}

	/**
	 * Puts the first letter of each space separated word in upper case and the
	 * rest of the word in lower case.
	 * 
	 * @param str
	 * @param locale
	 * @return
	 */
	public static String toFirstLetterUpperCase(String str, Locale locale) {
		// Split only on single spaces; consecutive spaces yield empty words that are rebuilt as
		// spaces, and trailing spaces are dropped by split.
		String[] strs = str.split(" ");
		String result = new String();
		for (String s : strs) {

			String FirstLetter = s.length() > 0 ? s.substring(0, 1) : "";
			FirstLetter = FirstLetter.toUpperCase(locale);

			String EndOfWord = s.length() > 0 ? s.substring(1, s.length()) : "";
			EndOfWord = EndOfWord.toLowerCase(locale);

			result += FirstLetter + EndOfWord + " ";

		}
		// Removes the single space appended after the last word.
		if (result.length() > 0)
			result = result.substring(0, result.length() - 1);
		return result;
	}
	
	/**
	 * This function make a wrap text. The current wrap implementation inserts a
	 * line separator after the first space found once lineLenght characters
	 * have been read since the previous end of line.
	 * 
	 * @param text to wrap
	 * @param lineLenght is the lenght before to look for next wrapping
	 * @return a text with line separators inserted if needed
	 */
	public static String wrapText(String text, int lineLenght) {
		int nextCR = lineLenght;
		StringBuffer newStr = new StringBuffer(text);
		for (int i = 0; i < newStr.length(); i++) {
			// A line break restarts the count, so the next wrap comes lineLenght chars after it.
			if (newStr.charAt(i) == '\n' || newStr.charAt(i) == '\r')
				nextCR = i + lineLenght;

			if (newStr.charAt(i) == ' ') {
				// The wrap is inserted after the space, so the space stays at the line end. nextCR
				// grows by lineLenght from its old value, not from i, so a long word pulls the
				// next wrap earlier.
				if (i >= nextCR) {
					// Inserting shifts later chars; the loop then scans the inserted separator,
					// whose '\n' or '\r' resets nextCR from that index.
					newStr.insert(i + 1, END_OF_LINE);
					nextCR += lineLenght;
				}
			}
		}

		return newStr.toString();  
	}

	/**
	 * See {@link #wrapText(String, int)}
	 * @param text to wrap
	 * @return text wrapped
	 */
	public static String wrapText(String text) {
		return wrapText(text, 80);
	}
	
	public static String concatenate(String[] strings){
		return concatenate(strings, null);
	}

	public static String concatenate(String[] strings, String separator){
		String result = new String();
		for(int i = 0; i < strings.length; i++){
			result += strings[i];
			// A null separator joins with nothing; no separator follows the last element, and an
			// empty array gives "".
			if ((separator != null) && i != (strings.length - 1))
				result += separator;
		}
		return result;
	}

}
