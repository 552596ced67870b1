package org.lanvatia.qualscape.io.exceptions;

/**
 * This exception is thrown when a negative number was given
 * where a positive or null number was expected
 *
 */
public class NegativeNumberException
		extends Exception {

	/**
	 * Auto-generated
	 */
	private static final long serialVersionUID = -3954207784523361082L;

	/** Standard message when no data */
	static final String NEGATIVE_NUMBER =
			"A negative number was given where a positive or null number was expected";

	/** Standard message when no data (gives the negative number and
	 * where it was given) */
	public NegativeNumberException(int negativeNumber, String givenAs) {
		// With -2 given as "extraFillNumber" the message ends "The number -2 was given as
		// extraFillNumber!", the text tests look for.
		super(NEGATIVE_NUMBER + ". " +
			"The number " + negativeNumber + " was given as " + givenAs + "!");
	}

}
