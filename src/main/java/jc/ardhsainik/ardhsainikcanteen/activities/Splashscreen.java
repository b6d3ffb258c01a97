/*
 * Shows the splash logo animation and, after two seconds, opens HomeActivity if SharedprefManager
 * reports a logged-in user, or MainActivity if not, finishing itself either way. The routing runs
 * through a Handler held in a field, so onDestroy can cancel it.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;

public class Splashscreen extends AppCompatActivity {

    private Animation animation;
    private ImageView logo;
    private TextView appTitle, appSlogan;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        logo = findViewById(R.id.logo_img);

        // The animation runs only on a fresh start, not when the activity is recreated from saved
        // state; the delayed routing is posted either way.
        if (savedInstanceState == null) {
            flyIn();
        }


        // Delay of 2000 ms; after a recreation a new delay is posted, because onDestroy removed
        // the old one.
        handler.postDelayed(() -> {
            if (SharedprefManager.getUserLogged(getApplicationContext())) {
                Intent intent = new Intent(Splashscreen.this, HomeActivity.class);
                startActivity(intent);
                finish();

            } else {
                Intent intent = new Intent(Splashscreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000L);
    }

    private void flyIn() {
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        logo.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.pro_animation);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed before the delay ends, as on rotation, opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Empty and does not call super, so Back does nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }
}
