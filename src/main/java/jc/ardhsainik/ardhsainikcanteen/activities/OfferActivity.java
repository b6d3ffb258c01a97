/*
 * Requests the offers once in onCreate through Calls.offerDetail. When a successful reply arrives,
 * it binds them to the ListView with the offer_items row layout. A failed call only shows the
 * error message as a toast.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jc.ardhsainik.ardhsainikcanteen.Model.OfferResponse;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.adapter.OfferAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the offers from get-offers through OfferAdapter, with the codes masked. A row's button
 * copies its code to the clipboard and keeps the offer's amount.
 */
public class OfferActivity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer);
        listView = findViewById(R.id.recycle);
        Calls.offerDetail().enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                // A non-2xx reply or an empty body leaves the ListView without an adapter, so
                // nothing is listed and no message appears.
                if (response.isSuccessful() && response.body() != null) {
                    listView.setAdapter(new OfferAdapter(OfferActivity.this, R.layout.offer_items, response.body().getOffers()));
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
