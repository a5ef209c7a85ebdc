/*
 * Shows a fixed block of HTML credits in a WebView inside a fragment. onCreateView inflates the
 * layout, configures the WebView, builds the body markup and passes it to ShowDataWeb, which wraps
 * it in a full page with an embedded font and loads it. Each stage sits in its own try block, so a
 * failure while configuring the WebView still lets the content load and the view be returned.
 */
package in.tallebex.vedas;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {
    String word, meaning;
    /**
     * Set in onCreateView from the inflated layout, and ShowDataWeb relies on WebChapter being set
     * before it runs.
     */
    WebView WebChapter;
    View view;
    ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.epiloqdetail_layout, container, false);
        WebChapter = (WebView) view.findViewById(R.id.webViewChapter);
        pb = (ProgressBar) view.findViewById(R.id.progressbar);

        try {
            WebChapter.getSettings().setJavaScriptEnabled(true);
            WebChapter.getSettings().setBuiltInZoomControls(false);
            WebChapter.setHorizontalScrollBarEnabled(true);
            WebChapter.setHorizontalFadingEdgeEnabled(false);
            WebChapter.setHorizontalScrollbarOverlay(false);
            WebChapter.setVerticalScrollBarEnabled(true);
            WebChapter.setBackgroundColor(Color.parseColor("#ffffff"));
            WebChapter.getSettings().setDefaultFontSize(18);
            WebChapter.getSettings().setJavaScriptEnabled(true);
            // File access lets the page reach file: URLs, which ShowDataWeb's style block uses to
            // load its font from the app assets.
            WebChapter.getSettings().setAllowFileAccess(true);
            WebChapter.setWebChromeClient(new WebChromeClient());
            WebChapter.getSettings().setAppCacheEnabled(true);
            WebChapter.getSettings().setDomStorageEnabled(true);
            WebChapter.getSettings().setPluginState(WebSettings.PluginState.ON);
            WebChapter.getSettings().setAppCacheEnabled(false);
            // The last cache calls decide the final state, so the page is loaded without the HTTP
            // cache.
            WebChapter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Body-only markup: the html, head, style and font rules come from the wrapper built in
        // ShowDataWeb.
        meaning = "<div class=\"col-md-6\" style=\"border-right: 1px black solid;\">\n" +
                "                    <p>\n" +
                "                        An Initiative by <a href=\"http://archive.example/\" style=\"color: #0275d8;\" target=\"_blank\">Example Archive Foundation (EAF)</a>, Northtown. &amp; <a href=\"https://dawnpress.example/\" style=\"color: #0275d8;\" target=\"_blank\">Dawn Press</a>, Southport\n" +
                "                    </p>\n" +
                "                    <p>\n" +
                "                        Research and Editing by <b>Jane Example</b> &amp; <a href=\"https://dawnpress.example/\" style=\"color: #0275d8;\" target=\"_blank\">Dawn Press</a>, Southport\n" +
                "\n" +
                "                    </p>\n" +
                "                </div>                \u00a9 2021 Copyright: <a href=\"http://archive.example/\" style=\"color: #0275d8;\" target=\"_blank\">EAF</a> & <a href=\"http://www.harborsociety.example/\" style=\"color: #0275d8;\" target=\"_blank\">HS</a>\n" +
                "            </p>";

        try {

            ShowDataWeb(meaning);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;

    }

    public void ShowDataWeb(String text1) {
        // onCreateView runs on the UI thread with the fragment attached, so getActivity() is
        // non-null here and runOnUiThread runs the load straight away rather than queueing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The @font-face rule maps a bundled asset font to MyFont for the body text,
                    // and the img rule scales wide images down to the view width while keeping
                    // their aspect ratio.
                    String text = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Sanskrit_2003.ttf\")}body {font-family: MyFont;font-size: 16px;color: #262626; line-height:1.3;background-color: #FFFFFF;}</style><style type='text/css'>img { max-width: 100%; width: auto; height: auto; }</style></head><body>" + text1 + "</body></html>";
                    WebChapter.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
