/*
 * Three position constants, START, IN and END, carrying no data.
 */
package cyromex.main.mobi.vserv.android.ads;

public enum AdPosition {

	START, IN, END;
}
