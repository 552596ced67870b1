package org.lanvatia.qualscape.io.exceptions;

import java.util.Map;

/** 
 * Signals that it was impossible to find a required
 *	attribute amongst the HashMap of entries.
 *
 */
public class AttributeNotFoundInEntriesException extends Exception {

	/**
	 * Auto-generated
	 */
	private static final long serialVersionUID = -9166061690907131407L;

	/** Standard message when no data */
	static final String NOT_FOUND = "Could not find in the entries " +
	"an attribute required by the decision tree";

	/** Standard message when no data */
	public AttributeNotFoundInEntriesException() {
		// The "!" ends this message only; the other constructors append their own details before
		// ending it.
		super(NOT_FOUND + "!");
	}
	
	/** Standard message when no data (gives the missing attribute name) */
	public AttributeNotFoundInEntriesException(String missingAttribute) {
		// A null name is printed as the text "null" by string concatenation rather than raising an
		// error.
		super(NOT_FOUND + ". The attribute '" +
				missingAttribute + "' is missing in the entries hashmap!");
	}
	
	/** Standard message when no data (gives the missing attribute name and
	 * the content of the HashMap of entries) */
	public AttributeNotFoundInEntriesException(String missingAttribute,
			Map<String, String> inputValues) {
		// The map is written with its own toString, so every key and value of the entries appears
		// in the message.
		super(NOT_FOUND + ". The attribute '" +
			missingAttribute + "' is missing in the entries hashmap!" +
			" The entries HashMap contains the following keys and values: " +
				inputValues.toString() + ".");

	}
}
