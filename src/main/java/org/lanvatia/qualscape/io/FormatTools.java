package org.lanvatia.qualscape.io;

import org.lanvatia.qualscape.io.exceptions.NegativeNumberException;

/**
 * This class is related to the manipulation of formats, from numeric to alpha
 * 
 * 
 */
public class FormatTools {

	/**
	 * For a given decimal number, only returns the integer part.
	 * <p>
	 * For instance "18.06" becomes "18". The number is returned as an
	 * integer, not as a string. Throws an exception if the parameter
	 * contains no "."
	 * </p>
	 * 
	 * @param number
	 *            contain the number to adjust as a string
	 * @return the adjusted number
	 */
	public static int removeDecimals(String number) {
		// Throws StringIndexOutOfBoundsException when there is no ".", and NumberFormatException
		// for a part like "-" or "".
		number = number.substring(0, number.indexOf("."));
		return Integer.parseInt(number);
	}

	/**
	 * @param seqString
	 *            is the searched string
	 * @param mainString
	 *            is the string where the search takes place
	 * @return 0 if seqString is not an integer part of the mainString, else
	 *         returns the number of occurrences of seqString in mainString.
	 */
	public static int countSequenceInString(String seqString, String mainString) {
		// An empty pattern counts once in an empty string and zero times otherwise, which avoids
		// an endless loop below.
		if (seqString.length() == 0) {
			if (mainString.length() == 0) {
				return 1;
			} else {
				System.out
						.println("Warning, the String sequence is empty! countSequenceInString() returns 0");
				return 0;
			}
		}
		int countSeq;
		String subMainString;
		countSeq = 0;
		if (!mainString.contains(seqString))
			return 0;
		else {
			subMainString = mainString;
			// Occurrences do not overlap: "aaaa" with "aa" counts 2, because the search resumes
			// after each match.
			while (subMainString.contains(seqString)) {
				countSeq++;
				subMainString = subMainString.substring(subMainString
						.indexOf(seqString) + seqString.length());
			}
			return countSeq;
		}

	}

	/**
	 * @param lineString
	 *            is part of a weka tree string
	 * @return the part after the last "|", without leading spaces
	 */
	public static String cleansWekaTreeLine(String lineString) {
		// Keeps only the text after the last "|" of the tree indentation, e.g. "|   |  x <= 3"
		// gives "x <= 3".
		if (lineString.contains("|"))
			lineString = lineString
					.substring(lineString.lastIndexOf("|") + 1);
		while (lineString.startsWith(" ")) {
			lineString = lineString.substring(1);
		}
		return lineString;
	}

	/**
	 * @param stringValue
	 * @return true if the stringValue is an real number containing "." or "e"
	 *         or is an integer, else returns false
	 */
	public static boolean isNumeric(String stringValue) {
		String intBeforeE;
		String integerPart;
		if (stringValue == null)
			return false;
		if (stringValue.length() == 0)
			return false;
		// Lowercasing makes "E" and "e" equivalent exponent markers.
		stringValue = stringValue.toLowerCase();
		if (countSequenceInString(".", stringValue) > 1)
			return false;
		else if (countSequenceInString(".", stringValue) == 1) {
			// The part before "." must be an integer; the fraction and exponent are then checked
			// on the remainder, e.g. "-1025.568e-8" checks "-1025", then "568", then "-8".
			integerPart = stringValue.substring(0, stringValue.indexOf('.'));
			if (!isInteger(integerPart))
				return false;
			else
				stringValue = stringValue.substring(stringValue.indexOf('.') + 1);
			// The fraction takes no sign, as in "1.-5".
			if (stringValue.startsWith("+") || stringValue.startsWith("-"))
				return false;
		}
		if (countSequenceInString("e", stringValue) > 1)
			return false;
		else if (countSequenceInString("e", stringValue) == 1) {
			intBeforeE = stringValue.substring(0, stringValue.indexOf("e"));
			if (!isInteger(intBeforeE))
				return false;
			else
				stringValue = stringValue.substring(stringValue
						.indexOf("e") + 1);
		}
		// An empty remainder fails, so "5." and "1e" are rejected.
		if (!isInteger(stringValue))
			return false;
		else
				return true;
		
	}

	/**
	 * @param stringValue
	 *            to be tested
	 * @return false if stringValue is null
	 * @return false if stringValue is an empty string
	 * @return true if stringValue is an integer, false else
	 */
	public static boolean isInteger(String stringValue) {
		if (stringValue == null)
			return false;
		if (stringValue.length() == 0)
			return false;
		// One leading sign is stripped; a lone sign, or a second one as in "+-3", is no integer.
		if (stringValue.charAt(0) == '+' || stringValue.charAt(0) == '-')
			stringValue = stringValue.substring(1);
		if (stringValue.length() == 0)
			return false;

		for (int i = 0; i < stringValue.length(); i++) {

			char myChar = stringValue.charAt(i);
			if (myChar == '.') {

				return false;
			} else if (!Character.isDigit(myChar))
				return false;

		}

		return true;
	}

	/**
	 * Replicates a given pattern a given number of times.
	 * 
	 * @param stringPattern
	 * @param times
	 * @return a string containing stringPattern "times" times
	 */
	public static String replicateString(String stringPattern, int times) {
		if (stringPattern == null)
			return null;
		if (stringPattern.length() == 0)
			return "";
		if (times <= 0)
			return "";
		// Capacity is the exact final length; a huge pattern times count can overflow int.
		StringBuilder sb = new StringBuilder(stringPattern.length() * times);
		for (int i = 0; i < times; i++) {
			sb.append(stringPattern);
		}
		return sb.toString();
	}

	/**
	 * Produces a string array, in which all component strings have the same
	 * length, by adding the fill character in front of each number contained in
	 * the array.
	 * 
	 * @param intArray
	 * @param fill
	 * @param extraFillNumber
	 * @return
	 * @throws NegativeNumberException
	 */
	public static String[] intArrayToStringHavingSameCharLength(int[] intArray,
			char fill, int extraFillNumber) throws NegativeNumberException {
		String[] myStringArray;
		int fillLength;
		int arrayLength;
		int iInt;
		String rawFills;
		String entryValue;
		if (extraFillNumber < 0) {
			throw new NegativeNumberException(extraFillNumber,
					"extraFillNumber in FormatTools.intArrayToStringHavingSameCharLength()");
		}
		arrayLength = intArray.length;

		// find the max number of digits in entries
		fillLength = 0;
		for (iInt = 0; iInt < arrayLength; iInt++) {
			// Width is measured on the decimal text, so a minus sign counts as a character.
			fillLength = Math.max(fillLength, ("" + intArray[iInt]).length());
		}
		fillLength += extraFillNumber;

		rawFills = FormatTools.replicateString("" + fill, fillLength);

		myStringArray = new String[arrayLength];

		for (iInt = 0; iInt < arrayLength; iInt++) {
			entryValue = "" + intArray[iInt];
			// Left-pads each entry to fillLength, e.g. values 1..10 with '0' and extra 0 give
			// width 2: "01" .. "10".
			myStringArray[iInt] = rawFills.substring(0, fillLength
					- entryValue.length())
					+ entryValue;
		}

		return myStringArray;
	}

	/**
	 * Transforms an array of string in a single string, the elements separated
	 * by the pattern "pattern".
	 * 
	 * @param stringArray
	 * @param separatingPattern
	 * @return
	 */
	public static String stringArrayToPatternSeparatedString(
			String[] stringArray, String separatingPattern) {
		String result = "";
		if (stringArray == null || stringArray.length == 0)
			return "";
		for (int i = 0; i < stringArray.length; i++) {
			result += stringArray[i] + separatingPattern;
		}
		// Drops only the trailing separator appended by the loop; an empty separator makes
		// lastIndexOf return the length and nothing is cut.
		result = result.substring(0, result.lastIndexOf(separatingPattern));
		return result;
	}

	/**
	 * creates a integer array that spans from startInt to endInt, which can be
	 * not only increasing numbers (1 to 10000), but also decreasing numbers
	 * (10000 to 1).
	 * 
	 * @param startInt
	 * @param endInt
	 * @return
	 */
	public static int[] createIntegerArray(int startInt, int endInt) {
		int arrayLength;
		int[] intArray;
		int iInt;

		// Both ends are included, e.g. 3 to 1 gives length 3 and values 3, 2, 1; signum is 0 when
		// start equals end.
		arrayLength = Math.abs(endInt - startInt) + 1;

		intArray = new int[arrayLength];
		for (iInt = 0; iInt < arrayLength; iInt++) {
			intArray[iInt] = startInt
					+ (int) Math.signum(endInt - startInt) * iInt;
		}

		return intArray;
	}

	public static void main(String[] args) {
		String mystr1 = "peu \u00e0 peu le petit chat peut permettre";
		String mypattern = "pe";

		System.out.println(FormatTools.countSequenceInString(mypattern, mystr1));

		String mystr2 = "-1025.568E-8";

		System.out.println(mystr2 + " is numeric? "
				+ FormatTools.isNumeric(mystr2));
		
		try{
		System.out.println(stringArrayToPatternSeparatedString(
				FormatTools.intArrayToStringHavingSameCharLength(
						FormatTools.createIntegerArray(1, 10), '0', 0), "', '"));
		}
		catch (NegativeNumberException e) {}
	}

}
