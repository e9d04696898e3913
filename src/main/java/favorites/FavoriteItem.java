/*
 * Plain holder that FavoriteDbHelper builds from one favorite table row.
 */
package favorites;

/**
 * A saved tip: the HTML string it was saved with.
 */
public class FavoriteItem {
	public String postDetails;

	public FavoriteItem(String postDetails) {
		this.postDetails = postDetails;
	}
}
