package jc.ardhsainik.ardhsainikcanteen.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jc.ardhsainik.ardhsainikcanteen.R;

/**
 * Only inflates activity_offer. No views are wired up here.
 */
public class OfferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer);
    }
}
