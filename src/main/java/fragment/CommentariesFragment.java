/*
 * Builds the Commentaries tab by inflating its layout and giving its pager an adapter that creates
 * one child fragment per position on demand. The page count and the page titles both come from
 * TITLES, so the array and the switch in getItem must stay in step.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.tallebex.vedas.AboutFragment;
import in.tallebex.vedas.R;

/**
 * The third bottom tab. It shows the glossary, the epilogue, the vedic symbolism and the about
 * page as titled pages of a ViewPager.
 */
public class CommentariesFragment extends Fragment {
    /**
     * Order matters: entry i titles the page that getItem(i) builds, and the array's length is the
     * page count.
     */
    private static final String[] TITLES = {"Glossary", "Epilogue", "Vedic Symbolism", "About"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commentaries_layout, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.commentariespager);
        // The child fragment manager makes the pages children of this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view is resumed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new GlossaryFragment();
                    case 1:
                        return new EpilogueFragment();
                    case 2:
                        return new VedicSymbolismFragment();
                    // Position 3, the last title, falls here; the pager asks only for positions
                    // below getCount().
                    default:
                        return new AboutFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        return view;
    }
}
