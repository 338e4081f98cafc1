/*
 * Two constants, MALE and FEMALE, with no fields or methods.
 */
package cyromex.main.mobi.vserv.android.ads;

public enum Gender {
	MALE, FEMALE;
}
