/*
 * Lists the entries DatabaseHelper returns as favourites and opens one when tapped. onCreate sets
 * the layout, starts the banner, binds the toolbar, and then calls setupList to load the data
 * once. onResume does not reload, so a flag changed on the detail screen appears here only when
 * this activity is created again. A tapped entry is passed on under the "word" extra.
 */
package com.sc.englishtohindigujdictionary.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.MenuIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.adapter.WordListAdapter;
import com.sc.englishtohindigujdictionary.db.DatabaseHelper;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.utils.AdManager;
import com.sc.englishtohindigujdictionary.utils.OptionsMenuHandler;

import java.util.List;

public class DualHinGujFavouritListActivity extends AppCompatActivity {
    ListView favouritesList;
    Toolbar toolbar;
    AdManager bannerHelper;

    private void setupList() {
        DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
        // Read once here and handed to WordListAdapter, which supplies the rows.
        List<WordEntry> list = dbhelper.getFavourites();
        WordListAdapter adapter = new WordListAdapter(list, getApplicationContext());
        favouritesList.setAdapter(adapter);
        favouritesList.setTextFilterEnabled(true);
        favouritesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click handler casts the adapter's item straight to WordEntry, so the adapter
                // must hold entries.
                WordEntry item = (WordEntry) parent.getItemAtPosition(position);
                // Flag "1" opens the detail screen; any other value, such as "0", sends the entry
                // to DualHinGujMainActivity under the same extra key.
                if (item.favourite.equals("1")) {
                    Intent intent = new Intent(DualHinGujFavouritListActivity.this, DualHinGujDetailActivity.class).putExtra("word", item);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DualHinGujFavouritListActivity.this, DualHinGujMainActivity.class).putExtra("word", item);
                    startActivity(intent);
                }
            }
        });
    }

    private void setupToolbar() {
        toolbar = findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView titleText = toolbar.findViewById(ResourceIds.toolbarTitle);
        // Fixed text here, whereas the detail screen titles its toolbar with the word itself.
        titleText.setText("Favourite List");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        setContentView(LayoutIds.activityDualHinGujFavouritList);
        bannerHelper = new AdManager(this);
        bannerHelper.initialize();


        favouritesList = findViewById(ResourceIds.favouriteList);

        // The banner is requested after initialize on the same AdManager and before the toolbar
        // and list are set up.
        FrameLayout adContainer = findViewById(ResourceIds.favouriteAdContainer);
        bannerHelper.showBanner(adContainer);
        setupToolbar();
        setupList();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.mainMenu, menu);
        return true;
    }

    /**
     * Builds a handler per selection, runs the action for whichever id matches, and always returns
     * super's result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        OptionsMenuHandler optionsHandler = new OptionsMenuHandler(this);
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
