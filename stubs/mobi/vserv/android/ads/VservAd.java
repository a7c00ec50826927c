// Stand-in for a loaded Vserv ad (ad services are not rebuilt); the stand-in manager never loads
// one.
package mobi.vserv.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class VservAd {

	public VservController show(Context context, ViewGroup frame) throws ViewNotEmptyException {
		return new VservController();
	}
}
