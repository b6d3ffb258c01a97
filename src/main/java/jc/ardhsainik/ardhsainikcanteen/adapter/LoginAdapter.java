/*
 * Pager adapter for the login screen's tabs: position 0 builds a new Signup fragment and position
 * 1 a new LoginFragment, and any other position returns null. The page count is the totalTabs
 * value passed by the caller.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jc.ardhsainik.ardhsainikcanteen.Fragment.LoginFragment;
import jc.ardhsainik.ardhsainikcanteen.Fragment.Signup;

public class LoginAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public LoginAdapter(Context applicationContext, FragmentManager fm, int totalTabs) {
        super(fm);
        this.myContext = applicationContext;
        this.totalTabs = totalTabs;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Signup();
            case 1:
                return new LoginFragment();
            default:
                return null;
        }
    }

    public int getCount() {
        return this.totalTabs;
    }
}
