/*
 * Shows WordEntry rows in a list with the listItem layout, one word per row; callers get the
 * clicked entry back through getItem.
 */
package com.sc.englishtohindigujdictionary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.model.WordEntry;

import java.util.List;

/**
 * The rows of the search results and the favourites: each shows its word, and getItem gives its
 * WordEntry.
 */
public class WordListAdapter extends ArrayAdapter<WordEntry> {

    public WordListAdapter(List<WordEntry> words, Context context) {
        super(context, LayoutIds.listItem, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and fills it with the item's toString. The cast
        // requires the row's root to be a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Replaces that text with the word alone.
        row.setText(getItem(position).word);
        return row;
    }
}
