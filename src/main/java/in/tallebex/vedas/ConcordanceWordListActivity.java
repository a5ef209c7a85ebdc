/*
 * Lists the words stored under one concordance entry and opens ConcordWordDetailActivity for the
 * word tapped. onCreate reads the ID and LETTER extras, titles the action bar with the letter, and
 * calls GetConcordance with "concordance/w/" + id + "/w". GetConcordance attaches a lasting
 * listener that onDestroy detaches and reads the node once, turning each child into a
 * ConcordanceGtSt whose id is the child's key and whose word is its value's text. ShowDataVerse
 * installs a VerseRecycler over that list, and a tap sends the word and id as the WORD and ID
 * extras to the detail screen.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.ConcordanceGtSt;

import java.util.ArrayList;
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;
import utils.Utils;

public class ConcordanceWordListActivity extends AppCompatActivity {

    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    ProgressBar pb;
    ValueEventListener valueEventListener;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Null until GetConcordance runs; removepreviouslistner checks it before detaching.
     */
    private DatabaseReference mFirebaseDatabase;
    /**
     * Read from the LETTER extra and used only as the action bar title.
     */
    String letter;
    /**
     * Read from the ID extra; it becomes the middle segment of the database path.
     */
    String id;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glossary_layout);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        try {
            Drawable upArrow;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Context.getDrawable(int) exists only from API 21, so older devices load the
                // arrow through Resources.
                upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            } else {
                upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }
            // SRC_ATOP keeps the arrow's shape and paints it with primaryBlack.
            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // pb must be found before GetConcordance runs, since that method shows the spinner first.
        pb= (ProgressBar)findViewById(R.id.progressbar);
        mRecyclerView = (RecyclerView)findViewById(R.id.glossaryrecycler);
        try {
            Bundle extras = getIntent().getExtras();
            try {
                // If getExtras returned null, this throws before the title step; id stays null and
                // the path later reads "concordance/w/null/w".
                id = extras.getString("ID");
                letter = extras.getString("LETTER");
                // The title is only set when the extras could be read
                try {
                    setActionBarTitle(this, "" + letter, getSupportActionBar());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // Same fixed-size, vertical, non-nested list setup as the word detail screen.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            // For an id "k" the path is "concordance/w/k/w".
            GetConcordance("concordance/w/" + id + "/w");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * When the font loads, the title is a black SpannableString with a TypefaceSpan over its whole
     * length; otherwise the plain text is set.
     */
    public void setActionBarTitle(Context context, String fragmentTitle, ActionBar actionBar) {

        try
        {
            final Typeface typeface = Typefaces.get(context, "CharlotteSans_nn");
            if (typeface != null) {
                SpannableString title = new SpannableString(fragmentTitle);

                title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, fragmentTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                actionBar.setTitle(title);
            } else {
                actionBar.setTitle(fragmentTitle);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Detaches valueEventListener from the current reference and clears it; before GetConcordance
     * has run, nothing happens.
     */
    public void removepreviouslistner() {
        try {
            if (mFirebaseDatabase != null) {
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Gives valueEventListener a new instance with empty callbacks; the list comes from the
     * single-value read in GetConcordance.
     */
    private void InitListener()
    {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /**
     * Runs directly on the calling thread, which from onCreate is the main thread, so pb can be
     * touched here.
     */
    public void GetConcordance(String path)
    {
        try {
            pb.setVisibility(View.VISIBLE);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(path);
            // keepSynced(true) keeps this location's local copy updated even while no listener is
            // attached.
            mFirebaseDatabase.keepSynced(true);
            try {
                InitListener();
                mFirebaseDatabase.addValueEventListener(valueEventListener);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            // If the reference could not be created, this call throws and the outer catch hides
            // the spinner.
            mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ConcordanceGtSt> concordanceGtSts = new ArrayList<ConcordanceGtSt>();
                    for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                        ConcordanceGtSt concordanceGtSt = new ConcordanceGtSt();
                        // The child's key becomes the id that the detail screen later receives as
                        // its ID extra.
                        String id = userSnapshot.getKey();
                        concordanceGtSt.setId(id);
                        // The whole value's text is used, and there is no per-child try here, so
                        // each child must hold a value.
                        String word = userSnapshot.getValue().toString();
                        concordanceGtSt.setWord(word);
                        concordanceGtSts.add(concordanceGtSt);
                    }
                    // An empty result only hides the spinner.
                    if (!concordanceGtSts.isEmpty()) {
                        ShowDataVerse(concordanceGtSts);
                    } else {
                        pb.setVisibility(View.INVISIBLE);
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    try {
                        pb.setVisibility(View.INVISIBLE);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            pb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new adapter on each call; the cast needs an ArrayList, which GetConcordance passes.
     */
    public void ShowDataVerse(final List<ConcordanceGtSt> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.INVISIBLE);
                VerseRecycler rcAdapter = new VerseRecycler(ConcordanceWordListActivity.this, (ArrayList<ConcordanceGtSt>) list);
                mRecyclerView.setAdapter(rcAdapter);
            }
        });
    }

    /**
     * The up button acts as back; actionsection is consumed with no action; other items return
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionsection:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the lasting listener so the reference no longer calls into this finished
            // activity.
            removepreviouslistner();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            System.gc();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows super.onBackPressed() so the activity closes.
        finish();
    }

    /**
     * One row per ConcordanceGtSt; the constructor stores the given list itself.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {
        private List<ConcordanceGtSt> itemList;
        private Context context;

        public VerseRecycler(Context context, ArrayList<ConcordanceGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_layout, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            final ConcordanceGtSt concordanceGtSt = itemList.get(position);
            // Only the word is shown; the id is kept for the click.
            holder.section.setText(""+concordanceGtSt.getWord());
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The item is fetched again by the position captured at bind time, and
                        // both its word and id go to the detail screen.
                        ConcordanceGtSt gtst = itemList.get(position);
                        Intent intent = new Intent(context, ConcordWordDetailActivity.class);
                        intent.putExtra("WORD", gtst.getWord());
                        intent.putExtra("ID", gtst.getId());
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout click;
        TextView section;
        TextView txtmore;


        public RecyclerViewHolder(View view) {
            super(view);
            // The whole row gets this holder's empty onClick; taps on the layout go to the
            // listener set in onBindViewHolder.
            view.setOnClickListener(this);
            click = (RelativeLayout) view.findViewById(R.id.card_view_info);
            section = (TextView) view.findViewById(R.id.txtsection);
            try {
                // The word text takes its font from Utils.SetSanskritFont; any exception leaves
                // the default font.
                Utils.SetSanskritFont(ConcordanceWordListActivity.this, section);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {

        }
    }
}
