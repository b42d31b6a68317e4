/*
 * Calls the presenter makes on a search result row to set its highlighted texts and its click
 * target.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;

public interface SearchItemView {
	void onItemRecycled(int adapterPosition);

	void bindItemClick(Long id, Context context);

	void setTitleHighlighted(String title, String query);
	void setDescriptionHighlighted(String description, String query);
}
