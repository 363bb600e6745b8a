/*
 * Callbacks for a paged view: scroll state, scroll position, selection, and a page being shown,
 * hidden or refreshed.
 */
package unnamed;

public interface PageChangeListener {

    void onPageScrollStateChanged(int position);

    void onPageScrolled(int position, float percentOffset, int offsetByPixel);

    void onPageSelected(int position);

    void onPageShown();

    void onPageHidden();

    void onPageRefresh();
}
