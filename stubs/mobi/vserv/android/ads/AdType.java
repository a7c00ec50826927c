// Stand-in for the Vserv ad type (ad services are not rebuilt).
package mobi.vserv.android.ads;

public enum AdType {
	OVERLAY
}
