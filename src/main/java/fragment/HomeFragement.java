/*
 * Inflates the static home screen and gives its heading and subheading the CharlotteSans_nn
 * typeface.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.tallebex.vedas.R;

import utils.Typefaces;

public class HomeFragement extends Fragment {

    TextView txtHeading, txtsubheading;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_layout, container, false);
        txtHeading = (TextView) view.findViewById(R.id.txtheading);
        txtsubheading = (TextView) view.findViewById(R.id.txtsubheading);
        // Both labels get the font only when Typefaces.get finds it; otherwise they keep the font
        // from the layout.
        if (Typefaces.get(getActivity(), "CharlotteSans_nn") != null) {
            txtHeading.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
            txtsubheading.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
        }
        return view;
    }
}
