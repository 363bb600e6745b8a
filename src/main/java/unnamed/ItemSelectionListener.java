/*
 * Callbacks for an item picked by position and for the dialog closing.
 */
package unnamed;

public interface ItemSelectionListener {

	/**
	 * 当用户选择某一个item时
	 */
	void onSelected(int position);

	/**
	 * 当dialog消失时
	 */
	void onDismiss();
}
