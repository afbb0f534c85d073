/*
 * onCreate wires the back button and the list, creates the adapter and, only when online, starts
 * GetStoresAsync with that adapter. The reply reaches getstoresfromserver, which loads the
 * adapter, attaches it and shows the store count.
 */
package google.android.goshoppilibrary.storelocations;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import google.android.goshoppilibrary.Datafromserver.GetStoresAsync;
import google.android.goshoppilibrary.Getsets.GetStoresgetset;
import google.android.goshoppilibrary.Interfaces.GetStoresInterface;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.landingpage.SimpleRecyclerAdapter;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

/**
 * Drawer screen listing the store's locations from getStoreDetails. Each row shows logo, name,
 * minimum order, delivery time and a favourite star (SimpleRecyclerAdapter); tapping a row opens
 * Storeindividual.
 */
public class StoreLocations extends SuperCompatActivity implements GetStoresInterface, View.OnClickListener {

    ImageView back;
    TextView storeCountTextView;
    RecyclerView storesRecyclerView;
    SimpleRecyclerAdapter simpleRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_locations);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        storeCountTextView = (TextView) findViewById(R.id.store_count_text);
        storesRecyclerView = (RecyclerView) findViewById(R.id.stores_recyclerview);
        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        simpleRecyclerAdapter = new SimpleRecyclerAdapter(this, storeCountTextView);

        // The adapter is attached only in getstoresfromserver, because it reads its store list
        // directly and has none before the reply.
        if (checkInternet()) {
            new GetStoresAsync(this, simpleRecyclerAdapter).execute();
        } else {
            // Offline, no request is made and nothing retries, so the list stays without an
            // adapter until the screen is opened again.
            Toast.makeText(this, getString(R.string.cls_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getstoresfromserver(GetStoresgetset getStoresgetset, SimpleRecyclerAdapter simpleRecyclerAdapter) {
        // The parameter shadows the field of the same name. It must be filled before setAdapter so
        // the first layout has rows.
        simpleRecyclerAdapter.restoreservicedata(getStoresgetset);
        storesRecyclerView.setAdapter(simpleRecyclerAdapter);
        // Formats the count into cls_store_count; for example, three stores pass 3. A null store
        // list would throw here.
        storeCountTextView.setText(getString(R.string.cls_store_count, getStoresgetset.getStore_list().size()));
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener in onCreate.
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
