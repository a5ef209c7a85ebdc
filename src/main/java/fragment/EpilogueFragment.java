/*
 * Shows the children of the "epilogue" node in the Firebase Realtime Database as a vertical list,
 * and opens EpilogueDetailActivity with the tapped entry's word and meaning. onCreateView builds
 * the list and spinner, then onViewCreated calls GetGlossary. GetGlossary attaches a persistent
 * listener, keeps the node synced and reads it once. That one read turns each child into an
 * EpilogueGtSt and passes the list to ShowDataVerse, which installs a VerseRecycler on the UI
 * thread. The fields pb and mRecyclerView are shared by all these steps, so GetGlossary must run
 * only after onCreateView has set them; onDestroyView detaches the persistent listener.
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

import gettersetter.EpilogueGtSt;

import in.tallebex.vedas.EpilogueDetailActivity;
import in.tallebex.vedas.R;

import java.util.ArrayList;
import java.util.List;

import utils.Typefaces;

public class EpilogueFragment extends Fragment {

    private FirebaseDatabase mFirebaseInstance;
    /**
     * Reference to the node last passed to GetGlossary. It stays null until GetGlossary runs, and
     * removepreviouslistner detaches from it.
     */
    private DatabaseReference mFirebaseDatabase;
    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    ProgressBar pb;
    View view;
    /**
     * Persistent listener attached to mFirebaseDatabase. It is kept so that the same instance can
     * be removed later, and it is set to null once removed.
     */
    ValueEventListener valueEventListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager, not this call, adds the view to
        // container.
        view = inflater.inflate(R.layout.glossary_layout, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.glossaryrecycler);
        pb = (ProgressBar) view.findViewById(R.id.progressbar);
        try {
            // Fixed size tells RecyclerView that adapter changes never alter its own dimensions.
            // Nested scrolling is off, so an enclosing scrolling parent handles the scroll.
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
        // Loading starts here rather than in onCreateView so that pb and mRecyclerView are already
        // assigned when GetGlossary uses them.
        GetGlossary("epilogue");
    }

    /**
     * Does nothing until GetGlossary has set a reference. After removal the field is set to null,
     * so the next InitListener builds a new instance.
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
     * Builds the listener that GetGlossary keeps attached. Both callbacks are empty, so the list
     * contents come only from the one-time read in GetGlossary.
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
     * Points mFirebaseDatabase at the given path and shows the spinner before reading.
     * keepSynced(true) makes the client keep a local copy of that path current, so later reads can
     * be served from it.
     */
    public void GetGlossary(String query) {
        try {
            pb.setVisibility(View.VISIBLE);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(query);
            mFirebaseDatabase.keepSynced(true);
            try {
                InitListener();
                // Attached before the one-time read. removepreviouslistner later removes this
                // instance through the field.
                mFirebaseDatabase.addValueEventListener(valueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If building the reference failed above, mFirebaseDatabase can still be null here.
            // This catch then hides the spinner so it does not stay visible.
            mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<EpilogueGtSt> allwordlist = new ArrayList<EpilogueGtSt>();
                    // Every child needs both an "m" and a "w" child. getValue() returns null for
                    // an absent child, and toString() on that throws inside this callback. For
                    // example, a child {m: "x", w: "y"} becomes an item with word "y" and meaning
                    // "x"; the order follows the snapshot's children.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        EpilogueGtSt epilogueGtSt = new EpilogueGtSt();
                        String meaning = ds.child("m").getValue().toString();
                        String word = ds.child("w").getValue().toString();
                        epilogueGtSt.setM(meaning);
                        epilogueGtSt.setW(word);
                        allwordlist.add(epilogueGtSt);
                    }
                    // If the node is empty, no adapter is set and only the spinner is hidden.
                    if (!allwordlist.isEmpty()) {
                        ShowDataVerse(allwordlist);
                    } else {
                        pb.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // When the read is cancelled, for example by a permission error, only the
                    // spinner is hidden and the list stays empty.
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

    /**
     * Database callbacks may arrive off the UI thread, so view updates are posted to it. Data that
     * arrives after the fragment has left its activity is dropped.
     */
    public void ShowDataVerse(final List<EpilogueGtSt> list) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.INVISIBLE);
                // The cast relies on the caller passing an ArrayList, which GetGlossary does.
                VerseRecycler mAdapter = new VerseRecycler(getActivity(), (ArrayList<EpilogueGtSt>) list);
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Removing the persistent listener here keeps it from staying attached after the view
            // is gone. The single-value listener detaches itself after its one callback.
            removepreviouslistner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // System.gc() only requests a collection, and the runtime may ignore it.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over the fetched entries. context is the activity that ShowDataVerse passes in, and
     * it is used to build the detail intent.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {

        private List<EpilogueGtSt> itemList;
        private Context context;

        public VerseRecycler(Context context, ArrayList<EpilogueGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the layout_ attributes on the row's XML root
            // are not applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epiqlist_row, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            // Each row shows only the word. The meaning travels only in the intent extras.
            final EpilogueGtSt categoryGtSt = itemList.get(position);
            holder.section.setText("" + categoryGtSt.getW());
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Looks the item up again by the bound position when tapped and sends WORD
                        // and MEANING to EpilogueDetailActivity. startActivity is the fragment's
                        // own method, so it goes through the host activity.
                        final EpilogueGtSt nameGtst = itemList.get(position);
                        Intent intent = new Intent(context, EpilogueDetailActivity.class);
                        intent.putExtra("WORD", nameGtst.getW());
                        intent.putExtra("MEANING", nameGtst.getM());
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
     * Holds one row's views. txtmore is looked up but VerseRecycler does not set it. The
     * whole-item onClick is empty, so taps are handled only by the listener that VerseRecycler
     * puts on click.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView section, txtmore;
        RelativeLayout click;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            click = (RelativeLayout) itemView.findViewById(R.id.card_view_info);
            section = (TextView) itemView.findViewById(R.id.txtsection);
            txtmore = (TextView) itemView.findViewById(R.id.txtmore);
            try {
                // The font is applied only when Typefaces.get returns one; otherwise the font from
                // the layout stays.
                if (Typefaces.get(getActivity(), "CharlotteSans_nn") != null) {
                    section.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
