/*
 * Hosts the main screen: a three-tab bottom bar whose selection swaps the fragment shown in
 * R.id.container_body and sets a styled action-bar title. onCreate builds the bar and shows the
 * home tab first, and showContent maps tab positions 0, 1 and 2 to a new fragment and title.
 * replaceFragment pops the whole back stack at once, then waits half a second on a worker thread
 * and commits a replace on the UI thread, tagged by the fragment's class name. The back stack
 * therefore normally holds just the current tab's entry. The navigation-bar helpers test API
 * level, orientation and screen metrics.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eightbitlab.bottomnavigationbar.BottomBarItem;
import com.eightbitlab.bottomnavigationbar.BottomNavigationBar;

import fragment.CommentariesFragment;
import fragment.HomeFragement;
import fragment.RigVedaListFragment;

import utils.TypefaceSpan;
import utils.Typefaces;

public class BottomBarActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
   /**
    * Reassigned inside replaceFragment's UI runnable before each transaction.
    */
   private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();


        setupBottomBar();
        try {
            // The empty message becomes the STRING argument of the new fragment.
            replaceFragment(new HomeFragement(), "");
            setActionBarTitle(BottomBarActivity.this,"Home",getSupportActionBar());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void setupBottomBar() {
        try {
            BottomNavigationBar bottomBar = (BottomNavigationBar) findViewById(R.id.bottom_bar);
            // The order of addTab calls sets the positions showContent receives: home is 0, the
            // Veda list 1, commentaries 2.
            BottomBarItem homeitem = new BottomBarItem(R.drawable.vedaslogo, R.string.txthome);
            BottomBarItem rigveda =   new BottomBarItem(R.drawable.vedaslogo, R.string.txtveda);
            BottomBarItem commentaries =   new BottomBarItem(R.drawable.vedaslogo, R.string.txtcommer);
            bottomBar
                .addTab(homeitem)
                .addTab(rigveda)
                .addTab(commentaries);

            bottomBar.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
                @Override
                public void onSelect(int position) {
                    showContent(position);
                }
            });
            shouldAddNavigationBarPadding();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private boolean shouldAddNavigationBarPadding() {
        // All three checks must hold; for example, a portrait KitKat-or-later phone with an
        // on-screen bar gives true.
        return atLeastKitkat() && isInPortrait() && hasSystemNavigationBar();
    }
    private boolean isInPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    private boolean atLeastKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    /**
     * A position outside 0 to 2 matches no branch and leaves the current fragment and title
     * unchanged.
     */
    void showContent(int position) {
        try {
            if (position == 0) {
                replaceFragment(new HomeFragement(), "");
                setActionBarTitle(BottomBarActivity.this,"Home",getSupportActionBar());
            }
            if (position == 1) {
                replaceFragment(new RigVedaListFragment(), "");
                setActionBarTitle(BottomBarActivity.this,"Rig Veda",getSupportActionBar());
            }
            if (position == 2) {
                replaceFragment(new CommentariesFragment(),"");
                setActionBarTitle(BottomBarActivity.this,"Commentries",getSupportActionBar());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The font span is applied only when Typefaces.get finds the font, otherwise the plain title
     * is set. A null actionBar throws on setTitle, which the catch absorbs, leaving no title.
     */
    public void setActionBarTitle(Context context, String title, ActionBar actionBar) {

        try {
            Typeface font = Typefaces.get(context, "CharlotteSans_nn");
            if(font != null){
                SpannableString s = new SpannableString(title);
                // The span runs from 0 to the title length, so it covers the whole title; for
                // "Home" that is characters 0 to 4.
                s.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(s);

            }else {
                actionBar.setTitle(title);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
    // A navigation bar is present when the usable display is smaller than the real display,
    // or, on older devices, when there are no hardware menu and back keys.
    private boolean hasSystemNavigationBar() {
        // getRealMetrics exists only from API 17, hence the split between the metric check and the
        // key check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // getMetrics leaves out the area the system reserves, so a real height of 1920 against
            // a usable 1794 gives a gap of 126 and returns true.
            return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }
    public void replaceFragment(final Fragment fragment, final String msg) {
        // Popping first stops the stack from growing with each tab tap and empties the container
        // before the new fragment arrives.
        clearFragmentBackStack();
        // This only requests a collection; the runtime may ignore it.
        System.gc();
        Thread replaceFragmentThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The delay runs off the UI thread so taps stay responsive, and the
                    // transaction is then posted back to the UI thread, where fragment
                    // transactions run.
                    sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null fragment commits nothing.
                            if (fragment != null) {
                                fragmentManager = getSupportFragmentManager();
                                // Removing before adding keeps the activity registered once,
                                // however many times this runs.
                                fragmentManager.removeOnBackStackChangedListener(BottomBarActivity.this);
                                fragmentManager.addOnBackStackChangedListener(BottomBarActivity.this);
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // The canonical class name serves as both tag and back-stack name,
                                // so each fragment class maps to one tag.
                                String backStateName = fragment.getClass().getCanonicalName();
                                // A fragment of the same class still present under this tag stops
                                // the commit, and the current view is kept.
                                if (fragmentManager.findFragmentByTag(backStateName) == null) {
                                    Bundle b = new Bundle();
                                    b.putString("STRING", msg);
                                    // Set before the fragment joins the transaction, which may
                                    // come after the activity has saved its state.
                                    fragment.setArguments(b);
                                    // replace also removes a tab that another quick tap added after
                                    // clearFragmentBackStack ran.
                                    fragmentTransaction.replace(R.id.container_body, fragment, backStateName);
                                    // Recording the replace lets the next clearFragmentBackStack
                                    // pop it, removing this fragment before the next one goes in.
                                    fragmentTransaction.addToBackStack(backStateName);
                                    // The activity may have saved its state while this waited.
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            }
                        }
                    });

                } catch (Exception ex) {
                    // An InterruptedException from sleep lands here and skips the transaction
                    // entirely.
                    ex.printStackTrace();
                }
            }
        };
        replaceFragmentThread.start();
    }
    /**
     * popBackStackImmediate finishes each pop synchronously, so the count read first stays
     * accurate through the loop. It must run on the UI thread, which holds for the callers here
     * (onCreate and the tab listener).
     */
    public void clearFragmentBackStack() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                int nbTransactionsToBackFrom = manager.getBackStackEntryCount();

                for (int i = 0; i < nbTransactionsToBackFrom; i++) {
                    manager.popBackStackImmediate();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackStackChanged() {

    }
}
