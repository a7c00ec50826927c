// Stand-in for the Vserv overlay position (ad services are not rebuilt).
package mobi.vserv.android.ads;

public enum AdPosition {
	START
}
