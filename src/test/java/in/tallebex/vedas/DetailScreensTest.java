/*
 * These Robolectric tests check behavior shared by the detail screens: the up arrow closes each
 * one, verse links become padded paths, a path with no children leaves a list unset, and a failed
 * read hides the spinner. The database file is chosen through a system property, which is cleared
 * after every test.
 */
package in.tallebex.vedas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    @After
    public void sampleData() {
        Screens.useSample();
    }

    @Test
    public void theUpArrowFinishesEveryDetailScreen() {
        // One instance of each detail screen is opened with the extras it reads, and the loop
        // below gives each one the up-arrow tap.
        List<AppCompatActivity> screens = Arrays.asList(
                SuktaDetailTest.openMandala1(),
                VerseDetailTest.openVerse("rigveda/01/01-001/verses/0"),
                Screens.start(GlossaryLetterListActivity.class, "ID", "1", "LETTER", "अ"),
                Screens.start(GlossaryWordMeaningActivity.class, "WORD", "अग्नि", "MEANING", "अग्नि the fire"),
                Screens.start(EpilogueDetailActivity.class, "WORD", "Fire", "MEANING", "the fire"),
                Screens.start(ConcordanceWordListActivity.class, "ID", "1", "LETTER", "अ"),
                Screens.start(ConcordWordDetailActivity.class, "WORD", "अग्नि", "ID", "1"),
                Screens.start(WordDetailActivity.class, "WORD", "अ"));
        for (AppCompatActivity screen : screens) {
            Screens.up(screen);
            // The class's simple name is the assertion message, so a failure names the screen that
            // stayed open.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void versesLinksPadTheMandalaAndSuktaAndNeedTheSitesPrefix() {
        GlossaryWordMeaningActivity activity = Screens.start(GlossaryWordMeaningActivity.class, "WORD", "x", "MEANING", "x y");
        WebView web = activity.findViewById(R.id.webViewChapter);

        // Worked examples: mandala 1 becomes 01 and sukta 7 becomes 007, prefixed with the padded
        // mandala. An already padded 01 stays 01, 10/42 gives 10/10-042, and a three-digit sukta
        // 123 is kept as 123.
        assertTrue(CommentariesTest.opensVerse(web, "http://scripture-library.example/rigveda/1/7/3", "rigveda/01/01-007/verses/3"));
        assertTrue(CommentariesTest.opensVerse(web, "http://scripture-library.example/rigveda/01/7/3", "rigveda/01/01-007/verses/3"));
        assertTrue(CommentariesTest.opensVerse(web, "http://scripture-library.example/rigveda/10/42/5", "rigveda/10/10-042/verses/5"));
        assertTrue(CommentariesTest.opensVerse(web, "http://scripture-library.example/rigveda/2/123/1", "rigveda/02/02-123/verses/1"));
        // A link to another site is still consumed, since the call returns true, but it starts no
        // verse, as the null check below shows.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/rigveda/1/7/3"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPathWithoutChildrenLeavesTheListEmpty() {
        GlossaryLetterListActivity activity = Screens.start(GlossaryLetterListActivity.class, "ID", "9", "LETTER", "ख");

        // Letter ID 9 has no children in the sample data, so no adapter is ever set.
        assertNull(((RecyclerView) activity.findViewById(R.id.glossaryrecycler)).getAdapter());
    }

    @Test
    public void aFailedReadHidesTheSpinner() {
        Screens.useDatabaseFile("stubs/missing.json");
        ConcordanceWordListActivity activity = Screens.start(ConcordanceWordListActivity.class, "ID", "1", "LETTER", "अ");

        // When the data file cannot be read, the spinner becomes invisible, no adapter is set, and
        // the screen stays open.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.glossaryrecycler)).getAdapter());
        assertFalse(activity.isFinishing());
    }
}
