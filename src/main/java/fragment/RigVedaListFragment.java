/*
 * Shows a fixed list of ten Rig Veda mandalas, with no data loaded from the network, and opens
 * SuktaDetail for the tapped one. onViewCreated builds five parallel string lists: English name,
 * section range, Sanskrit name, an id string and a row index. It hands these to RecyclerVedas,
 * which binds row i from element i of each list and picks a drawable by position. The lists must
 * keep the same length and order, because getItemCount counts only the section list and every
 * other list is read at the same position.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.tallebex.vedas.R;
import in.tallebex.vedas.SuktaDetail;

import java.util.ArrayList;
import java.util.List;

import utils.Typefaces;

public class RigVedaListFragment extends Fragment {

    RecyclerView vedasrecycler;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rigvedalist_activity, container, false);
        vedasrecycler = (RecyclerView) view.findViewById(R.id.vedas_recycler);
        // Sets up the vertical layout only. The adapter is set in onViewCreated once the view
        // exists.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        vedasrecycler.setLayoutManager(llm);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the five lists holds ten entries, one per row, and index i in every list
        // describes the same mandala.
        ArrayList<String> sanskritmandales = new ArrayList<>();
        sanskritmandales.add("मण्डल 01");
        sanskritmandales.add("मण्डल 02");
        sanskritmandales.add("मण्डल 03");
        sanskritmandales.add("मण्डल 04");
        sanskritmandales.add("मण्डल 05");
        sanskritmandales.add("मण्डल 06");
        sanskritmandales.add("मण्डल 07");
        sanskritmandales.add("मण्डल 08");
        sanskritmandales.add("मण्डल 09");
        sanskritmandales.add("मण्डल 10");
        ArrayList<String> mandales = new ArrayList<>();
        mandales.add("Mandala 01");
        mandales.add("Mandala 02");
        mandales.add("Mandala 03");
        mandales.add("Mandala 04");
        mandales.add("Mandala 05");
        mandales.add("Mandala 06");
        mandales.add("Mandala 07");
        mandales.add("Mandala 08");
        mandales.add("Mandala 09");
        mandales.add("Mandala 10");
        // Section ranges are display text only. The binder appends " Sections...", so position 1
        // shows "01 to 43 Sections...".
        ArrayList<String> sectors = new ArrayList<>();
        sectors.add("001 to 191");
        sectors.add("01 to 43");
        sectors.add("01 to 62");
        sectors.add("01 to 58");
        sectors.add("01 to 87");
        sectors.add("01 to 75");
        sectors.add("001 to 104");
        sectors.add("001 to 103");
        sectors.add("001 to 114");
        sectors.add("001 to 191");
        // Passed unchanged to SuktaDetail as the STRING extra; this fragment never parses these
        // strings.
        ArrayList<String> id = new ArrayList<>();
        id.add("01##1");
        id.add("02##2");
        id.add("03##3");
        id.add("04##4");
        id.add("05##5");
        id.add("06##6");
        id.add("07##7");
        id.add("08##8");
        id.add("09##9");
        id.add("10##10");
        // The zero-based row index as text, sent as SUKTAINDEX; position 3 sends "3".
        ArrayList<String> idsukta = new ArrayList<>();
        idsukta.add("0");
        idsukta.add("1");
        idsukta.add("2");
        idsukta.add("3");
        idsukta.add("4");
        idsukta.add("5");
        idsukta.add("6");
        idsukta.add("7");
        idsukta.add("8");
        idsukta.add("9");
        // getActivity() becomes the adapter's context, used by Picasso and for the detail intents.
        RecyclerVedas mAdapter = new RecyclerVedas(getActivity(), mandales, sectors, sanskritmandales, id, idsukta);
        vedasrecycler.setAdapter(mAdapter);
    }

    /**
     * Adapter over the parallel lists. It keeps the caller's list references, so changing one list
     * without the others would misalign the rows.
     */
    public class RecyclerVedas extends RecyclerView.Adapter<RecyclerViewHoldersSubCategory> {

        private List<String> itemList;
        private Context context;
        private List<String> sectionlist;
        private List<String> sanskrit;
        private List<String> index;
        private List<String> indexsukta;

        public RecyclerVedas(Context context, ArrayList<String> itemList, ArrayList<String> sections, ArrayList<String> sanskritlist, List<String> ids, List<String> idsukta) {
            this.sectionlist = sections;
            this.itemList = itemList;
            this.context = context;
            this.sanskrit = sanskritlist;
            this.index = ids;
            this.indexsukta = idsukta;
        }

        @Override
        public RecyclerViewHoldersSubCategory onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout_ attributes on the row's root are not
            // applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vedlist_row, null);
            RecyclerViewHoldersSubCategory rcv = new RecyclerViewHoldersSubCategory(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(RecyclerViewHoldersSubCategory holder, final int position) {
            // Binding example for position 1: the heading is "Mandala 02", the Sanskrit name is
            // wrapped in parentheses, and the section line reads "01 to 43 Sections...".
            final String sectionname = sectionlist.get(position);
            final String mandales = itemList.get(position);
            final String sanskritname = sanskrit.get(position);
            holder.txtsanskrit.setText("(" + sanskritname + ")");
            holder.txtheading.setText(mandales);
            holder.txtsection.setText(sectionname + " Sections...");
            try {
                // Each position from 0 to 9 loads its own drawable. A position outside that range
                // loads nothing and leaves the ImageView as it was.
                if (position == 0) {
                    Picasso.with(context)
                            .load(R.drawable.one)
                            .into(holder.imageView);
                }
                if (position == 1) {
                    Picasso.with(context)
                            .load(R.drawable.two)
                            .into(holder.imageView);
                }
                if (position == 2) {
                    Picasso.with(context)
                            .load(R.drawable.three)
                            .into(holder.imageView);
                }
                if (position == 3) {
                    Picasso.with(context)
                            .load(R.drawable.four)
                            .into(holder.imageView);
                }
                if (position == 4) {
                    Picasso.with(context)
                            .load(R.drawable.five)
                            .into(holder.imageView);
                }
                if (position == 5) {
                    Picasso.with(context)
                            .load(R.drawable.six)
                            .into(holder.imageView);
                }
                if (position == 6) {
                    Picasso.with(context)
                            .load(R.drawable.seven)
                            .into(holder.imageView);
                }
                if (position == 7) {
                    Picasso.with(context)
                            .load(R.drawable.eight)
                            .into(holder.imageView);
                }
                if (position == 8) {
                    Picasso.with(context)
                            .load(R.drawable.nine)
                            .into(holder.imageView);
                }
                if (position == 9) {
                    Picasso.with(context)
                            .load(R.drawable.ten)
                            .into(holder.imageView);
                }
            } catch (Exception e) {
                // A failure while loading the picture is printed, and the row keeps its text and
                // click handler.
                e.printStackTrace();
            }
            // On tap, reads the id, English name, Sanskrit name and row index at the bound
            // position and sends them as STRING, MANDALE, MANDALS and SUKTAINDEX. The section
            // range is not sent.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String ids = index.get(position);
                        String mandalnames = itemList.get(position);
                        String sanskritnames = sanskrit.get(position);
                        String suktaindex = indexsukta.get(position);
                        Intent intent = new Intent(context, SuktaDetail.class);
                        intent.putExtra("STRING", ids);
                        intent.putExtra("MANDALE", mandalnames);
                        intent.putExtra("MANDALS", sanskritnames);
                        intent.putExtra("SUKTAINDEX", suktaindex);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count comes only from sectionlist. If another list were shorter, binding or
            // clicking at a missing index would throw IndexOutOfBoundsException.
            return this.sectionlist.size();
        }
    }


    /**
     * Views for one mandala card. The whole-item onClick is empty, so taps are handled by the
     * listener that RecyclerVedas puts on the CardView.
     */
    public class RecyclerViewHoldersSubCategory extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtheading;
        ImageView imageView;
        public TextView txtsection;
        public TextView txtsanskrit;
        CardView click;

        public RecyclerViewHoldersSubCategory(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            txtheading = (TextView) itemView.findViewById(R.id.textViewName);
            txtsection = (TextView) itemView.findViewById(R.id.textViewVSection);
            txtsanskrit = (TextView) itemView.findViewById(R.id.textsanskrit);
            click = (CardView) itemView.findViewById(R.id.card_view);
            try {
                // The heading and the Sanskrit label start in CharlotteSans_nn when that font
                // loads. The Sanskrit label is then switched to Sanskrit_2003 if that font loads,
                // so Sanskrit_2003 wins when both are found.
                if (Typefaces.get(getActivity(), "CharlotteSans_nn") != null) {
                    txtheading.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
                }
                if (Typefaces.get(getActivity(), "CharlotteSans_nn") != null) {
                    txtsanskrit.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
                }
                if (Typefaces.get(getActivity(), "Sanskrit_2003") != null) {
                    txtsanskrit.setTypeface(Typefaces.get(getActivity(), "Sanskrit_2003"));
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
