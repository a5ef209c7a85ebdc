/*
 * Lists the dictionary sections stored under "dictionary/sections" in the Firebase Realtime
 * Database, and opens GlossaryLetterListActivity for the tapped section. onCreateView builds the
 * list and spinner, then onViewCreated calls GetGlossary. GetGlossary attaches a persistent
 * listener, keeps the node synced and reads it once. Each child of that read becomes a
 * ConcordanceGtSt (value as word, key as id), and ShowDataVerse installs a VerseRecycler over them
 * on the UI thread. pb and mRecyclerView are shared by every step and must be set by onCreateView
 * first; onDestroyView removes the persistent listener.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.ConcordanceGtSt;

import in.tallebex.vedas.GlossaryLetterListActivity;
import in.tallebex.vedas.R;

import java.util.ArrayList;
import java.util.List;

import utils.Utils;

public class GlossaryFragment extends Fragment {

    private FirebaseDatabase mFirebaseInstance;
    /**
     * Reference set by GetGlossary and used by removepreviouslistner. It is null before the first
     * load.
     */
    private DatabaseReference mFirebaseDatabase;
    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    ProgressBar pb;
    View view;
    /**
     * The persistent listener instance. It is stored so that the exact object can be removed, then
     * set to null.
     */
    ValueEventListener valueEventListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.glossary_layout, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.glossaryrecycler);
        pb = (ProgressBar) view.findViewById(R.id.progressbar);
        try {
            // Fixed size means adapter changes do not resize the RecyclerView itself. Nested
            // scrolling is turned off so that a scrolling parent takes over.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the view exists because GetGlossary immediately touches pb and, through
        // ShowDataVerse, mRecyclerView.
        GetGlossary("dictionary/sections");
    }

    /**
     * Has no effect before GetGlossary has built a reference. Afterwards it detaches the stored
     * listener and sets the field to null.
     */
    public void removepreviouslistner() {
        try {
            if (mFirebaseDatabase != null) {
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the listener that stays attached while the view lives. Its callbacks are empty, so
     * rows come only from the single read in GetGlossary.
     */
    private void InitListener() {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /**
     * Shows the spinner, points mFirebaseDatabase at query and keeps that path synced locally,
     * then reads it once. Each call replaces both fields.
     */
    public void GetGlossary(String query) {
        try {
            pb.setVisibility(View.VISIBLE);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(query);
            mFirebaseDatabase.keepSynced(true);
            try {
                InitListener();
                mFirebaseDatabase.addValueEventListener(valueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the reference could not be created above, mFirebaseDatabase may be null here, and
            // the catch below then hides the spinner.
            mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<ConcordanceGtSt> allwordlist = new ArrayList<ConcordanceGtSt>();
                    // Each child is one section: its value becomes the displayed word and its key
                    // becomes the id. For example, a child with key "k" and value "v" gives word
                    // "v" and id "k". A child with a null value makes toString() throw inside this
                    // callback.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        ConcordanceGtSt sectionGtSt = new ConcordanceGtSt();
                        String word = ds.getValue().toString();
                        String id = ds.getKey();
                        sectionGtSt.setWord(word);
                        sectionGtSt.setId(id);
                        allwordlist.add(sectionGtSt);
                    }
                    // If there are no sections, no adapter is set and only the spinner is hidden.
                    if (!allwordlist.isEmpty()) {
                        ShowDataVerse(allwordlist);
                    } else {
                        pb.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only hides the spinner; no adapter is set.
                    try {
                        pb.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pb.setVisibility(View.INVISIBLE);
        }
    }

    public void ShowDataVerse(final List<ConcordanceGtSt> list) {
        // Posts to the UI thread because database callbacks may run elsewhere. Rows that arrive
        // after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    pb.setVisibility(View.INVISIBLE);
                    // The cast to ArrayList holds because GetGlossary builds an ArrayList.
                    VerseRecycler mAdapter = new VerseRecycler(getActivity(), (ArrayList<ConcordanceGtSt>) list);
                    mRecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the persistent listener along with the view. The one-shot listener removes
            // itself after it fires.
            removepreviouslistner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This only asks for a garbage collection; the runtime decides whether to run one.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter over the section list. context is the activity passed in by ShowDataVerse and is
     * used for the intent.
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
            // Inflated without a parent, so the layout_ attributes on the row root are not
            // applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_layout, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            final ConcordanceGtSt categoryGtSt = itemList.get(position);
            // String concatenation turns a null word into the text "null" instead of throwing.
            holder.section.setText("" + categoryGtSt.getWord());
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Re-reads the item at the bound position on tap, then starts
                        // GlossaryLetterListActivity with LETTER set to the section word and ID
                        // set to its database key.
                        final ConcordanceGtSt nameGtst = itemList.get(position);
                        Intent intent = new Intent(context, GlossaryLetterListActivity.class);
                        intent.putExtra("LETTER", nameGtst.getWord());
                        intent.putExtra("ID", nameGtst.getId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }

    /**
     * Holds the row views. Its own onClick is empty; taps reach the listener that VerseRecycler
     * sets on click.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView section, txtmore;
        RelativeLayout click;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            click = (RelativeLayout) itemView.findViewById(R.id.card_view_info);
            section = (TextView) itemView.findViewById(R.id.txtsection);
            try {
                // Utils.SetSanskritFont applies the font to the section label; any exception is
                // printed and the row keeps its default font.
                Utils.SetSanskritFont(getActivity(), section);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
