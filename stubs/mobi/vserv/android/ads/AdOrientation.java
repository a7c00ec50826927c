// Stand-in for the Vserv ad orientation (ad services are not rebuilt).
package mobi.vserv.android.ads;

public enum AdOrientation {
	PORTRAIT
}
