/*
 * Lists ten mandala rows in a RecyclerView and opens SuktaDetail for the one tapped. onCreate
 * builds four parallel lists of the same length (Devanagari label, Latin label, section range and
 * index key) and hands them to RecyclerVedas, so position i in every list describes the same row.
 * The adapter fills each RecyclerViewHoldersSubCategory, which picks fonts. It also attaches a
 * click listener to the card that passes that row's key, labels and position to SuktaDetail.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import utils.Typefaces;

public class MainActivity extends AppCompatActivity {
    RecyclerView vedasrecycler;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    /**
     * Holds one row's three text views and its card, and applies custom typefaces when Typefaces
     * can load them.
     */
    public class RecyclerViewHoldersSubCategory extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtheading, txtsection,txtsanskrit;
        CardView click;

        public RecyclerViewHoldersSubCategory(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtheading = (TextView) itemView.findViewById(R.id.textViewName);
            txtsection = (TextView) itemView.findViewById(R.id.textViewVSection);
            txtsanskrit = (TextView) itemView.findViewById(R.id.textsanskrit);
            click = (CardView) itemView.findViewById(R.id.card_view);
            try {
                // txtsanskrit first gets CharlotteSans_nn; the Sanskrit_2003 check below replaces
                // it whenever that face loads, so the later lookup wins.
                if (Typefaces.get(MainActivity.this, "CharlotteSans_nn") != null) {
                    txtheading.setTypeface(Typefaces.get(MainActivity.this, "CharlotteSans_nn"));
                }
                if (Typefaces.get(MainActivity.this, "CharlotteSans_nn") != null) {
                    txtsanskrit.setTypeface(Typefaces.get(MainActivity.this, "CharlotteSans_nn"));
                }
                if (Typefaces.get(MainActivity.this, "Sanskrit_2003") != null) {
                    txtsanskrit.setTypeface(Typefaces.get(MainActivity.this, "Sanskrit_2003"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Empty: taps are handled by the card listener set in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {


        }
    }

    public class RecyclerVedas extends RecyclerView.Adapter<RecyclerViewHoldersSubCategory> {

        private List<String> itemList;
        private List<String> sectionlist,sanskrit;
        private List<String> index;
        private Context context;

        /**
         * The four lists are kept as passed and read by position, so they must stay aligned and at
         * least as long as sectionlist.
         */
        public RecyclerVedas(Context context, ArrayList<String> itemList, ArrayList<String> sectionlist,ArrayList<String> sanskrit,List<String> index) {
            this.sectionlist = sectionlist;
            this.itemList = itemList;
            this.context = context;
            this.sanskrit = sanskrit;
            this.index = index;

        }

        @Override
        public RecyclerViewHoldersSubCategory onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent the row root's layout_ attributes are not turned into layout
            // params, so RecyclerView supplies default ones.
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.vedlist_row, null);
            RecyclerViewHoldersSubCategory rcv = new RecyclerViewHoldersSubCategory(layout);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHoldersSubCategory holder, final int position) {
            // Reads the same index from three lists. A shorter list throws
            // IndexOutOfBoundsException here, because the row count comes from sectionlist.
            final String vsection = sectionlist.get(position);
            final String vntitle = itemList.get(position);
            final String vsanskrit= sanskrit.get(position);
            // Row 0 shows "(मण्डल 01)", "Mandala 01" and "001 to 191 Sections...".
            holder.txtsanskrit.setText("("+vsanskrit+")");
            holder.txtheading.setText(vntitle);
            holder.txtsection.setText(vsection+" Sections...");
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // position is captured when the row is bound. For row 0 the extras are
                        // STRING "01##1", MANDALE "Mandala 01", MANDALS "मण्डल 01" and SUKTAINDEX
                        // "0". Any failure is only printed, and no screen opens.
                        String item_string=index.get(position);
                        String mandle=itemList.get(position);
                        String mandles=sanskrit.get(position);
                        Intent sukta=new Intent(context, SuktaDetail.class);
                        sukta.putExtra("STRING", item_string);
                        sukta.putExtra("MANDALE", mandle);
                        sukta.putExtra("MANDALS", mandles);
                        sukta.putExtra("SUKTAINDEX", String.valueOf(position));
                        startActivity(sukta);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }



        @Override
        public int getItemCount() {
            // sectionlist alone sets the row count; the other lists are indexed with the same
            // positions.
            return this.sectionlist.size();
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rigvedalist_activity);

        vedasrecycler=(RecyclerView)findViewById(R.id.vedas_recycler);
        // Vertical linear layout, one mandala per row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vedasrecycler.setLayoutManager(mLayoutManager);

        ArrayList<String> sanskrit= new ArrayList<>();
        sanskrit.add("मण्डल 01");
        sanskrit.add("मण्डल 02");
        sanskrit.add("मण्डल 03");
        sanskrit.add("मण्डल 04");
        sanskrit.add("मण्डल 05");
        sanskrit.add("मण्डल 06");
        sanskrit.add("मण्डल 07");
        sanskrit.add("मण्डल 08");
        sanskrit.add("मण्डल 09");
        sanskrit.add("मण्डल 10");

        ArrayList<String> itemList= new ArrayList<>();
        itemList.add("Mandala 01");
        itemList.add("Mandala 02");
        itemList.add("Mandala 03");
        itemList.add("Mandala 04");
        itemList.add("Mandala 05");
        itemList.add("Mandala 06");
        itemList.add("Mandala 07");
        itemList.add("Mandala 08");
        itemList.add("Mandala 09");
        itemList.add("Mandala 10");

        ArrayList<String> sectionlist= new ArrayList<>();
        // Range text per mandala in row order, shown with " Sections..." appended.
        sectionlist.add("001 to 191");
        sectionlist.add("01 to 43");
        sectionlist.add("01 to 62");
        sectionlist.add("01 to 58");
        sectionlist.add("01 to 87");
        sectionlist.add("01 to 75");
        sectionlist.add("001 to 104");
        sectionlist.add("001 to 103");
        sectionlist.add("001 to 114");
        sectionlist.add("001 to 191");

        List<String> index= new ArrayList<>();
        // Each key is the two-digit mandala, "##", then the unpadded number, e.g. "10##10" for the
        // last row.
        index.add("01"+"##"+"1");
        index.add("02"+"##"+"2");
        index.add("03"+"##"+"3");
        index.add("04"+"##"+"4");
        index.add("05"+"##"+"5");
        index.add("06"+"##"+"6");
        index.add("07"+"##"+"7");
        index.add("08"+"##"+"8");
        index.add("09"+"##"+"9");
        index.add("10"+"##"+"10");

        // Passes the activity as the context, and that same context builds the SuktaDetail intents
        // on click.
        RecyclerVedas rcAdapter = new RecyclerVedas(this,itemList,sectionlist,sanskrit,index);
        vedasrecycler.setAdapter(rcAdapter);
    }
}
