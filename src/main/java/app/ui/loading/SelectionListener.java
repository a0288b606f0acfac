/*
 * Receives image URLs from the slider when a page is selected or changed.
 */
package app.ui.loading;

public interface SelectionListener {
    void onImageSelected(String imageUrl);
    void onImageChanged(String imageUrl);
}
