/*
 * Drives the dictionary screens of the app as a user would: search, word detail, favourites,
 * random word, and speaking, copying and sharing a word. Before each test a fresh main activity is
 * set up and its search box and result list are cached. The other screens are then built from the
 * intents the previous screen started, so each test follows real navigation rather than opening
 * activities directly. Assertions check on-screen rows through TestSupport.rows and stored rows
 * through DatabaseHelper.
 */
package com.sc.englishtohindigujdictionary;

import static com.sc.englishtohindigujdictionary.TestSupport.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sc.englishtohindigujdictionary.db.DatabaseHelper;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.ui.DualHinGujDetailActivity;
import com.sc.englishtohindigujdictionary.ui.DualHinGujFavouritListActivity;
import com.sc.englishtohindigujdictionary.ui.DualHinGujMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Every test depends on the bundled word list: exactly 45 entries, among them wind, window,
 * winter, way, apple, moon and book.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private DualHinGujMainActivity home;
    private EditText searchBox;
    private ListView results;

    /**
     * Creating the main activity is what fills the database on first start, so every
     * DatabaseHelper opened in a test sees the full list.
     */
    @Before
    public void launch() {
        home = Robolectric.buildActivity(DualHinGujMainActivity.class).setup().get();
        searchBox = home.findViewById(ResourceIds.searchBox);
        results = home.findViewById(ResourceIds.searchResultList);
    }

    /**
     * Typing into the search box fills the list on its own, with no submit step. Row 0 is clicked
     * with a null view and id 0. The search text must therefore match at least one word, or there
     * is no row to open.
     */
    private DualHinGujDetailActivity openFirstResult(String text) {
        searchBox.setText(text);
        results.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(DualHinGujDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void firstStartFillsTheDatabaseFromTheWordListOnce() throws Exception {
        DatabaseHelper database = new DatabaseHelper(home);
        assertTrue(database.isDatabaseReady());
        // An empty search string matches every word, so its size is the total row count.
        int words = database.searchWords("").size();
        assertEquals(45, words);
        // Calling createIfMissing a second time must not insert the list again. The count stays at
        // 45.
        database.createIfMissing();
        assertEquals(words, database.searchWords("").size());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.homeLayout).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void searchListsTheWordsStartingWithTheTextAndClearingBringsHomeBack() {
        // "Wi" matches the lower-case words, so the prefix match ignores case. Results are in
        // alphabetical order.
        searchBox.setText("Wi");
        assertEquals(asList("wind", "window", "winter"), rows(results));
        assertEquals(View.GONE, home.findViewById(ResourceIds.homeLayout).getVisibility());

        home.findViewById(ResourceIds.clearButton).performClick();
        assertEquals("", searchBox.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.homeLayout).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // A search with no matches still hides the home layout and shows an empty list.
        searchBox.setText("xyz");
        assertEquals(0, results.getAdapter().getCount());
        // Back with text in the search box only clears the search and brings home back. The exit
        // dialog appears only when the box is already empty, as HomeActionsTest shows.
        home.onBackPressed();
        assertEquals("", searchBox.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(ResourceIds.homeLayout).getVisibility());
    }

    @Test
    public void wordScreenShowsEachMeaningOnItsOwnRow() {
        DualHinGujDetailActivity detail = openFirstResult("way");
        assertEquals("way", ((TextView) detail.findViewById(ResourceIds.toolbarWordTitle)).getText().toString());
        assertEquals("way", ((TextView) detail.findViewById(ResourceIds.wordText)).getText().toString());
        // The stored meanings for "way" are split into one row each: three Hindi rows and three
        // Gujarati rows.
        assertEquals(asList("रास्ता", "मार्ग", "तरीका"), rows(detail.findViewById(ResourceIds.hindiList)));
        assertEquals(asList("રસ્તો", "માર્ગ", "રીત"), rows(detail.findViewById(ResourceIds.gujaratiList)));

        Toolbar toolbar = detail.findViewById(ResourceIds.toolbar);
        // Every toolbar child with a content description is clicked, apart from the title. This
        // reaches the navigation button without knowing its id, and that button must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null && toolbar.getChildAt(i) != detail.findViewById(ResourceIds.toolbarWordTitle)) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void starFavouritesTheWordAndASecondTapRemovesIt() {
        View star = openFirstResult("apple").findViewById(ResourceIds.favouriteButton);
        DatabaseHelper database = new DatabaseHelper(home);
        star.performClick();
        // The favourite flag is stored as the string "1" or "0", not as a boolean. Each tap on the
        // star toggles it and writes it back to the database.
        assertEquals("1", database.searchWords("apple").get(0).favourite);
        star.performClick();
        assertEquals("0", database.searchWords("apple").get(0).favourite);
    }

    @Test
    public void favouritesListOpensAFavourite() {
        DatabaseHelper database = new DatabaseHelper(home);
        WordEntry moon = database.searchWords("moon").get(0);
        // The argument order is id, word, hindi, gujarati, favourite. Only the flag changes, so
        // moon becomes the single favourite.
        database.updateWord(new WordEntry(moon.id, moon.word, moon.hindi, moon.gujarati, "1"));

        ((BottomNavigationView) home.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(ResourceIds.navFavourites);
        DualHinGujFavouritListActivity favourites = Robolectric.buildActivity(DualHinGujFavouritListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = favourites.findViewById(ResourceIds.favouriteList);
        assertEquals(asList("moon"), rows(list));

        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(DualHinGujDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the whole WordEntry as a Serializable extra named "word", not
        // just its id.
        assertEquals("moon", ((WordEntry) opened.getSerializableExtra("word")).word);
    }

    @Test
    public void randomWordOpensTheWordScreenForAWordOfTheList() {
        home.findViewById(ResourceIds.randomWordButton).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DualHinGujDetailActivity.class.getName(), opened.getComponent().getClassName());
        WordEntry word = (WordEntry) opened.getSerializableExtra("word");
        // The random word is checked only for being a real entry, by looking it up again in the
        // database.
        assertEquals(word.word, new DatabaseHelper(home).searchWords(word.word).get(0).word);
    }

    @Test
    public void wordScreenSpeaksCopiesAndSharesTheWord() {
        // The shadow engine reports US English as supported only once it is registered here.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        DualHinGujDetailActivity detail = openFirstResult("book");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is triggered by hand with SUCCESS. The speak button is expected to be enabled
        // after that.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View speak = detail.findViewById(ResourceIds.speakButton);
        assertTrue(speak.isEnabled());
        speak.performClick();
        assertEquals("book", shadowOf(tts).getLastSpokenText());

        detail.findViewById(ResourceIds.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the app link, a newline, the word, then "\n => " before the
        // comma-joined Hindi meanings and "\n=>" with no spaces before the Gujarati ones.
        assertEquals(detail.getString(ResourceStrings.appLink) + "\nbook\n => किताब,पुस्तक\n=>પુસ્તક,ચોપડી",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        detail.findViewById(ResourceIds.shareButton).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the shared text is compared, since it starts with the app link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("book\n => किताब,पुस्तक\n=>પુસ્તક,ચોપડી"));
    }
}
