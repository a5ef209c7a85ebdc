/*
 * These Robolectric tests walk the Commentaries tab's four pages and the screens they open:
 * glossary letter to word to meaning, epilogue and symbolism entries to their detail screen, and
 * links inside a page that open a verse. Pages are chosen through the tab's ViewPager, and each
 * page fragment is then looked up among the tab's child fragments. Page content is read from the
 * last HTML loaded into a WebView. Link taps are simulated by calling the WebView's client
 * directly.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.page;
import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static in.tallebex.vedas.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fragment.CommentariesFragment;
import fragment.EpilogueFragment;
import fragment.GlossaryFragment;
import fragment.HomeFragement;
import fragment.VedicSymbolismFragment;

@RunWith(RobolectricTestRunner.class)
public class CommentariesTest {

    /** Opens the Commentaries tab on the given page and gives that page's fragment. */
    static <T extends Fragment> T commentaryPage(BottomBarActivity activity, int index, Class<T> type) throws Exception {
        ((ViewPager) activity.findViewById(R.id.commentariespager)).setCurrentItem(index);
        // The pager's pages live in the tab's child fragment manager, not the activity's, so the
        // lookup goes through the tab.
        Fragment tab = BottomBarActivityTest.tab(activity, CommentariesFragment.class);
        // The helper waits for a page of the wanted type to exist, then idles once more so its
        // list or page content is bound before the caller reads it.
        waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        Screens.idle();
        return tab.getChildFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    static RecyclerView list(Fragment fragment) {
        // The glossary, epilogue and symbolism pages all show their list in the same
        // glossaryrecycler view.
        return fragment.getView().findViewById(R.id.glossaryrecycler);
    }

    static boolean opensVerse(WebView web, String url, String path) {
        // This feeds the address to the WebView's client as a link tap would. Screens.started then
        // asserts that the next started activity is VerseDetail, and the result is whether its
        // STRING extra equals the expected path.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return path.equals(Screens.started((android.app.Activity) web.getContext(), VerseDetail.class).getStringExtra("STRING"));
    }

    @Test
    public void glossaryLeadsFromALetterToAMeaningAndItsVerse() throws Exception {
        BottomBarActivity activity = BottomBarActivityTest.openTab(2, CommentariesFragment.class);
        RecyclerView letters = list(commentaryPage(activity, 0, GlossaryFragment.class));
        // The sample glossary has two letters, with अ in row 0 and क in row 1.
        assertEquals(2, letters.getAdapter().getItemCount());
        assertEquals("क", text(row(letters, 1), R.id.txtsection));

        row(letters, 0).findViewById(R.id.card_view_info).performClick();
        GlossaryLetterListActivity letter = Screens.follow(activity, GlossaryLetterListActivity.class);
        assertEquals("अ", Screens.title(letter));
        RecyclerView words = letter.findViewById(R.id.glossaryrecycler);
        assertEquals("अश्व", text(row(words, 1), R.id.txtsection));

        row(words, 0).findViewById(R.id.card_view_info).performClick();
        GlossaryWordMeaningActivity meaning = Screens.follow(letter, GlossaryWordMeaningActivity.class);
        assertEquals("अग्नि", Screens.title(meaning));
        WebView web = meaning.findViewById(R.id.webViewChapter);
        assertTrue(page(web).contains("<body>the sample fire, see <a href=\"http://scripture-library.example/rigveda/1/1/1\">"));
        // Worked example: a link to 1/1/1 opens the path rigveda/01/01-001/verses/1. The mandala
        // is padded to two digits, and the sukta is padded to three and prefixed with the mandala.
        assertTrue(opensVerse(web, "http://scripture-library.example/rigveda/1/1/1", "rigveda/01/01-001/verses/1"));
    }

    @Test
    public void epilogueOpensWithItsLinksLeadingToVerses() throws Exception {
        BottomBarActivity activity = BottomBarActivityTest.openTab(2, CommentariesFragment.class);
        RecyclerView entries = list(commentaryPage(activity, 1, EpilogueFragment.class));
        assertEquals("Further reading", text(row(entries, 1), R.id.txtsection));

        row(entries, 0).findViewById(R.id.card_view_info).performClick();
        EpilogueDetailActivity detail = Screens.follow(activity, EpilogueDetailActivity.class);
        assertEquals("Closing words", Screens.title(detail));
        WebView web = detail.findViewById(R.id.webViewChapter);
        // The epilogue's links use single quotes and a different site prefix from the glossary's,
        // yet they still lead to the same padded verse path.
        assertTrue(page(web).contains("see <a href='http://scripture.example/rigveda/1/1/1'>1.1.1</a>."));
        assertTrue(opensVerse(web, "http://scripture.example/rigveda/1/1/1", "rigveda/01/01-001/verses/1"));
    }

    @Test
    public void vedicSymbolismOpensAnEntry() throws Exception {
        BottomBarActivity activity = BottomBarActivityTest.openTab(2, CommentariesFragment.class);
        RecyclerView entries = list(commentaryPage(activity, 2, VedicSymbolismFragment.class));
        // The symbolism list keeps the data's order, with Fire at row 0 and Water at row 1, which
        // is the row tapped next.
        assertEquals("Fire", text(row(entries, 0), R.id.txtsection));

        row(entries, 1).findViewById(R.id.card_view_info).performClick();
        EpilogueDetailActivity detail = Screens.follow(activity, EpilogueDetailActivity.class);
        assertEquals("Water", Screens.title(detail));
        assertTrue(page(detail.findViewById(R.id.webViewChapter)).contains("<body>Water stands for the sample flow.</body>"));
    }

    @Test
    public void listsThatArriveAfterTheTabIsLeftAreDropped() throws Exception {
        BottomBarActivity activity = BottomBarActivityTest.openTab(2, CommentariesFragment.class);
        commentaryPage(activity, 0, GlossaryFragment.class);
        ViewPager pager = activity.findViewById(R.id.commentariespager);
        // Each page that comes into view asks for its list again; Home is tapped before any arrives.
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(0).performClick();

        // This passes only if lists that come back after Home is shown leave Home in place and
        // throw nothing.
        waitFor(() -> BottomBarActivityTest.tab(activity, HomeFragement.class) != null);
        assertTrue(activity.findViewById(R.id.txtheading).isShown());
    }

    @Test
    public void aboutShowsTheCredits() throws Exception {
        BottomBarActivity activity = BottomBarActivityTest.openTab(2, CommentariesFragment.class);
        AboutFragment about = commentaryPage(activity, 3, AboutFragment.class);

        // The title comes from the adapter, which gives the fourth entry of CommentariesFragment's
        // TITLES for position 3.
        assertEquals("About", ((ViewPager) activity.findViewById(R.id.commentariespager)).getAdapter().getPageTitle(3));
        assertTrue(page(about.getView().findViewById(R.id.webViewChapter)).contains("Research and Editing by"));
    }
}
