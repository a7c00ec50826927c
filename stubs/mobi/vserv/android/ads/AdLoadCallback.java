// Stand-in for the Vserv ad load callback (ad services are not rebuilt).
package mobi.vserv.android.ads;

public interface AdLoadCallback {
	void onNoFill();

	void onLoadSuccess(VservAd ad);

	void onLoadFailure();
}
