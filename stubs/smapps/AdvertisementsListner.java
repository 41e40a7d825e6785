/*
 * Stand-in for the smapps ad SDK's listener (the SDK itself can't be had): the two calls the
 * game's canvases implement.
 */
package smapps;

public interface AdvertisementsListner {

	void advertisementsCallBack(int skipAddCode);

	void doRepaint();
}
