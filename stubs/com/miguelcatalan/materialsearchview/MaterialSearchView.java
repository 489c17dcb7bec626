// Stand-in for the MaterialSearchView library, which no reachable registry serves:
// a plain search field over the toolbar, with only the members that the app calls.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

	public interface OnQueryTextListener {
		boolean onQueryTextSubmit(String query);

		boolean onQueryTextChange(String newText);
	}

	public interface SearchViewListener {
		void onSearchViewShown();

		void onSearchViewClosed();
	}

	private final EditText searchText;
	private OnQueryTextListener queryListener;
	private SearchViewListener searchViewListener;

	public MaterialSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
		setVisibility(GONE);
		searchText = new EditText(context);
		searchText.setSingleLine();
		searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		searchText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (queryListener != null)
					queryListener.onQueryTextChange(s.toString());
			}

			public void afterTextChanged(Editable s) {
			}
		});
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return queryListener != null && queryListener.onQueryTextSubmit(v.getText().toString());
			}
		});
	}

	public void setMenuItem(MenuItem menuItem) {
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				showSearch();
				return true;
			}
		});
	}

	private void showSearch() {
		setVisibility(VISIBLE);
		searchText.requestFocus();
		if (searchViewListener != null)
			searchViewListener.onSearchViewShown();
	}

	public void closeSearch() {
		searchText.setText("");
		setVisibility(GONE);
		if (searchViewListener != null)
			searchViewListener.onSearchViewClosed();
	}

	public boolean isSearchOpen() {
		return getVisibility() == VISIBLE;
	}

	public void setOnQueryTextListener(OnQueryTextListener listener) {
		queryListener = listener;
	}

	public void setOnSearchViewListener(SearchViewListener listener) {
		searchViewListener = listener;
	}
}
