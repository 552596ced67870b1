package org.lanvatia.qualscape.io.exceptions;

import java.util.Map;

/**
 * This tree exception is thrown when the tree did not find
 * a leaf with a decision matching the entries
 *
 */
public class DecisionLeafNotReachedException
		extends Exception {

	/**
	 * Auto-generated
	 */
	private static final long serialVersionUID = 8118594451087898225L;

	/** Standard message when no data */
	static final String NO_LEAF_REACHED =
			"Could not reach a decision leaf of the tree." +
			" Check the logical structure of the decision tree" +
			" or the entries HashMap you provided to the tree!";

	/** Standard message when no data */
	public DecisionLeafNotReachedException() {
		// Without details the fixed message already ends with "!" so nothing is appended.
		super(NO_LEAF_REACHED);
	}
	
	/** Standard message when no data (gives the decision tree URI) */
	public DecisionLeafNotReachedException(String decTreeBaseUri) {
		// The URI is inserted as given; a null URI shows up as the text "null".
		super(NO_LEAF_REACHED +
			" The decision tree URI is: " + decTreeBaseUri + ".");
	}
	
	/** Standard message when no data (gives the content of the
	 * HashMap of entries) */
	public DecisionLeafNotReachedException(Map<String, String> inputValues) {
		// Calling toString on the map means a null map throws NullPointerException while the
		// exception is being built.
		super(NO_LEAF_REACHED +
				" The entries HashMap contains the following" +
				" keys and values: " +
				inputValues.toString() + ".");
	
	}
	
	/** Standard message when no data (gives the decision tree URI and
	 * the content of the HashMap of entries) */
	public DecisionLeafNotReachedException(String decTreeBaseUri,
			Map<String, String> inputValues) {
		// The URI comes before the entries, giving the same order as the single-argument
		// constructors combined.
		super(NO_LEAF_REACHED +
			" The decision tree URI is: " + decTreeBaseUri + "." +
				" The entries HashMap contains the following" +
				" keys and values: " +
				inputValues.toString() + ".");
	
	}
}
