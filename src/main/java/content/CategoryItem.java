/*
 * A Parcelable category holding a title and its ContentItem list, so a whole category can travel
 * in an Intent extra.
 */
package content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One category of tips and its items.
 */
public class CategoryItem implements Parcelable {
	public String title;
	public ArrayList<ContentItem> items;

	public CategoryItem(String title, ArrayList<ContentItem> items) {
		this.title = title;
		this.items = items;
	}

	/**
	 * Reads fields in the order writeToParcel writes them, title first and then items; the two
	 * sides must stay in step or the read goes out of alignment.
	 */
	public CategoryItem(Parcel in) {
		title = in.readString();
		// Each item is rebuilt through ContentItem.CREATOR, which matches writeTypedList below.
		items = in.createTypedArrayList(ContentItem.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeTypedList(items);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
		@Override
		public CategoryItem createFromParcel(Parcel in) {
			return new CategoryItem(in);
		}

		@Override
		public CategoryItem[] newArray(int size) {
			return new CategoryItem[size];
		}
	};
}
