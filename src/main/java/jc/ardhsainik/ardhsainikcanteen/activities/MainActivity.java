/*
 * Tab 0 is sign up and tab 1 is log in, in the order the tabs are added. The two listeners keep
 * the pager and the tabs in step both ways.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.adapter.LoginAdapter;

/**
 * Sign up and log in, as two tabs over LoginAdapter's pages. It opens on the log in tab.
 */
public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.signup));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.signin));

        // The page count 2 must match the two tabs. Index 1 passed to setCurrentItem depends on
        // log in being the second tab.
        viewPager.setAdapter(new LoginAdapter(this, getSupportFragmentManager(), 2));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.setCurrentItem(1);
    }
}
