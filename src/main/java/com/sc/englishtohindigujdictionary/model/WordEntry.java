/*
 * A plain holder for one dictionary row, built by DatabaseHelper and written back through
 * updateWord. It is Serializable, so it can be put in an Intent or Bundle.
 */
package com.sc.englishtohindigujdictionary.model;

import java.io.Serializable;

/**
 * One word of the dictionary. hindi and gujarati hold comma-separated meanings; favourite is "1" for a
 * favourite and "0" otherwise.
 */
public class WordEntry implements Serializable {
    /**
     * The table's primary key, which updateWord uses to find the row.
     */
    public int id;
    public String word, hindi, gujarati, favourite;

    public WordEntry(int id, String word, String hindi, String gujarati, String favourite) {
        this.id = id;
        this.word = word;
        this.hindi = hindi;
        this.gujarati = gujarati;
        this.favourite = favourite;
    }
}
