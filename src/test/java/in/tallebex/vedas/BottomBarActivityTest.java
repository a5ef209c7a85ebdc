/*
 * These Robolectric tests cover the launcher's bottom bar: which tab fragment each tap leaves in
 * place, the title and list rows each tab shows, and the extras an opened mandala passes on. A tab
 * is found in the activity's fragment manager by its class's canonical name used as the tag. Each
 * test waits with Screens.waitFor before asserting, because tab fragments and row images appear
 * only after the main looper and the app's threads have run.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static in.tallebex.vedas.Screens.title;
import static in.tallebex.vedas.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fragment.CommentariesFragment;
import fragment.HomeFragement;
import fragment.RigVedaListFragment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarActivityTest {

    /**
     * This works only because each tab is added with its class's canonical name as the tag. It
     * returns null while no such tab is added.
     */
    static Fragment tab(BottomBarActivity activity, Class<? extends Fragment> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getCanonicalName());
    }

    /** Starts the launcher and taps a bottom tab, waiting for its fragment to be added. */
    static BottomBarActivity openTab(int index, Class<? extends Fragment> type) throws Exception {
        BottomBarActivity activity = Screens.start(BottomBarActivity.class);
        // Home is awaited first so the tap lands after the launcher has put up its first tab.
        waitFor(() -> tab(activity, HomeFragement.class) != null);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(index).performClick();
        waitFor(() -> tab(activity, type) != null);
        return activity;
    }

    @Test
    public void startsOnHomeWithThreeTabs() throws Exception {
        BottomBarActivity activity = Screens.start(BottomBarActivity.class);
        waitFor(() -> tab(activity, HomeFragement.class) != null);

        assertEquals("Home", title(activity));
        assertTrue(activity.findViewById(R.id.txtheading).isShown());
        assertFalse(text(activity, R.id.txtsubheading).isEmpty());
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        // The bar has one child per tab. Index 1 is Rig Veda and index 2 is Commentaries, which
        // openTab's callers rely on.
        assertEquals(3, bar.getChildCount());
        assertEquals("Rig Veda", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(bar.getChildAt(0).isSelected());
    }

    @Test
    public void rigVedaTabListsTheTenMandalas() throws Exception {
        BottomBarActivity activity = openTab(1, RigVedaListFragment.class);

        assertEquals("Rig Veda", title(activity));
        // A tab switch replaces the fragment rather than stacking another one, so Home is gone
        // once Rig Veda is shown.
        assertNull(tab(activity, HomeFragement.class));
        RecyclerView list = activity.findViewById(R.id.vedas_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Mandala 02", text(row(list, 1), R.id.textViewName));
        assertEquals("(मण्डल 02)", text(row(list, 1), R.id.textsanskrit));
        // The upper bound is mandala 2's section count, 43.
        assertEquals("01 to 43 Sections...", text(row(list, 1), R.id.textViewVSection));
        ImageView image = row(list, 0).findViewById(R.id.imageView);
        // The row image is set later than the text, so it is awaited instead of checked at once.
        waitFor(() -> image.getDrawable() != null);

        row(list, 1).findViewById(R.id.card_view).performClick();
        Intent sukta = Screens.started(activity, SuktaDetail.class);
        // Row 1 (Mandala 02) passes "02##2", which is the padded number, "##", and the plain
        // number. It also passes SUKTAINDEX "1", the row's zero-based position as text.
        assertEquals("02##2", sukta.getStringExtra("STRING"));
        assertEquals("Mandala 02", sukta.getStringExtra("MANDALE"));
        assertEquals("1", sukta.getStringExtra("SUKTAINDEX"));
    }

    @Test
    public void commentariesTabReplacesTheList() throws Exception {
        BottomBarActivity activity = openTab(1, RigVedaListFragment.class);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        waitFor(() -> tab(activity, CommentariesFragment.class) != null);

        assertEquals("Commentries", title(activity));
        assertNull(tab(activity, RigVedaListFragment.class));
        assertTrue(((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).isSelected());
    }

    @Test
    public void twoQuickTapsLeaveOnlyTheLastTab() throws Exception {
        BottomBarActivity activity = Screens.start(BottomBarActivity.class);
        waitFor(() -> tab(activity, HomeFragement.class) != null);
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();
        waitFor(() -> tab(activity, CommentariesFragment.class) != null);

        // Two taps in quick succession must leave exactly one fragment, the last tab, with no Rig
        // Veda list left behind.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Commentries", title(activity));
    }

    @Test
    public void aTabTappedJustBeforeLeavingShowsOnReturn() throws Exception {
        ActivityController<BottomBarActivity> controller = Robolectric.buildActivity(BottomBarActivity.class).setup();
        BottomBarActivity activity = controller.get();
        waitFor(() -> tab(activity, HomeFragement.class) != null);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        // The tab is tapped and the activity is paused and stopped at once, so the swap can
        // complete while the activity is stopped. The check below requires the list to show after
        // the activity starts and resumes again.
        controller.pause().stop();
        waitFor(() -> tab(activity, RigVedaListFragment.class) != null);

        controller.start().resume();
        // This runs the queued looper work so the restored views are attached before isShown is
        // asked.
        Screens.idle();
        assertTrue(activity.findViewById(R.id.vedas_recycler).isShown());
    }
}
