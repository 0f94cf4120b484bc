/*
 * Callback that receives a selected position as an int.
 */
package unnamed;

public interface ReasonSelectCallback {
	void onSelected(int position);
}
