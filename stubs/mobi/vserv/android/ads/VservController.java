// Stand-in for the Vserv banner refresh controller (ad services are not rebuilt).
package mobi.vserv.android.ads;

public class VservController {

	public void stopRefresh() {
	}

	public void resumeRefresh() {
	}
}
