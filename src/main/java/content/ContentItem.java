/*
 * A Parcelable item holding a title and a list of tip HTML strings; ItemListCallback passes it as
 * the item extra to the tips list screen.
 */
package content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of a category: its tag line and its tips as HTML strings.
 */
public class ContentItem implements Parcelable {
	public String title;
	public ArrayList<String> contents;

	public ContentItem(String title, ArrayList<String> contents) {
		this.title = title;
		this.contents = contents;
	}

	/**
	 * Reads title and then contents, the same order writeToParcel uses; any change to one side
	 * must be mirrored on the other.
	 */
	public ContentItem(Parcel in) {
		title = in.readString();
		contents = in.createStringArrayList();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeStringList(contents);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
		@Override
		public ContentItem createFromParcel(Parcel in) {
			return new ContentItem(in);
		}

		@Override
		public ContentItem[] newArray(int size) {
			return new ContentItem[size];
		}
	};
}
