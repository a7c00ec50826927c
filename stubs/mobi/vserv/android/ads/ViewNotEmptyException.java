// Stand-in for the Vserv error of a frame that already holds views (ad services are not rebuilt).
package mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
}
