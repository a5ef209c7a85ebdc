/*
 * This test checks the mandala list on MainActivity and the extras that tapping Mandala 03 passes
 * to SuktaDetail.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheMandalasAndOpensOne() {
        MainActivity activity = Screens.start(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.vedas_recycler);

        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("(मण्डल 03)", text(row(list, 2), R.id.textsanskrit));
        // The bound 62 is mandala 3's section count.
        assertEquals("01 to 62 Sections...", text(row(list, 2), R.id.textViewVSection));

        row(list, 2).findViewById(R.id.card_view).performClick();
        Intent sukta = Screens.started(activity, SuktaDetail.class);
        assertEquals("03##3", sukta.getStringExtra("STRING"));
        assertEquals("Mandala 03", sukta.getStringExtra("MANDALE"));
        assertEquals("मण्डल 03", sukta.getStringExtra("MANDALS"));
        // Row 2 gives STRING "03##3" (padded number, "##", plain number) and SUKTAINDEX "2", which
        // is its zero-based position.
        assertEquals("2", sukta.getStringExtra("SUKTAINDEX"));
    }
}
