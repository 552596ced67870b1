package org.lanvatia.qualscape.io.exceptions;

/**
 * This file had a non-numeric value when a numeric value was
 * expected
 *
 */
public class ExpectNumericException
		extends Exception {

	/**
	 * Auto-generated
	 */
	private static final long serialVersionUID = 8246715905072999538L;
	/** Standard message when no data */
	static final String EXPECT_NUMERIC =
			"A non-numeric value was read where a numeric value was expected";

	/** Standard message when no data */
	public ExpectNumericException() {
		super(EXPECT_NUMERIC + "!");
	}
	
	/** Standard message when no data (gives the non-numeric value) */
	public ExpectNumericException(String wrongValue) {
		// The value is quoted so that empty or blank input stays visible in the message.
		super(EXPECT_NUMERIC +
			". Got value: '" + wrongValue + "'!");
	}
	
	/** Standard message when no data (gives the variable name and
	 * its non-numeric value) */
	public ExpectNumericException(String varName, String wrongValue) {
		// A null variable name or value is printed as "null" rather than failing.
		super(EXPECT_NUMERIC + ". " +
			"The variable '" + varName + "' value was: '" + wrongValue + "'!");
	}

}
