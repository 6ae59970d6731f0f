/*
 * Copies a word's text to the system clipboard and confirms it with a short toast.
 */
package com.sc.englishtohindigujdictionary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ShareHelper {

    /**
     * Puts the text on the clipboard and says so in a toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is always plain text, labelled "word", and replaces whatever was on the
        // clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("word", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
