/*
 * Declares one shared enum of four output kinds: general or parameter, each in a plain or term
 * form.
 */
package info.text.util;

public class General {

	public static enum OutputType {GENERAL, GENERAL_TERM, PARAMETER, PARAMETER_TERM}
	
}
