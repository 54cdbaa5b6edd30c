/*
 * Lists app names and, on a tap, opens the store page of the package in the same position. Only
 * the packages array is kept in a field, so the click handler can map a row position to a package
 * id. The names and packages arrays must be in the same order, and packages must be at least as
 * long.
 */
package com.lorvefen.bloodpressurescanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class RecommendedApps extends ActionBarActivity implements AdapterView.OnItemClickListener {
    String[] packages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_apps);
        packages = getResources().getStringArray(R.array.recommended_app_packages);
        ListView list = (ListView) findViewById(R.id.apps);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.recommended_app_names)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes packages directly, so the second row (position 1) opens the details
        // page for packages[1].
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packages[position])));
    }
}
