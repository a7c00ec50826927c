// Stand-in for the Vserv ad manager (ad services are not rebuilt): every banner request answers
// no fill, and no overlay is shown.
package mobi.vserv.android.ads;

import android.content.Context;

public class VservManager {
	private static VservManager instance;

	public static VservManager getInstance(Context context) {
		if (instance == null) {
			instance = new VservManager();
		}
		return instance;
	}

	public static void release(Context context) {
		instance = null;
	}

	public void getAd(String zoneId, AdOrientation orientation, AdLoadCallback callback) {
		callback.onNoFill();
	}

	public void setShowAt(AdPosition position) {
	}

	public void setCacheNextAd(boolean cacheNextAd) {
	}

	public void displayAd(String zoneId, AdType type) {
	}
}
