/*
 * Shows one dictionary entry, passed in under the "word" Intent extra, with its Hindi and Gujarati
 * meanings as two lists. onCreate reads the entry first, and setupToolbar and setupContent both
 * depend on it. setupContent wires up four controls: a favourite toggle that writes the flag back
 * through DatabaseHelper, share and copy buttons that build the same text body, and a speak
 * button. The speak button uses a TextToSpeech engine whose onInit callback enables speaking and
 * which onDestroy shuts down.
 */
package com.sc.englishtohindigujdictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.MenuIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.ResourceStrings;
import com.sc.englishtohindigujdictionary.db.DatabaseHelper;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.shinemethod.ShineButton;
import com.sc.englishtohindigujdictionary.utils.AdManager;
import com.sc.englishtohindigujdictionary.utils.OptionsMenuHandler;
import com.sc.englishtohindigujdictionary.utils.ShareHelper;

import java.util.Locale;

public class DualHinGujDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    ListView hindiList, gujaratiList;
    Toolbar toolbar;
    /**
     * Set once in onCreate from the Intent; every click handler reads its fields at click time.
     */
    WordEntry word;
    TextView wordText, titleText;
    ShineButton favouriteButton;
    ImageView speakButton, copyButton, shareButton;
    OptionsMenuHandler optionsHandler;
    private TextToSpeech tts;
    AdManager bannerHelper;

    private void setupContent() {
        // Passing this as the listener means onInit runs later, once the engine is ready, to pick
        // the language and enable the speak button.
        tts = new TextToSpeech(this, this);
        FrameLayout adContainer = findViewById(ResourceIds.detailAdContainer);
        bannerHelper.showBanner(adContainer);
        wordText = findViewById(ResourceIds.wordText);
        wordText.setText(word.word);
        speakButton = findViewById(ResourceIds.speakButton);
        copyButton = findViewById(ResourceIds.copyButton);
        shareButton = findViewById(ResourceIds.shareButton);
        favouriteButton = findViewById(ResourceIds.favouriteButton);
        hindiList = findViewById(ResourceIds.hindiList);
        favouriteButton.init(this);
        // Only the exact string "1" counts as a favourite; null, empty or "0" leave the toggle
        // unchecked and the Hindi list as the layout set it.
        if (!TextUtils.isEmpty(word.favourite) && word.favourite.equals("1")) {
            favouriteButton.setChecked(true);
            hindiList.setVisibility(View.VISIBLE);
        }
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper dbhelper = new DatabaseHelper(DualHinGujDetailActivity.this);
                WordEntry w;
                // Checked writes "1" and unchecked writes "0"; the new WordEntry copies the shown
                // entry's id, word and meanings, so updateWord gets the same id with only the flag
                // changed.
                if (favouriteButton.isChecked()) {//add
                    w = new WordEntry(word.id, word.word, word.hindi, word.gujarati, "1");

                } else {//remove
                    w = new WordEntry(word.id, word.word, word.hindi, word.gujarati, "0");

                }
                dbhelper.updateWord(w);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(ResourceStrings.appLink));
                // For word "cat", hindi "x" and gujarati "y" the body is three lines: "cat", " =>
                // x" and "=>y"; the app link goes before it in the text and also into the subject.
                String shareBody = word.word + "\n => " + word.hindi + "\n=>" + word.gujarati;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "DualTranslator \n" + uri);
                intent.putExtra(Intent.EXTRA_TEXT, uri + "\n" + shareBody);
                startActivity(Intent.createChooser(intent, "Share To.."));
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the same text the share button sends as EXTRA_TEXT, app link first then
                // the body, without the subject line.
                Uri appUri = Uri.parse(getString(ResourceStrings.appLink));
                StringBuilder shareBody = new StringBuilder();
                shareBody.append(appUri).append("\n").append(word.word).append("\n => ").append(word.hindi).append("\n=>").append(word.gujarati);
                ShareHelper.copyToClipboard(getApplicationContext(), shareBody.toString());
            }
        });
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord();
            }
        });
        hindiList = findViewById(ResourceIds.hindiList);
        gujaratiList = findViewById(ResourceIds.gujaratiList);
        // Each comma-separated part becomes one row, with no trimming: "a, b" gives rows "a" and "
        // b", and a meaning without commas gives a single row.
        String[] hindiTextSplit = word.hindi.split(",");
        ArrayAdapter<String> adapterh = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.listItem, hindiTextSplit);
        hindiList.setAdapter(adapterh);
        String[] gujaratiTextSplit = word.gujarati.split(",");
        ArrayAdapter<String> adapterg = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.listItem, gujaratiTextSplit);
        gujaratiList.setAdapter(adapterg);
    }

    private void setupToolbar() {
        toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        titleText = toolbar.findViewById(ResourceIds.toolbarWordTitle);
        titleText.setText(word.word);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void speakWord() {
        // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the word instead
        // of queuing copies.
        tts.speak(this.word.word, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Both the toolbar navigation and the home menu item route here.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        setContentView(LayoutIds.activityDualHinGujDetail);
        bannerHelper = new AdManager(this);
        bannerHelper.initialize();

        // The caller must put a WordEntry under "word"; the log line and both setup methods read
        // its fields.
        this.word = (WordEntry) getIntent().getSerializableExtra("word");
        Log.i("selectedItem", "=>" + word.favourite + word.id + word.word + word.gujarati + word.hindi);
        setupToolbar();
        setupContent();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.mainMenu, menu);
        return true;
    }

    /**
     * Stops speech and releases the engine before teardown; the null check covers a destroy before
     * setupContent created it.
     */
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Only when the engine started and US English data is present and supported is the speak
     * button enabled; otherwise it just logs and the button keeps its layout state.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                speakButton.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * A new handler is made on each selection, at most one id check matches, and super's result is
     * always returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        optionsHandler = new OptionsMenuHandler(this);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == ResourceIds.actionRate) {
            optionsHandler.rateApp();
        }
        if (id == ResourceIds.actionShare) {
            optionsHandler.shareApp();
        }
        if (id == ResourceIds.actionAbout) {
            optionsHandler.showAbout();
        }
        if (id == ResourceIds.actionMoreApps) {
            optionsHandler.moreApps();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
    }

}
