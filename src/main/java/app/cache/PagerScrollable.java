/*
 * Groups a scroll listener that gets current and previous offsets on both axes.
 */
package app.cache;

public interface PagerScrollable {
	public interface OnScrollListener {
		void onScrolled(PagerScrollable v, int horizontalScroll, int verticalScroll, int previousHorizontalScroll, int previousVerticalScroll);
	}
}
