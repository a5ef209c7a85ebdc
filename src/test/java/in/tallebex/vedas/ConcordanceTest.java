/*
 * These Robolectric tests cover the concordance and word-detail screens against the sample data.
 * They go from word list to references to verse, check the combined glossary page for a letter,
 * and check that an entry without a meaning is left out. The @After method clears the database
 * property, so the altered data one test swaps in cannot reach the next test.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.page;
import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static in.tallebex.vedas.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcordanceTest {

    @After
    public void sampleData() {
        // @After runs even when a test fails, so data swapped in by useSampleWith is always
        // dropped.
        Screens.useSample();
    }

    @Test
    public void concordanceLeadsFromAWordToItsReferencesAndAVerse() throws Exception {
        ConcordanceWordListActivity activity = Screens.start(ConcordanceWordListActivity.class, "ID", "1", "LETTER", "अ");
        assertEquals("अ", Screens.title(activity));
        RecyclerView words = activity.findViewById(R.id.glossaryrecycler);
        assertEquals("इन्द्र", text(row(words, 1), R.id.txtsection));

        row(words, 0).findViewById(R.id.card_view_info).performClick();
        ConcordWordDetailActivity detail = Screens.follow(activity, ConcordWordDetailActivity.class);
        RecyclerView refs = detail.findViewById(R.id.glossaryrecycler);
        // The reference rows are bound after the screen opens, so the count of bound children is
        // awaited before any row is read.
        waitFor(() -> refs.getChildCount() == 2);
        assertEquals("अग्नि", Screens.title(detail));
        // Each reference row shows the word in Devanagari (txtls), its transliteration (txtlt) and
        // the verse number (txtrv).
        assertEquals("अग्निः", text(row(refs, 1), R.id.txtls));
        assertEquals("agniḥ", text(row(refs, 1), R.id.txtlt));
        assertEquals("1.1.2", text(row(refs, 1), R.id.txtrv));

        row(refs, 1).findViewById(R.id.card_view_info).performClick();
        // Opening a reference starts VerseDetail with the verse path in its STRING extra.
        assertEquals("rigveda/01/01-001/verses/1", Screens.started(detail, VerseDetail.class).getStringExtra("STRING"));
    }

    @Test
    public void wordDetailShowsTheEntriesAndOpensSiteLinks() {
        WordDetailActivity activity = Screens.start(WordDetailActivity.class, "WORD", "अ");
        WebView web = activity.findViewById(R.id.webViewChapter);

        assertEquals("अ", Screens.title(activity));
        assertTrue(page(web).contains("अग्नि<br/>अग्नि the sample fire"));
        assertTrue(page(web).contains("<br/><br/>अश्व<br/>"));
        // A link with this site's prefix opens the path that follows the prefix, which here is
        // already padded.
        assertTrue(CommentariesTest.opensVerse(web, "http://scripture-site.example/rigveda/01/01-001/verses/0", "rigveda/01/01-001/verses/0"));
    }

    @Test
    public void aGlossaryEntryWithoutItsMeaningIsLeftOut() throws Exception {
        // This removes only the meaning m of entry 0 under अ; the rest of the sample data is
        // unchanged.
        Screens.useSampleWith("dictionary/glossary/अ/0/m", null);
        WordDetailActivity detail = Screens.start(WordDetailActivity.class, "WORD", "अ");
        GlossaryLetterListActivity letter = Screens.start(GlossaryLetterListActivity.class, "ID", "1", "LETTER", "अ");

        String shown = page(detail.findViewById(R.id.webViewChapter));
        assertFalse(shown.contains("अग्नि"));
        assertTrue(shown.contains("अश्व<br/>अश्व a sample horse"));
        RecyclerView words = letter.findViewById(R.id.glossaryrecycler);
        // The entry without a meaning drops out of both the word page and the letter's list,
        // leaving only अश्व, at row 0.
        assertEquals(1, words.getAdapter().getItemCount());
        assertEquals("अश्व", text(row(words, 0), R.id.txtsection));
    }
}
