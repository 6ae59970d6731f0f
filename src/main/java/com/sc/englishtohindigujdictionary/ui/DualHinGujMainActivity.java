/*
 * Runs the main dictionary search screen. Typing in the toolbar search box queries DatabaseHelper
 * on every change, swaps the home layout for a result list, and tapping a result opens
 * DualHinGujDetailActivity with that WordEntry. Voice search, the translator, favourites,
 * rate/share/more actions and a random-word shortcut all start from this screen, and several of
 * them show an interstitial through the shared AdManager. onCreate must bind the views and create
 * the database before initSearchUi, because the listeners it installs use them. createExitDialog
 * must run before any back press, since onBackPressed shows the dialog it builds.
 */
package com.sc.englishtohindigujdictionary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.ResourceStrings;
import com.sc.englishtohindigujdictionary.adapter.WordListAdapter;
import com.sc.englishtohindigujdictionary.customutil.adsclass.CustomAdUtility;
import com.sc.englishtohindigujdictionary.db.DatabaseHelper;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.utils.AdManager;
import com.sc.englishtohindigujdictionary.utils.OptionsMenuHandler;
import com.sc.englishtohindigujdictionary.utils.RatePrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DualHinGujMainActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * Passed to startActivityForResult and checked again in onActivityResult, so only
   * speech-recognition results are read as search text.
   */
  private final int speechRequestCode = 100;
  /**
   * Replaced on every non-empty text change; the item-click handler indexes it by position, which
   * lines up because the current adapter is built from this same list.
   */
  List<WordEntry> searchResults;
  ListView resultList;
  EditText searchBox;
  /**
   * A new adapter is built on each keystroke rather than updating the old one.
   */
  WordListAdapter wordAdapter;
  DatabaseHelper database;
  /**
   * Replaced with a fresh OptionsMenuHandler at the start of every onClick call.
   */
  OptionsMenuHandler actionHelper;
  LinearLayout translatorButton, favouritesButton, rateAppLayout, shareAppLayout,
      moreAppsLayout, randomWordButton;
  FloatingActionButton moreAppsFab, shareAppFab, rateAppFab;
  BottomNavigationView bottomNav;
  RelativeLayout homeLayout;
  ImageView voiceSearchButton, clearButton;
  /**
   * Stays null until createExitDialog runs at the end of onCreate; onBackPressed null-checks it
   * before asking whether it is showing.
   */
  Dialog exitDialog;
  AdManager adManager;
  FrameLayout topAdContainer, bottomAdContainer;

  /**
   * Dereferences clearButton, homeLayout, randomWordButton and database inside its listeners, so
   * those must already be set, as onCreate does before calling this.
   */
  private void initSearchUi() {
    Toolbar searchToolbar = findViewById(ResourceIds.searchToolbar);
    setSupportActionBar(searchToolbar);
    resultList = findViewById(ResourceIds.searchResultList);
    resultList.setVisibility(View.GONE);
    searchBox = searchToolbar.findViewById(ResourceIds.searchBox);
    searchBox.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Any non-empty text runs a fresh query; typing "ap" then "app" runs two searches and
        // builds two adapters, each replacing the previous list.
        if (s.length() > 0) {
          clearButton.setVisibility(View.VISIBLE);
          homeLayout.setVisibility(View.GONE);
          resultList.setVisibility(View.VISIBLE);
          searchResults = database.searchWords(s.toString());
          wordAdapter = new WordListAdapter(searchResults, getApplicationContext());
          resultList.setAdapter(wordAdapter);
          wordAdapter.notifyDataSetChanged();
        } else {
          // Empty text, including text cleared by the clear button or by back press, hides the
          // list and brings the home layout back.
          resultList.setVisibility(View.GONE);
          homeLayout.setVisibility(View.VISIBLE);
          clearButton.setVisibility(View.GONE);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Setting "" fires afterTextChanged with length 0, which restores the home view; no
        // separate reset is needed.
        searchBox.setText("");
      }
    });
    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The adapter's item and searchResults at the same position are the same entry, so the log
        // below describes the word that was opened.
        WordEntry selectedItem = wordAdapter.getItem(position);
        Intent detailIntent = new Intent(DualHinGujMainActivity.this, DualHinGujDetailActivity.class)
              .putExtra("word", selectedItem);
        startActivity(detailIntent);
        Log.i("selectedItem", "=>" + searchResults.get(position).word
              + searchResults.get(position).hindi
              + searchResults.get(position).gujarati);
      }
    });
    randomWordButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openRandomWord();
      }
    });
  }

  /**
   * Hands the current search text, possibly empty, to the translator screen under
   * "headtranslation", then shows an interstitial after starting it.
   */
  private void openOnlineTranslator () {
    Intent translatorIntent = new Intent(this, DualHinGujOnlineTranslatorActivity.class);
    translatorIntent.putExtra("headtranslation", searchBox.getText().toString());
    startActivity(translatorIntent);
    adManager.showInterstitial();
  }

  // voise to text
  private void startVoiceSearch () {
    Intent voiceSearchIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    // Uses the device's default locale as a BCP 47 tag, for example "en-US", so recognition
    // follows the phone's language.
    voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
    voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(ResourceStrings.speechPrompt));

    // If no installed app handles speech recognition, startActivityForResult throws
    // ActivityNotFoundException and a short toast is shown instead.
    try {
      startActivityForResult(voiceSearchIntent, speechRequestCode);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getApplicationContext(), getString(ResourceStrings.speechNotSupported), Toast.LENGTH_SHORT).show();
    }
  }

  // Rate Dialog
  public void checkRateDialog (Activity activity) {
    // Reads the persisted launch counter, adds one and saves it back; onCreate calls this once, so
    // each activity creation counts as one launch.
    RatePrefs.rateCount = RatePrefs.getRateCount(RatePrefs.rateKey) + 1;
    Log.e("Rate Counter : ", RatePrefs.rateCount + "");
    RatePrefs.saveRateCount(RatePrefs.rateKey, RatePrefs.rateCount);

    // Compares by equality with the integer parsed from the rateDialogLaunch string; with a value
    // of 5, the fifth counted creation shows the dialog.
    if (RatePrefs.getRateCount(RatePrefs.rateKey) == Integer.parseInt(getResources().getString(ResourceStrings.rateDialogLaunch))) {
      showRateDialog(activity);
      // Resetting to 0 restarts the cycle, so with 5 the dialog comes back after five more
      // creations.
      RatePrefs.saveRateCount(RatePrefs.rateKey, 0);
    }
  }

  // voise to text Result
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == speechRequestCode) {
      // Cancelled recognition or a missing data intent leaves the search box untouched.
      if (resultCode == RESULT_OK && null != data) {
        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Takes the first recognized phrase; setting it fires the TextWatcher, so the search runs
        // at once.
        searchBox.setText(result.get(0));
        // Puts the cursor after the inserted text so the user can keep typing.
        searchBox.setSelection(searchBox.getText().length());
      }
    }
  }

  // exit dialog box on backpress
  @Override
  public void onBackPressed() {
    // Back press works in steps: clear a non-empty search first, then dismiss a visible exit
    // dialog, and only otherwise show it; leaving the app needs the dialog's confirm button.
    if (searchBox.getText().toString().length() > 0) {
      searchBox.setText("");
    } else if (exitDialog != null && exitDialog.isShowing()) {
      exitDialog.dismiss();
    } else {
      showExitDialog();
    }
  }

  @Override
  public void onClick(View v) {
    actionHelper = new OptionsMenuHandler(this);

    // Each id is checked on its own; translatorButton and translateButton both open the
    // translator, and the FAB and layout versions of rate, share and more apps share the same
    // handler calls.
    if (v.getId() == ResourceIds.translatorButton) {
      openOnlineTranslator();
    }
    if (v.getId() == ResourceIds.favouritesButton) {
      startActivity(new Intent(DualHinGujMainActivity.this, DualHinGujFavouritListActivity.class));
      // Favourites opened from this button shows an interstitial; the bottom-nav route to the same
      // screen does not.
      adManager.showInterstitial();
    }
    if (v.getId() == ResourceIds.rateAppLayout) {
      actionHelper.rateApp();
    }
    if (v.getId() == ResourceIds.shareAppLayout) {
      actionHelper.shareApp();
    }
    if (v.getId() == ResourceIds.moreAppsLayout) {
      actionHelper.moreApps();
    }
    if (v.getId() == ResourceIds.translateButton) {
      openOnlineTranslator();
    }
    if (v.getId() == ResourceIds.moreAppsFab) {
      actionHelper.moreApps();
    }
    if (v.getId() == ResourceIds.shareAppFab) {
      actionHelper.shareApp();
    }
    if (v.getId() == ResourceIds.rateAppFab) {
      actionHelper.rateApp();
    }
    if (v.getId() == ResourceIds.voiceSearchButton) {
      startVoiceSearch();
    }
  }

  // Oncreate method
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Edge-to-edge drawing is switched on only on API level 35 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) EdgeToEdge.enable(this);
    // Must come before the findViewById calls below, which look up views in this layout.
    setContentView(LayoutIds.activityDualHinGujMain);

    bottomNav = findViewById(ResourceIds.bottomNavigation);
    translatorButton = findViewById(ResourceIds.translatorButton);
    favouritesButton = findViewById(ResourceIds.favouritesButton);
    rateAppLayout = findViewById(ResourceIds.rateAppLayout);
    shareAppLayout = findViewById(ResourceIds.shareAppLayout);
    moreAppsLayout = findViewById(ResourceIds.moreAppsLayout);
    randomWordButton = findViewById(ResourceIds.randomWordButton);
    moreAppsFab = findViewById(ResourceIds.moreAppsFab);
    shareAppFab = findViewById(ResourceIds.shareAppFab);
    rateAppFab = findViewById(ResourceIds.rateAppFab);
    voiceSearchButton = findViewById(ResourceIds.voiceSearchButton);
    homeLayout = findViewById(ResourceIds.homeLayout);
    clearButton = findViewById(ResourceIds.clearButton);

    // Initializes the Audience Network SDK before AdManager is created and used to load ads.
    AudienceNetworkAds.initialize(getApplicationContext());
    adManager = new AdManager(this);
    adManager.initialize();

    // Set click listeners
    translatorButton.setOnClickListener(this);
    favouritesButton.setOnClickListener(this);
    rateAppLayout.setOnClickListener(this);
    shareAppLayout.setOnClickListener(this);
    moreAppsLayout.setOnClickListener(this);
    voiceSearchButton.setOnClickListener(this);
    rateAppFab.setOnClickListener(this);
    moreAppsFab.setOnClickListener(this);
    shareAppFab.setOnClickListener(this);
    findViewById(ResourceIds.translateButton).setOnClickListener(this);
    adManager = new AdManager(this);
    AudienceNetworkAds.initialize(getApplicationContext());
    clearButton = findViewById(ResourceIds.clearButton);
    CustomAdUtility.checkVersionCode(this);

    // The banner containers are bound here, just before the banner loads that fill them.
    bottomAdContainer = findViewById(ResourceIds.bottomAdContainer);
    topAdContainer = findViewById(ResourceIds.topAdContainer);
    adManager.loadTopBanner(topAdContainer);
    adManager.loadBottomBanner(bottomAdContainer);
    adManager.loadInterstitial();
    adManager.loadRewardedAd();
    adManager.loadNativeAd();

    database = new DatabaseHelper(getApplicationContext());
    // If createIfMissing throws IOException, only the stack trace is printed and startup
    // continues.
    try {
      database.createIfMissing();
      Log.d("db", "=>" + database.isDatabaseReady());
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Ordered so the search UI sees bound views and the database, and the exit dialog exists
    // before the user can press back.
    initSearchUi();
    setupBottomNavigation();
    checkRateDialog(this);
    createExitDialog();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void setupBottomNavigation() {
    BottomNavigationView bottomNavigationView = findViewById(ResourceIds.bottomNavigation);
    // Returns true for every item, so the tapped item is shown as selected; share builds its own
    // local OptionsMenuHandler instead of using the field.
    bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.navFavourites) {
          startActivity(new Intent(DualHinGujMainActivity.this, DualHinGujFavouritListActivity.class));
        }
        if (item.getItemId() == ResourceIds.navTranslator) {
          openOnlineTranslator();
        }
        if (item.getItemId() == ResourceIds.navShare) {
          OptionsMenuHandler actionHelper = new OptionsMenuHandler(DualHinGujMainActivity.this);
          actionHelper.shareApp();
        }
        return true;
      }
    });
  }

  public void showExitDialog () {
    try {
      // Skips showing while the activity is finishing; a BadTokenException from a window that is
      // no longer valid is caught and ignored.
      if (!DualHinGujMainActivity.this.isFinishing()) {
        exitDialog.show();
      }
    } catch (WindowManager.BadTokenException badTokenException) {
    }
  }

  public void showRateDialog(final Activity activity) {
    final Dialog dialog = new Dialog(activity);
    // A transparent window background lets the rate layout's own shape show through.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Android requires window features to be requested before setContentView, which comes two
    // lines later.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Not cancelable, so back press and outside taps do nothing; only the two buttons close it.
    dialog.setCancelable(false);
    dialog.setContentView(LayoutIds.rateDialog);

    dialog.findViewById(ResourceIds.rateNowButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        String packageName = getPackageName();
        // Opens the Play Store details page for this app's own package name with an ACTION_VIEW
        // intent.
        DualHinGujMainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
              Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
      }
    });
    dialog.findViewById(ResourceIds.rateLaterButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Built once and reused for every back press; cancelable, so back press or an outside tap can
   * also dismiss it.
   */
  public void createExitDialog() {
    try {
      exitDialog = new Dialog(DualHinGujMainActivity.this);
      exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      exitDialog.setCancelable(true);
      exitDialog.setContentView(LayoutIds.exitDialog);

      exitDialog.findViewById(ResourceIds.exitConfirmButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          exitDialog.dismiss();
          // finishAffinity finishes this activity and the ones below it in the task with the same
          // affinity, closing the app's stack.
          DualHinGujMainActivity.this.finishAffinity();
        }
      });
      exitDialog.findViewById(ResourceIds.exitCancelButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          exitDialog.dismiss();
        }
      });
      // The rate button dismisses the dialog and opens the store page without exiting.
      exitDialog.findViewById(ResourceIds.exitRateButton).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          exitDialog.dismiss();
          String packageName = getPackageName();
          DualHinGujMainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
      });
    } catch (WindowManager.BadTokenException e) {
      e.printStackTrace();
    }
  }

  public void openRandomWord() {
    // Opens one random database entry in the detail screen, adding "wod" set to true and the word
    // text under "worddemo" besides the entry itself, then shows an interstitial.
    WordEntry randomWord = database.getRandomWord();
    Intent wordOfTheDay = new Intent(DualHinGujMainActivity.this, DualHinGujDetailActivity.class)
          .putExtra("word", randomWord)
          .putExtra("worddemo", randomWord.word)
          .putExtra("wod", true);

    startActivity(wordOfTheDay);
    adManager.showInterstitial();
  }
}
